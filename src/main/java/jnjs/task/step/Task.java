/*
 * A unit of work that reports completion through TaskCallback.onDone, so chains can sequence
 * asynchronous steps.
 */
package jnjs.task.step;

public interface Task {
    /**
     * 执行任务。
     * @param callback 任务执行完毕后的回调函数
     */
    void execute(TaskCallback callback);

    interface TaskCallback {
        /**
         *  用来回调处理完毕
         */
        void onDone();
    }
}
