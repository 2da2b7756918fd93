/*
 * Shows the entries of colors as swatches and marks the selected one with a ring. Each bound row
 * paints its background with the item's color, or with an opacity-pattern image for the
 * clear-color entry. Taps go to a ColorClickListener built from this adapter and the row's holder.
 */
package com.elrerel.illusion.himoji.main.module.edit.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.video.bt.component.e;
import com.elrerel.illusion.himoji.R;

import editmodel.ColorItem;

import editui.ColorClickListener;
import editui.ColorPickListener;
import editui.ColorViewHolder;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Not read in this file; callers assign it.
     */
    public ColorPickListener colorListener;
    /**
     * Raw list that onBindViewHolder casts to ColorItem, so any other element type fails at bind
     * time with ClassCastException. getItemCount reads its size, so the adapter must be notified
     * after the list changes.
     */
    public final ArrayList colors = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = e.d(parent, R.layout.recyclerview_pick_color_item, parent, false);
        // Both image views are looked up once per holder and reused on every later bind.
        ColorViewHolder holder = new ColorViewHolder(inflate);
        holder.backgroundImg = inflate.findViewById(R.id.back_ground_img);
        holder.selectCircleImg = inflate.findViewById(R.id.select_circle_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Indexes by getAdapterPosition rather than the position argument.
        ColorItem colorItem = (ColorItem) colors.get(colorViewHolder.getAdapterPosition());
        View backgroundImg = colorViewHolder.backgroundImg;
        // The clear-color entry gets a fixed pattern image instead of a tinted shape.
        if (colorItem.colorResId == R.color.cleanrColor) {
            backgroundImg.setBackground(ContextCompat.getDrawable(colorViewHolder.itemView.getContext(), R.mipmap.ic_opacity_bg));
        } else {
            // mutate() gives this row its own drawable state, so tinting one swatch does not
            // recolor other rows that load the same resource.
            backgroundImg.setBackground(ContextCompat.getDrawable(colorViewHolder.itemView.getContext(), R.drawable.edite_text_color_pick_bg).mutate());
            Drawable background = backgroundImg.getBackground();
            // How the color is set depends on which drawable class the resource produces. Any
            // other class keeps the color it already has.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(colorViewHolder.itemView.getContext(), colorItem.colorResId));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(ContextCompat.getColor(colorViewHolder.itemView.getContext(), colorItem.colorResId));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(ContextCompat.getColor(colorViewHolder.itemView.getContext(), colorItem.colorResId));
            }
        }
        ImageView selectCircleImg = colorViewHolder.selectCircleImg;
        // INVISIBLE rather than GONE keeps the ring's space, so selected and unselected rows stay
        // the same size.
        if (colorItem.selected) {
            selectCircleImg.setVisibility(View.VISIBLE);
        } else {
            selectCircleImg.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new ColorClickListener(this, colorViewHolder));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

}
