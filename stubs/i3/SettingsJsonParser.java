// Stand-in for a crash reporter's settings parser interface (kept dead branch of perf.log.EventHandler).
package i3;

import f4.SettingsRequest;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonParser {
    Settings parseSettings(SettingsRequest request, JSONObject json) throws JSONException;
}
