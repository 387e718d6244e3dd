package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.parking.core.data.SchedulerPool;

/**
 * Supplies the scheduler pool from the module. Every get() calls the module again; the component
 * uses the static path and passes the module itself.
 */
public final class ProvideSchedulerPoolFactory implements Factory<SchedulerPool> {
  private final DataModule module;

  public ProvideSchedulerPoolFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SchedulerPool get() {
    return proxyProvideSchedulerPool(module);
  }

  public static ProvideSchedulerPoolFactory create(DataModule module) {
    return new ProvideSchedulerPoolFactory(module);
  }

  public static SchedulerPool proxyProvideSchedulerPool(DataModule instance) {
    // A null pool from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSchedulerPool(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
