// Stand-in for an SDK holder (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package mc;

public class l_2 {
    public final Object value;

    public l_2(Object value) {
        this.value = value;
    }
}
