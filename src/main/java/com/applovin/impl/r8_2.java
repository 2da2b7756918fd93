package com.applovin.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own helper that builds call parameters (it sits under this package name in the build
 * it was recovered from): a map holding one key and its value.
 */
public final class r8_2 {
    public static Map<String, Object> q(String key, Object value) {
        // A mutable HashMap, so callers can add more entries; null keys and values are accepted.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put(key, value);
        return map;
    }
}
