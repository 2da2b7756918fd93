/*
 * Holds the state for loading one page: request settings, a pending list, an object pool, a memory
 * cache and the page entry. open claims the entry once under a lock, wires the current data store
 * into a holder, owner and dispatcher, then starts the entry with this loader. getSize reads the
 * total length from the entry's cached value.
 */
package app.page;

import app.auth.CuteFragmentHolder;
import app.cache.CacheValue;
import notifications.TaskDispatcher;
import app.memory.MemoryCache;
import app.pool.ObjectPool;
import app.request.RequestConfig;
import app.task.PageEntry;
import app.task.TaskRegistry;
import com.elrerel.illusion.himoji.main.data.StickerLoadListener;
import java.util.ArrayList;
import java.util.HashMap;

public final class PageLoader {
   public final int capacity;
   public final RequestConfig config;
   public StickerLoadListener dataStore;
   public TaskDispatcher loader;
   public MemoryCache memoryCache;
   public final ObjectPool pool;
   public PageEntry pageEntry;
   public final ArrayList pending;
   public final Object lock;
   public volatile boolean cancelled;

   /**
    * The signature becomes the request source; capacity is fixed at 100 and sizes the cache that
    * open creates.
    */
   public PageLoader(String ownerSignature) {
      ArrayList list = new ArrayList();
      this.pending = list;
      this.capacity = 100;
      this.lock = new Object();
      this.pool = new ObjectPool(13);
      HashMap headers = new HashMap();
      RequestConfig requestConfig = new RequestConfig();
      requestConfig.headers = headers;
      requestConfig.enabled = true;
      this.config = requestConfig;

      requestConfig.source = ownerSignature;
   }

   /**
    * Returns 0 before open or while the registry holds nothing for the entry id, and retries the
    * lookup on each call until a value is found.
    */
   public final long getSize() {
      PageEntry entry = this.pageEntry;
      if (entry != null) {
         // Resolve the cached value lazily from the shared registry.
         if (entry.info == null) {
            TaskRegistry registry = TaskRegistry.getInstance();
            entry.info = (CacheValue) registry.store.entries.get(entry.id);
         }

         CacheValue value = entry.info;
         if (value != null) {
            return value.getTotalLength();
         }
      }

      return 0L;
   }

   public final void open() {
      synchronized (this.lock) {
         if (this.pageEntry != null) {
            return;
         }
         // Claimed under the lock, so a second caller sees the entry and returns.
         this.pageEntry = this.config.build();
      }

      // The store is read when open runs, so a store assigned later never reaches this holder.
      StickerLoadListener store = this.dataStore;
      CuteFragmentHolder holder = new CuteFragmentHolder(store, 20);
      LoadOwner owner = new LoadOwner(holder);
      this.loader = new TaskDispatcher(owner, 21);
      // A cache assigned before open is kept.
      if (this.memoryCache == null) {
         this.memoryCache = new MemoryCache(this.capacity);
      }

      this.pool.reset();
      // Starts last, once the dispatcher, cache and pool are ready.
      this.pageEntry.start(this);
   }
}
