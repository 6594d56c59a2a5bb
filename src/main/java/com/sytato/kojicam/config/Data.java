/*
 * Root object of the Gson-mapped config: it nests the update entry, the two sets of ad rates, the
 * ad key strings and a list of system ads, beside three plain ints. Every field starts with a
 * default, so a JSON that omits a key still yields a complete object. The @Expose marks take
 * effect only when Gson is built to skip fields without them.
 */
package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @Expose
    @SerializedName("update")
    private Update update = new Update();

    @Expose
    @SerializedName("ads_rate")
    private AdsRate adsRate = new AdsRate();

    /**
     * The defaults 5, 60000 and 6 hold until the JSON or a setter replaces them; no range is
     * enforced on any of the three.
     */
    @Expose
    @SerializedName("review_count")
    private int reviewCount = 5;

    @Expose
    @SerializedName("delay_time")
    private int delayTime = 60000;

    @Expose
    @SerializedName("ads_count")
    private int adsCount = 6;

    @Expose
    @SerializedName("key_ads")
    private KeyAds keyAds = new KeyAds();

    /**
     * Empty by default, so SystemAd defaults appear only in entries the JSON supplies. The getter
     * returns this same list, not a copy, so changes to it change the config.
     */
    @Expose
    @SerializedName("system_ads")
    private List<SystemAd> systemAds = new ArrayList<>();

    public int getAdsCount() {
        return adsCount;
    }

    public AdsRate getAdsRate() {
        return adsRate;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public KeyAds getKeyAds() {
        return keyAds;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public List<SystemAd> getSystemAds() {
        return systemAds;
    }

    public Update getUpdate() {
        return update;
    }

    public void setAdsCount(int adsCount) {
        this.adsCount = adsCount;
    }

    public void setAdsRate(AdsRate adsRate) {
        this.adsRate = adsRate;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setKeyAds(KeyAds keyAds) {
        this.keyAds = keyAds;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setSystemAds(List<SystemAd> systemAds) {
        this.systemAds = systemAds;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }
}
