/*
 * Holds the JCVideoPlayerStandard player of one video row, looked up once. The cast requires the
 * view with the id video to be that player class, or construction throws.
 */
package com.jaldevo.client.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldevo.client.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class SubjectVideoViewHolder extends RecyclerView.ViewHolder {

    public JCVideoPlayerStandard playerView;

    public SubjectVideoViewHolder(View itemView) {
        super(itemView);
        playerView = (JCVideoPlayerStandard) itemView.findViewById(R.id.video);
    }
}
