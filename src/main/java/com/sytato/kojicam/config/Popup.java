/*
 * Gson-mapped int rates for popup ads, with the same keys and defaults as Banner: admob 100, adx
 * 0, fb 0. A key missing from the JSON keeps its default.
 */
package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Popup {

    @Expose
    @SerializedName("admob")
    private int admob = 100;

    @Expose
    @SerializedName("adx")
    private int adx = 0;

    @Expose
    @SerializedName("fb")
    private int fb = 0;

    /**
     * Plain sum with no bounds check: the defaults give 100, and admob 20, adx 40, fb 40 also give
     * 100.
     */
    public int getTotalRate(){
        return admob + adx + fb;
    }

    public int getAdmob() {
        return admob;
    }

    public int getAdx() {
        return adx;
    }

    public int getFb() {
        return fb;
    }

    public void setAdmob(int admob) {
        this.admob = admob;
    }

    public void setAdx(int adx) {
        this.adx = adx;
    }

    public void setFb(int fb) {
        this.fb = fb;
    }
}
