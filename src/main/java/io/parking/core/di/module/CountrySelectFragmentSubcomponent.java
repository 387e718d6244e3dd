/*
 * Declares an Android injector for CountrySelectFragment, whose nested Builder extends
 * AndroidInjector.Builder for that fragment.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.countryselect.CountrySelectFragment;

public interface CountrySelectFragmentSubcomponent extends AndroidInjector<CountrySelectFragment> {
  public abstract class Builder extends AndroidInjector.Builder<CountrySelectFragment> {}
}
