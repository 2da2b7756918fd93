package handlers

/** The shared failure listener under the name the search and related-sticker screens use. */
typealias FailureListener = app.dispatch2.FailureListener
