package model;

/**
 * A background swatch as the mask step builds it; the colour row reads it as editmodel.ColorItem.
 */
public class ColorItem extends editmodel.ColorItem {
    public ColorItem(boolean selected, int colorResId) {
        super(selected, colorResId);
    }
}
