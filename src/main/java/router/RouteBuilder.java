package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: a path names a screen. Set path and type ("type_activity" or
 * "type_fragment"), add extras, then navigate. An activity is started; a fragment is created with
 * the extras as its arguments and returned. App objects travel as Gson JSON strings, which
 * BaseActivity.getExtraValue reads back.
 */
public class RouteBuilder {
    /**
     * Package prefix shared by every screen class in ROUTES.
     */
    private static final String MAIN = "com.elrerel.illusion.himoji.main.";
    /** Every route of the app: path to the class of the screen it opens. */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        // These are class names held as strings and resolved only in navigate. A moved or renamed
        // screen shows up only as a log line when its route is opened.
        ROUTES.put("/main/main", MAIN + "MainActivity");
        ROUTES.put("/main/splash", MAIN + "SplashActivity");
        ROUTES.put("/module/sticker", MAIN + "module.sticker.StickerViewFragment");
        ROUTES.put("/module/sticker/detail", MAIN + "module.sticker.StickerDetailActivity");
        ROUTES.put("/module/sticker/reldetail", MAIN + "module.sticker.StickerRelDetailActivity");
        ROUTES.put("/module/profile", MAIN + "module.profile.view.ProfileFragment");
        ROUTES.put("/module/profile/privacy", MAIN + "module.profile.view.WebViewActivity");
        ROUTES.put("/module/home", MAIN + "module.home.HomeFragment");
        ROUTES.put("/module/home/rating", MAIN + "module.home.RatingStarActivityActivity");
        ROUTES.put("/module/edit/sticker", MAIN + "module.edit.CreateStickerActivity");
        ROUTES.put("/module/pack/editor", MAIN + "module.pack.view.CreatePackActivity");
        ROUTES.put("/module/search", MAIN + "module.search.SearchActivity");
        ROUTES.put("/module/my/search", MAIN + "module.search.MySearchActivity");
    }

    public final Context context;
    public String path;
    public String type;
    public Bundle extras = new Bundle();

    public RouteBuilder(Context context) {
        this.context = context;
    }

    /**
     * The value comes before the key, the reverse of Bundle.putString. The string is stored as it
     * is, not as JSON.
     */
    public RouteBuilder withString(String value, String key) {
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder putExtra(Object value, String key) {
        // Every value is stored as Gson JSON, even a String, which gains quotes: "cat" is stored
        // as "\"cat\"". Use withString for a plain string.
        extras.putString(key, new Gson().toJson(value));
        return this;
    }

    public RouteBuilder withObject(Object value, String key) {
        return putExtra(value, key);
    }

    /** Opens the route; returns the new fragment for a fragment route, else null. */
    public Object navigate() {
        // With -1 and no activity, an activity route uses startActivity and does not wait for a
        // result.
        return navigate(-1, null);
    }

    /** Opens the route; an activity route is started from the given activity for a result. */
    public Object navigate(int requestCode, Activity activity) {
        // An unset or unknown path logs a warning and opens nothing.
        String className = ROUTES.get(path);
        if (className == null) {
            Log.w("RouteBuilder", "No route for " + path);
            return null;
        }
        try {
            Class<?> target = Class.forName(className);
            // Only "type_fragment" makes a fragment. Any other type, including null, starts an
            // activity.
            if ("type_fragment".equals(type)) {
                // The fragment needs a no-argument constructor. It is returned without being
                // shown, so the caller must add it.
                Fragment fragment = (Fragment) target.getDeclaredConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            }
            if (activity != null) {
                // The result comes back to this activity's onActivityResult with requestCode.
                activity.startActivityForResult(new Intent(activity, target).putExtras(extras), requestCode);
                return null;
            }
            Intent intent = new Intent(context, target).putExtras(extras);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an activity, such as the application.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ReflectiveOperationException e) {
            Log.w("RouteBuilder", "Cannot open " + path, e);
        }
        return null;
    }

    /**
     * Same as navigate(requestCode, activity).
     */
    public Object navigateForResult(int requestCode, Activity activity) {
        return navigate(requestCode, activity);
    }

    /**
     * Same as navigate(requestCode, activity).
     */
    public Object startForResult(int requestCode, Activity activity) {
        return navigate(requestCode, activity);
    }
}
