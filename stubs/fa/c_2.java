// Stand-in for a crash reporter's default settings transform (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package fa;

import f4.f;
import i3.e;

import org.json.JSONObject;

public class c_2 implements e {
    public c_2(int kind) {
    }

    @Override
    public i3.c_2 a(f time, JSONObject json) {
        return new i3.c_2();
    }
}
