/*
 * Declares an Android injector for NearbyZonesBottomSheetFragment, whose nested abstract Builder
 * extends AndroidInjector.Builder for that same fragment type.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.findparking.NearbyZonesBottomSheetFragment;

public interface NearbyZonesBottomSheetFragmentSubcomponent
    extends AndroidInjector<NearbyZonesBottomSheetFragment> {
  public abstract class Builder extends AndroidInjector.Builder<NearbyZonesBottomSheetFragment> {}
}
