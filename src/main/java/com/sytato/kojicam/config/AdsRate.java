/*
 * Gson-mapped pair of rate sets, one for popup ads and one for banner ads. Both start as default
 * objects, so a JSON lacking either key leaves a usable value in place unless a setter replaces
 * it.
 */
package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsRate {


    @Expose
    @SerializedName("popup")
    private Popup popup = new Popup();

    @Expose
    @SerializedName("banner")
    private Banner banner = new Banner();

    public Banner getBanner() {
        return banner;
    }

    public Popup getPopup() {
        return popup;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }
}
