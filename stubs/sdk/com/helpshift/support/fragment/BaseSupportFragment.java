/*
 * Stand-in for the base of the support SDK's screens (the SDK's 7.x generation is not served): a
 * fragment that names its title on the host's toolbar and says whether the host shows its toolbar and
 * search there.
 */
package com.helpshift.support.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseSupportFragment extends Fragment {

    public void setToolbarTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    public boolean isSearchEnabled() {
        return false;
    }
}
