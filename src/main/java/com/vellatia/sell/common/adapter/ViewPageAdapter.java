/*
 * Shared parent of the fragment pagers. It only forwards the FragmentManager to
 * FragmentStatePagerAdapter, which keeps the saved state of off-screen pages rather than the
 * fragments themselves.
 */
package com.vellatia.sell.common.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base for the fragment pagers: subclasses give getItem and getCount.
 */
public abstract class ViewPageAdapter extends FragmentStatePagerAdapter {

    public ViewPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
