/*
 * Drives the home screen through its tiles and permission answers, the Facebook share button,
 * model-file unpacking, the back-press exit path, the reminder alarm and notification, and the ad
 * panels. Robolectric shadows read the started intents, toasts, alarms and notifications. Setup
 * assigns the screen's view fields, ads adapter, share helper and exit dialog directly, and each
 * test runs against that hand-built state. The static ExitState.ads list is cleared after each
 * test, because tests add to it.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentController;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.receiver.PushReceiver;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.prinotra.android.YouFace.NativeFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import ads.model.AdBean;
import app.ads.dialog.ExitDialog;
import app.ads.dialog.ExitState;
import app.crop.MakeupRenderer;
import app.eyebrow.util.ShareProgressHelper;
import app.makeover.SplashAdListener;
import app.wallpaper.effects.Constants;

/**
 * The home screen behind the package check: its content view and the views and dialog its
 * onCreate binds, then its own methods.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeOversSplashActivityTest {
    /**
     * One-element permission results, handed back as the system's answer in tile().
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};
    private MakeOversSplashActivity home;

    @Before
    public void showHome() {
        home = EditorHost.launcher();
        FragmentController fragments = ReflectionHelpers.getField(home, "mFragments");
        fragments.attachHost(null);
        fragments.dispatchCreate();
        home.setContentView(R.layout.makeovers_activity_splash);
        // These are the fields that onCreate would bind; the tests read and click them.
        home.makeupStudioButton = home.findViewById(R.id.btn_makeup_studio);
        home.startStickerButton = home.findViewById(R.id.btn_start_sticker);
        home.getCameraButton = home.findViewById(R.id.btn_get_camera);
        home.viewGalleryButton = home.findViewById(R.id.btn_view_gallery);
        home.selectWallpaperButton = home.findViewById(R.id.btn_select_wallpaper);
        home.myAdsLayout = home.findViewById(R.id.layout_my_ads);
        home.fbShareButton = home.findViewById(R.id.makeovers_btn_fb_to_share);
        home.adsAdapter = new ads.adapter.TopSuggestAdapter(home);
        ShareProgressHelper.setActivity(home);
        // This is the dialog that onBackPressed shows while a network is available.
        home.exitDialog = new ExitDialog(home, true, new SplashAdListener(home));
    }

    @After
    public void clearAds() {
        ExitState.ads.clear();
    }

    /** A tap on the tile, then the system's answer to the permission it asks for. */
    private Intent tile(int id, int requestCode, int[] answer) {
        home.onClick(home.findViewById(id));
        // The request code tells which tile asked: 2001 gallery, 2002 camera, 2003 wallpaper, 2004
        // studio, 2005 sticker.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(requestCode, asked.requestCode);
        // Activity.requestPermissions goes out as a started-for-result activity. The helper takes
        // it off the queue and clears it, so the next started activity is the screen the tile
        // opens. It then feeds back the answer under the platform's permission extras.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answer));
        // Advances the main looper clock by 150 ms, so tasks posted within that window run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Null when nothing was started, as for the denied answer below.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTileStartsItsScreenOnceItsPermissionIsGranted() {
        // Studio and sticker both open the editor and differ only by the CoMode extra; gallery and
        // wallpaper differ by the external-mode flag, false versus true.
        Intent studio = tile(R.id.btn_makeup_studio, 2004, GRANTED);
        assertEquals(new ComponentName(home, MakeOversBeautifyActivity.class), studio.getComponent());
        assertEquals("PH_MAKEUP", studio.getStringExtra("CoMode"));
        assertEquals("PH_COSPLAY", tile(R.id.btn_start_sticker, 2005, GRANTED).getStringExtra("CoMode"));
        Intent gallery = tile(R.id.btn_view_gallery, 2001, GRANTED);
        assertEquals(new ComponentName(home, MakeOversAlbumActivity.class), gallery.getComponent());
        assertFalse(gallery.getBooleanExtra(Constants.externalModeKey, true));
        assertTrue(tile(R.id.btn_select_wallpaper, 2003, GRANTED).getBooleanExtra(Constants.externalModeKey, false));
        assertEquals(new ComponentName(home, MakeOversCameraStickerActivity.class),
                tile(R.id.btn_get_camera, 2002, GRANTED).getComponent());

        // On denial, no screen starts and a warning toast is shown instead.
        assertNull(tile(R.id.btn_makeup_studio, 2004, DENIED));
        assertEquals("Permission rejected! Your app may work improperly!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOutsideImageOpensTheEditorOnIt() {
        Uri image = Uri.parse("file:///sdcard/DCIM/photo.jpg");
        // An outside ACTION_EDIT intent has its image URI passed on as the editor intent's data.
        home.startBeautify(new Intent(Intent.ACTION_EDIT, image), 1);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(new ComponentName(home, MakeOversBeautifyActivity.class), editor.getComponent());
        assertEquals(image, editor.getData());
    }

    @Test
    public void theFacebookButtonSharesTheStoreLinkWithTheShareText() {
        // shown is cleared, so index 0 is the content from this click.
        ShareDialog.shown.clear();
        home.onClick(home.fbShareButton);
        ShareLinkContent link = (ShareLinkContent) ShareDialog.shown.get(0);
        // The shared link is the store link string followed by the app's package name.
        assertEquals(Uri.parse(home.getString(R.string.scorpion_link_googleplay) + home.getPackageName()), link.getContentUrl());
        assertEquals(home.getString(R.string.scorpion_cmt_share), link.getQuote());
    }

    @Test
    public void theModelFilesUnpackUnderTheLoadingDialog() throws Exception {
        File models = home.getFilesDir();
        // A leftover Venus folder is planted so its removal can be checked.
        File stale = new File(models, "Venus/old");
        stale.mkdirs();
        new File(stale, "venus_reg.txt").createNewFile();
        // frontalface.xml is already written when prepareFiles returns, before the looper runs.
        // The loading dialog closes, and Venus is found gone, only after idling.
        home.prepareFiles(models.getPath(), true);
        Dialog loading = home.loadingDialog;
        assertNotNull(loading);
        assertTrue(new File(models, "frontalface.xml").length() > 0);
        EditorHost.idle();
        assertFalse(loading.isShowing());
        assertFalse(new File(models, "Venus").exists());
    }

    @Test
    public void backOnlineShowsTheExitDialogAndOfflineTwiceExitsWithTheReminder() {
        // Robolectric reports a network by default, so the first back press shows the exit dialog.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.dismiss();

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline, which switches back presses to the two-press exit.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MakeupRenderer.setSourceBitmap(BitmapFactory.decodeResource(home.getResources(), R.drawable.makeovers_ic_launcher));
        // The first press only toasts and keeps the screen; the second finishes it and leaves an
        // alarm scheduled.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(0, NativeFunc.facialDetect(new float[140], 140));
    }

    @Test
    public void theReminderNotifiesWithOneOfTheMessagesAndOpensTheLauncherUntilTheAppOpens() {
        String[] messages = new String[8];
        for (int i = 0; i < 8; i++) {
            // This relies on the eight message strings having consecutive resource ids, starting
            // at makeovers_notify_message1.
            messages[i] = home.getString(R.string.makeovers_notify_message1 + i);
        }
        home.scheduleNotification();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent carries the chosen text under alarm_message.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertTrue(Arrays.asList(messages).contains(alarm.getStringExtra("alarm_message")));

        // The receiver is called directly with the alarm intent. It posts under notificationId a
        // notification titled with the app name, showing the message, whose tap opens the home
        // screen.
        new PushReceiver().onReceive(home, alarm);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(MakeOversSplashActivity.notificationId);
        assertEquals(home.getString(R.string.makeovers_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(alarm.getStringExtra("alarm_message"), shadowOf(notification).getContentText().toString());
        assertEquals(new ComponentName(home, MakeOversSplashActivity.class),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());

        // cancelNotification removes both the posted notification and the pending alarm.
        home.cancelNotification();
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void theSuggestionStripListsTheAdsAndTheAdFramesFollowTheModeAndConnectivity() {
        // With no ads the suggestion strip is gone; one ad from another package makes it visible
        // with one item.
        home.updateAds();
        assertEquals(View.GONE, home.myAdsLayout.getVisibility());
        AdBean ad = new AdBean();
        ad.packageName = "com.example.other";
        ExitState.ads.add(ad);
        home.updateAds();
        assertEquals(View.VISIBLE, home.myAdsLayout.getVisibility());
        assertEquals(1, home.adsAdapter.getItemCount());

        // After the looper runs, the Facebook ad container is hidden, and requestAd(home, 2)
        // leaves the second banner frame hidden too.
        home.setupAds(null);
        home.showAdsByProvider();
        EditorHost.idle();
        assertEquals(View.GONE, home.findViewById(R.id.fbAdViewContainer).getVisibility());
        MakeOversBaseActivity.requestAd(home, 2);
        EditorHost.idle();
        assertEquals(View.GONE, home.findViewById(R.id.layout_frame_ads_banner2).getVisibility());
        home.showAdsIfAllowed();
        // A broadcast with noConnectivity makes the native panel INVISIBLE, not GONE; one without
        // the extra makes it VISIBLE again.
        home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", true));
        EditorHost.idle();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.panel_ads_native).getVisibility());
        home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        EditorHost.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.panel_ads_native).getVisibility());
    }
}
