// Stand-in for an SDK thread factory (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package jc;

import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
