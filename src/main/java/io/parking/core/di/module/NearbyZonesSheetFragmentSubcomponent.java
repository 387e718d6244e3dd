/*
 * Declares an Android injector for NearbyZonesSheetFragment, whose nested Builder extends
 * AndroidInjector.Builder for that fragment.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.findparking.NearbyZonesSheetFragment;

public interface NearbyZonesSheetFragmentSubcomponent extends AndroidInjector<NearbyZonesSheetFragment> {
  public abstract class Builder extends AndroidInjector.Builder<NearbyZonesSheetFragment> {}
}
