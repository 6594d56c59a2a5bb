package com.sytato.kojicam.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.BillingState;
import com.chahal.kojican.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytato.kojicam.util.AnalyticsLogger;
import com.sytato.kojicam.util.ColorUtil;
import com.sytato.kojicam.util.RealmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.filter.effect.DustOverlay;
import app.filter.effect.EffectType;
import app.filter.effect.FilterCategory;
import app.filter.effect.LightLeakOverlay;
import app.ui.animation.ScreenSlideFadeAnimation;
import me.drakeet.support.toast.ToastCompat;

/**
 * The base of every screen: the application, analytics, the photo store and a main-thread handler;
 * the theme; the filter, light-leak and dust lists with the favourites first; the category tabs;
 * the pickers and the permission request. Purchases and ads are stand-ins: the purchase state is
 * the billing stand-in's (unpaid), an upgrade press is only logged, and no ad ever loads.
 */
public class BillingAdActivity extends AppCompatActivity {
    public static UnifiedNativeAd nativeAd;
    public static long lastAdTime;

    public MyApplication app;
    public FirebaseAnalytics analytics;
    public RealmManager helper;
    public Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the theme choice depends on the application's
        // darkTheme flag.
        app = (MyApplication) getApplication();
        // setTheme must come before super.onCreate so the window and every inflated view use the
        // chosen theme.
        setTheme(app.darkTheme ? R.style.AppTheme : R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        // Bound to the main looper, so work posted here from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Purchases and ads.

    public boolean shouldHideAds() {
        // True only when the billing state reports a purchase; every screen asks again, so a
        // recreate picks up a change.
        return BillingState.isPurchased();
    }

    /**
     * The upgrade offer for a filter, "record_video" or the whole app (null): the press is logged;
     * nothing is sold here, so nothing is unlocked.
     */
    public void showIap(Object item) {
        // String.valueOf turns a null item into "null", so the whole-app offer is logged under
        // that name.
        AnalyticsLogger.logIapPress(analytics, String.valueOf(item));
    }

    public void showUnlockFilter(EffectType filter) {
        ToastCompat.makeText(this, String.format(getString(R.string.unlock_by_unlocking), filter.getCode()), Toast.LENGTH_SHORT).show();
        showIap(filter);
    }

    public void onBuyClicked(Dialog dialog, View view) {
        dialog.dismiss();
        showIap(null);
    }

    public void onRestoreClicked(Dialog dialog, View view) {
        dialog.dismiss();
        syncPurchases();
    }

    // The billing stand-in has no store to reconnect to or to read purchases from.
    public void reloadBilling() {
    }

    public void syncPurchases() {
    }

    // Only a store's purchase callback would get here; the screens read the purchase state again.
    public void onPurchaseSucceeded() {
        AnalyticsLogger.logIapSuccess(analytics, "pro");
        recreate();
    }

    static void dismissVideoDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    static void dismissSingleDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    static void startVideo(VideoView videoView) {
        videoView.start();
    }

    static void restartVideo(VideoView videoView) {
        videoView.restart();
    }

    // No ad ever loads here, so there is nothing to request or show.
    public void loadNativeAd() {
    }

    public void requestPopupAd() {
    }

    public void maybeShowReviewDialog() {
    }

    public void showNativeAd(UnifiedNativeAdView adView, LinearLayout container, UnifiedNativeAd ad) {
        container.removeAllViews();
        container.addView(adView);
    }

    // Dialogs.

    public void showQuitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.exit)
                .setPositiveButton(R.string.exit, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Set after show() because getButton returns null until the dialog is shown. Replacing the
        // button's listener keeps the dialog open until onExitConfirmed dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ExitConfirmClickListener(this, dialog));
    }

