/*
 * Holds an image row: a FixImageView for the main picture and a plain ImageView with the id
 * imageView, both found once at construction.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.FixImageView;

public class SubjectImgViewHolder extends RecyclerView.ViewHolder {

    public FixImageView imageView;
    public ImageView gifImg;

    public SubjectImgViewHolder(View itemView) {
        super(itemView);
        imageView = (FixImageView) itemView.findViewById(R.id.subject_image);
        gifImg=itemView.findViewById(R.id.imageView);
    }
}
