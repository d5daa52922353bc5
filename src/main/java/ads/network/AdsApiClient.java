/*
 * Builds a Retrofit client for the ads server and starts the request for this app's ad list. The
 * result is delivered asynchronously to the caller's callback.
 */
package ads.network;

import android.app.Activity;

import app.core.AppUtils;
import ads.model.AdResponse;
import ads.network.api.AdsApi;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsApiClient {

    public Callback<AdResponse> callback;

    /**
     * Builds a new Retrofit instance on every call; nothing is cached between requests.
     */
    public final AdsApi getApi() {
        return createService(AdsApi.class, AppUtils.serverUrl);
    }

    public final <S> S createService(Class<S> serviceClass, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        // The Gson converter turns the response body into AdResponse using its SerializedName
        // keys.
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    public void loadAds(Activity activity, Callback<AdResponse> callback) {
        this.callback = callback;
        // Sends the store ID prefix and the app's own package name; enqueue returns at once, and
        // on Android Retrofit runs the callback on the main thread.
        getApi().fetchAds(AppUtils.idPrefix, activity.getPackageName()).enqueue(this.callback);
    }

}
