/*
 * Caches the image, name, price label and RelativeLayout container of one featured-product tile,
 * so an adapter can fill them per position without repeating the lookups.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldevo.client.R;

public class SubjectFeatureViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView name,price;
    public RelativeLayout relativeLayout;

    public SubjectFeatureViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.feature_img);
        name = (TextView) itemView.findViewById(R.id.feature_name);
        price = (TextView) itemView.findViewById(R.id.feature_price);
        // A feature_rl that is not a RelativeLayout throws ClassCastException at construction.
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.feature_rl);
    }
}
