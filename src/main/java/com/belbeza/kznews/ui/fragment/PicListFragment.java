package com.belbeza.kznews.ui.fragment;

/**
 * One picture channel of BeautyFragment; it is a NewsListFragment.
 */
public class PicListFragment extends NewsListFragment {
}
