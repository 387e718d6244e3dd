package io.parking.core;

import com.bluelinelabs.conductor.Controller;
import com.jakewharton.threetenabp.AndroidThreeTen;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;

import io.parking.core.analytics.AnalyticsTracker;
import io.parking.core.di.controller.HasControllerInjector;
import io.parking.core.inject.AutoInjectorKt;
import io.parking.core.inject.DaggerCoreComponent;
import io.parking.core.utils.NtpTimeProvider;
import io.parking.core.utils.crash.CrashReportingTree;
import io.parking.core.utils.crash.CrashlyticsReporter;
import io.parking.core.utils.crash.UserIdTracker;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The application: builds the Dagger component, hands the controllers their injector and starts
 * the app-wide helpers. The fields are filled by BaseParkingApplicationMembersInjector, so they
 * stay visible to this package.
 */
public class BaseParkingApplication extends DaggerApplication implements HasControllerInjector {
  @Inject
  DispatchingAndroidInjector<Controller> controllerInjector;

  @Inject
  UserIdTracker userIdTracker;

  @Inject
  AnalyticsTracker analytics;

  @Override
  protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
    return DaggerCoreComponent.builder().application(this).build();
  }

  @Override
  public DispatchingAndroidInjector<Controller> getControllerInjector() {
    return controllerInjector;
  }

  /**
   * super.onCreate injects the fields above, so the user id tracker is set by the time it starts.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    // Loads the time zone data that the ThreeTenABP date and time classes need; it must run before
    // any of them is used.
    AndroidThreeTen.init(this);
    Timber.plant(new CrashReportingTree(new CrashlyticsReporter()));
    NtpTimeProvider.INSTANCE.start(this);
    AutoInjectorKt.applyAutoInjector(this);
    userIdTracker.start();
  }
}
