package helper;

import java.util.ArrayList;

/**
 * State of the pack creator's sticker page: the page that owns it (host) and the sticker names the
 * page leaves out of its grid (none unless a caller adds some).
 */
public final class PackHelper {
    public final int kind;
    public Object host;
    /**
     * Starts empty; its declared type is Object, so users cast it back to a list.
     */
    public final Object excludedNames = new ArrayList<String>();

    public PackHelper(int kind) {
        this.kind = kind;
    }
}
