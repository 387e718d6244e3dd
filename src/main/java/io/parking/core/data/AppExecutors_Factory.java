package io.parking.core.data;

import dagger.internal.Factory;

/**
 * Factory for AppExecutors with its default executors. It keeps no instance, so each get() builds
 * a new set of executors; the component scopes it.
 */
public final class AppExecutors_Factory implements Factory<AppExecutors> {
  /**
   * One shared factory serves every caller, as it holds no state of its own.
   */
  private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

  public static AppExecutors_Factory create() {
    return INSTANCE;
  }

  /**
   * Same as provideInstance: each call builds fresh executors and threads.
   */
  public static AppExecutors newAppExecutors() {
    return new AppExecutors();
  }

  public static AppExecutors provideInstance() {
    return new AppExecutors();
  }

  @Override
  public AppExecutors get() {
    return provideInstance();
  }
}
