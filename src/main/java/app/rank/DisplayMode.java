/*
 * Fixed set of display modes, each pairing an index with visibility and editability flags. VALUES
 * lists the five shown instances so that each mode's index equals its array position, from DEFAULT
 * at 0 to PINNED at 4.
 */
package app.rank;

public final class DisplayMode {
    public static final DisplayMode DEFAULT = new DisplayMode(0, true, false);
    public static final DisplayMode HIDDEN;
    public static final DisplayMode LOCKED;
    public static final DisplayMode PINNED;

    public static final DisplayMode[] VALUES;

    public final int index;
    public final boolean visible;
    public final boolean editable;

    static {
        // This is the only editable entry in VALUES, and it has no named constant, so it is
        // reached through VALUES[1].
        DisplayMode editableMode = new DisplayMode(1, true, true);
        HIDDEN = new DisplayMode(2, false, false);
        LOCKED = new DisplayMode(3, true, false);
        PINNED = new DisplayMode(4, true, false);
        // DEFAULT is set by its field initializer, which runs before this block in textual order,
        // so it is already non-null here.
        VALUES = new DisplayMode[]{DEFAULT, editableMode, HIDDEN, LOCKED, PINNED};
    }

    public DisplayMode(int index, boolean visible, boolean editable) {
        this.index = index;
        this.visible = visible;
        this.editable = editable;
    }
}
