/*
 * Declares an Android injector for AddTimeFragment, with a nested Builder based on
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.addtime.AddTimeFragment;

public interface AddTimeFragmentSubcomponent extends AndroidInjector<AddTimeFragment> {
  public abstract class Builder extends AndroidInjector.Builder<AddTimeFragment> {}
}
