package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.parking.core.data.SchedulerPool;

/**
 * Has only the static path, so the caller passes the module.
 */
public final class ProvideSchedulerPoolFactory implements Factory<SchedulerPool> {
  public static SchedulerPool proxyProvideSchedulerPool(DataModule instance) {
    // A null pool from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSchedulerPool(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
