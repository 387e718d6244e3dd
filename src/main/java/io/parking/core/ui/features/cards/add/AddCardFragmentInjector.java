/*
 * Dagger members injector that sets AddCardFragment's viewModel from a provider of
 * AddCardViewModel each time injectMembers runs.
 */
package io.parking.core.ui.features.cards.add;

import dagger.MembersInjector;
import io.parking.core.ui.cards.add.AddCardFragment;
import io.parking.core.ui.cards.add.AddCardViewModel;

import javax.inject.Provider;

public final class AddCardFragmentInjector implements MembersInjector<AddCardFragment> {
  private final Provider<AddCardViewModel> viewModelProvider;

  public AddCardFragmentInjector(Provider<AddCardViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AddCardFragment> create(Provider<AddCardViewModel> viewModelProvider) {
    return new AddCardFragmentInjector(viewModelProvider);
  }

  /**
   * AddCardFragment lives in io.parking.core.ui.cards.add, not in this package, so this direct
   * write compiles only if viewModel is public.
   */
  public static void injectViewModel(AddCardFragment target, AddCardViewModel viewModel) {

    target.viewModel = viewModel;
  }

  @Override
  public void injectMembers(AddCardFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
