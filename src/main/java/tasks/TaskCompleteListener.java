/*
 * Single-method callback that receives the finished TaskState, so a lambda fits.
 */
package tasks;

public interface TaskCompleteListener {
    void onTaskComplete(TaskState task);
}
