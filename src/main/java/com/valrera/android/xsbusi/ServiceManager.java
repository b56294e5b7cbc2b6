/*
 * Lazily creates one instance per service class through its no-argument constructor and caches it
 * in a static map. Every caller of getService for a class therefore shares that object and its
 * state.
 */
package com.valrera.android.xsbusi;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Constructor failures, such as InitConfigService's IOException, are wrapped in
                // RuntimeException with nothing cached, so the next call tries again.
                throw new RuntimeException(e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
