package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher icon does, under Robolectric: the README's start command runs
 * this (not part of the test run). Under this package the app ends at its package check.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {
    @Test
    public void start() {
        Robolectric.buildActivity(MakeOversSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }
}
