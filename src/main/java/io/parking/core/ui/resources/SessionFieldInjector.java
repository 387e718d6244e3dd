package io.parking.core.ui.resources;

import d.b_2;

/**
 * Writes the ResourcesController view model field directly, so that field must stay non-private.
 */
public final class SessionFieldInjector implements b_2<ResourcesController> {

  public static void injectViewModel(ResourcesController target, ResourcesViewModel viewModel) {

    target.viewModel = viewModel;
  }
}
