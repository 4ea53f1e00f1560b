/*
 * Binds a list of Feature items into rows that show the title, a price prefixed with "¥ " and an
 * image drawn through ImageLoaderUtil's circle/round display method. A tap on a row hands the
 * whole Feature object to the registered onSectionListener. Inside SectionAdapter, that listener
 * is the outer adapter, which relays the tap onward.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldevo.client.R;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.viewholder.SectionFeatureViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SectionFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<Feature> featureList=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private onSectionListener onSectionListener;
    public interface onSectionListener{
        void onSectionClick(Feature feature);
    }
    public SectionFeatureAdapter(Context context,List<Feature> featureList){
        this.context=context;
        this.featureList=featureList;
        layoutInflater=LayoutInflater.from(context);
    }

    /**
     * Must be called before any row is tapped, because onClick calls the listener directly.
     */
    public void setOnSectionListener(SectionFeatureAdapter.onSectionListener onSectionListener) {
        this.onSectionListener = onSectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params from XML are dropped.
        return new SectionFeatureViewHolder(layoutInflater.inflate(R.layout.item_section_feature,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SectionFeatureViewHolder sectionViewHolder= (SectionFeatureViewHolder) holder;
        sectionViewHolder.nameTv.setText(featureList.get(position).getTitle());
        sectionViewHolder.priceTv.setText("¥ "+featureList.get(position).getSale_price());
        ImageLoaderUtil.getInstance().displayCircleRoundImage(context,featureList.get(position).getPicture_url(),sectionViewHolder.imageView);
        sectionViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Feature at the position captured when the row was bound.
                onSectionListener.onSectionClick(featureList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return featureList.size();
    }
}
