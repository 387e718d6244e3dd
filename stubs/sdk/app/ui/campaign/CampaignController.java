/*
 * Stand-in for the support SDK's campaign list screen (the SDK's 7.x generation is not served): the
 * fragment the inbox puts in its list container. The campaigns store behind the list is not
 * rebuilt, so the list adds no menu items, a swipe changes nothing and no row is selected.
 */
package app.ui.campaign;

import android.view.Menu;

import androidx.fragment.app.Fragment;

public class CampaignController extends Fragment {

    public static CampaignController newInstance() {
        return new CampaignController();
    }

    public void populateMenu(Menu menu) {
    }

    public void handleSwipe(int position, boolean delete) {
    }

    /** The long-pressed row's position; -1 means no row is selected. */
    public int getSelectedPosition() {
        return -1;
    }
}
