/*
 * Stand-in for the support SDK's task dispatcher (the SDK's 7.x generation is not served): it runs
 * each task at once on the calling thread, and hands out the SDK configuration it was given.
 */
package app.drawable.common.threading;

import app.drawable.common.platform.SdkConfig;

public class Dispatcher {
    private final SdkConfig config;

    public Dispatcher(SdkConfig config) {
        this.config = config;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void post(Task task) {
        task.run();
    }

    public void run(Task task) {
        task.run();
    }

    public void enqueue(Task task) {
        task.run();
    }
}
