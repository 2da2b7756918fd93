// Stand-in for a crash reporter's startup holder (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package g4;

public class g_2 {
    public Object c;
}
