package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The remote app config. Until a fetched one replaces it, the default Data names no newer version
 * and no system ads, so the update and ad checks find nothing to show offline.
 */
public class Config {
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    /**
     * This is null only after setData(null); otherwise it is at least the default Data.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
