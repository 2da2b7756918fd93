// Stand-in for a performance SDK's app start trace (kept dead branch of app.scar.adapter.TaskRunner2).
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public Object i;
    public boolean r;
}
