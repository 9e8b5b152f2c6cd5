/*
 * Work steps that StateHandler calls on its looper thread; each receives the shared cancel token
 * and the result callback.
 */
package unnamed;

public interface TaskExecutor {

    void onRun(TaskToken task, ResultCallback callback);
    void onPause(TaskToken task, ResultCallback callback);
    void onCancel(TaskToken task, ResultCallback callback);

}
