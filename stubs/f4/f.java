// Stand-in for a crash reporter's clock (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package f4;

public class f {
}
