// Stand-in for an attribution SDK's one-shot timer (kept dead branch of app.scar.adapter.TaskRunner2).
package com.adjust.sdk.scheduler;

public class TimerOnce {
    public TimerCycle.Logger logger = new TimerCycle.Logger();
    public String name;
    public Runnable command;
    public Object waitingTask;
}
