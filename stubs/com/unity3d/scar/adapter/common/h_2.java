// Stand-in for an SDK result poster (kept dead branch of app.dispatch2.FailureListener).
package com.unity3d.scar.adapter.common;

public class h_2 implements Runnable {
    @Override
    public void run() {
    }
}
