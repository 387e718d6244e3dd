/*
 * Lets Epoxy holders declare their child views as delegated properties that resolve by id against
 * the item view Epoxy passes to bindView.
 */
package io.parking.core.ui.activesession

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Epoxy holder whose views are looked up by id on first access and then cached.
 */
abstract class ViewBindingHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * Reading a property built here before bindView has run fails on the lateinit view. An id
     * absent from the item view throws IllegalStateException naming the property.
     */
    protected fun <V : View> lazyView(id: Int): ReadOnlyProperty<ViewBindingHolder, V> {
        return LazyViewProperty { thisRef: ViewBindingHolder, property: KProperty<*> ->
            thisRef.view.findViewById<V>(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
    }

    private class LazyViewProperty<V>(
            private val initializer: (ViewBindingHolder, KProperty<*>) -> V
    ) : ReadOnlyProperty<ViewBindingHolder, V> {

        private object UninitializedMarker

        /**
         * Starts at the private marker so the lookup runs once per holder and the found view is
         * cached for later reads.
         */
        private var value: Any? = UninitializedMarker

        override fun getValue(
                thisRef: ViewBindingHolder,
                property: KProperty<*>
        ): V {
            if (value == UninitializedMarker) {
                value = initializer.invoke(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
