/*
 * Pages through a list of fragments with a FragmentPagerAdapter, and setFragments swaps in a whole
 * new list. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged makes the
 * pager rebuild its pages from the current list.
 */
package com.bratalin.shangyou.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.pelrelio.lib.sdk.base.fragment.MBaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<MBaseFragment> mfragments;
    /**
     * Kept so setFragments can remove old fragments from the same manager the base class adds them
     * to.
     */
    private FragmentManager fm;

    public ViewPagerAdapter(FragmentManager fm, List<MBaseFragment> fragments) {
        super(fm);
        this.fm = fm;
        this.mfragments = fragments;
    }

    @Override
    public Fragment getItem(int pos) {
        // A null list reports a count of zero, so the pager has no position to ask for.
        return mfragments != null ? mfragments.get(pos) : null;
    }

    @Override
    public int getCount() {
        return mfragments != null ? mfragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }

    /**
     * 重写设置fragment来改变多个fragment
     */
    public void setFragments(List<MBaseFragment> fragments) {
        if (this.mfragments != null) {
            // The old fragments are removed and the removal is run at once with
            // executePendingTransactions. FragmentPagerAdapter reattaches fragments it finds by
            // tag, so without this the old ones would come back instead of getItem being asked for
            // the new ones.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mfragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }

        // The list is replaced only after the old fragments are gone, and then the pager is told
        // to refresh.
        this.mfragments = fragments;
        notifyDataSetChanged();
    }

}
