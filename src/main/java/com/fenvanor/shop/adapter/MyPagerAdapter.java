/*
 * Feeds a ViewPager from two parallel lists, one of fragments and one of tab titles matched by
 * index. FragmentStatePagerAdapter saves and destroys the fragments that go off screen.
 */
package com.fenvanor.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> typeOnes;
    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> typeOnes) {
        super(fm);
        this.fragments = fragments;
        this.typeOnes = typeOnes;
    }
    @Override
    public int getCount() {
        // The page count comes from fragments alone, so typeOnes needs at least as many entries or
        // getPageTitle throws for the last pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeOnes.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only delegates, so the base class still removes the fragment and keeps its saved
        // state.
        super.destroyItem(container, position, object);
    }
}
