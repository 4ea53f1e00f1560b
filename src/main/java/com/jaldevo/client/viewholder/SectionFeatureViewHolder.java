/*
 * Looks up the tile's image, name, price and clickable container once, when the holder is made. An
 * adapter binding a feature then only sets values on these public references.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldevo.client.R;

/**
 * One feature tile (image, name, price) in a section's horizontal strip; relativeLayout is the
 * clickable tile.
 */
public class SectionFeatureViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView nameTv, priceTv;
    public RelativeLayout relativeLayout;

    public SectionFeatureViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the item layout holds a view of that type under the id; findViewById
        // returns null if the id is absent.
        imageView = (ImageView) itemView.findViewById(R.id.feature_img);
        nameTv = (TextView) itemView.findViewById(R.id.feature_name);
        priceTv = (TextView) itemView.findViewById(R.id.feature_price);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.feature_rl);
    }
}
