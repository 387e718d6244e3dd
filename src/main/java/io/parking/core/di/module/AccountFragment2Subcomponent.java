/*
 * Declares an Android injector for AccountFragment2, with a nested Builder based on
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.account.AccountFragment2;

public interface AccountFragment2Subcomponent extends AndroidInjector<AccountFragment2> {
  public abstract class Builder extends AndroidInjector.Builder<AccountFragment2> {}
}
