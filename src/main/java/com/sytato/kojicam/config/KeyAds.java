/*
 * Gson-mapped set of six ad key strings, one for each pair of network (fb, admob, adx) and format
 * (popup, banner), with JSON keys ending in _android. Each field starts with a fixed default
 * string that a key missing from the JSON leaves in place. The getters and setters are plain field
 * access with no check, so a setter given null or an empty string stores it as is.
 */
package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyAds {

    @Expose
    @SerializedName("fb_popup_android")
    private String fbPopupAndroid = "YOUR_FB_POPUP_PLACEMENT_ID";

    @Expose
    @SerializedName("fb_banner_android")
    private String fbBannerAndroid = "YOUR_FB_BANNER_PLACEMENT_ID";

    @Expose
    @SerializedName("admob_popup_android")
    private String admobPopupAndroid = "YOUR_ADMOB_POPUP_AD_UNIT_ID";

    @Expose
    @SerializedName("admob_banner_android")
    private String admobBannerAndroid = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    @Expose
    @SerializedName("adx_popup_android")
    private String adxPopupAndroid = "YOUR_ADX_POPUP_AD_UNIT_ID";

    @Expose
    @SerializedName("adx_banner_android")
    private String adxBannerAndroid = "YOUR_ADX_BANNER_AD_UNIT_ID";

    /**
     * Getter names follow the JSON keys in camel case, e.g. admob_banner_android is read through
     * getAdmobBannerAndroid.
     */
    public String getAdmobBannerAndroid() {
        return admobBannerAndroid;
    }

    public String getAdmobPopupAndroid() {
        return admobPopupAndroid;
    }

    public String getAdxBannerAndroid() {
        return adxBannerAndroid;
    }

    public String getAdxPopupAndroid() {
        return adxPopupAndroid;
    }

    public String getFbBannerAndroid() {
        return fbBannerAndroid;
    }

    public String getFbPopupAndroid() {
        return fbPopupAndroid;
    }

    public void setAdmobBannerAndroid(String admobBannerAndroid) {
        this.admobBannerAndroid = admobBannerAndroid;
    }

    public void setAdmobPopupAndroid(String admobPopupAndroid) {
        this.admobPopupAndroid = admobPopupAndroid;
    }

    public void setAdxBannerAndroid(String adxBannerAndroid) {
        this.adxBannerAndroid = adxBannerAndroid;
    }

    public void setAdxPopupAndroid(String adxPopupAndroid) {
        this.adxPopupAndroid = adxPopupAndroid;
    }

    public void setFbBannerAndroid(String fbBannerAndroid) {
        this.fbBannerAndroid = fbBannerAndroid;
    }

    public void setFbPopupAndroid(String fbPopupAndroid) {
        this.fbPopupAndroid = fbPopupAndroid;
    }
}
