/*
 * Wraps optional data with a Status; the companion builders fix which fields each status fills,
 * and only error() sets a message and an Error code.
 */
package io.parking.core.data

class Resource<T>(val status: Status, val data: T? = null, val message: String? = null, val error: Error? = null) {

    class Error(val code: Int)
    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null)
        }

        fun <T> error(msg: String?, data: T?, error: Error?): Resource<T> {
            return Resource(Status.ERROR, data, msg, error)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null, null)
        }
    }

    /**
     * Equality ignores error: two ERROR resources with the same message and data but codes 404 and
     * 500 compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val resource = other as Resource<*>?

        if (status != resource!!.status) return false
        if (if (message != null) message != resource.message else resource.message != null) return false
        return if (data != null) data == resource.data else resource.data == null
    }

    /**
     * Hashes the same three fields that equals compares, so equal resources get equal hashes.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", body=" + data +
                '}'
    }
}
