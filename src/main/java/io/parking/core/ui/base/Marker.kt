package io.parking.core.ui.base

/**
 * A reducer: folds an action into the state and returns the new state.
 */
interface Marker<T> {
  fun reduce(state: T, action: ValueHolder<*>): T
}
