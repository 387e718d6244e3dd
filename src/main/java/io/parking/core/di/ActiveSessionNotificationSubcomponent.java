/*
 * Declares the Dagger Android injector type for ActiveSessionNotificationService, with an abstract
 * Builder that creates it.
 */
package io.parking.core.di;

import dagger.android.AndroidInjector;

import io.parking.core.data.session.ActiveSessionNotificationService;

public interface ActiveSessionNotificationSubcomponent extends AndroidInjector<ActiveSessionNotificationService> {
  abstract class Builder extends AndroidInjector.Builder<ActiveSessionNotificationService> {
  }
}
