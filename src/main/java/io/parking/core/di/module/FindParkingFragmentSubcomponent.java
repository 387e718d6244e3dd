/*
 * Declares an Android injector for FindParkingFragment, with a nested Builder based on
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.findparking.FindParkingFragment;

public interface FindParkingFragmentSubcomponent extends AndroidInjector<FindParkingFragment> {
  public abstract class Builder extends AndroidInjector.Builder<FindParkingFragment> {}
}
