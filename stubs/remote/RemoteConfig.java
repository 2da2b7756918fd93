// Stand-in for Firebase Remote Config: the values are the ones a settings file holds, a JSON object of key -> value.
// The file is the one the system property "remote.config" names, else remote_config.json in the app's files folder;
// it is read again whenever it changes. A missing key reads as "" or 0.
package remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import app.AppInstance;

public class RemoteConfig {
    public static final String FILE_NAME = "remote_config.json";
    private static final RemoteConfig instance = new RemoteConfig();
    private static File loadedFile;
    private static long loadedStamp;
    private static JsonObject values = new JsonObject();

    protected RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    /** Reads the settings file again; the task's result says whether the values changed. */
    public Task<Boolean> fetchAndActivate() {
        JsonObject before = values;
        // Completes at once from the file; Firebase fetches from its servers and completes later.
        return Tasks.forResult(!current(true).equals(before));
    }

    public String getString(String key) {
        JsonElement value = current(false).get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public long getLong(String key) {
        try {
            // Reads "1.5" as 1, where Firebase's getLong gives 0.
            return new BigDecimal(getString(key).trim()).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The app's name for getString where it reads ad placements. */
    public String getStringValue(String key) {
        return getString(key);
    }

    /** The values of the settings file, read again when forced or when the file changed. */
    private static synchronized JsonObject current(boolean force) {
        File file = settingsFile();
        long stamp = file == null ? 0 : file.lastModified() ^ file.length();
        if (force || (file == null ? loadedFile != null : !file.equals(loadedFile) || stamp != loadedStamp)) {
            values = new JsonObject();
            if (file != null && file.isFile()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    values = JsonParser.parseReader(reader).getAsJsonObject();
                } catch (Exception e) {
                    android.util.Log.w("FirebaseRemoteConfig", "Unreadable settings file " + file, e);
                }
            }
            loadedFile = file;
            loadedStamp = stamp;
        }
        return values;
    }

    private static File settingsFile() {
        String path = System.getProperty("remote.config");
        if (path != null && !path.isEmpty()) {
            return new File(path);
        }
        try {
            return new File(AppInstance.getInstance().context.getFilesDir(), FILE_NAME);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
