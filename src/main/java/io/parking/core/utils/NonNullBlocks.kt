/*
 * Runs a block only when all two, three or four nullable arguments are non-null, passing them as
 * non-null types, and returns null otherwise.
 */
package io.parking.core.utils

/**
 * A null result can also come from the block itself, so null does not prove that an argument was
 * missing.
 */
inline fun <T1: Any, T2: Any, R: Any> ifNotNull(value1: T1?, value2: T2?, block: (T1, T2) -> R?): R? {
    return if (value1 != null && value2 != null) {
        block(value1, value2)
    } else {
        null
    }
}

inline fun <T1: Any, T2: Any, T3: Any, R: Any> ifNotNull(value1: T1?, value2: T2?, value3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if (value1 != null && value2 != null && value3 != null) {
        block(value1, value2, value3)
    } else {
        null
    }
}

inline fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> ifNotNull(value1: T1?, value2: T2?, value3: T3?, value4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (value1 != null && value2 != null && value3 != null && value4 != null) {
        block(value1, value2, value3, value4)
    } else {
        null
    }
}
