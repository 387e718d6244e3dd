/*
 * Stand-in for the support SDK's fragment navigation helper (the SDK's 7.x generation is not
 * served): it puts a fragment into a container, takes one out, and finds the campaign inbox that
 * hosts a fragment.
 */
package com.app.ui.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.campaign.CampaignInboxFragment;

public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    /**
     * Replaces what the container holds with the fragment, under the tag; a non-null backStackTag
     * adds the change to the back stack under that name. The callers pass animate false, and the
     * stand-in sets no animations.
     */
    public static void startFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
            String tag, String backStackTag, boolean animate) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (backStackTag != null) {
            transaction.addToBackStack(backStackTag);
        }
        transaction.commit();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    /** The nearest parent of the fragment that is the campaign inbox, or null. */
    public static CampaignInboxFragment findInboxFragment(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        while (parent != null) {
            if (parent instanceof CampaignInboxFragment) {
                return (CampaignInboxFragment) parent;
            }
            parent = parent.getParentFragment();
        }
        return null;
    }
}
