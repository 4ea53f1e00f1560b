/*
 * Holds one section block, made of a title label, an icon and a nested RecyclerView for the
 * section's contents. They are found once when the holder is created, so rebinding only updates
 * their content.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevo.client.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public ImageView imageView;
    public RecyclerView recyclerView;

    public SectionViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.section_tv);
        imageView = (ImageView) itemView.findViewById(R.id.section_img);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.section_rel);
    }
}
