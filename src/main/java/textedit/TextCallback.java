package textedit;

/**
 * The text-dialog host as the mask step names it; TextEditDialog takes it as TextEditCallback.
 */
public interface TextCallback extends ui.dialog.TextEditCallback {
}
