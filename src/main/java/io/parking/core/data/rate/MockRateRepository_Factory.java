/*
 * Supplies MockRateRepository objects to a Dagger graph through one shared, stateless factory
 * instance; every call to get or to either static method builds a new repository.
 */
package io.parking.core.data.rate;

import dagger.internal.Factory;

public final class MockRateRepository_Factory implements Factory<MockRateRepository> {
  private static final MockRateRepository_Factory INSTANCE = new MockRateRepository_Factory();

  public static MockRateRepository_Factory create() {
    return INSTANCE;
  }

  public static MockRateRepository newMockRateRepository() {
    return new MockRateRepository();
  }

  public static MockRateRepository provideInstance() {
    return new MockRateRepository();
  }

  @Override
  public MockRateRepository get() {
    return provideInstance();
  }
}
