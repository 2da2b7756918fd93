// Stand-in for a crash reporter's version-3 settings transform (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package v4;

import f4.f;
import i3.c_2;
import i3.e;

import org.json.JSONObject;

public class b implements e {
    public b(int kind) {
    }

    @Override
    public c_2 a(f time, JSONObject json) {
        return new c_2();
    }
}
