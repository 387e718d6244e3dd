/*
 * Declares the Dagger injector for LanguageSelectionController's @Inject fields, with a builder
 * for creating it.
 */
package io.parking.core.ui.language

import dagger.Subcomponent
import dagger.android.AndroidInjector

interface LanguageSelectionSubcomponent : AndroidInjector<LanguageSelectionController> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<LanguageSelectionController>()
}
