package editmodel;

/**
 * One entry of the font row: the name shown, its file under assets/fonts (null for the default
 * font) and whether it is the picked one.
 */
public class FontItem {
    public String name;
    public String fontFile;
    /**
     * FontClickListener sets it on the tapped entry and clears it on every other one.
     */
    public boolean selected;
}
