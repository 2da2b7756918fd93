/*
 * Displays a native ad in a splash layout. When the view is created, it takes an ad AdManager
 * already holds for the id mapped from "Splash_ad", binds it into the layout's NativeAdView, and
 * then asks AdManager to obtain another ad for the same id. The taken ad is destroyed when the
 * view goes away.
 */
package com.elrerel.illusion.himoji.main.module.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elrerel.illusion.himoji.R;

import app.ads2.AdManager;
import app.ads2.ClickActionListener;
import app.ads2.NativeAdBinder;

public class SplashAdFragment extends Fragment {

    public NativeAd nativeAd;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_ad_fragment_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Destroying the ad and clearing the field together means a later onDestroyView skips the
        // destroy call for an ad already released.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
            this.nativeAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NativeAdView nativeAdView = view.findViewById(R.id.native_ad_view);
        view.findViewById(R.id.go_to_app).setOnClickListener(new ClickActionListener(this, 0));
        String splashId = AdManager.getInstance().getSplashId("Splash_ad");
        nativeAd = AdManager.getInstance().takeNativeAd(splashId);
        NativeAdBinder.bind(nativeAd, nativeAdView);
        AdManager.getInstance().obtainNativeAd(splashId);
    }
}
