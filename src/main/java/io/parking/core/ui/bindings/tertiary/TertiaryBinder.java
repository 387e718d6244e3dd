package io.parking.core.ui.bindings.tertiary;

import d.b_2;

public final class TertiaryBinder implements b_2<ZoneDetailFragment> {
    /**
     * Stores the value on the fragment field with no check or copy.
     */
    public static void setState(ZoneDetailFragment fragment, ZoneDetailViewModel value) {
        fragment.viewModel = value;
    }
}
