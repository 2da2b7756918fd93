package textstyle;

/**
 * A font entry as the text editor builds it; the font row reads it as editmodel.FontItem.
 */
public class FontItem extends editmodel.FontItem {
}
