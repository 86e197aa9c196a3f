/*
 * Scales each gallery item by its distance from the centre; instances are made only through
 * Builder.
 */
package com.jalnelix.suzhou.library.widget.gallery.transform;

import android.view.View;

/**
 * 缩放变换：中心子项为原大小，离中心一项及以上缩小到 minScale，中间按距离线性变化。
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;

    private ScaleTransformer() {
    }

    @Override
    public void transformItem(View item, float position) {
        // The distance is capped at 1, e.g. with minScale 0.8, position 0.5 gives closeness 0.5
        // and scale 0.8 + 0.2 * 0.5 = 0.9.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        /**
         * build returns this same instance, so calling setMinScale after build still changes the
         * built transformer.
         */
        private ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
