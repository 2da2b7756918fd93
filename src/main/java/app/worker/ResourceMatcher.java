/*
 * Decides whether a PageEntry refers to the same resource as the key, directories and tag this
 * matcher's subclass supplies.
 */
package app.worker;

import app.pages.PageEntry;

import java.io.File;

/**
 * Matches a {@link PageEntry} by key, then either by target directory or by base directory and tag.
 */
public abstract class ResourceMatcher {
    public static final File emptyFile = new File("");

    public final boolean matches(PageEntry entry) {
        if (getKey().equals(entry.key)) {
            // An empty key, or a base directory equal to new File(""), never matches, even when
            // the keys are equal.
            if (getKey().equals("") || getBaseDir().equals(emptyFile)) {
                return false;
            }
            // Equal target directories match at once. Otherwise the base directories must be equal
            // and both tags non-null and equal: tags "x" and "x" match, but a null tag on either
            // side fails.
            if (!getTargetDir().equals(entry.targetDir)) {
                if (!getBaseDir().equals(entry.baseDir)) {
                    return false;
                }
                String ownTag = getTag();
                String tag = entry.metadata.tag;
                if (tag == null || ownTag == null || !tag.equals(ownTag)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * matches() never consults this value.
     */
    public abstract int getVersion();

    public abstract String getTag();

    public abstract File getTargetDir();

    public abstract File getBaseDir();

    public abstract String getKey();
}
