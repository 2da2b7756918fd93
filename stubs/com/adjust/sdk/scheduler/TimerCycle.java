// Stand-in for an attribution SDK's repeating timer (kept dead branch of app.scar.adapter.TaskRunner2).
package com.adjust.sdk.scheduler;

public class TimerCycle {
    public Logger logger = new Logger();
    public String name;
    public Runnable command;

    public static class Logger {
        public void verbose(String message, Object... parameters) {
        }
    }
}
