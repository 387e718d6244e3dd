/*
 * Supplies PurchaseViewModel objects that need no dependencies. getInstance returns one shared
 * factory, and its get delegates to newInstance, which constructs a new PurchaseViewModel on each
 * call.
 */
package io.parking.core.ui.checkout;

public final class PaymentViewModelFactory implements dagger.internal.Factory<PurchaseViewModel> {
    private static final PaymentViewModelFactory INSTANCE = new PaymentViewModelFactory();

    public static PaymentViewModelFactory getInstance() {
        return INSTANCE;
    }

    public static PurchaseViewModel newInstance() {
        return new PurchaseViewModel();
    }

    @Override
    public PurchaseViewModel get() {
        return newInstance();
    }
}
