/*
 * Static helpers that each send one named event to Firebase Analytics, building a fresh Bundle for
 * its parameters. They cover ad displays, saves to the database and the gallery, button presses
 * for import, purchase, capture, edit, delete and share, a lab screen view and a purchase success.
 * No helper keeps state, so each can be called from anywhere that holds a FirebaseAnalytics
 * instance; passing a null one throws NullPointerException.
 */
package com.sytato.kojicam.util;

import android.os.Bundle;

public class AnalyticsLogger {

    public static void logBannerShow(com.google.firebase.analytics.FirebaseAnalytics analytics, String adUnitId){
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        analytics.logEvent("ad_banner_show", bundle);
    }

    public static void logPopupShow(com.google.firebase.analytics.FirebaseAnalytics analytics, String adUnitId){
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        analytics.logEvent("ad_popup_show", bundle);
    }

    /**
     * The outcome picks the event name, db_save_success or db_save_fail, while content goes along
     * as the same parameter in both cases.
     */
    public static void logDbSave(com.google.firebase.analytics.FirebaseAnalytics analytics, boolean success, String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        if(success) {
            analytics.logEvent("db_save_success", bundle);
        } else {
            analytics.logEvent("db_save_fail", bundle);
        }
    }

    /**
     * Same split as logDbSave, but with event names starting with gallery_save_.
     */
    public static void logGallerySave(com.google.firebase.analytics.FirebaseAnalytics analytics, boolean success, String content){
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        if(success) {
            analytics.logEvent("gallery_save_success", bundle);
        } else {
            analytics.logEvent("gallery_save_fail", bundle);
        }
    }

    public static void logImportPress(com.google.firebase.analytics.FirebaseAnalytics analytics, String location){
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        analytics.logEvent("import_press_button", bundle);
    }

    public static void logIapPress(com.google.firebase.analytics.FirebaseAnalytics analytics, String itemId){
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        analytics.logEvent("iap_press_button", bundle);

    }

    /**
     * Uses a different event name from logCapturePress, so volume-key captures and button captures
     * are counted apart.
     */
    public static void logCaptureVolume(com.google.firebase.analytics.FirebaseAnalytics analytics, String itemName){
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        analytics.logEvent("capture_press_volume", bundle);

    }

    public static void logCapturePress(com.google.firebase.analytics.FirebaseAnalytics analytics, String itemName){
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        analytics.logEvent("capture_press_button", bundle);
    }

    /**
     * Sends an empty Bundle, so the event carries no parameters; the same holds for the other
     * one-argument helpers.
     */
    public static void logPhotoDelete(com.google.firebase.analytics.FirebaseAnalytics analytics){
        analytics.logEvent("photo_press_delete", new Bundle());
    }

    public static void logPhotoShare(com.google.firebase.analytics.FirebaseAnalytics analytics){
        analytics.logEvent("photo_press_share", new Bundle());
    }

    public static void logEditSave(com.google.firebase.analytics.FirebaseAnalytics analytics){
        analytics.logEvent("edit_press_save_button", new Bundle());
    }

    /**
     * Stores the count with putInt, so it arrives as a number rather than as text like the other
     * parameters.
     */
    public static void logLabView(com.google.firebase.analytics.FirebaseAnalytics analytics, int numberOfPhotos){
        Bundle bundle = new Bundle();
        bundle.putInt("number_of_photos", numberOfPhotos);
        analytics.logEvent("lab_view_screen", bundle);
    }

    public static void logIapSuccess(com.google.firebase.analytics.FirebaseAnalytics analytics, String itemId){
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        analytics.logEvent("iap_success", bundle);
    }

    public static void logEditPress(com.google.firebase.analytics.FirebaseAnalytics analytics){
        analytics.logEvent("edit_press_button", new Bundle());
    }

}
