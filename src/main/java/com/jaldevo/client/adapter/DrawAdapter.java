/*
 * Supplies the wheel picker with one image view per URL in the given list. Glide loads each image
 * asynchronously and fits it to the view, showing a placeholder drawable until the image arrives.
 */
package com.jaldevo.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.utils.ConvertUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.picker.citypicker.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawAdapter extends AbstractWheelAdapter {

    private List<String> urls = new ArrayList<>();

    private Context context;

    public DrawAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getItemsCount() {
        return urls.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        // A recycled view handed back by the wheel is reused as it is; a new ImageView is made
        // only when none is given.
        if (convertView != null)
            imageView = (ImageView) convertView;
        else
            imageView = new ImageView(context);

        // The 80dp square size is reapplied on every call, so reused and fresh views end up the
        // same size.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ConvertUtils.dp2px(80), ConvertUtils.dp2px(80));
        imageView.setLayoutParams(lp);
        Glide.with(context)
                .load(urls.get(index))
                .fitCenter()
                .placeholder(R.drawable.draw_defult)
                .crossFade()
                .into(imageView);
        return imageView;
    }

}
