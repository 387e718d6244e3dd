/*
 * Declares an Android injector for ActiveSessionsFragment, whose nested Builder extends
 * AndroidInjector.Builder for that fragment.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.activesession.ActiveSessionsFragment;

public interface ActiveSessionsFragmentSubcomponent extends AndroidInjector<ActiveSessionsFragment> {
  public abstract class Builder extends AndroidInjector.Builder<ActiveSessionsFragment> {}
}
