package com.pelrelio.lib.sdk.widgets.adViewPager;

import androidx.viewpager.widget.PagerAdapter;

/**
 *  ViewPager自动翻页的接口
 */
public interface AutoInterface {

    /**
     * 根据图片家族或集合的真实大小设置底部的小点的个数
     * @param realCount     图片真实数量
     */
    void updateIndicatorView(int realCount);

    /**
     * 设置适配器
     */
    void setAdapter(PagerAdapter pagerAdapter);

    /**
     * 开始滚动
     */
    void startScorll();

    /**
     * 结束滚动
     */
    void endScorll();

}
