package io.parking.core

/**
 * App-wide values that no other module provides.
 */
class CoreModule {

    /**
     * Length of the PIN and of the verification code; the code field shows six boxes unless a
     * layout sets digitCount.
     */
    fun provideCodeLength(): Int = 4
}
