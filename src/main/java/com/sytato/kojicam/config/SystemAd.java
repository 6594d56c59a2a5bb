/*
 * Gson-mapped entry of the system_ads list: a cover image address, an icon image address, a title,
 * a body text and an Android store link, all strings with defaults. A Gson read creates one per
 * JSON object in the list, and any key that object lacks keeps its default here.
 */
package com.sytato.kojicam.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemAd {

    @Expose
    @SerializedName("cover")
    private String cover = "http://media.example/icon_wb/ezglitch_2.jpg";

    @Expose
    @SerializedName("icon")
    private String icon = "https://lh3.googleusercontent.com/6M1ZXP9ZYeGo9uQ7_HstslgfED7seBPrjkDW-6m2fwW4JnhRlTusoXNlRa2Ddo8HrRY=s360-rw";

    @Expose
    @SerializedName("title")
    private String title = "EZGlitch - 3D Glitch Video & Photo Effects";

    /**
     * In Java source, \\n is an escaped backslash, so the default body holds the two characters
     * backslash and n where a reader might expect line breaks.
     */
    @Expose
    @SerializedName("body")
    private String body = "More than 40 vhs, glitch, vaporwave and 3D effects ready for your creativity, to distort and mess up your photos and videos.\\n- Live capture camera and glitch in real time\\n- Select video/photo from gallery and glitch it\\n- HD quality export\\n- Generate GIF from photo\\n- Easy to share to social networks";

    @Expose
    @SerializedName("link_android")
    private String linkAndroid = "https://play.google.com/store/apps/details?id=com.example.zglitch";

    public String getBody() {
        return body;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkAndroid() {
        return linkAndroid;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLinkAndroid(String linkAndroid) {
        this.linkAndroid = linkAndroid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
