/*
 * Declares an Android injector for ZoneDetailFragment, with a nested Builder based on
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.findparking.ZoneDetailFragment;

public interface ZoneDetailFragmentSubcomponent extends AndroidInjector<ZoneDetailFragment> {
  public abstract class Builder extends AndroidInjector.Builder<ZoneDetailFragment> {}
}
