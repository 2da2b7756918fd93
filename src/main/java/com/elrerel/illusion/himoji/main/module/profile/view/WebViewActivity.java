/*
 * Opens a WebView on the privacy_terms.html page bundled in the app's assets, with a back control
 * whose handler gets this activity.
 */
package com.elrerel.illusion.himoji.main.module.profile.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.BaseActivity;

import app.ads2.ClickActionListener;

public class WebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        initStatusBar();
        this.webView = (WebView) findViewById(R.id.web);
        this.webView.loadUrl("file:///android_asset/privacy_terms.html");
        findViewById(R.id.tv_back).setOnClickListener(new ClickActionListener(this, 5));
    }
}
