package io.parking.core

/**
 * App-wide values that no other module provides.
 */
class CoreModule {

    /**
     * Length of the PIN and of the verification code; the PIN layout's code field holds four
     * digits (app:digits="4").
     */
    fun provideCodeLength(): Int = 4
}
