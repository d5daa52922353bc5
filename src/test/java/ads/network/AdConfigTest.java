/*
 * Sends the real ad-config request through AdsApiClient to a MockWebServer on the loopback address
 * and hands the reply to ConfigCallback. The test then blocks until that callback reports success
 * or failure through the latch, and running the main looper afterwards lets queued main-thread
 * work finish before the assertions. One test checks the request's method, path and form body, and
 * how a reply is split between this app's settings and the suggestion list. The other two check
 * that an empty or unreadable reply finishes MakeOversPionActivity with the connection-error
 * toast. Static ExitState is reset after each test so nothing carries into the next one.
 */
package ads.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.scorpion.chapy.ui.MakeOversPionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ads.model.AdResponse;
import ads.network.api.AdsApi;
import app.ads.dialog.ExitState;
import app.ads.dialog.LoadCallback;
import app.core.AppUtils;
import app.core.ConfigCallback;
import app.core.PrefsStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;

/** The ad-config request and its reply, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class AdConfigTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and a latch that
     * has not yet been counted down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * A count of 1 means whichever callback method runs first releases send.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private final LoadCallback callback = new LoadCallback() {
        @Override
        public void onSuccess() {
            done.countDown();
        }

        @Override
        public void onFailed() {
            done.countDown();
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which server.url then reports.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        ExitState.ads.clear();
        ExitState.keys = new java.util.ArrayList<>();
    }

    private void send(Activity activity) throws Exception {
        // PrefsStore is set up with the activity before the reply arrives, because the settings
        // checked later are read back from it.
        PrefsStore.getInstance().init(activity);
        AdsApi api = new AdsApiClient().createService(AdsApi.class, server.url("/").toString());
        Call<AdResponse> call = api.fetchAds(AppUtils.idPrefix, activity.getPackageName());
        call.enqueue(new ConfigCallback(activity, callback));
        // Fails the test if neither callback method runs within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void replyFillsTheSuggestionsAndTakesThisAppsAdSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String self = activity.getPackageName();
        // The app is recorded as installed by the Play Store package before the reply is handled.
        activity.getPackageManager().setInstallerPackageName(self, "com.android.vending");
        // Two entries: another app, and this app with use_type_ads padded by spaces and a
        // comma-separated fb_ad_ids.
        server.enqueue(new MockResponse().setBody("{\"ad_items\":["
                + "{\"app_name\":\"Other\",\"package_name\":\"com.example.other\",\"app_link\":\"https://apps.example/o\"},"
                + "{\"app_name\":\"Self\",\"package_name\":\"" + self + "\",\"use_type_ads\":\" 3 \",\"fb_ad_ids\":\"rect,inter\"}]}"));

        send(activity);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/googleplay/total_store_ads/total_ads_api.php", request.getPath());
        // Form-encoded body, with store_id first and package_name second.
        assertEquals("store_id=" + AppUtils.idPrefix + "&package_name=" + self, request.getBody().readUtf8());
        // This app's own entry is kept out of the suggestions.
        assertEquals(1, ExitState.ads.size());
        assertEquals("com.example.other", ExitState.ads.get(0).getPackageName());
        // The spaces around "3" are trimmed before the value is stored.
        assertEquals("3", PrefsStore.getInstance().getMmo());
        assertEquals(Arrays.asList("rect", "inter"), ExitState.keys);
    }

    @Test
    public void emptyReplyClosesTheMoreAppsScreenWithTheConnectionError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ad_items\":[]}"));
        // Built without being created; isFinishing still reports a finish call made on it.
        MakeOversPionActivity screen = Robolectric.buildActivity(MakeOversPionActivity.class).get();

        send(screen);

        assertTrue(screen.isFinishing());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(screen.getString(R.string.error_connect), ((TextView) toast).getText().toString());
    }

    @Test
    public void failedRequestClosesTheMoreAppsScreenWithTheConnectionError() throws Exception {
        // A success status whose body is not JSON, so the reply cannot be read as ad items.
        server.enqueue(new MockResponse().setResponseCode(200).setBody("not json"));
        MakeOversPionActivity screen = Robolectric.buildActivity(MakeOversPionActivity.class).get();

        send(screen);

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.error_connect), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
