/*
 * Static helpers and shared constants for the ad setup and a few app checks. fetchConfig starts a
 * config download only when ExitState.ads is empty or a reload is asked for, and only when the
 * network is up. ConfigCallback then refills ExitState.ads, so the emptiness test here reads state
 * that the callback writes. openUrl and openMarketDetails fire VIEW intents and drop
 * ActivityNotFoundException. isInstalled and isNetworkAvailable answer yes/no questions through
 * system services, createAdRequest builds a Google Mobile Ads request, and isSignatureValid
 * compares the app's first signing certificate with expectedSignature; none of these methods
 * changes a field.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;

import ads.network.AdsApiClient;
import app.ads.dialog.ExitState;
import app.ads.dialog.LoadCallback;

public class AppUtils {
    /**
     * Each constant here is built with new String from a char array, so it is a fresh String
     * object rather than an interned literal; compare these values with equals, never with ==.
     */
    public final static String idPrefix = new String(new char[]{'1', '2'});
    public final static String serverUrl = new String(new char[]{'h', 't', 't', 'p', ':', '/', '/', 's', 't', 'u', 'd', 'i', 'o', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e'});
    public final static String appIdSuffix = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'A', 'P', 'P', '_', 'I', 'D'});
    public final static String bannerAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'A', 'D', '_', 'U', 'N', 'I', 'T'});
    public final static String interstitialAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'I', 'N', 'T', 'E', 'R', 'S', 'T', 'I', 'T', 'I', 'A', 'L', '_', 'A', 'D', '_', 'U', 'N', 'I', 'T'});
    public final static String nativeAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'N', 'A', 'T', 'I', 'V', 'E', '_', 'A', 'D', '_', 'U', 'N', 'I', 'T'});
    public final static String rectAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'R', 'E', 'C', 'T', '_', 'A', 'D', '_', 'U', 'N', 'I', 'T'});
    public final static String exitAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'E', 'X', 'I', 'T', '_', 'A', 'D', '_', 'U', 'N', 'I', 'T'});
    public final static String appAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'A', 'D', 'M', 'O', 'B', '_', 'A', 'P', 'P', '_', 'I', 'D'});
    public final static String videoAdUnit = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'V', 'I', 'D', 'E', 'O', '_', 'A', 'D', '_', 'U', 'N', 'I', 'T'});
    public final static String fbBannerId = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'F', 'B', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'I', 'D'});
    public final static String fbRectId = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'F', 'B', '_', 'R', 'E', 'C', 'T', '_', 'I', 'D'});
    public final static String fbInterId = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'F', 'B', '_', 'I', 'N', 'T', 'E', 'R', '_', 'I', 'D'});
    /**
     * createAdRequest registers this value as a test device on every request it builds.
     */
    public final static String testDeviceId = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'T', 'E', 'S', 'T', '_', 'D', 'E', 'V', 'I', 'C', 'E', '_', 'I', 'D'});
    /**
     * Single-digit ad type codes; PrefsStore.getMmo returns ADS_TYPE_2 when nothing has been
     * saved, and ConfigCallback saves the server's trimmed use-ads type in that same preference
     * slot.
     */
    public final static String ADS_TYPE_0 = new String(new char[]{'0'});
    public final static String ADS_TYPE_1 = new String(new char[]{'1'});
    public final static String ADS_TYPE_2 = new String(new char[]{'2'});
    public final static String ADS_TYPE_3 = new String(new char[]{'3'});
    public final static String ADS_TYPE_4 = new String(new char[]{'4'});
    /**
     * From here on the fields are static but not final, so any code can reassign them at runtime,
     * unlike the constants above.
     */
    public static String keyValue = new String(new char[]{'Y', 'O', 'U', 'R', '_', 'K', 'E', 'Y', '_', 'V', 'A', 'L', 'U', 'E'});
    public static String maBannerClick = new String(new char[]{'M', 'A', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'C', 'L', 'I', 'C', 'K'});
    public static String maRectBannerClick = new String(new char[]{'M', 'A', '_', 'R', 'E', 'C', 'T', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'C', 'L', 'I', 'C', 'K'});
    public static String fbBannerClick = new String(new char[]{'F', 'B', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'C', 'L', 'I', 'C', 'K'});
    public static String fbRectBannerEvent = new String(new char[]{'F', 'B', '_', 'R', 'E', 'C', 'T', '_', 'B', 'A', 'N', 'N', 'E', 'R', '_', 'E', 'V', 'E', 'N', 'T'});
    public static String menuMore = new String(new char[]{'M', 'e', 'n', 'u', '_', 'm', 'o', 'r', 'e'});
    public static String exitAndMore = new String(new char[]{'E', 'x', 'i', 't', '_', 'a', 'n', 'd', '_', 'M', 'o', 'r', 'e'});
    public static String maFillOpened = new String(new char[]{'M', 'A', '_', 'F', 'I', 'L', 'L', '_', 'O', 'P', 'E', 'N', 'E', 'D'});
    public static String fbInterstitialEvent = new String(new char[]{'F', 'B', 'I', 'N', 'T', 'E', 'R', 'S', 'T', 'I', 'T', 'I', 'A', 'L', '_', 'E', 'V', 'E', 'N', 'T'});
    /**
     * Hex text that isSignatureValid looks for in the app's first signing certificate; signing
     * with a different key makes that check return false unless this value changes too.
     */
    public static String expectedSignature = new String(new char[]{'3', '0', '8', '2', '0', '2', 'd', '3', '3', '0', '8', '2', '0',
            '1', 'b', 'b', 'a', '0', '0', '3', '0', '2', '0', '1', '0', '2', '0', '2', '0', '4', '6', '4', 'f', '2',
            '2', 'e', '6', '0', '3', '0', '0', 'd', '0', '6', '0', '9', '2', 'a', '8', '6', '4', '8', '8', '6', 'f',
            '7', '0', 'd', '0', '1', '0', '1', '0', 'b', '0', '5', '0', '0', '3', '0', '1', '9', '3', '1', '1', '7',
            '3', '0', '1', '5', '0', '6', '0', '3', '5', '5', '0', '4', '0', '3', '1', '3', '0', 'e', '5', '4', '6',
            '8', '6', 'f', '6', 'd', '6', '1', '7', '3', '2', '0', '5', '4', '6', '8', '6', 'f', '6', 'd', '7', '3',
            '6', '5', '6', 'e', '3', '0', '2', '0', '1', '7', '0', 'd', '3', '1', '3', '6', '3', '0', '3', '5', '3',
            '1', '3', '4', '3', '1', '3', '0', '3', '1', '3', '3', '3', '4', '3', '6', '5', 'a', '1', '8', '0', 'f',
            '3', '3', '3', '0', '3', '1', '3', '5', '3', '0', '3', '9', '3', '1', '3', '5', '3', '1', '3', '0', '3',
            '1', '3', '3', '3', '4', '3', '6', '5', 'a', '3', '0', '1', '9', '3', '1', '1', '7', '3', '0', '1', '5',
            '0', '6', '0', '3', '5', '5', '0', '4', '0', '3', '1', '3', '0', 'e', '5', '4', '6', '8', '6', 'f', '6',
            'd', '6', '1', '7', '3', '2', '0', '5', '4', '6', '8', '6', 'f', '6', 'd', '7', '3', '6', '5', '6', 'e',
            '3', '0', '8', '2', '0', '1', '2', '2', '3', '0', '0', 'd', '0', '6', '0', '9', '2', 'a', '8', '6', '4',
            '8', '8', '6', 'f', '7', '0', 'd', '0', '1', '0', '1', '0', '1', '0', '5', '0', '0', '0', '3', '8', '2',
            '0', '1', '0', 'f', '0', '0', '3', '0', '8', '2', '0', '1', '0', 'a', '0', '2', '8', '2', '0', '1', '0',
            '1', '0', '0', 'a', '2', 'a', 'c', '9', 'a', '1', '3', '8', 'c', '2', '1', '8', '3', 'a', '4', '7', '9',
            'a', '5', 'f', 'f', 'b', '0', '9', '5', '0', 'f', '4', '1', 'c', 'a', '6', '6', '0', '6', 'b', '2', 'e',
            '4', 'b', 'a', '6', 'd', 'a', '0', 'd', '7', '0', 'a', 'f', 'd', '4', '7', '9', 'c', '1', 'b', '7', '7',
            '2', '7', '6', '9', '4', 'f', 'b', 'e', '0', 'd', '7', 'e', 'f', '6', 'c', '5', '7', '6', '9', 'b', '9',
            '1', '8', '3', '4', '4', 'a', '7', 'b', '0', 'f', 'e', '3', '6', '4', '9', 'e', '7', '7', '2', '5', '2',
            'e', '9', '4', 'a', 'f', 'd', 'b', '9', '5', 'a', '9', '3', '4', '5', '1', '5', 'd', 'f', '4', '1', '6',
            'd', '9', '5', 'a', 'a', '4', '2', '1', '0', '7', 'b', 'f', '7', '0', '3', '9', '4', '0', '2', '8', '6',
            '9', '7', 'b', 'b', 'c', '9', '4', 'a', 'e', '8', 'd', '1', 'f', 'd', 'b', 'b', '1', 'b', '6', '4', 'b',
            '3', 'a', '0', '2', '1', '6', '3', 'c', 'e', '4', 'b', '6', '2', '0', '3', '7', 'b', '4', 'f', 'f', '0',
            'a', 'b', '1', '2', '4', '9', '8', '5', 'c', 'f', '3', '6', '9', 'a', 'b', '1', 'c', '5', '3', '9', '2',
            '1', '8', '0', '6', '0', 'd', 'd', '5', '4', 'e', 'c', '8', 'd', '2', '0', '6', '7', '1', 'a', '8', '3',
            'e', '9', '8', '4', 'b', '4', '2', '1', 'c', '5', 'b', '9', '8', '6', 'e', 'b', '7', '4', '7', '1', '7',
            'f', 'f', 'a', '9', '6', '2', '7', '6', '0', '2', '7', 'b', 'c', 'f', 'c', 'e', '9', '5', 'f', '5', 'e',
            '5', '1', 'b', '6', 'b', 'a', '4', '6', '2', 'a', 'f', '8', 'a', '7', '0', '5', 'd', 'b', '5', 'f', '4',
            '2', '5', '9', 'f', '5', 'd', 'd', '5', '5', 'd', 'c', 'a', 'c', '5', '0', '4', '1', 'e', 'e', '8', 'f',
            '3', 'd', 'd', '0', '8', 'd', 'e', '9', '6', '6', 'f', '0', '2', '2', 'b', '5', '1', '6', 'c', '1', '3',
            '0', '7', '8', 'a', 'f', '8', '7', 'd', 'a', '7', 'c', '3', '6', '3', '2', 'f', 'a', '8', '4', '1', 'a',
            'd', '7', '2', 'f', 'a', '1', 'e', '5', '3', 'b', 'b', '2', '1', '3', '0', '6', '5', 'd', 'a', '0', 'a',
            'a', 'a', '8', '0', 'e', 'a', 'f', '3', 'e', 'a', 'b', '1', 'f', 'd', '3', 'd', 'e', '8', '1', 'a', 'c',
            '7', '4', '7', '4', 'f', '7', '7', 'd', '7', 'f', 'c', '4', 'b', '8', '6', '8', 'c', 'b', '5', '7', '0',
            '6', 'f', '3', '9', 'f', '3', 'c', 'a', 'f', '7', '6', '4', 'f', 'b', '9', '7', '2', '1', 'e', '9', '2',
            'f', '8', 'e', '7', '7', '2', '5', 'f', '3', '9', 'f', 'a', '6', 'f', 'c', '6', 'c', '4', '8', 'a', 'f',
            '5', 'f', '8', 'f', 'b', '5', '8', 'f', '7', '6', '2', 'f', '6', '4', 'b', '5', '3', 'c', '7', '7', 'd',
            '8', '6', 'a', '0', '3', '5', '7', 'e', '9', '3', '7', '1', '3', '0', 'd', '0', 'c', '8', 'b', '3', '8',
            '9', '4', '0', '0', '4', 'e', '2', '5', 'b', 'e', 'b', '0', '2', '0', '3', '0', '1', '0', '0', '0', '1',
            'a', '3', '2', '1', '3', '0', '1', 'f', '3', '0', '1', 'd', '0', '6', '0', '3', '5', '5', '1', 'd', '0',
            'e', '0', '4', '1', '6', '0', '4', '1', '4', 'e', 'd', '2', '1', '4', '0', '4', '5', '7', '4', '2', '6',
            '0', '9', '2', '8', '4', '7', '9', 'd', '9', '7', '1', '3', '8', '3', 'c', '8', '1', '5', '6', '4', '5',
            'f', '9', 'c', '3', 'd', '0', 'b', '3', '0', '0', 'd', '0', '6', '0', '9', '2', 'a', '8', '6', '4', '8',
            '8', '6', 'f', '7', '0', 'd', '0', '1', '0', '1', '0', 'b', '0', '5', '0', '0', '0', '3', '8', '2', '0',
            '1', '0', '1', '0', '0', '3', '3', 'd', 'c', 'a', 'd', '3', '5', 'b', 'f', 'f', '1', '0', '9', '6', '8',
            'f', '0', 'b', 'c', '0', '9', '5', '3', 'd', 'e', '1', '7', '8', '4', 'a', '0', '9', '3', 'f', 'b', 'c',
            'a', 'c', '9', '0', 'f', '8', '5', 'a', '4', 'f', '7', 'e', 'f', 'b', '9', 'f', 'f', '7', 'e', 'e', 'f',
            'f', 'c', '4', 'a', '4', '3', 'e', '2', '3', '2', 'f', '6', '9', '7', '2', '0', 'd', '1', '4', 'a', 'a',
            '6', '9', '9', '6', 'e', '7', '7', 'e', 'e', 'd', 'd', '7', 'a', '0', 'd', '9', 'c', '8'});


    // loads the remote ad config when none is cached or a reload is forced
    public static void fetchConfig(Activity activity, boolean req, LoadCallback callback) {
        // Short-circuit order means the network is queried only when the cache is empty or req is
        // true. When the whole condition is false nothing is loaded and callback is never called;
        // for example, a non-empty ads list with req false returns at once with no completion
        // signal.
        if ((ExitState.ads.isEmpty() || req) && isNetworkAvailable(activity)) {
            // The response goes to a new ConfigCallback, which refills ExitState.ads and reports
            // back to callback through onSuccess or onFailed.
            new AdsApiClient().loadAds(activity, new ConfigCallback(activity, callback));
        }
    }

    /**
     * webUrl is passed to Uri.parse unchecked; if no app handles the resulting VIEW intent the
     * call does nothing, while other exceptions from startActivity still reach the caller.
     */
    public static void openUrl(Context context, String webUrl) {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse(webUrl));
            context.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            // no activity can open the link
        }
    }

    // getInstallerPackageName throws for packages that are not installed
    public static final boolean isInstalled(Activity activity, String packageName) {
        // Only IllegalArgumentException is caught, so any other exception reaches the caller; the
        // returned installer name is discarded, since only whether the call throws matters.
        try {
            activity.getPackageManager().getInstallerPackageName(packageName);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * True only when an active network exists, is connected and is available; each failed test
     * returns false on its own, so a null NetworkInfo never reaches the isConnected call. Reading
     * it needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network at all, which the
        // first branch turns into false.
        NetworkInfo ni = manager.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        } else if (!ni.isConnected()) {
            return false;
        } else if (!ni.isAvailable()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A new request is built on each call, and the test device id is added every time, so every
     * request built here treats that device as a test device.
     */
    public static AdRequest createAdRequest(Context context) {
        return new AdRequest.Builder()
                .addTestDevice(testDeviceId)
                .build();
    }

    /**
     * Builds the store details URI by appending packageName to a fixed prefix without encoding it;
     * with no store app to handle it, the intent fails quietly.
     */
    public static void openMarketDetails(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new String(new char[]{'m', 'a', 'r', 'k', 'e', 't', ':', '/', '/', 'd', 'e', 't', 'a', 'i', 'l', 's', '?', 'i', 'd', '='}) + packageName)));
        } catch (ActivityNotFoundException e) {
            // no store app can open the link
        }
    }

    /**
     * GET_SIGNATURES returns the signing certificates of this app, looked up by its own package
     * name.
     */
    public static boolean isSignatureValid(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature signatures[] = packageInfo.signatures;
        // Only the first certificate is checked. toChars gives its hex text, and contains rather
        // than equals means the check passes when expectedSignature appears anywhere inside that
        // text.
        return new String(signatures[0].toChars()).contains(expectedSignature);
    }
}
