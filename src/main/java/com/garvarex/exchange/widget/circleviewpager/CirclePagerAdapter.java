/*
 * Cycles a list of ImageViews endlessly in a ViewPager by reporting a huge page count once there
 * are three images and mapping each position back onto the list by remainder. Views are reused, so
 * each is detached from any old parent before it is added.
 */
package com.garvarex.exchange.widget.circleviewpager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CirclePagerAdapter extends PagerAdapter {

    /**
     * Callers fill this list; getCount and instantiateItem read it directly.
     */
    public List<ImageView> imageViews;

    public CirclePagerAdapter() {
        imageViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Two images would stand on both sides of the current page at once; one view can't, so
        // the pager only circles from three images on.
        return (imageViews.size() < 3 ? imageViews.size() : Integer.MAX_VALUE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With four images, position 9 gives 1; a negative remainder is shifted up by the size.
        int pos = position % imageViews.size();
        if (pos < 0) {
            pos = pos + imageViews.size();
        }
        ImageView view = imageViews.get(pos);
        // destroyItem leaves views attached, so a reused view may still have a parent.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
