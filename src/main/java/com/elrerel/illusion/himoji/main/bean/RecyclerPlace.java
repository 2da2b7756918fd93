package com.elrerel.illusion.himoji.main.bean;

import com.google.android.gms.ads.AdView;

/**
 * The header row of the related-stickers list: the sticker shown on top and the banner under it.
 */
public class RecyclerPlace {
    /**
     * Typed as Object; readers cast it to what they show.
     */
    public Object content;
    /**
     * Stays null until a banner is set.
     */
    public AdView adView;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }
}
