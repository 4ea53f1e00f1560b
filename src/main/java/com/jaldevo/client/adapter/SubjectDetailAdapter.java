/*
 * Lays out a subject page as a mixed RecyclerView, turning each Content entry into a text, image,
 * video or feature row according to its type string. getItemViewType maps the string to one of
 * four view-type codes. onCreateViewHolder uses that code to pick the layout and holder, and
 * onBindViewHolder recomputes it to pick the matching binding branch. Images whose value ends in
 * "gif" go to a separate GIF view, videos get an optional thumbnail, and a tap on a feature row
 * reports the entry's value to the FeatureListener.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jaldevo.client.R;
import com.jaldevo.client.bean.Content;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.viewholder.SubjectFeatureViewHolder;
import com.jaldevo.client.viewholder.SubjectImgViewHolder;
import com.jaldevo.client.viewholder.SubjectTextViewHolder;
import com.jaldevo.client.viewholder.SubjectVideoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private static final int PIC_TYPE=0;
    private static final int TEXT_TYPE=1;
    private static final int FEATURE_TYPE=2;
    private static final int VIDEO_TYPE=3;
    /**
     * Scratch field that every getItemViewType call overwrites; it carries no meaning between
     * calls.
     */
    private int type=PIC_TYPE;
    private List<Content> contentList=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private FeatureListener featureListener;
    public interface FeatureListener{
        void onFeatureClick(String feature_id);
    }

    public SubjectDetailAdapter(Context context,List<Content> contentList){
        this.context=context;
        this.contentList=contentList;
        layoutInflater=LayoutInflater.from(context);
    }

    public void setFeatureListener(SubjectDetailAdapter.FeatureListener featureListener) {
        this.featureListener = featureListener;
    }

    /**
     * "text", "pic", "feature", "video" and "videoUrl" each map to a view type. Any other string
     * returns PIC_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        // Reset on every call because the field is shared between calls. Without the reset, an
        // unknown type would inherit the code left by the previous position.
        type=PIC_TYPE;
        if(contentList.get(position).getType().equals("text")) {
            type=TEXT_TYPE;
        }else if(contentList.get(position).getType().equals("pic")){
            type=PIC_TYPE;
        }else if(contentList.get(position).getType().equals("feature")){
            type=FEATURE_TYPE;
        }else if(contentList.get(position).getType().equals("video")||contentList.get(position).getType().equals("videoUrl")){
            type=VIDEO_TYPE;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TEXT_TYPE, FEATURE_TYPE and VIDEO_TYPE get their own layouts, and any other code, which
        // here can only be PIC_TYPE, gets the image layout. Only the video row is inflated against
        // the parent, so it alone keeps the layout params from its XML.
        return viewType==TEXT_TYPE?new SubjectTextViewHolder(layoutInflater.inflate(R.layout.item_subject_text,null,false)):
                viewType==FEATURE_TYPE?new SubjectFeatureViewHolder(layoutInflater.inflate(R.layout.item_subject_feature,null,false))
                        :viewType==VIDEO_TYPE?new SubjectVideoViewHolder(layoutInflater.inflate(R.layout.item_subject_video,parent,false))
                        :new SubjectImgViewHolder(layoutInflater.inflate(R.layout.item_subject_img,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts holder to the class that onCreateViewHolder created for that view
        // type, so the two mappings must stay in step. The final else handles FEATURE_TYPE.
        if(getItemViewType(position)==TEXT_TYPE){
            SubjectTextViewHolder subjectTextViewHolder= (SubjectTextViewHolder) holder;
            subjectTextViewHolder.textView.setText(contentList.get(position).getValue());
        }else if(getItemViewType(position)==PIC_TYPE) {
            final SubjectImgViewHolder subjectImgViewHolder= (SubjectImgViewHolder) holder;

            // Compares the last three characters of the value. For example, ".../a.gif" yields
            // "gif" and takes the GIF branch, while ".../a.jpg" takes the bitmap branch.
            if(contentList.get(position).getValue().substring(contentList.get(position).getValue().length()-3,contentList.get(position).getValue().length()).equals("gif")){
                // One image view is shown and the other hidden, since a recycled holder may still
                // be displaying the previous row's kind of image.
                subjectImgViewHolder.gifImg.setVisibility(View.VISIBLE);
                subjectImgViewHolder.imageView.setVisibility(View.GONE);
                // GIFs load without disk caching and with Glide's transition animation turned off.
                Glide.with(context)
                        .load(contentList.get(position).getValue())
                        .asGif()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(subjectImgViewHolder.gifImg);

            }else {
                subjectImgViewHolder.gifImg.setVisibility(View.GONE);
                subjectImgViewHolder.imageView.setVisibility(View.VISIBLE);

                // SOURCE caches the downloaded original on disk. The bitmap is set by hand through
                // a target bound to the view instead of loading straight into the view.
                Glide.with(context).load(contentList.get(position).getValue()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(subjectImgViewHolder.imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        subjectImgViewHolder.imageView.setImageBitmap(resource);
                    }
                });

            }
        }else if(getItemViewType(position)==VIDEO_TYPE){
            SubjectVideoViewHolder subjectVideoViewHolder= (SubjectVideoViewHolder) holder;
            // Hands the video URL to the player. The thumbnail is set separately below.
            subjectVideoViewHolder.playerView.setUp(contentList.get(position).getValue()
                    ,1, "");
            if(contentList.get(position).getPic()!=null){
                Glide.with(context).load(contentList.get(position).getPic()) .centerCrop().crossFade().into(subjectVideoViewHolder.playerView.thumbImageView);
            }else {
                // Without a picture, any pending load into the recycled thumbnail is cancelled and
                // its drawable removed, so an earlier row's thumbnail is not left on screen.
                Glide.clear(subjectVideoViewHolder.playerView.thumbImageView);
                subjectVideoViewHolder.playerView.thumbImageView.setImageDrawable(null);
            }
        }else {
            SubjectFeatureViewHolder subjectFeatureViewHolder= (SubjectFeatureViewHolder) holder;
            // For feature rows, the picture, name and sale price come from their own fields.
            ImageLoaderUtil.getInstance().displayImageView(context,contentList.get(position).getPicture_url(),subjectFeatureViewHolder.imageView);
            subjectFeatureViewHolder.name.setText(contentList.get(position).getFeature_name());
            subjectFeatureViewHolder.price.setText("¥"+contentList.get(position).getSale_price());
            subjectFeatureViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value field of a feature entry is what gets passed to onFeatureClick as
                    // the feature id.
                    featureListener.onFeatureClick(contentList.get(position).getValue());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }



}
