package editmodel;

/**
 * One swatch of a colour row: a colour resource and whether it is the picked one.
 */
public class ColorItem {
    /**
     * Not final: ColorClickListener rewrites it on every swatch at each tap.
     */
    public boolean selected;
    public final int colorResId;

    public ColorItem(boolean selected, int colorResId) {
        this.selected = selected;
        this.colorResId = colorResId;
    }
}
