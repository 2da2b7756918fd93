// Stand-in for an SDK constant (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package lc;

public final class c_2 {
    public static final Object h = new Object();
}
