/*
 * Holds the single TextView of a text row, found once by the id text, so binding only sets its
 * content.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldevo.client.R;

public class SubjectTextViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public SubjectTextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);
    }
}
