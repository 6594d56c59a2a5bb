/*
 * Gson-mapped update entry of the config: an int version number, an int force value, an Android
 * store URL and a message text. A key missing from the JSON keeps its default of 1, 0, the fixed
 * URL or an empty string.
 */
package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update {

    @Expose
    @SerializedName("android_version")
    private int androidVersion = 1;

    @Expose
    @SerializedName("force")
    private int force = 0;

    @Expose
    @SerializedName("url_android")
    private String urlAndroid = "https://play.google.com/store/apps/details?id=com.example.kojicam";

    /**
     * Defaults to an empty string rather than null, so it can be read without a null check unless
     * a setter stores null.
     */
    @Expose
    @SerializedName("msg")
    private String msg = "";

    public int getAndroidVersion() {
        return androidVersion;
    }

    public int getForce() {
        return force;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrlAndroid() {
        return urlAndroid;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrlAndroid(String urlAndroid) {
        this.urlAndroid = urlAndroid;
    }
}
