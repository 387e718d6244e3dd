/*
 * Stand-in for the support SDK's FAQ search result adapter (the SDK's 7.x generation is not served):
 * one row per result section, tagged with its publish id, then a row that asks to search all.
 */
package com.helpshift.support.u;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.StringIds2;

import com.helpshift.support.Section;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private static final int TYPE_RESULT = 0;
    private static final int TYPE_SEARCH_ALL = 1;

    private final List<Section> results;
    private final View.OnClickListener onResultClick;
    private final View.OnClickListener onSearchAllClick;

    public SearchResultAdapter(List<Section> results, View.OnClickListener onResultClick,
                               View.OnClickListener onSearchAllClick) {
        this.results = results;
        this.onResultClick = onResultClick;
        this.onSearchAllClick = onSearchAllClick;
    }

    /**
     * The result with the given publish id, or null.
     */
    public Section getItem(String publishId) {
        if (results == null) {
            return null;
        }
        for (Section section : results) {
            if (section.publishId.equals(publishId)) {
                return section;
            }
        }
        return null;
    }

    private int resultCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < resultCount() ? TYPE_RESULT : TYPE_SEARCH_ALL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        if (viewType == TYPE_RESULT) {
            row.setOnClickListener(onResultClick);
        } else {
            row.setText(StringIds2.hs__search_footer);
            row.setOnClickListener(onSearchAllClick);
        }
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_RESULT) {
            Section section = results.get(position);
            holder.title.setText(section.title);
            holder.title.setTag(section.publishId);
        }
    }

    @Override
    public int getItemCount() {
        return resultCount() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
