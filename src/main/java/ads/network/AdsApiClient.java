package ads.network;

import android.app.Activity;

import app.core.AppUtils;
import ads.model.AdResponse;
import ads.network.api.AdsApi;

import g.d_2;
import g.w;

public class AdsApiClient {

    public d_2<?> retrofit;

    /**
     * Builds a new client on every call, so nothing is cached between requests.
     */
    public final AdsApi getApi() {
        return createService(AdsApi.class, AppUtils.serverUrl);
    }

    public final <S> S createService(Class<S> serviceClass, String baseUrl) {
        w.a_2 builder = new w.a_2();
        builder.a(baseUrl);
        builder.a(g.a.a.a_2.a());
        w retrofit = builder.a();
        return retrofit.a(serviceClass);
    }

    public void loadAds(Activity activity, d_2<AdResponse> retrofit) {
        // Replaces any earlier callback, and sends the calling activity's own package name.
        this.retrofit = retrofit;
        getApi().fetchAds(AppUtils.storeId, activity.getPackageName()).a((d_2<AdResponse>) this.retrofit);
    }

}
