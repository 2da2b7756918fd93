package editui;

/**
 * Told which colour resource was tapped in a ColorAdapter row.
 */
public interface ColorPickListener {
    /**
     * colorRes is a resource id, taken from ColorItem.colorResId.
     */
    void onColorSelected(int colorRes);
}
