/*
 * Stand-in for the support SDK's FAQ section list adapter (the SDK's 7.x generation is not served):
 * one row per section showing its title, tagged with its publish id for the row click listener.
 */
package com.helpshift.support.u;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Section;

import java.util.List;

public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.ViewHolder> {
    private final List<Section> sections;
    private final View.OnClickListener onSectionClick;

    public SectionListAdapter(List<Section> sections, View.OnClickListener onSectionClick) {
        this.sections = sections;
        this.onSectionClick = onSectionClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setOnClickListener(onSectionClick);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Section section = sections.get(position);
        holder.title.setText(section.title);
        holder.title.setTag(section.publishId);
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
