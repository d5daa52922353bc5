/*
 * Runs the app's launch screen. On creation it checks the signing signature and the package name,
 * stores screen metrics in static fields, sets up shared helpers, asks for storage permission, and
 * starts a model-loading task in the app's files folder. It then either hands an external edit or
 * view intent straight to the editor, or wires up the menu buttons, the suggestion list and the
 * exit dialog. Each menu tap runs a version and permission test, and onRequestPermissionsResult
 * resumes the same action by its request code when a prompt was shown instead. Back opens the exit
 * dialog when online and needs a second press when offline. exitApp schedules a reminder alarm
 * that initResources later cancels through the shared notificationId.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.core.PrefsStore;
import ads.adapter.TopSuggestAdapter;
import app.ads.dialog.ExitDialog;
import app.ads.dialog.ExitState;
import app.ads.dialog.NativeAdManager;
import app.wallpaper.effects.Constants;
import app.makeover.ModelLoadTask;
import app.makeover.SplashAdCallback;
import app.makeover.SplashAdListener;
import app.makeover.SplashCameraLaunch;
import app.makeover.SplashFlowCallback;
import app.makeover.SplashLoadCallback;
import app.eyebrow.util.AppInfo;
import app.eyebrow.util.AppPrefs;
import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.eyebrow.util.DebugLog;
import app.eyebrow.util.InterstitialAdManager;
import app.eyebrow.util.PackedResources;
import app.eyebrow.util.ShareConfig;
import app.eyebrow.util.ShareProgressHelper;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.receiver.PushReceiver;
import com.prinotra.android.YouFace.NativeFunc;

import java.io.File;
import java.util.Random;

/**
 * The activity field used throughout is not declared here, so it comes from the base class;
 * onCreate points it at this instance before any helper below receives it.
 */
public class MakeOversSplashActivity extends MakeOversBaseActivity implements View.OnClickListener {

    /**
     * These six request codes let onRequestPermissionsResult tell which action to resume, so they
     * must stay distinct from each other.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 2000;
    private static final int PERMISSION_READ_ALBUM = 2001;
    private static final int PERMISSION_CAMERA = 2002;
    private static final int PERMISSION_SET_WALLPAPER = 2003;
    private static final int PERMISSION_PH_MAKE = 2004;
    private static final int PERMISSION_PH_COSPLAY = 2005;

    /**
     * The screen size is written once in onCreate, in pixels from the default display, so other
     * readers of these statics see 0 until a splash instance has been created.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * initResources creates this folder with mkdirs when it is missing.
     */
    public static String albumFolder =
            Constants.ROOT_FOLDER + "Pictures/MakeOvers/Album/";

    /**
     * Nothing in this class changes this flag, so isActive reports true unless other code sets it.
     */
    public static boolean active = true;
    /**
     * Holds 1 until onCreate reads the real display density, for example 3.0 on an xxhdpi screen.
     */
    public static float density = 1;

    /**
     * Serves both as the PendingIntent request code and as the notification id, which lets
     * cancelNotification match the exact alarm and notification that scheduleNotification set up.
     */
    public static int notificationId = 67899;

    static {
        // Loads the native library once, when the class is first initialized and before any
        // instance exists; if the library is missing, loading the class fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("SanMakeup");
    }

    public LinearLayout makeupStudioButton;
    public LinearLayout getCameraButton;
    public LinearLayout myAdsLayout;
    public LinearLayout viewGalleryButton;
    public LinearLayout selectWallpaperButton;
    public LinearLayout startStickerButton;
    public FrameLayout cover1Layout;
    public FrameLayout cover2Layout;
    public Button fbShareButton;

    public RecyclerView adsRecyclerView;
    public TopSuggestAdapter adsAdapter;

    public ExitDialog exitDialog;

    /**
     * Tracks the offline double-press exit; onClick and onResume clear it, so the two presses must
     * come with no tap or resume in between.
     */
    public boolean backPressedOnce = false;
    /**
     * At most one loading dialog is tracked: showLoadingDialog dismisses the previous one before
     * it replaces the field.
     */
    public Dialog loadingDialog;

    public String TAG = MakeOversSplashActivity.class.getName();
    /**
     * Set in onCreate from the first-run flag of PrefsStore.
     */
    public boolean adsEnabled = true;

    public static boolean isActive() {
        return active;
    }

