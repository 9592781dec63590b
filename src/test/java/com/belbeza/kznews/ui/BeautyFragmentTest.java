package com.belbeza.kznews.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.adapter.ChannelPagerAdapter;
import com.belbeza.kznews.ui.fragment.BeautyFragment;
import com.belbeza.kznews.ui.fragment.BigImageFragment;
import com.belbeza.kznews.ui.fragment.PicListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BeautyFragmentTest extends AppCase {

    @Test
    public void picturesChannelsAndBigPicture() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BeautyFragment()).commitNow();
        ViewPager pager = (ViewPager) host.findViewById(R.id.vp_content);
        waitFor(() -> pager.getAdapter() != null);
        ChannelPagerAdapter adapter = (ChannelPagerAdapter) pager.getAdapter();
        assertEquals("美女", adapter.getPageTitle(0));
        assertEquals("风景", adapter.getPageTitle(1));
        assertTrue(adapter.getItem(0) instanceof PicListFragment);

        BigImageFragment big = new BigImageFragment();
        big.setUrl("http://localhost:" + server.port() + "/none.jpg");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, big).commitNow();
        View progress = host.findViewById(R.id.progressView);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
    }
}
