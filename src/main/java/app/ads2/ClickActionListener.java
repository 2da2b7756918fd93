/*
 * One click handler shared by several screens: action picks which type target is cast to and what
 * the click does, so the two must match or the cast throws ClassCastException. Actions 0 to 5
 * leave the splash screen for the main one, close a screen, step back to picture choice or open
 * the privacy page; any other value refreshes categories on a StickerViewFragment.
 */
package app.ads2;

import android.view.View;

import androidx.fragment.app.Fragment;

import router.RouteBuilder;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.elrerel.illusion.himoji.main.SplashActivity;
import com.elrerel.illusion.himoji.main.module.ad.SplashAdFragment;
import com.elrerel.illusion.himoji.main.module.edit.ChoisePicFragment;
import com.elrerel.illusion.himoji.main.module.edit.CreateStickerActivity;
import com.elrerel.illusion.himoji.main.module.edit.CutePicFragment;
import com.elrerel.illusion.himoji.main.module.pack.view.CreatePackActivity;
import com.elrerel.illusion.himoji.main.module.profile.view.WebViewActivity;
import com.elrerel.illusion.himoji.main.module.sticker.StickerViewFragment;

import app.privacy.PrivacyHost;

/**
 * 通用点击监听器
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * The screen or host the click acts on; its required type depends on action.
     */
    public final Object target;
    public final int action;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Leaves the splash ad for the main screen through SplashActivity when the
                // fragment is attached, otherwise by routing "/main/main" as an activity from the
                // application context.
                Fragment splashAdFragment = (SplashAdFragment) target;
                if (splashAdFragment.getActivity()!= null ) {
                    ((SplashActivity)splashAdFragment.getActivity()).navigateToMain();
                } else {
                    RouteBuilder routeBuilder = new RouteBuilder(MainApplication.appContext);
                    routeBuilder.path = "/main/main";
                    routeBuilder.type = "type_activity";
                    routeBuilder.navigate();
                }
                // A detached fragment has no activity left to finish.
                if (splashAdFragment.getActivity() != null && !splashAdFragment.getActivity().isFinishing()) {
                    splashAdFragment.getActivity().finish();
                }
                break;
            case 1:
                // Closes the activity hosting the picture-choice fragment unless the fragment is
                // detached or the activity is already finishing.
                ChoisePicFragment choisePicFragment = (ChoisePicFragment)target;
                if (choisePicFragment.getActivity() != null) {
                    if (!choisePicFragment.getActivity().isFinishing()) {
                        choisePicFragment.getActivity().finish();
                    }
                }
                break;
            case 2:
                CutePicFragment cutePicFragment = (CutePicFragment) target;
                // Returns to the picture-choice step; the host's delegate must be a
                // CreateStickerActivity, and without a host nothing happens.
                if (cutePicFragment.stickerHost != null) {
                    CreateStickerActivity createStickerActivity = (CreateStickerActivity)cutePicFragment.stickerHost.delegate;
                    createStickerActivity.switchFragment(createStickerActivity.choisePicFragment);
                }
                break;
            case 3:
                PrivacyHost privacyHost = (PrivacyHost)target;
                // Delegates to the host's helper to open the privacy screen.
                privacyHost.helper.showPrivacyActivity();
                break;
            case 4:
                CreatePackActivity createPackActivity = (CreatePackActivity) target;
                createPackActivity.finish();
                break;
            case 5:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                webViewActivity.finish();
                break;
            default:
                // Any action outside 0 to 5 lands here, negatives included.
                StickerViewFragment stickerViewFragment = (StickerViewFragment) target;
                stickerViewFragment.fetchCategories();
                break;
        }
    }
}
