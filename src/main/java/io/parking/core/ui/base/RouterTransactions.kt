/*
 * Builds Conductor transactions that use the same animation for push and pop, so going back
 * reverses the entry animation. Pushing with the fade builder makes `BaseController.bindToolbar`
 * treat the screen as swapped and show a close icon.
 */
package io.parking.core.ui.base

abstract class RouterTransactions {

  /**
   * Fade in and out in both directions.
   */
  fun withFadeTransaction(controller: com.bluelinelabs.conductor.Controller): com.bluelinelabs.conductor.RouterTransaction {
    return com.bluelinelabs.conductor.RouterTransaction.with(controller)
      .pushChangeHandler(com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
      .popChangeHandler(com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
  }

  /**
   * Slides sideways on push and back on pop.
   */
  fun withHorizontalTransaction(controller: com.bluelinelabs.conductor.Controller): com.bluelinelabs.conductor.RouterTransaction {
    return com.bluelinelabs.conductor.RouterTransaction.with(controller)
      .pushChangeHandler(com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
      .popChangeHandler(com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
  }

  /**
   * Slides vertically on push and back on pop.
   */
  fun withVerticalTransaction(controller: com.bluelinelabs.conductor.Controller): com.bluelinelabs.conductor.RouterTransaction {
    return com.bluelinelabs.conductor.RouterTransaction.with(controller)
      .pushChangeHandler(com.bluelinelabs.conductor.changehandler.VerticalChangeHandler())
      .popChangeHandler(com.bluelinelabs.conductor.changehandler.VerticalChangeHandler())
  }
}
