package callbacks

/** The search request under the name the result listener uses. */
typealias SearchRequest = SearchCallback
