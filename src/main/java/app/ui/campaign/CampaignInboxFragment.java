package app.ui.campaign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drawable.LayoutIds;
import app.drawable.ViewIds;
import app.drawable.config.SdkConfigHolder;
import com.app.ui.analytics.AnalyticsTracker;
import com.app.ui.listener.CampaignListener;
import com.app.ui.navigation.FragmentNavigator;

public class CampaignInboxFragment extends BaseToolbarFragment
    implements CampaignListener {

  private boolean showingDetail;
  private String campaignId;
  private Toolbar toolbar;

  // makes sure the inbox list is in the inbox container
  private void ensureInboxShown() {
    // Only the inbox container is checked; a fragment found there that is not a CampaignController
    // is replaced only on large screens, while on small screens it stays as it is.
    Fragment fragment =
        getSupportFragmentManager().findFragmentById(ViewIds.inbox_fragment_container);

    if (fragment == null) {
      // nothing in the inbox container yet
      showInbox();
    } else if (isScreenLarge() && !(fragment instanceof CampaignController)) {
      // large screen with another fragment in the inbox container
      popBackStack();
      showInbox();
    }
  }

  private void showInbox() {
    // The class name is the tag, so later lookups can find the list by tag.
    String fragmentTag = CampaignController.class.getName();
    CampaignController fragment = CampaignController.newInstance();
    FragmentNavigator.startFragment(getSupportFragmentManager(), ViewIds.inbox_fragment_container, fragment,
                           fragmentTag, null, false);
  }

  public static CampaignInboxFragment newInstance(Bundle args) {
    CampaignInboxFragment fragment = new CampaignInboxFragment();
    // The args bundle is handed to the fragment before it is returned, so it is in place before
    // the fragment is attached.
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    applyElevation(true);
  }

  @Override public void onStart() {
    super.onStart();
    // The flag is set in the base class onStop from isChangingConfigurations; a stop and restart
    // caused by rotation does not restart or stop tracking.
    if (!isChangingConfig()) {
      // don't double send on configuration changes.
      AnalyticsTracker.start();
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (!isChangingConfig()) {
      // don't double send on configuration changes.
      AnalyticsTracker.stop();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.hs__campaign_inbox_fragment, container,
                            false);
  }

  @Override public void onCampaignSelected(String campaignId) {
    // The flag is set before showDetail and updateSelectVisibility, because both read it to choose
    // what to show.
    showingDetail = true;
    this.campaignId = campaignId;

    // show the detail view; outside dual pane it goes into the inbox container
    // with a back stack entry
    showDetail(true);

    // the select campaign view is hidden while a detail is shown on dual pane
    updateSelectVisibility();
  }

  public void setTitle(String title) {
    // use our toolbar if there is one, otherwise the activity's action bar
    if (toolbar !=  null){
      toolbar.setTitle(title);
    } else {
      // The cast assumes the top-level activity is an AppCompatActivity; with no toolbar and no
      // action bar the title is dropped without error.
      AppCompatActivity activity = (AppCompatActivity) getActivityFrom(this);
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null){
        actionBar.setTitle(title);
      }
    }
  }

  public boolean isShowingDetail() {
    return showingDetail;
  }

  public boolean popBackStack() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // The return value is inverted: false means an entry was popped, true means the stack was
    // already empty.
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack();
      return false;

    } else {
      // nothing to pop off the stack
      return true;
    }
  }

  public void updateSelectVisibility() {
    View v = getView();
    View selectConversationTextView = null;
    if (v != null) {
      selectConversationTextView = v.findViewById(ViewIds.select_campaign_view);
    }

    // Outside dual pane the select view is left as it is, whatever showingDetail holds.
    if (useDualPane() && selectConversationTextView != null) {
      if (showingDetail) {
        // hide select conversation view
        setViewVisible(false, selectConversationTextView);
      } else {
        setViewVisible(true, selectConversationTextView);
      }
    }
  }

  public void setShowingDetail(boolean showingDetail) {
    this.showingDetail = showingDetail;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // keep the activity's toolbar so the title can be set on it directly
    toolbar = (Toolbar) getActivityFrom(this).findViewById(ViewIds.toolbar);
    Bundle args = getArguments();

    int launchFragmentIdOverride;
    if (args != null) {
      // A missing bundle or key reads as 0, which goes down the normal inbox path.
      launchFragmentIdOverride = args.getInt("launch_source", 0);
    } else {
      launchFragmentIdOverride = 0;
    }

    // Sources 1 and 3 read "campaignId" from args; args cannot be null there, because a null
    // bundle gives 0.
    if (launchFragmentIdOverride != 1 && launchFragmentIdOverride != 3) {
      ensureInboxShown();
      if (showingDetail) {
        // restore the detail view that was showing
        showDetail(true);
      }
    } else {
      // launch sources 1 and 3 open a campaign directly;
      // the inbox is only shown beside it on dual pane
      if (useDualPane()) {
        ensureInboxShown();
      }

      // open detail
      campaignId = args.getString("campaignId");
      // showDetail(false) adds no back stack tag, so back does not return to an inbox beneath the
      // directly opened detail.
      showDetail(false);
    }

    // update visibility via showingDetail = true/false
    updateSelectVisibility();

    // hide the logo when the config asks for it
    Boolean hideLogo = SdkConfigHolder.get().config.hideLogo;
    // A null hideLogo means the logo stays visible; the logo view is assumed to be present in the
    // layout.
    if (hideLogo != null && hideLogo) {
      ImageView logoView = (ImageView) view.findViewById(ViewIds.hs_logo);
      logoView.setVisibility(View.GONE);
    }
  }

  private void showDetail(boolean changingExistingHistory) {
    Bundle args = new Bundle();
    args.putString("campaignId", campaignId);

    String fragmentTag = CampaignDetailFragment.class.getName();
    // On small screens an existing detail fragment is kept and not replaced, so restoring or
    // selecting twice does not stack duplicates; large screens always replace it.
    if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null && !isScreenLarge()) {
      return;
    }

    Fragment fragment = CampaignDetailFragment.newInstance(args);

    if (useDualPane()) {
      FragmentNavigator.startFragment(getSupportFragmentManager(), ViewIds.detail_fragment_container, fragment, fragmentTag, null, false);
    } else {
      // Only a change made from inbox history gets a back stack entry, so back returns to the
      // list.
      String backstackTag = changingExistingHistory
              ? CampaignInboxFragment.class.getName() : null;

      // outside dual pane the detail goes on top of the list view
      FragmentNavigator.startFragment(getSupportFragmentManager(), ViewIds.inbox_fragment_container, fragment, fragmentTag, backstackTag, false);
    }
  }

  public void createOptionsMenu(Menu menu) {
    // The inbox container may hold a CampaignController; on small screens a detail
    // fragment can sit there instead, and then no menu is populated.
    Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.inbox_fragment_container);

    if (fragment instanceof CampaignController) {
      ((CampaignController) fragment).populateMenu(menu);
    }
  }

  public void setViewVisible(boolean visible, View view) {
    if (view != null) {
      if (visible) {
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onCampaignClosed(String campaignId) {
    // don't care about this on phone views
    if (useDualPane() && !TextUtils.isEmpty(campaignId) && campaignId.equals(this.campaignId)) {
      CampaignDetailFragment detailFragment = (CampaignDetailFragment) getSupportFragmentManager().findFragmentById(ViewIds.detail_fragment_container);
      if (detailFragment != null) {
        FragmentNavigator.removeFragment(getSupportFragmentManager(), detailFragment);
        showingDetail = false;
        updateSelectVisibility();
      }
    }
  }
}
