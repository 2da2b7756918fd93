package responses

/** The response callback under the name the search failure path uses. */
typealias ResponseCallback = callbacks.ResponseCallback
