/*
 * Shows a fixed authentication-failure screen inside the support UI. It inflates its layout
 * without attaching it, tints the info icon with the theme's primary text color once the view
 * exists, and sets the toolbar title to the conversation header on every resume, with the toolbar
 * kept enabled.
 */
package com.helpshift.support.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.util.DisplayUtils;
import com.helpshift.support.fragment.BaseSupportFragment;

public class AuthenticationFailureFragment extends BaseSupportFragment {

    public static AuthenticationFailureFragment newInstance() {
        return new AuthenticationFailureFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(StringIds2.hs__conversation_header));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.hs__authentication_failure_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findViewById returns null if the layout lacks info_icon, and the next line would then
        // throw.
        ImageView infoIcon = view.findViewById(ViewIds.info_icon);
        DisplayUtils.tintDrawable(getContext(), infoIcon.getDrawable(), android.R.attr.textColorPrimary);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }
}
