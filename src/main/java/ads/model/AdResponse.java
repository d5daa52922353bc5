/*
 * Gson model for the ad list response, holding the entries under the JSON key ad_items.
 */
package ads.model;

import ads.network.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdResponse extends BaseResponse {
    
    @SerializedName("ad_items")
    public ArrayList<AdBean> adItems;

    public ArrayList<AdBean> getAds() {
        // Null when the response body has no ad_items key.
        return adItems;
    }

    @Override
    public String toString() {
        return "RestBean [ad_items=" + adItems + "]";
    }
}
