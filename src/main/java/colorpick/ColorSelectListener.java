package colorpick;

import editui.ColorPickListener;

/**
 * Takes a picked colour as the new background; a colour row reports to it as a ColorPickListener.
 */
public interface ColorSelectListener extends ColorPickListener {
    void setBackgroundColor(int colorRes);

    /**
     * The colour resource a row picks becomes the background unchanged.
     */
    @Override
    default void onColorSelected(int colorRes) {
        setBackgroundColor(colorRes);
    }
}
