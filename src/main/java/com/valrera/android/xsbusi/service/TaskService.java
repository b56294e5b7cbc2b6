/*
 * Builds each task from the settings with its live progress and state, counts the tasks ready to
 * claim, and pays a ready task's reward. Progress is kept in shared preferences under "task"+key
 * and is written by storageTaskData. A claimed flag is kept under "task_done"+key. getTasks
 * rebuilds the whole list from the settings and preferences on every call, so counts and claims
 * always use current values. getTaskReward reads that list before it sets the claimed flag.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.utils.Utils;

/**
 * Tasks of the settings {key, target, reward}. A task's state is 0 while its progress is short of
 * the target, 1 once its reward can be taken, 2 after it is taken.
 */
public class TaskService {

    /**
     * Replaces the stored progress for the key rather than adding to it.
     */
    public void storageTaskData(int key, int value) {
        Utils.getSp().edit().putInt("task" + key, value).apply();
    }

    private JSONArray getTasks() {
        JSONArray tasks = new JSONArray();
        for (Object item : Utils.config().getJSONArray("tasks")) {
            JSONObject task = new JSONObject((JSONObject) item);
            int key = task.getIntValue("key");
            task.put("progress", Utils.getInt("task" + key));
            // The claimed flag takes precedence over progress, so a task at 10 of 10 that was
            // already taken reports 2, not 1.
            task.put("state", Utils.getSp().getBoolean("task_done" + key, false) ? 2
                    : task.getIntValue("progress") >= task.getIntValue("target") ? 1 : 0);
            tasks.add(task);
        }
        return tasks;
    }

    public String getTaskData() {
        return getTasks().toJSONString();
    }

    public int checkTaskStatus() {
        int count = 0;
        for (Object task : getTasks()) {
            if (((JSONObject) task).getIntValue("state") == 1) {
                count++;
            }
        }
        return count;
    }

    public void getTaskReward(int key) {
        for (Object item : getTasks()) {
            JSONObject task = (JSONObject) item;
            // Only a state-1 task pays. A second call for the same key finds state 2 and does
            // nothing, and an unknown key matches no task.
            if (task.getIntValue("key") == key && task.getIntValue("state") == 1) {
                ServiceManager.getService(GameDataService.class).addAmount(task.getString("reward"));
                Utils.getSp().edit().putBoolean("task_done" + key, true).apply();
                UnityNative.sendMessage("OnTaskReward", task.toJSONString());
            }
        }
    }
}
