package io.parking.core.data

/**
 * Status of a resource that is provided to the UI.
 * <p>
 * These are usually created by the Resource class that is a simple wrapper for the data.
 */
enum class Status {
    /**
     * LOADING is the state emitted before any result arrives.
     */
    SUCCESS, ERROR, LOADING
}
