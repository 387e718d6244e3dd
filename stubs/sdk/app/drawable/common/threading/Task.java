/*
 * Stand-in for the support SDK's unit of work (the SDK's 7.x generation is not served): what a
 * Dispatcher runs.
 */
package app.drawable.common.threading;

public interface Task {
    void run();
}