    /**
     * Returns null until onCreate has reached its last step, and stays null when onCreate returned
     * early.
     */
    public static ExitDialog getExitDialog(MakeOversSplashActivity activity) {
        return activity.exitDialog;
    }

    /**
     * Compares the runtime package name with a fixed name built from a char array, needing an
     * exact, case-sensitive match; onCreate finishes the activity on a mismatch and onResume exits
     * the process.
     */
    public final boolean isValidPackage() {
        String pkg = getPackageName();
        char[] key = new char[]{
                'c', 'o', 'm', '.', 'F', 'a', 'c', 'e', 'M', 'a', 'k', 'e',
                'u', 'p', '.', 'M', 'a', 'k', 'e', 'B', 'e', 'a', 'u', 't',
                'y', '.', 'F', 'a', 'c', 'e', 'M', 'a', 'k', 'e', 'O', 'v',
                'e', 'r', '.', 'b', 'e', 'a', 'u', 't', 'y', 'm', 'a', 'k',
                'e', 'u', 'p'
        };
        String keyString = String.valueOf(key);
        return pkg.equals(keyString);
    }

    /**
     * Mode 1, 2 and 3 set CoMode to PH_MAKEUP, PH_COSPLAY and EXTERNAL; any other mode starts the
     * editor with no CoMode extra. Only the data URI of the given intent is copied across. A
     * failure shows a toast and closes this activity.
     */
    public void startBeautify(Intent intent, int mode) {
        try {
            Intent editorIntent = new Intent(activity, MakeOversBeautifyActivity.class);

            switch (mode) {
                case 1:
                    editorIntent.putExtra("CoMode",
                            "PH_MAKEUP");
                    break;

                case 2:
                    editorIntent.putExtra("CoMode",
                            "PH_COSPLAY");
                    break;
                case 3:
                    editorIntent.putExtra("CoMode",
                            "EXTERNAL");
                    break;
            }

            if (intent != null) {
                Uri data = intent.getData();
                editorIntent.setData(data);
            }
            startActivity(editorIntent);
        } catch (Exception e) {
            Toast.makeText(activity, "Error occurred!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The dialog is not cancelable, so it stays up until hideLoadingDialog dismisses it; an
     * exception while building it is only logged.
     */
    public void showLoadingDialog(String msg) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            loadingDialog = new Dialog(activity, R.style.makeovers_dialog_style);
            loadingDialog.setContentView(R.layout.makeovers_dialog_loading);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCreate calls this with the app's files folder and true, after it has already pointed the
     * native cache at that same folder.
     */
    public void prepareFiles(String destFolder, boolean showDialog) {
        ModelLoadTask task = new ModelLoadTask(this, destFolder, showDialog);
        task.execute();
    }

    /**
     * The flag goes under Constants.externalModeKey: the wallpaper button passes true and the
     * gallery button passes false.
     */
    public void openAlbum(boolean fromSplash) {
        Intent albumIntent = new Intent(activity, MakeOversAlbumActivity.class);
        albumIntent.putExtra(Constants.externalModeKey, fromSplash);
        startActivity(albumIntent);
    }

    /**
     * Does nothing unless both covers were found; INVISIBLE keeps their layout space, so the
     * screen does not reflow when they are toggled.
     */
    public void setCoversVisible(boolean visible) {
        if (cover1Layout != null && cover2Layout != null) {
            cover1Layout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            cover2Layout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The intent matches the one built in scheduleNotification by component and request code, and
     * PendingIntent matching ignores extras. As a result this yields the same PendingIntent, so
     * the pending alarm is removed, and then any posted notification with the same id is cleared.
     */
    public void cancelNotification() {
        try {
            Intent intentAlarm = new Intent(activity, PushReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                    notificationId, intentAlarm,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 9099 triggers the ad display; every other result is only
        // passed to super.
        if (requestCode == 9099) {
            showAdsIfAllowed();
        }
    }

    /**
     * When online and the dialog is hidden, handleExit runs first only if the dialog has not yet
     * shown an ad; the listener is then set and the banners hidden. When offline, the first press
     * only arms the flag. The second press calls exitApp, which ends by killing the process, so
     * super.onBackPressed is reached only if exitApp failed before that.
     */
    @Override
    public void onBackPressed() {
        if (app.core.AppUtils.isNetworkAvailable(activity)) {
            if (!exitDialog.isShowing()) {
                if (!exitDialog.getAdShown()) {
                    exitDialog.handleExit();
                }
                exitDialog.setListener(new SplashFlowCallback(this));
                exitDialog.show();
                hideBannerAds();
            }
        } else {
            if (!backPressedOnce) {
                backPressedOnce = true;
                Toast.makeText(activity, "Please click BACK again to exit!",
                        Toast.LENGTH_SHORT).show();
            } else if (backPressedOnce) {
                exitApp();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any tap resets the offline double-press, so Back must then be pressed twice again.
        backPressedOnce = false;

        switch (v.getId()) {
            case R.id.btn_select_wallpaper:
                // The album opens directly only on API 23 or lower with SET_WALLPAPER already
                // granted. On API 26, for instance, the first test fails, so each tap goes through
                // the permission request, and the result handler opens the album if access is
                // granted.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.SET_WALLPAPER) == PackageManager.PERMISSION_GRANTED) {
                    openAlbum(true);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.SET_WALLPAPER}, PERMISSION_SET_WALLPAPER);
                }
                break;

            case R.id.btn_makeup_studio:
                // This button and the sticker button use the same test on the storage permission
                // and differ only in the editor mode they pass, 1 or 2.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startBeautify(null, 1);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_PH_MAKE);
                }
                break;

            case R.id.btn_get_camera:
                // The test is the reverse of the other buttons: it prompts only on API 23 and
                // above while CAMERA is missing, and otherwise opens the camera screen at once. A
                // grant coming back from the prompt opens that screen through delayedInit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                } else {
                    startActivity(new Intent(activity, MakeOversCameraStickerActivity.class));
                }
                break;

            case R.id.btn_view_gallery:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openAlbum(false);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_ALBUM);
                }
                break;

            case R.id.btn_start_sticker:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startBeautify(null, 2);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_PH_COSPLAY);
                }
                break;

            case R.id.makeovers_btn_fb_to_share:
                // The share link is the store link string with the package name appended.
                ShareProgressHelper.shareLink(getString(R.string.scorpion_cmt_share),
                        getString(R.string.scorpion_link_googleplay) + getPackageName());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.makeovers_activity_splash);

        activity = MakeOversSplashActivity.this;

        PrefsStore.getInstance().init(activity);
        DebugLog.init(true, activity);

        // A failed signature check returns without finish, so the layout stays on screen with no
        // listeners and no exitDialog.
        if (!app.core.AppUtils.isSignatureValid(activity)) {
            return;
        }

        // finish only schedules the close, so the rest of onCreate still runs after a package
        // mismatch.
        if (!isValidPackage()) {
            finish();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = getResources().getDisplayMetrics().density;

        selectWallpaperButton = findViewById(R.id.btn_select_wallpaper);
        viewGalleryButton = findViewById(R.id.btn_view_gallery);
        makeupStudioButton = findViewById(R.id.btn_makeup_studio);
        myAdsLayout = findViewById(R.id.layout_my_ads);
        cover1Layout = findViewById(R.id.layout_cover1);
        cover2Layout = findViewById(R.id.layout_cover2);
        getCameraButton = findViewById(R.id.btn_get_camera);
        startStickerButton = findViewById(R.id.btn_start_sticker);

        fbShareButton = findViewById(R.id.makeovers_btn_fb_to_share);

        AppPrefs.getInstance();
        AppPrefs.init(activity);

        InterstitialAdManager.getInstance();
        InterstitialAdManager.init(getApplicationContext());

        ShareProgressHelper.getInstance();
        ShareProgressHelper.setActivity(activity);

        AppUtils.getInstance();
        AppUtils.initScreen(activity);

        // adsEnabled is copied from the first-run flag in PrefsStore, which was initialised at the
        // top of onCreate.
        adsEnabled = PrefsStore.getInstance().isFirstRun();

        // A grant comes back as PERMISSION_WRITE_EXTERNAL_STORAGE, and the result handler then
        // runs initResources a second time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(MakeOversSplashActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MakeOversSplashActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL_STORAGE);
        }

        // Runs whatever the permission outcome is, so the folders and helpers are set up even
        // before access is granted.
        initResources();

        try {
            // Despite the variable names, this is the app's internal files folder; it is created
            // if absent and handed to the native cache before the model task starts writing into
            // it.
            String sdcardPath = getFilesDir().getAbsolutePath();
            File sdcard = new File(sdcardPath);

            if (!sdcard.exists()) {
                sdcard.mkdirs();
            }

            NativeFunc.setCacheFolder(sdcardPath);
            prepareFiles(sdcardPath, true);

            final Intent intent = getIntent();
            final String action = intent.getAction();

            // An edit or view action with no data URI only shows a toast, and the normal splash
            // setup below still runs.
            if (action != null
                    && (action.equals(Intent.ACTION_EDIT) || action
                    .equals(Intent.ACTION_VIEW))) {
                if (!(intent.getData() != null)) {
                    Toast.makeText(activity, "Action is not supported!",
                            Toast.LENGTH_LONG).show();
                } else {
                    startBeautify(intent, 1);
                    // An external edit request skips ads, listeners and exitDialog creation, so
                    // this instance closes and Back from the editor does not return to it.
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            // finish does not leave the method here either, so the view setup below still runs
            // after an error.
            e.printStackTrace();
            Toast.makeText(activity, "Error occurred!", Toast.LENGTH_LONG).show();
            finish();
        }

        adsRecyclerView = findViewById(R.id.rv_list_ads);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // A horizontal list whose items updateAds later fills from ExitState.ads.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adsRecyclerView.setLayoutManager(layoutManager);
        adsRecyclerView.setHasFixedSize(true);

        adsAdapter = new TopSuggestAdapter(activity);
        adsRecyclerView.setAdapter(adsAdapter);

        makeupStudioButton.setOnClickListener(this);
        getCameraButton.setOnClickListener(this);
        viewGalleryButton.setOnClickListener(this);
        selectWallpaperButton.setOnClickListener(this);
        startStickerButton.setOnClickListener(this);

        fbShareButton.setOnClickListener(this);

        // Online, ads are shown, the covers are hidden and the remote config is fetched with a
        // callback; offline, the banners are hidden and the covers are shown in place of ad
        // content.
        if (app.core.AppUtils.isNetworkAvailable(activity)) {
            showAdsIfAllowed();
            setCoversVisible(false);
            app.core.AppUtils.fetchConfig(activity, true, new SplashAdCallback(this));
        } else {
            hideBannerAds();
            setCoversVisible(true);
        }

        // Created last, so any early return above leaves it null, yet onResume and onBackPressed
        // both use it.
        exitDialog = new ExitDialog(activity, true, new SplashAdListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each request code resumes the action that asked for the permission; a refusal only shows a
     * toast, so the user must tap again to retry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        switch (requestCode) {
            case PERMISSION_WRITE_EXTERNAL_STORAGE:
                // Each request asks for exactly one permission, so only the first result is read;
                // an interrupted request delivers none and counts as rejected.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Toast.makeText(activity, "Permission granted!", Toast.LENGTH_LONG).show();
                        initResources();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "Permission rejected! Your app may not work properly!", Toast.LENGTH_LONG).show();
                }

                break;

            case PERMISSION_READ_ALBUM:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Permission granted!", Toast.LENGTH_LONG).show();
                    openAlbum(false);
                } else {
                    Toast.makeText(activity, "Permission rejected! Your app may work improperly!", Toast.LENGTH_LONG).show();
                }

                break;

            case PERMISSION_SET_WALLPAPER:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Permission granted!", Toast.LENGTH_LONG).show();
                    openAlbum(true);
                } else {
                    Toast.makeText(activity, "Permission rejected! Your app may work improperly!", Toast.LENGTH_LONG).show();
                }

                break;

            case PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Permission granted!", Toast.LENGTH_LONG).show();
                    // Opens the camera screen after a 100 ms delay rather than inside this
                    // callback.
                    delayedInit();
                } else {
                    Toast.makeText(activity, "Permission rejected! Your app may work improperly!", Toast.LENGTH_LONG).show();
                }

