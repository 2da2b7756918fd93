/*
 * Runs a load in two steps on the owner's handler: the first pass checks the owner's data and
 * either queues the second pass or queues an error runner, and the second pass hands the loader to
 * the holder.
 */
package app.page;

import android.os.Handler;
import app.scar.adapter.TaskRunner;
import com.elrerel.illusion.himoji.main.data.StickerLoadListener;

public final class PageLoadTask implements Runnable {
   public final int mode;
   public final LoadOwner owner;
   public final PageLoader task;

   public PageLoadTask(LoadOwner owner, PageLoader pageLoader, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.task = pageLoader;
   }

   @Override
   public final void run() {
       // Mode 0 checks the data source and re-posts itself in mode 1; any other mode delivers the loader.
       switch (mode) {
           case 0 -> {
               PageLoader pageLoader = task;
               LoadOwner target = owner;
               Handler handler = target.handler;
               try {
                   ((StickerLoadListener) target.holder.data).getClass();
                   handler.post(new PageLoadTask(target, pageLoader, 1));
               } catch (Throwable e) {
                   // Any failure is posted to the same handler as a TaskRunner carrying the error,
                   // so run itself never throws from this step.
                   handler.post(new TaskRunner(target, pageLoader, e, 9));
               }
           }
           default -> owner.holder.deliver(task);
       }
   }
}
