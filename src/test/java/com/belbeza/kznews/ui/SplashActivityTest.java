/*
 * Robolectric tests of the splash screen's permission path. With all four permissions granted it
 * opens the main activity and finishes; with one denied it opens the app's system settings page
 * and finishes.
 */
package com.belbeza.kznews.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.ui.activity.MainActivity;
import com.belbeza.kznews.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppCase {

    @Test
    public void grantedPermissionsLeadToMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        waitConfig();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles five seconds so that anything the splash scheduled within that time runs before
        // the next activity is checked.
        idleFor(5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionOpensSettingsAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Array entries start at 0, which is PERMISSION_GRANTED, so only the first permission is
        // denied.
        int[] results = new int[request.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        // Calls the callback directly with the request's own code and permission list.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }
}
