/*
 * Stand-in for the support SDK's host fragment (the SDK's 7.x generation is not served): the parent
 * of the support screens, which gives them its support controller.
 */
package com.helpshift.support.fragment;

import androidx.fragment.app.Fragment;

import com.helpshift.support.controllers.SupportController;

public abstract class HostFragment extends Fragment {
    public abstract SupportController getSupportController();
}
