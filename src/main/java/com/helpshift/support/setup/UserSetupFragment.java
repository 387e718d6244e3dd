/*
 * Shows the user-setup screen. It displays progress, a description and an offline error whenever
 * the setup presenter asks through SetupView. Connectivity changes go to that presenter, and
 * completion and back presses go to the host's SupportController. The presenter is created in
 * onViewCreated and started in onResume. The connectivity receiver is registered in onResume and
 * unregistered in onPause, and the presenter is stopped in onDestroyView. The view fields must be
 * set before the presenter calls any show or hide method.
 */
package com.helpshift.support.setup;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;
import app.drawable.util.AppContextHolder;
import app.drawable.util.DisplayUtils;
import app.drawable.conversation.active.renderer.SetupView;
import app.drawable.conversation.presenter.SetupPresenter;
import app.drawable.network.ConnectivityReceiver;
import com.helpshift.support.fragment.BaseSupportFragment;
import com.helpshift.support.fragment.HostFragment;
import com.helpshift.support.util.ScreenUtils;
import com.helpshift.support.controllers.SupportController;

public class UserSetupFragment extends BaseSupportFragment implements SetupView, ConnectivityReceiver.Listener {

    private SetupPresenter presenter;

    private ConnectivityReceiver connectivityReceiver;
    private ProgressBar progressBar;
    private View progressDescriptionView;
    private View offlineErrorView;

    private void initViews(View view) {
        progressBar = (ProgressBar) view.findViewById(ViewIds.progressbar);
        // Sets the progress bar's indeterminate drawable to the accent colour.
        ScreenUtils.setAccentColor(getContext(), progressBar.getIndeterminateDrawable());
        progressDescriptionView = view.findViewById(ViewIds.progress_description_text_view);
        offlineErrorView = view.findViewById(ViewIds.offline_error_view);

        final ImageView infoIcon = (ImageView) view.findViewById(ViewIds.info_icon);
        final Drawable infoDrawable = infoIcon.getDrawable();
        DisplayUtils.tintDrawable(getContext(), infoDrawable, android.R.attr.textColorPrimary);

        // The presenter is created after the view fields are assigned, so view callbacks that
        // arrive from then on find their views.
        presenter = AppContextHolder.getCore().createSetupPresenter(this);
    }

    private SupportController getHostController() {
        // The parent fragment must be a HostFragment, or this cast throws ClassCastException.
        return ((HostFragment) getParentFragment()).getSupportController();
    }

    public static UserSetupFragment newInstance() {
        return new UserSetupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.hs__user_setup_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews runs before the base class's onViewCreated, so the presenter and view fields
        // already exist when it runs.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(getString(StringIds2.hs__conversation_header));

        // A new receiver is built and registered on each onResume, and onPause unregisters it, so the
        // two calls must stay paired.
        connectivityReceiver = new ConnectivityReceiver(getContext());
        connectivityReceiver.addListener(this);
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The presenter is started after the receiver is registered, so connectivity callbacks can
        // reach it from the start.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped here, not in onPause, so it keeps running between onPause and
        // onDestroyView.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The listener is removed before unregistering, which mirrors the order used in onResume.
        connectivityReceiver.removeListener(this);
        getActivity().unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    public void onBackAction() {
        getHostController().onUserSetupBackAction();
    }

    @Override
    public void onNetworkAvailable() {
        // Regaining the network makes the presenter retry setup.
        presenter.retry();
    }

    @Override
    public void onSetupDone() {
        getHostController().onUserSetupDone();
    }

    @Override
    public void onNetworkUnavailable() {
        // Losing the network is passed on as presenter.startListening().
        presenter.startListening();
    }

    @Override
    public void hideDescription() {
        progressDescriptionView.setVisibility(View.GONE);
    }

    @Override
    public void showDescription() {
        progressDescriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOfflineError() {
        offlineErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showOfflineError() {
        offlineErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }
}
