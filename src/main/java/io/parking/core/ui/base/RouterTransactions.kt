package io.parking.core.ui.base

/**
 * Each helper pairs the same kind of change handler for push and pop, so the reverse animation
 * matches the forward one.
 */
abstract class RouterTransactions {

  /**
   * A fade transaction is one of the handler types BaseController treats as a swap, so its toolbar
   * gets the close icon.
   */
  fun withFadeTransaction(controller: com.bluelinelabs.conductor.d_2): com.bluelinelabs.conductor.i_2 {
    return com.bluelinelabs.conductor.i_2.a(controller)
      .b(com.bluelinelabs.conductor.k.b_2())
      .a(com.bluelinelabs.conductor.k.b_2())
  }

  fun withHorizontalTransaction(controller: com.bluelinelabs.conductor.d_2): com.bluelinelabs.conductor.i_2 {
    return com.bluelinelabs.conductor.i_2.a(controller)
      .b(com.bluelinelabs.conductor.k.c_2())
      .a(com.bluelinelabs.conductor.k.c_2())
  }

  fun withVerticalTransaction(controller: com.bluelinelabs.conductor.d_2): com.bluelinelabs.conductor.i_2 {
    return com.bluelinelabs.conductor.i_2.a(controller)
      .b(com.bluelinelabs.conductor.k.e_2())
      .a(com.bluelinelabs.conductor.k.e_2())
  }
}
