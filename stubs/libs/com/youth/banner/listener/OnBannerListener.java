/*
 * Stand-in for OnBannerListener of Banner 1.4.x (com.youth.banner.listener); Banner 1.4.x is not
 * served by the registry.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
