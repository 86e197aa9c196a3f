// Stand-in for the banner library (com.youth.banner), written from the project's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * position: 0-based index into the list given to Banner.setImages.
     */
    void OnBannerClick(int position);
}
