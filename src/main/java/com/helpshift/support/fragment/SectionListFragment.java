/*
 * Shows a list of sections from the fragment arguments and opens a tapped section through the host
 * activity's SectionController. On a tap, the same section list and tag-matching setting are
 * copied into a new Bundle together with the tapped row's publish id, so the opened section
 * receives the same data this list was built from. Search is disabled on this screen.
 */
package com.helpshift.support.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.LayoutIds;
import app.drawable.ViewIds;

import com.helpshift.support.TagsMatching;
import com.helpshift.support.u.SectionListAdapter;
import com.helpshift.support.x.SectionController;
import com.helpshift.support.x.SectionControllerHost;

import java.util.ArrayList;

public class SectionListFragment extends BaseSupportFragment {

    public static SectionListFragment newInstance(Bundle bundle) {
        SectionListFragment fragment = new SectionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.hs__section_list_fragment, container, false);
    }

    public SectionController getSectionController() {
        // The hosting activity must implement SectionControllerHost, otherwise this cast throws
        // ClassCastException when a row is tapped.
        return ((SectionControllerHost) this.getActivity()).getSectionController();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured as final so the click handler can forward the exact list the adapter displays.
        final ArrayList sections = getArguments().getParcelableArrayList("sections");

        final TagsMatching tagsMatching = (TagsMatching) getArguments().getSerializable("withTagsMatching");
        final RecyclerView sectionList = view.findViewById(ViewIds.section_list);
        sectionList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's tag is read as its section publish id, which identifies the section
                // to open.
                String sectionPublishId = (String) v.getTag();
                // Reuses the same keys as this fragment's own arguments, so the opened section
                // reads them the same way.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("sections", sections);
                bundle.putString("sectionPublishId", sectionPublishId);
                bundle.putSerializable("withTagsMatching", tagsMatching);
                getSectionController().openSection(bundle);
            }
        };

        SectionListAdapter adapter = new SectionListAdapter(sections, rowClickListener);
        sectionList.setAdapter(adapter);
    }
}
