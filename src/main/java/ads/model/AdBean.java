/*
 * Gson model for one ad entry in the server response; each field maps to a JSON key through
 * SerializedName. Adapters read the name, icon, package name and link to draw a row and to decide
 * what a tap opens.
 */
package ads.model;

import com.google.gson.annotations.SerializedName;

public class AdBean {

    @SerializedName("id")
    public String id;
    @SerializedName("app_icon")
    public String iconLink;
    @SerializedName("app_cover")
    public String coverLink;
    /**
     * Read through getAppName, which the adapters use for row text and toasts.
     */
    @SerializedName("app_name")
    public String title;
    @SerializedName("app_des")
    public String content;
    @SerializedName("app_link")
    public String link;
    @SerializedName("use_type_ads")
    public String useAdsType;
    @SerializedName("fb_ad_ids")
    public String fbAdIds;
    /**
     * When set, a tap opens the store details for this package instead of the link.
     */
    @SerializedName("package_name")
    public String packageName;

    public String getIconLink() {
        return iconLink;
    }

    public String getLink() {
        return link;
    }

    public String getAppName() {
        return title;
    }

    public String getFbAdIds() {
        return fbAdIds;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUseAdsType() {
        return useAdsType;
    }

    @Override
    public String toString() {
        // The labels here differ from the JSON keys, and this is the only place coverLink, content
        // and id are read.
        return "MakeOversPionBean{" +
                "bean_id='" + id + '\'' +
                ", bean_icon_link='" + iconLink + '\'' +
                ", bean_cover_link='" + coverLink + '\'' +
                ", bean_title='" + title + '\'' +
                ", bean_link='" + link + '\'' +
                ", bean_content='" + content + '\'' +
                ", package_name='" + packageName + '\'' +
                ", use_admob='" + useAdsType + '\'' +
                ", fb_ads='" + fbAdIds + '\'' +
                '}';
    }
}
