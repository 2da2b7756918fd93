package editmodel;

/**
 * Text laid over the sticker: the words, a colour resource and a font file under assets/fonts
 * (null for the default font). A locked overlay does not reopen the text editor when tapped.
 */
public class TextInfo {
    public String text;
    /**
     * A resource id; resolve it to a colour value before drawing.
     */
    public int colorRes;
    public String fontFile;
    public boolean locked;
}
