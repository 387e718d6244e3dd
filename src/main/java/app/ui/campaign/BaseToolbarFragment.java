/*
 * Base fragment that puts its menu either on a toolbar looked up in the activity by a "toolbarId"
 * argument or, when that id is 0, on the activity's options menu, and sets the toolbar or action
 * bar elevation. onAttach initialises the SDK lifecycle, reads the dual-pane resource flag and
 * tries setRetainInstance(true). If that call throws, a static flag makes
 * getSupportFragmentManager cache the child fragment manager, and later attaches write it back
 * into Fragment's field by reflection. onStop records whether the activity is changing
 * configuration so that subclasses can read it in their own onStop and onStart.
 */
package app.ui.campaign;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.BoolIds;
import com.app.ui.navigation.FragmentNavigator;
import app.drawable.util.AppContextHolder;
import app.drawable.util.DisplayUtils;
import app.drawable.util.Logger;
import com.app.util.SdkLifecycle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseToolbarFragment extends Fragment {

  /**
   * Zero means no toolbar of our own, and the menu then goes through onCreateOptionsMenu.
   */
  private int toolbarId = 0;
  /**
   * Stays null unless onViewCreated found a toolbar, and setToolbarElevation then falls back to
   * the action bar.
   */
  private Toolbar toolbarView = null;

  private boolean dualPane;
  private boolean changingConfig;

  /**
   * Static, so one failure affects every instance; nothing here sets it back to false.
   */
  private static boolean forceFragmentFieldAccess;
  /**
   * Filled only by getSupportFragmentManager while the static flag is set, and restored in
   * onAttach.
   */
  private FragmentManager fragmentManagerOverride;

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void setToolbarElevation(boolean showElevation) {
    if (toolbarView != null) {
      if (showElevation) {
        toolbarView.setElevation(
            DisplayUtils.dpToPx(getContext(), 4.0F));
      } else {
        toolbarView.setElevation(0.0F);
      }
    } else {
      // no toolbar of our own: set the elevation on the activity's action bar
      ActionBar ab = ((AppCompatActivity) getActivityFrom(
              this)).getSupportActionBar();
      if (ab != null) {
        if (showElevation) {
          ab.setElevation(DisplayUtils.dpToPx(getContext(), 4.0F));
        } else {
          ab.setElevation(0.0F);
        }
      }
    }
  }

  @Override
  public void onDetach() {
    // Cleared before super.onDetach, mirroring init running before super.onAttach.
    SdkLifecycle.clear();
    super.onDetach();
  }

  @Override
  public void onStop() {
    super.onStop();
    // This is stored here so that subclasses calling super.onStop() first can read it in the same
    // callback.
    changingConfig = getActivityFrom(BaseToolbarFragment.this).isChangingConfigurations();
  }

  @Override
  public Context getContext() {
    Context context = super.getContext();
    if (context != null) {
      return context;
    }

    return AppContextHolder.get();
  }

  @Override
  public void onAttach(Context activity) {
    SdkLifecycle.init(activity);
    super.onAttach(activity);

    if (shouldSetFragmentField()) {
      try {
        setRetainInstance(true);
      } catch (Exception e) {
        // from now on the fragment manager is kept and written back by reflection
        forceFragmentFieldAccess = true;
      }
    }

    // Keeps the first application context so getContext still returns one after detach.
    if (AppContextHolder.get() == null) {
      AppContextHolder.set(activity.getApplicationContext());
    }

    Resources resources = getResources();
    // Read again on each attach, so a rotation into a different resource qualifier updates it.
    dualPane = resources.getBoolean(BoolIds.is_dual_pane);

    // put the kept fragment manager back into Fragment's field
    if (forceFragmentFieldAccess && fragmentManagerOverride != null) {
      try {
        // A missing field or denied access is only logged, and attach continues.
        Field fmField = Fragment.class.getDeclaredField("mChildFragmentManager");
        fmField.setAccessible(true);
        fmField.set(this, fragmentManagerOverride);
      } catch (NoSuchFieldException e) {
        Logger.log("MainFragment", "NoSuchFieldException", e);
      } catch (IllegalAccessException e) {
        Logger.log("MainFragment", "IllegalAccessException", e);
      }
    }
  }

  /**
   * Walks to the topmost parent, so a fragment nested two deep gets the activity of the outermost
   * fragment; returns null if that fragment is not attached.
   */
  public Activity getActivityFrom(Fragment fragment) {
    if (fragment == null) {
      return null;
    }

    Fragment worker = fragment;
    while (worker.getParentFragment() != null) {
      worker = worker.getParentFragment();
    }

    return worker.getActivity();
  }

  /**
   * Whether onAttach should run the fragment field setup.
   * Defaults to true.
   *
   * @return true to run the setup.
   */
  protected boolean shouldSetFragmentField() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();
    if (b != null) {
      toolbarId = b.getInt("toolbarId");
    }
    // For example, toolbarId 0 with a nonzero menu id uses the options menu, while a nonzero
    // toolbarId leaves the menu to onViewCreated.
    if (toolbarId == 0) {
      if (getToolbarMenuId() != 0) {
        setHasOptionsMenu(true);
      }
    }
  }

  public FragmentManager getSupportFragmentManager() {
    if (forceFragmentFieldAccess) {
      // The first call caches the manager, and later calls return that same object.
      if (this.fragmentManagerOverride == null) {
        this.fragmentManagerOverride = getChildFragmentManager();
      }
      return this.fragmentManagerOverride;
    } else {
      return getChildFragmentManager();
    }
  }

  public boolean isChangingConfig(){
    return this.changingConfig;
  }

  public void setActionBarTitle(String title){
    if (this instanceof CampaignInboxFragment) {
      ((CampaignInboxFragment) this).setTitle(title);
    } else {
      CampaignInboxFragment fragment = FragmentNavigator.findInboxFragment(this);

      if (fragment != null) {
        fragment.setTitle(title);
      }
    }
  }

  public boolean useDualPane() {
    // Both resource flags must be true.
    return dualPane && isScreenLarge();
  }

  protected int getToolbarMenuId() {
    return 0;
  }

  protected boolean isScreenLarge() {
    Resources resources = getResources();
    return resources.getBoolean(BoolIds.is_screen_large);
  }

  public void applyElevation(boolean showElevation) {
    // Below API 21 elevation is not set at all.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setToolbarElevation(showElevation);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (toolbarId == 0) {
      return;
    }
    if (getToolbarMenuId() == 0) {
      return;
    }

    // The toolbar is searched in the whole activity, not in this fragment's view.
    toolbarView = (Toolbar) getActivity().findViewById(toolbarId);

    // Save the old menu items
    Menu toolbarMenu = toolbarView.getMenu();
    // The old item ids are collected and removed before the menu is inflated again.
    int size = toolbarMenu.size();
    // Ids are copied first because removing by index while looping would shift later items.
    List<Integer> oldItemIds = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      oldItemIds.add(toolbarMenu.getItem(i).getItemId());
    }

    for (Integer oldItemId : oldItemIds) {
      toolbarMenu.removeItem(oldItemId);
    }

    // setup a toolbar
    toolbarView.inflateMenu(getToolbarMenuId());

    // setup menu
    setupMenu(toolbarView.getMenu());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // populate the toolbar with a menu
    inflater.inflate(getToolbarMenuId(),
        menu);
    setupMenu(menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Hook that gets the inflated menu on both the toolbar path and the options-menu path.
   */
  protected void setupMenu(Menu menu) {}
}
