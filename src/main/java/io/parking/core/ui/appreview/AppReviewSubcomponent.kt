/*
 * A Dagger subcomponent whose builder lets the Android injector fill AppReviewController's
 * injected fields.
 */
package io.parking.core.ui.appreview

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface AppReviewSubcomponent : AndroidInjector<AppReviewController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AppReviewController>()
}
