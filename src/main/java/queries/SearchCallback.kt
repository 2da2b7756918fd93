package queries

/** The search request under the name the search failure path uses. */
typealias SearchCallback = callbacks.SearchCallback
