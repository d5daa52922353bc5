package ads.model;

import ads.network.BaseResponse;

import d.c.a.a.c_2;

import java.util.ArrayList;

public class AdResponse extends BaseResponse {
    
    @c_2("ad_items")
    public ArrayList<AdBean> adItems;

    /**
     * May be null when the field was not filled, so check it before iterating.
     */
    public ArrayList<AdBean> getAdItems() {
        return adItems;
    }

    @Override
    public String toString() {
        return "RestBean [ad_items=" + adItems + "]";
    }
}
