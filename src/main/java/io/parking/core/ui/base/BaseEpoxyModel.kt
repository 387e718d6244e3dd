/*
 * Epoxy model base with a view-binding holder whose `bind` does nothing; `message` is exposed as a
 * plain Java field.
 */
package io.parking.core.ui.base

import com.airbnb.epoxy.EpoxyModelWithHolder
import io.parking.core.ui.activesession.ViewBindingHolder

abstract class BaseEpoxyModel : EpoxyModelWithHolder<BaseEpoxyModel.Holder>() {

  @JvmField var message: CharSequence? = null

  override fun bind(holder: Holder) {
  }

  class Holder : ViewBindingHolder()
}
