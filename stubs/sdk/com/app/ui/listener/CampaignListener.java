/*
 * Stand-in for the support SDK's campaign inbox listener (the SDK's 7.x generation is not served):
 * told when a campaign is opened from the inbox and when an open campaign is closed.
 */
package com.app.ui.listener;

public interface CampaignListener {
    void onCampaignSelected(String campaignId);

    void onCampaignClosed(String campaignId);
}
