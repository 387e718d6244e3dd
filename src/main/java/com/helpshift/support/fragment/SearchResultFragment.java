/*
 * Lists up to three search results read from the fragment arguments and forwards row taps to a
 * SearchResultListener. Click handlers are built in onViewCreated, and onStart then builds the
 * adapter from them, so the view must be created before results load. A result tap resolves the
 * tapped section through the adapter and passes its question metas on, while the "search all" row
 * just notifies the listener.
 */
package com.helpshift.support.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.StringIds2;
import app.drawable.ViewIds;

import com.helpshift.support.Section;
import com.helpshift.support.u.SearchResultAdapter;
import com.helpshift.support.x.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseSupportFragment {
    /**
     * Receives both kinds of taps and is called without a guard, so it must be set, normally
     * through newInstance, before any row is tapped.
     */
    SearchResultListener listener;
    RecyclerView resultList;
    private View.OnClickListener onResultClick;
    private View.OnClickListener onSearchAllClick;

    public static SearchResultFragment newInstance(Bundle bundle, SearchResultListener listener) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Builds a fresh adapter each time, so results always reflect the current arguments; a null
     * list is passed to the adapter unchanged.
     */
    private void loadSearchResults() {
        List resultsList = getArguments().getParcelableArrayList("search_fragment_results");
        // Only the first three results are shown
        if (resultsList != null && resultsList.size() > 3) {
            // For five results, subList(0, 3) keeps indices 0, 1 and 2, as a view backed by the
            // original list.
            resultsList = resultsList.subList(0, 3);
        }
        SearchResultAdapter adapter = new SearchResultAdapter(resultsList, onResultClick, onSearchAllClick);
        resultList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        setToolbarTitle(getString(StringIds2.hs__search_result_title));
        // Runs after onViewCreated, so resultList and both click handlers already exist when the
        // adapter is constructed.
        loadSearchResults();
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.hs__search_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resultList = view.findViewById(ViewIds.search_result);
        resultList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        onResultClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped row's tag is read as the section publish id used for the adapter
                // lookup.
                final String sectionPublishId = (String) v.getTag();
                final SearchResultAdapter actualAdapter = (SearchResultAdapter) resultList.getAdapter();
                final Section selectedSection = actualAdapter.getItem(sectionPublishId);
                final ArrayList questionMetaArrayList =
                        (selectedSection != null) ? selectedSection.questionMetas : null;
                listener.onResultSelected(sectionPublishId, questionMetaArrayList);
            }
        };

        onSearchAllClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchAllSelected();
            }
        };
    }

}