    public void onExitConfirmed(Dialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    public void onOpenSettingsClicked(Dialog dialog, View view) {
        dialog.dismiss();
        // The "package:" URI opens this app's own system settings page, where the user can grant
        // permissions.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    static void dismissDeveloperDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // The review prompt's buttons: rate now, or never ask again; both remember the answer.
    void onRateNowClicked(SharedPreferences preferences, String key, DialogInterface dialog, int which) {
        // Both buttons store true under the same key, so either answer is remembered.
        preferences.edit().putBoolean(key, true).apply();
        SettingActivity.rateApp(this);
    }

    static void onNeverAskClicked(SharedPreferences preferences, String key, DialogInterface dialog, int which) {
        preferences.edit().putBoolean(key, true).apply();
        dialog.dismiss();
    }

    // Filter lists.

    /**
     * The filters of a category (FAVORITES: the favourites), favourites first. The favourite mark
     * (premium) is restored from the stored ids.
     */
    public ArrayList<EffectType> getEffects(FilterCategory category) {
        // Ids come back as strings, so each effect id is compared through String.valueOf. For
        // example, "3-12" matches ids 3 and 12 but not 1.
        List<String> favorites = storedIds("favorite_filter_ids");
        ArrayList<EffectType> list = new ArrayList<>();
        for (EffectType effect : EffectType.values()) {
            // This writes the flag onto the shared enum constant, so each call resets every
            // effect's mark from storage for all callers.
            effect.setPremium(favorites.contains(String.valueOf(effect.getEffectId())));
            // ALL takes every effect. Any other category takes its own effects, and FAVORITES also
            // takes every marked one.
            if (category == FilterCategory.ALL || effect.getCategory() == category
                    || (category == FilterCategory.FAVORITES && effect.isPremium())) {
                list.add(effect);
            }
        }
        // List.sort is stable, so favourites come first and each group keeps enum order.
        list.sort((a, b) -> Boolean.compare(b.isPremium(), a.isPremium()));
        return list;
    }

    // For light leaks and dust the favourite mark is "locked".
    public ArrayList<LightLeakOverlay> getLightLeakList(boolean favoritesOnly) {
        List<String> favorites = storedIds("favorite_lightleak_ids");
        ArrayList<LightLeakOverlay> list = new ArrayList<>();
        for (LightLeakOverlay overlay : LightLeakOverlay.values()) {
            overlay.setLocked(favorites.contains(String.valueOf(overlay.getIndex())));
            if (!favoritesOnly || overlay.isLocked()) {
                list.add(overlay);
            }
        }
        list.sort((a, b) -> Boolean.compare(b.isLocked(), a.isLocked()));
        return list;
    }

    /**
     * The raw Comparator instance needs this suppression; its ordering matches the light-leak
     * lambda.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<DustOverlay> getDustList(boolean favoritesOnly) {
        List<String> favorites = storedIds("favorite_dust_ids");
        ArrayList<DustOverlay> list = new ArrayList<>();
        for (DustOverlay overlay : DustOverlay.values()) {
            overlay.setLocked(favorites.contains(String.valueOf(overlay.getIndex())));
            if (!favoritesOnly || overlay.isLocked()) {
                list.add(overlay);
            }
        }
        list.sort(DustLockedFirstComparator.INSTANCE);
        return list;
    }

    static int compareLockedFirst(DustOverlay a, DustOverlay b) {
        return Boolean.compare(b.isLocked(), a.isLocked());
    }

    // The ids are stored joined by "-".
    private List<String> storedIds(String key) {
        // The returned list is fixed-size. An unset key splits to a single empty string, which
        // matches no numeric id.
        return Arrays.asList(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(key, "").split("-"));
    }

    /**
     * One tab per category; a tap selects it and shows that category's filters.
     */
    public void populateFilterTabs(LinearLayout layout) {
        // Cleared first so that calling again rebuilds the tabs instead of adding duplicates.
        layout.removeAllViews();
        List<TextView> tabs = new ArrayList<>();
        for (FilterCategory category : FilterCategory.values()) {
            // The ALL tab starts selected, matching the full list shown first.
            TextView tab = createCategoryTab(category == FilterCategory.ALL);
            tab.setText(category.getLabelRes());
            // Each listener gets the shared tabs list, which is complete by the time any tab can
            // be tapped.
            tab.setOnClickListener(new FilterTabClickListener(this, tabs, tab, category));
            tabs.add(tab);
            layout.addView(tab);
        }
    }

    public void selectFilterTab(List tabs, TextView tab, FilterCategory category, View view) {
        for (Object other : tabs) {
            // Compared by identity, so exactly the tapped tab ends up selected and all others are
            // cleared.
            setTabSelected((TextView) other, other == tab);
        }
        onFilterChanged(category, true);
    }

    // Screens with a filter list show the category's filters here.
    public void onFilterChanged(FilterCategory category, boolean quick) {
    }

    public TextView createCategoryTab(boolean selected) {
        TextView tab = new TextView(this);
        // 12dp converted to pixels. At density 2.0 that gives 24px at the sides and 12px at the
        // top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setGravity(Gravity.CENTER);
        setTabSelected(tab, selected);
        return tab;
    }

    public void setTabSelected(TextView tab, boolean selected) {
        tab.setSelected(selected);
        // The colour flag is the inverse of selection, so selected and unselected tabs differ in
        // colour.
        tab.setTextColor(ColorUtil.getIconColor(this, !selected));
    }

    public SpinnerAdapter createSpinnerAdapter(Context context, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // Panels slide in from and out to the bottom of the screen.
    public void show(View view) {
        // Both directions take 250 ms; hide uses the same duration.
        view.startAnimation(new ScreenSlideFadeAnimation(view, true, 250));
    }

    public void hide(View view) {
        view.startAnimation(new ScreenSlideFadeAnimation(view, false, 250));
    }

    // The text shows at once and fades out after a second.
    public void showFadingText(TextView view, String text) {
        view.setText(text);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        // The text stays fully visible for 1000 ms, then fades over 500 ms. It stays VISIBLE at
        // alpha 0 afterwards.
        view.animate().alpha(0f).setStartDelay(1000).setDuration(500);
    }

    // Permissions, pickers, analytics.

    public void requestStoragePermissions() {
        // Results come back to onRequestPermissionsResult with request code 9999.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 9999);
    }

    public void launchImagePicker(String location) {
        AnalyticsLogger.logImportPress(analytics, location);
        // Request code 1889 is for images and 1888 for videos; onActivityResult tells the picks
        // apart by them.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1889);
    }

    public void launchVideoPicker(String location) {
        AnalyticsLogger.logImportPress(analytics, location);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), 1888);
    }

    public void logEvent(String id, String name, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putString("content_type", contentType);
        // This is Firebase's standard select_content event, with its standard parameter names.
        analytics.logEvent("select_content", bundle);
    }
}
