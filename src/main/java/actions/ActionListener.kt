package actions

/** The related-stickers screen's dialog helper under the name that screen builds it by. */
typealias ActionListener = app.dialog.DialogHelper
