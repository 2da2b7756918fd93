package style

/** The overlay text style under the name the colour callback uses. */
typealias TextStyle = editmodel.TextInfo
