/*
 * Declares an Android injector for MainActivity, plus a Builder extending AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.activities.main.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  public abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
}
