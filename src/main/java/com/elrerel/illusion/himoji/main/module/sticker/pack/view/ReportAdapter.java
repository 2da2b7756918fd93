/*
 * Lists report reasons as plain text rows. The reasons list starts empty and is filled by the
 * owner through the public final field, while the ReportListener given to the constructor is kept
 * for click handling. Each row's tap goes to a ReportClickListener that is built from the adapter
 * alone.
 */
package com.elrerel.illusion.himoji.main.module.sticker.pack.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.dycreator.baseview.a_2;
import com.elrerel.illusion.himoji.R;

import java.util.ArrayList;

import packview.ReportClickListener;
import packview.ReportListener;
import packview.ReportViewHolder;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The reference is final but the list is mutable; after callers add or remove reasons, the
     * RecyclerView only shows the change once the adapter is notified.
     */
    public final ArrayList<String> reasons = new ArrayList<>();

    public final ReportListener listener;

    public ReportAdapter(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return reasons.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String reason = reasons.get(position);
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        viewHolder.itemText.setText(reason);
        // The listener receives only the adapter, not this row's reason or position.
        holder.itemView.setOnClickListener(new ReportClickListener(this));
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = a_2.c(parent, R.layout.report_item_layout, parent, false);
        ReportViewHolder mHolder = new ReportViewHolder(convertView);
        // itemText is set here, and bind depends on it being present.
        mHolder.itemText = convertView.findViewById(R.id.item_tv);
        return mHolder;
    }
}
