// Stand-in for Unity Ads' MetaData (SDK not served): there is no SDK to hand the values to.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        return true;
    }

    public void commit() {
    }
}
