package contract

/** The search-screen contract under the name the callable-function search screen uses. */
typealias SearchContract = q8.SearchContract
