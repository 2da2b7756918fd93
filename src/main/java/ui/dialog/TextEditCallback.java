package ui.dialog;

/**
 * Marks the host of a TextEditDialog; on Done the dialog casts it back to MaskPicFragment.
 */
public interface TextEditCallback {
}
