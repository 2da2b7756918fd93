// Stand-in for the Cloud Functions call step under another shrunk name: the same class as w8_2.
package com.applovin.impl;

import java.util.Map;

import cloud.ProviderHelper;
import cloud.ProviderOptions;

public final class v8_2 extends w8_2 {
    public v8_2(ProviderHelper functions, String name, Map<String, ?> data, ProviderOptions options) {
        super(functions, name, data, options);
    }
}
