package com.elrerel.illusion.himoji.main.data;

/** Holds the context whose package name app.bridge.TaggedHolder hands out. */
public final class PackageModule {
    /**
     * Typed as Object; the reader casts it to a Context.
     */
    public Object context;
}
