package io.parking.core.ui.bindings.primary;

import d.b_2;

public final class PrimaryBinder implements b_2<JurisdictionSearchFragment> {
    public static void setState(JurisdictionSearchFragment fragment, JurisdictionSearchViewModel viewState) {
        // Assigns the field directly with no null check, so a null view model is stored as given.
        fragment.viewModel = viewState;
    }
}
