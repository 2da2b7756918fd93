// Stand-in for a crash reporter's parsed settings (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package i3;

public class c_2 {
}
