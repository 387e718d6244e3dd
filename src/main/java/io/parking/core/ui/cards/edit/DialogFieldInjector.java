/*
 * Dagger members injector that sets EditCardFragment's viewModel from a provider. injectMembers
 * fetches one EditCardViewModel per call and writes it through the static setter.
 */
package io.parking.core.ui.cards.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFieldInjector implements MembersInjector<EditCardFragment> {
  private final Provider<EditCardViewModel> viewModelProvider;

  public DialogFieldInjector(Provider<EditCardViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EditCardFragment> create(Provider<EditCardViewModel> viewModelProvider) {
    return new DialogFieldInjector(viewModelProvider);
  }

  public static void injectViewModel(EditCardFragment target, EditCardViewModel viewModel) {

    target.viewModel = viewModel;
  }

  /**
   * Calls get on every injection, so each injected fragment receives whatever the provider returns
   * at that moment.
   */
  @Override
  public void injectMembers(EditCardFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
