/*
 * Walks the app in a single Robolectric test from its launcher screen to the screen it settles on.
 * start idles the main looper between hops so each screen can start the next. launch maps each
 * Intent's component to an activity class and runs it through setup. print then lists the view
 * tree depth first, and main runs the class through JUnitCore as a plain program.
 */
package com.elrerel.illusion.himoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a launcher would: the manifest's LAUNCHER activity, then every activity it starts, until the
 * screen settles. Prints the screen's views and writes target/screen.png. Run: mvn -q test -Dtest=StartApp
 * (settings: -Dstart.files=<folder> copies its files, such as firestore.json and remote_config.json, into the app's
 * files folder first; -Dremote.config=<json file> names the remote config directly).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty value, the default, skips both the copy and the Firestore set-up.
        String files = System.getProperty("start.files", "");
        if (!files.isEmpty()) {
            for (File file : new File(files).listFiles()) {
                Files.copy(file.toPath(), new File(app.getFilesDir(), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Called only when a folder was given, after every file has been copied.
            FirebaseFirestore.init(app);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // At most ten hops past the first screen, so a longer chain of starts stops on the tenth
        // new screen.
        for (int step = 0; step < 10; step++) {
            // Moving the clock on by eight seconds lets delayed work, such as a splash timer, run
            // before the check for a started screen.
            ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // Starts made through the application context, as RouteBuilder does with a
                // non-activity context, land on the application's queue rather than the
                // activity's.
                next = shadowOf(app).getNextStartedActivity();
            }
            // An intent without a component, such as a browser ACTION_VIEW, cannot be mapped to a
            // class, so the walk ends there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // still yields a 1 by 1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Start: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is left out together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up, since View.NO_ID is -1. A TextView with id title and
        // text Hi prints as TextView #title "Hi".
        String name = view.getId() > 0 && view.getResources() != null ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }
}
