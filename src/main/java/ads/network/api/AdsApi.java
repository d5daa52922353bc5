/*
 * Retrofit endpoint that posts a store ID and a package name as form fields and receives the ad
 * list as AdResponse.
 */
package ads.network.api;

import ads.model.AdResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsApi {

    @FormUrlEncoded
    @POST("/googleplay/total_store_ads/total_ads_api.php")
    Call<AdResponse> fetchAds(@Field("store_id") String storeId, @Field("package_name") String packageName);
}
