/*
 * Stand-in for the support SDK's campaign inbox data (the SDK's 7.x generation is not served): the
 * rows the inbox list shows, by position. An icon is a map with the "bitmap" to show, and a
 * "default" key when it is the SDK's default icon; a timestamp is in epoch milliseconds.
 */
package sdk.core.data;

import java.util.HashMap;

public interface CampaignDataSource {
    int getCount();

    String getCampaignId(int position);

    String getTitle(int position);

    String getBody(int position);

    HashMap<String, Object> getIcon(int position);

    long getTimestamp(int position);

    boolean isRead(int position);

    boolean isSeen(int position);

    void setReadState(int position, boolean read);

    void removeCampaign(int position);
}
