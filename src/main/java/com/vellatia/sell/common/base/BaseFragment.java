package com.vellatia.sell.common.base;

import androidx.fragment.app.Fragment;

/**
 * Base for the app's fragments (the photo pages). Keeps the public no-argument constructor the
 * pager adapters need to recreate a page.
 */
public class BaseFragment extends Fragment {
}
