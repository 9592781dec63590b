/*
 * Hosts BeautyFragment in a plain AppCompatActivity and checks that it shows the server's two
 * picture channels and that the first channel's first row shows an image. It then adds
 * BigImageFragment for a picture on the test server and checks that its progress view shows, hides
 * once loading ends, and leaves a drawable in the photo view.
 */
package com.belbeza.kznews.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.belbeza.kznews.R;
import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.ui.fragment.BeautyFragment;
import com.belbeza.kznews.ui.fragment.BigImageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.*;

public class BeautyFragmentTest extends MainCase {

    @Test
    public void picturesChannelsAndBigPicture() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeautyFragment beauty = new BeautyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, beauty).commitNow();
        assertEquals(Arrays.asList("美女", "风景"), tabs(beauty));
        Fragment first = page(beauty, 0);
        // Rows arrive from the server asynchronously; waitFor runs the main looper until at least
        // one is present.
        waitFor(() -> rows(first).size() > 0);
        assertEquals(View.VISIBLE, row(first, 0).findViewById(R.id.iv_img).getVisibility());

        BigImageFragment big = new BigImageFragment();
        // Built from SERVER_URL so the image request reaches the local test server.
        big.setUrl(Constant.SERVER_URL + "img/6.png");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, big).commitNow();
        View progress = host.findViewById(R.id.progressView);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertNotNull(((ImageView) big.getView().findViewById(R.id.pv_pic)).getDrawable());
    }
}
