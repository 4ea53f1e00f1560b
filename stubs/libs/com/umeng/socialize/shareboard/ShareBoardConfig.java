package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share's com.umeng.socialize.shareboard.ShareBoardConfig (not served here):
 * the look of the share board. The stand-in shows no board, so the values are not kept.
 */
public class ShareBoardConfig {

    public void setTitleText(String text) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setMenuItemTextColor(int color) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setCancelButtonText(String text) {
    }

    public void setCancelButtonBackground(int color) {
    }

    public void setCancelButtonTextColor(int color) {
    }

    public void setShareboardBackgroundColor(int color) {
    }
}
