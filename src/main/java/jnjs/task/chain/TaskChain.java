/*
 * Runs Task objects one after another and hands itself to each as the TaskCallback. The first
 * onDone call starts the chain, and each later call advances it. Past the end, the list is cleared
 * and dropped, after which onDone and addTask do nothing.
 */
package jnjs.task.chain;

import com.common.common.utils.LogUtil;
import jnjs.task.step.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 业务流程链。
 */

public class TaskChain implements Task.TaskCallback {
    private String tag = "GameTask-FirstSceneChain";
    private List<Task> tasks;
    private int index = 0;

    public TaskChain(List<Task> tasks) {
        this.tasks = tasks;
    }

    public void addTask(Task task) {
        if (tasks != null) {
            tasks.add(task);
        }
    }

    /**
     * 当前任务执行完毕后调用，继续执行链路里的下一个任务，全部执行完毕后结束链路。
     */
    @Override
    public void onDone() {
        if (tasks == null) {
            return;
        }
        if(tasks.isEmpty()){
            return;
        }
        // Size is read at every step, so tasks added mid-run still execute. With two tasks, calls
        // one and two run tasks 0 and 1, and the third call finishes the chain.
        if (index < tasks.size()) {
            Task task = tasks.get(index);
            index++;
            task.execute(this);
        } else {
            finish();
        }
    }

    private void finish() {
        LogUtil.logDebug(tag, "所有任务执行完毕");
        tasks.clear();
        tasks = null;
    }

    public static class TaskChainBuilder {
        private List<Task> tasks = new ArrayList<>();

        public TaskChainBuilder() {
        }

        /**
         * The chain keeps the builder's own list, so finish empties the builder's list too.
         */
        public TaskChain build() {
            return new TaskChain(tasks);
        }

        public TaskChainBuilder addTask(Task task) {
            tasks.add(task);
            return this;
        }
    }
}
