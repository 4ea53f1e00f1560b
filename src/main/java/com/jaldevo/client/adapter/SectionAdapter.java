/*
 * Renders a vertical list of sections, each with a title, a banner image and a nested horizontal
 * RecyclerView of that section's hot features. Banner taps go to onSectionListener, as either a
 * category or a whole section. Taps on a nested feature travel from a SectionFeatureAdapter back
 * to this adapter, which forwards them to onSectionItemListener. Both listeners have to be set
 * before the user taps.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldevo.client.R;
import com.jaldevo.client.bean.CategoryName;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.Section;
import com.jaldevo.client.viewholder.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionFeatureAdapter.onSectionListener {
    private Context context;
    private List<Section> sectionList=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private onSectionListener onSectionListener;
    private onSectionItemListener onSectionItemListener;
    /**
     * These two fields hold only the nested adapter and layout manager of the most recently bound
     * row, because each bind replaces them.
     */
    private SectionFeatureAdapter sectionFeatureAdapter;
    private LinearLayoutManager linearLayoutManager;
    public interface onSectionListener{
        void onSectionClick(Section section);
        void onCategoryClick(CategoryName category);
    }
    public SectionAdapter(Context context,List<Section> sectionList){
        this.context=context;
        this.sectionList=sectionList;
        layoutInflater=LayoutInflater.from(context);
    }

    public void setOnSectionListener(SectionAdapter.onSectionListener onSectionListener) {
        this.onSectionListener = onSectionListener;
    }

    public void setOnSectionItemListener(SectionAdapter.onSectionItemListener onSectionItemListener) {
        this.onSectionItemListener = onSectionItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(layoutInflater.inflate(R.layout.item_channel_section,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SectionViewHolder sectionViewHolder= (SectionViewHolder) holder;
        sectionViewHolder.textView.setText(sectionList.get(position).getPic_title());
        // Banner images load without disk caching, so they are fetched again whenever they are not
        // held in memory.
        Glide.with(context)
                .load(sectionList.get(position).getPic_url())
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(sectionViewHolder.imageView);
        sectionViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A section with a category reports a category click. Otherwise the section itself
                // is reported, unless its type is "3", in which case the tap does nothing.
                if(sectionList.get(position).getCategory()!=null) {
                    onSectionListener.onCategoryClick(sectionList.get(position).getCategory());
                }else {
                    if(!sectionList.get(position).getType().equals("3")) {
                        onSectionListener.onSectionClick(sectionList.get(position));
                    }
                }
            }
        });
        // Each bind builds a fresh nested adapter for this section's hot features. It registers
        // this outer adapter as the nested click listener, so feature taps reach onSectionClick
        // below.
        sectionFeatureAdapter=new SectionFeatureAdapter(context,sectionList.get(position).getHotFeature());
        sectionFeatureAdapter.setOnSectionListener(this);
        sectionViewHolder.recyclerView.setAdapter(sectionFeatureAdapter);
        linearLayoutManager=new LinearLayoutManager(context);
        // A horizontal layout makes the hot features of one section scroll sideways inside the
        // vertical section list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sectionViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for the inner list, so it does not pass its scroll events
        // up to an enclosing scrolling parent.
        sectionViewHolder.recyclerView.setNestedScrollingEnabled(false);
        sectionFeatureAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public interface onSectionItemListener{
        void onItemClick(Feature feature);
    }

    @Override
    public void onSectionClick(Feature feature) {
        onSectionItemListener.onItemClick(feature);
    }
}
