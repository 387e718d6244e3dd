/*
 * Stand-in for the support SDK's campaign detail screen (the SDK's 7.x generation is not served):
 * the fragment the inbox opens for one campaign, given its arguments ("campaignId").
 */
package app.ui.campaign;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class CampaignDetailFragment extends Fragment {

    public static CampaignDetailFragment newInstance(Bundle args) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
