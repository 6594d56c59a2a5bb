/*
 * Checks, under Robolectric, the shared activity base that builds the effect and light-leak lists,
 * the category tab strip and the upgrade prompts. A subclass captures what the filter-change
 * callback receives, so a tab tap can be observed. Favourite ids are written into the activity's
 * own shared preferences before the lists are read. The purchase flag is a static test switch, so
 * each test ends by setting it back to unpaid and later tests are not affected.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.BillingState;
import com.chahal.kojican.R;
import com.sytato.kojicam.activity.BillingAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.filter.effect.EffectType;
import app.filter.effect.FilterCategory;
import app.filter.effect.LightLeakOverlay;

/** The shared base: favourites first from the stored ids, the category tabs, and purchases that stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingAdActivityTest {

    /**
     * Replaces the base callback rather than calling it, keeping only the last category and quick
     * flag it was given.
     */
    public static class Screen extends BillingAdActivity {
        FilterCategory shown;
        boolean quick;

        @Override
        public void onFilterChanged(FilterCategory category, boolean quick) {
            shown = category;
            this.quick = quick;
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity, already
     * through setup.
     */
    private final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

    /**
     * Runs after every test, even a failed one; without it a paid state set in one test would
     * carry into the next.
     */
    @After
    public void unpaid() {
        BillingState.setPurchasedForTest(false);
    }

    /**
     * Uses the preferences file named after the package in private mode (0), which is where the
     * test expects the activity to read favourites. apply() updates the in-memory copy at once, so
     * the following reads see the value.
     */
    private void store(String key, String ids) {
        screen.getSharedPreferences(screen.getPackageName(), 0).edit().putString(key, ids).apply();
    }

    @Test
    public void storedFavouritesComeFirstAndMakeTheFavouritesCategory() {
        // The test expects these ids to make KODAK, a premium effect, the first FILM entry and to
        // make KODAK then BW1 the favourites. The light-leak id yields LIGHT_LEAK_06.
        store("favorite_filter_ids", "24-3");
        store("favorite_lightleak_ids", "5");

        List<EffectType> film = screen.getEffects(FilterCategory.FILM);
        assertEquals(EffectType.EFFECT_TYPE_KODAK, film.get(0));
        assertTrue(film.get(0).isPremium());
        assertFalse(film.get(1).isPremium());
        // Being a favourite does not put BW1 into the FILM list.
        assertFalse(film.contains(EffectType.EFFECT_TYPE_BW1));
        assertEquals(List.of(EffectType.EFFECT_TYPE_KODAK, EffectType.EFFECT_TYPE_BW1), screen.getEffects(FilterCategory.FAVORITES));
        assertEquals(EffectType.values().length, screen.getEffects(FilterCategory.ALL).size());

        // true asks for favourites only; false gives the full list with the favourite moved to the
        // front and LIGHT_LEAK_01 right after it.
        assertEquals(List.of(LightLeakOverlay.LIGHT_LEAK_06), screen.getLightLeakList(true));
        List<LightLeakOverlay> all = screen.getLightLeakList(false);
        assertEquals(LightLeakOverlay.LIGHT_LEAK_06, all.get(0));
        assertEquals(LightLeakOverlay.LIGHT_LEAK_01, all.get(1));
    }

    @Test
    public void aTabTapSelectsOnlyThatTabAndShowsItsCategory() {
        LinearLayout tabs = new LinearLayout(screen);
        screen.populateFilterTabs(tabs);
        // There is one tab per category, in enum order, so a category's ordinal is its child
        // index. The first tab starts selected.
        assertEquals(FilterCategory.values().length, tabs.getChildCount());
        TextView film = (TextView) tabs.getChildAt(FilterCategory.FILM.ordinal());
        assertEquals(screen.getString(R.string.category_film), film.getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        film.performClick();

        assertTrue(film.isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(FilterCategory.FILM, screen.shown);
        // A tab tap is expected to report quick as true.
        assertTrue(screen.quick);
    }

    @Test
    public void unlockPromptShowsButNothingIsEverGranted() {
        assertFalse(screen.shouldHideAds());

        screen.showUnlockFilter(EffectType.EFFECT_TYPE_FJ_DELTA_3200);
        screen.showIap("record_video");

        // Only the latest toast's text is checked, and neither prompt changes the paid state.
        assertEquals("Unlock F8 by upgrading", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.shouldHideAds());
        BillingState.setPurchasedForTest(true); // only a test sets it paid
        assertTrue(screen.shouldHideAds());
    }
}
