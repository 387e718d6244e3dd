/*
 * Dagger members injector that writes a ResourcesViewModel from its provider into
 * ResourcesController.viewModel on each injectMembers call.
 */
package io.parking.core.ui.resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionFieldInjector implements MembersInjector<ResourcesController> {
  private final Provider<ResourcesViewModel> viewModelProvider;

  public SessionFieldInjector(Provider<ResourcesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ResourcesController> create(Provider<ResourcesViewModel> viewModelProvider) {
    return new SessionFieldInjector(viewModelProvider);
  }

  public static void injectViewModel(ResourcesController target, ResourcesViewModel viewModel) {

    target.viewModel = viewModel;
  }

  /**
   * Makes one provider get and one field write. No other field on the controller is touched.
   */
  @Override
  public void injectMembers(ResourcesController instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
