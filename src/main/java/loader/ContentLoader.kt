package loader

/** The response callback under the name the query failure listener uses. */
typealias ContentLoader = callbacks.ResponseCallback
