package io.parking.core.ui.base

import com.airbnb.epoxy.v
import io.parking.core.ui.activesession.ViewBindingHolder

abstract class BaseEpoxyModel : v<BaseEpoxyModel.Holder>() {

  /**
   * Intentionally binds nothing, so subclasses do their binding through the holder.
   */
  override fun a(holder: Holder) {
  }

  class Holder : ViewBindingHolder()
}
