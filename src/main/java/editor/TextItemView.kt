package editor

/** The text editor dialog under the name the colour callback uses. */
typealias TextItemView = ui.dialog.TextEditDialog
