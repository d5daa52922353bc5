package ads.network.api;

import ads.model.AdResponse;

import g.b.d_2;
import g.b.l;
import g.b_2;

public interface AdsApi {

    @d_2
    @l("/googleplay/total_store_ads/total_ads_api.php")
    b_2<AdResponse> fetchAds(@g.b.b_2("store_id") String storeId, @g.b.b_2("package_name") String packageName);
}
