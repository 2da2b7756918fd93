// Stand-in for an SDK counter interface (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package r1;

public interface b {
    void b();
}
