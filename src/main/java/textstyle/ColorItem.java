package textstyle;

/**
 * A text-colour swatch; colorRes is the same resource as colorResId, under the name the text
 * editor reads.
 */
public class ColorItem extends editmodel.ColorItem {
    public final int colorRes;

    public ColorItem(boolean selected, int colorRes) {
        super(selected, colorRes);
        this.colorRes = colorRes;
    }
}
