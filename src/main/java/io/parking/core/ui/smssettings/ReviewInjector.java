/*
 * Puts an SmsPreferencesViewModel, fetched from the one Provider given at construction, into the
 * viewModel field of an SmsPreferencesFragment. Each injectMembers call queries the provider again
 * and writes the result directly through the static injectViewModel, which can also be called on
 * its own.
 */
package io.parking.core.ui.smssettings;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ReviewInjector implements MembersInjector<SmsPreferencesFragment> {
  private final Provider<SmsPreferencesViewModel> viewModelProvider;

  public ReviewInjector(
      Provider<SmsPreferencesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SmsPreferencesFragment> create(
      Provider<SmsPreferencesViewModel> viewModelProvider) {
    return new ReviewInjector(viewModelProvider);
  }

  public static void injectViewModel(SmsPreferencesFragment target, SmsPreferencesViewModel presenter) {
    target.viewModel = presenter;
  }

  @Override
  public void injectMembers(SmsPreferencesFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
