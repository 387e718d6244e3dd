/*
 * Stand-in for the support SDK's FAQ search-result listener (the SDK's 7.x generation is not
 * served): a result picked, with its section's question ids, or "search all" asked for.
 */
package com.helpshift.support.x;

import java.util.ArrayList;

public interface SearchResultListener {
    void onResultSelected(String sectionPublishId, ArrayList<String> questionMetas);

    void onSearchAllSelected();
}
