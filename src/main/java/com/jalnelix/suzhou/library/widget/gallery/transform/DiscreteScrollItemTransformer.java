package com.jalnelix.suzhou.library.widget.gallery.transform;

import android.view.View;

/**
 * 自定义变换接口定义
 */
public interface DiscreteScrollItemTransformer {

    /**
     * 对子项的视觉属性应用一些变换。这里回调所有可视子项
     * @param item 要变换的子视图
     * @param position, 0代表中心元素，1代表右侧第一个元素，-1代表左侧第一个元素等等。可能是小数
     */
    void transformItem(View item, float position);
}