                break;

            case PERMISSION_PH_MAKE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Permission granted!", Toast.LENGTH_LONG).show();
                    startBeautify(null, 1);
                } else {
                    Toast.makeText(activity, "Permission rejected! Your app may work improperly!", Toast.LENGTH_LONG).show();
                }
                break;

            case PERMISSION_PH_COSPLAY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Permission granted!", Toast.LENGTH_LONG).show();
                    startBeautify(null, 2);
                } else {
                    Toast.makeText(activity, "Permission rejected! Your app may work improperly!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        try {
            // A package mismatch ends the whole process here, not just this activity.
            if (!isValidPackage()) {
                System.exit(0);
            }

            backPressedOnce = false;
            updateAds();

            // Any exception in these steps is only logged, and super.onResume still runs
            // afterwards.
            exitDialog.refreshList();
            InterstitialAdManager.refreshAdmob();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * An empty shared list hides the whole block with GONE; otherwise the adapter receives
     * ExitState.ads itself.
     */
    public void updateAds() {
        if (myAdsLayout != null) {
            if (!ExitState.ads.isEmpty()) {
                myAdsLayout.setVisibility(View.VISIBLE);
                adsAdapter.setItems(ExitState.ads);
            } else
                myAdsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no dialog is showing, so it may be called more than once.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void exitApp() {
        try {
            // The reminder is scheduled first so that it survives the process kill at the end; if
            // any step throws, the steps after it are skipped and the process keeps running.
            scheduleNotification();
            NativeFunc.exit();
            InterstitialAdManager.destroyFacebookAd();
            NativeAdManager.getInstance().releaseAdsFor(this);

            if (exitDialog != null) {
                exitDialog.destroyBanner();
            }

            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the album folder, the data folders, the bitmap context, the packed resource header
     * and the share config, then cancels any reminder left pending by an earlier exitApp. It runs
     * once from onCreate and again after storage access is granted.
     */
    public final void initResources() {
        File folder = new File(MakeOversSplashActivity.albumFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        AppInfo.init(activity, getPackageName());
        // The three names are passed to AppInfo.createDataDirs as subfolders to create.
        AppInfo.createDataDirs(new String[]{"files",
                "downloads", "items"});

        BitmapUtils.getInstance();
        BitmapUtils.setContext(activity);
        PackedResources.loadHeader(activity, R.raw.appres);

        ShareConfig.getInstance();
        ShareConfig.init();

        cancelNotification();
    }

    public void delayedInit() {
        // The Handler binds to the looper of the calling thread, here the main thread, since
        // permission results are delivered there.
        Handler handler = new Handler();
        handler.postDelayed(new SplashCameraLaunch(this), 100);
    }

    public void loadNotice() {
        // Loads native ads through the shared NativeAdManager, with SplashLoadCallback receiving
        // the outcome.
        NativeAdManager.getInstance().loadAdsManager(activity, new SplashLoadCallback(this));
    }

    public void scheduleNotification() {
        try {
            String[] notifyMsg = new String[]{
                    AppUtils.getAppString(R.string.makeovers_notify_message1),
                    AppUtils.getAppString(R.string.makeovers_notify_message2),
                    AppUtils.getAppString(R.string.makeovers_notify_message3),
                    AppUtils.getAppString(R.string.makeovers_notify_message4),
                    AppUtils.getAppString(R.string.makeovers_notify_message5),
                    AppUtils.getAppString(R.string.makeovers_notify_message6),
                    AppUtils.getAppString(R.string.makeovers_notify_message7),
                    AppUtils.getAppString(R.string.makeovers_notify_message8)};

            Random r = new Random();
            // nextInt(8) returns 0 through 7, so each of the eight messages is equally likely to
            // be picked.
            String sentMessage = notifyMsg[r.nextInt(notifyMsg.length)];

            Intent intentAlarm = new Intent(activity, PushReceiver.class);
            intentAlarm.putExtra("alarm_message", sentMessage);
            // FLAG_UPDATE_CURRENT replaces the extra of an existing matching PendingIntent, so a
            // new exit reschedules with the newly picked message instead of adding a second alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                    notificationId, intentAlarm,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Time for trigger is 2 days
            long timeForTrigger = 2 * 24 * 60 * 60 * 1000;
            // Elapsed-realtime alarms count time spent in deep sleep but are cleared when the
            // device reboots; setExact is used from KitKat on, where plain set may be delivered
            // late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ((AlarmManager) getSystemService(ALARM_SERVICE)).
                        setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + timeForTrigger, pendingIntent);
            } else {
                ((AlarmManager) getSystemService(ALARM_SERVICE)).
                        set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + timeForTrigger, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
