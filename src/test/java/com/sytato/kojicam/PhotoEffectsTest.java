/*
 * Checks the photo processing helpers against colours worked out by hand from flat test images. A
 * grey 400x300 bitmap goes through processCapture with one effect varied at a time, and the result
 * is compared with the screen blend of the photo and the texture's top-left pixel, or with where
 * the 3D fringe and the date stamp may change pixels. LIGHT_LEAK_01 and DUST_01 fill the slots not
 * under test, and the expected values count them as leaving the photo unchanged. The LUT test
 * compares against the lookup image's top-left pixel at full and half strength and covers both the
 * returning and the in-place variants.
 */
package com.sytato.kojicam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.filter.effect.DustOverlay;
import app.filter.effect.EffectType;
import app.filter.effect.LightLeakOverlay;

import com.sytato.kojicam.activity.SettingActivity;
import com.sytato.kojicam.util.PhotoEffects;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Captured photos are processed on Bitmaps: the Java/Canvas path (no RenderScript kernels here) and the LUT. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEffectsTest {
    /**
     * Built for each test; it serves as the Context whose resources hold the textures and lookup
     * tables.
     */
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    private static final int GREY = Color.rgb(100, 100, 100);

    private static Bitmap grey() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        return bitmap;
    }

    /**
     * Reads the top-left pixel of a decoded drawable resource as that texture's colour for the
     * expected values.
     */
    private int textureColor(int resId) {
        return BitmapFactory.decodeResource(activity.getResources(), resId).getPixel(0, 0);
    }

    /**
     * Screen blend of one channel with integer division: screen(100, 200) = 255 - 155*55/255 = 255
     * - 33 = 222.
     */
    private static int screen(int a, int b) {
        return 255 - (255 - a) * (255 - b) / 255;
    }

    /**
     * Compares blue, green and red (shifts 0, 8 and 16) within 3 each; alpha is not checked.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals("channel " + shift, (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 3);
        }
    }

    @Test
    public void dustAndLightLeakAreScreenedOverThePhoto() {
        DustOverlay dust = DustOverlay.DUST_02;
        LightLeakOverlay leak = LightLeakOverlay.LIGHT_LEAK_02;
        Bitmap out = PhotoEffects.processCapture(activity, grey(), false, LightLeakOverlay.LIGHT_LEAK_01, 1f,
                dust, 1f, false, null, 17, null, 1f);
        int dustColor = textureColor(dust.getTextureResId());
        int expected = Color.rgb(screen(100, Color.red(dustColor)), screen(100, Color.green(dustColor)), screen(100, Color.blue(dustColor)));
        assertNear(expected, out.getPixel(200, 150));

        out = PhotoEffects.processCapture(activity, grey(), false, leak, 0.5f, DustOverlay.DUST_01, 1f,
                false, null, 17, null, 1f);
        int leakColor = textureColor(leak.getTextureResId());
        // Half opacity: halfway between the photo and the screened colour.
        int expectedRed = (100 + screen(100, Color.red(leakColor))) / 2;
        assertEquals(expectedRed, Color.red(out.getPixel(10, 10)), 3);
    }

    @Test
    public void threeDFringesOnlyTheEdgesAndTheDateStampOnlyItsCorner() {
        Bitmap edge = grey();
        // The right half turns white, leaving one vertical edge at x = 200.
        for (int y = 0; y < 300; y++) {
            for (int x = 200; x < 400; x++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap out = PhotoEffects.processCapture(activity, edge, true, LightLeakOverlay.LIGHT_LEAK_01, 1f,
                DustOverlay.DUST_01, 1f, false, null, 17, null, 1f);
        int fringes = 0;
        for (int x = 0; x < 400; x++) {
            int pixel = out.getPixel(x, 150);
            // A fringe splits the colour channels, so any pixel whose red differs from its blue
            // counts as fringed; grey and white have equal channels.
            if (Color.red(pixel) != Color.blue(pixel)) {
                fringes++;
                assertTrue("fringe at " + x, Math.abs(x - 200) <= 3);
            }
        }
        assertTrue(fringes > 0);
        // Away from the edge, both halves keep their exact colour.
        assertEquals(GREY, out.getPixel(50, 150));
        assertEquals(Color.WHITE, out.getPixel(350, 150));

        out = PhotoEffects.processCapture(activity, grey(), false, LightLeakOverlay.LIGHT_LEAK_01, 1f,
                DustOverlay.DUST_01, 1f, true, new Date(), 17, null, 1f);
        int changed = 0;
        // Every second pixel is sampled in each direction, 150 rows by 200 columns, and more than
        // 50 of them must change.
        for (int y = 0; y < 300; y += 2) {
            for (int x = 0; x < 400; x += 2) {
                if (out.getPixel(x, y) != GREY) {
                    changed++;
                    // The stamp sits bottom right, above and left of a tenth-of-the-width margin.
                    assertTrue(x + "," + y, x > 150 && y > 200 && y < 300 - 30);
                }
            }
        }
        assertTrue(changed > 50);
    }

    @Test
    public void aLutMapsColoursAtTheGivenStrength() {
        EffectType filter = EffectType.EFFECT_TYPE_1998;
        int lut = textureColor(filter.getLookupRes());
        Bitmap source = grey();
        // At strength 1, a flat grey maps to the lookup image's top-left pixel.
        assertNear(lut, PhotoEffects.applyLut(activity, source, filter, 1f).getPixel(5, 5));
        // The table at half strength lies halfway between identity (100 -> about 98) and the LUT.
        int half = PhotoEffects.applyLut(activity, source, filter, 0.5f).getPixel(5, 5);
        assertEquals((98 + Color.green(lut)) / 2, Color.green(half), 3);
        // applyLut leaves its source bitmap unchanged and hands back the result.
        assertEquals(GREY, source.getPixel(5, 5));
        // In place: the passed bitmap itself takes the colour.
        Bitmap target = grey();
        PhotoEffects.applyLutInPlace(activity, target, filter, 1f);
        assertNear(lut, target.getPixel(5, 5));
    }
}
