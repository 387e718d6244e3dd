/*
 * Declares an Android injector for ControllerActivity, whose nested Builder extends
 * AndroidInjector.Builder for that activity.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.activities.controller.ControllerActivity;

public interface ControllerActivitySubcomponent extends AndroidInjector<ControllerActivity> {
  public abstract class Builder extends AndroidInjector.Builder<ControllerActivity> {}
}
