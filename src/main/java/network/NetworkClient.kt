package network

/** The network client under the name the callable-function search screen uses. */
typealias NetworkClient = p8.NetworkClient
