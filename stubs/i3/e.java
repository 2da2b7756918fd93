// Stand-in for a crash reporter's settings transform (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package i3;

import f4.f;

import org.json.JSONException;
import org.json.JSONObject;

public interface e {
    c_2 a(f time, JSONObject json) throws JSONException;
}
