/*
 * Turns a captured photo into a film-style picture: color adjustments, 3D lookup-table grading, a
 * color-channel split called the 3d effect, dust and light-leak texture overlays and a glowing
 * date stamp. processCapture drives the work either through RenderScript kernels
 * (applyColorAdjust, apply3dEffect, applyDust and applyLightLeak sharing one context) or through
 * processCaptureJava, which paints the 3d, overlay and stamp stages with Canvas and also serves as
 * the fallback when RenderScript throws. Bitmaps are handed from step to step, and a bitmap that a
 * step replaces is recycled either by that step or by processCapture, so ownership moves along the
 * chain. The remaining helpers decode and downscale images, build LUT tables and format the date
 * text.
 */
package com.sytato.kojicam.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.Float4;
import androidx.renderscript.Matrix3f;
import androidx.renderscript.Matrix4f;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsic3DLUT;
import androidx.renderscript.Type;

import com.chahal.kojican.R;
import com.sytato.kojicam.activity.MyApplication;
import com.sytato.kojicam.activity.BillingAdActivity;

import app.filter.effect.AdjustValues;
import app.filter.effect.DustOverlay;
import app.filter.effect.EffectType;
import app.filter.effect.LightLeakOverlay;
import app.render.script.Effect3dRenderer;
import app.render.script.ColorAdjustRenderer;
import app.render.script.DustRenderer;
import app.render.script.LightLeakRenderer;
import effects.film.render.util.BitmapScaler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only static methods and no fields, so nothing is shared between calls except what callers
 * pass in.
 */
public class PhotoEffects {

    /**
     * Runs ColorAdjustRenderer once over the whole bitmap, writing into a new bitmap of the same
     * size and config, then recycles the source, so callers must switch to the returned bitmap.
     * Only the color matrix, offset and sharpness are derived here; the other adjustment values
     * reach the script unchanged.
     */
    private static Bitmap applyColorAdjust(RenderScript renderScript,
                                           Bitmap bitmap,
                                           AdjustValues adjustments,
                                           float strength) {
        // Asks for a collection before a second full-size bitmap is allocated alongside the
        // source.
        System.gc();
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Allocation output = Allocation.createFromBitmap(renderScript, result);
        ColorAdjustRenderer script = new ColorAdjustRenderer(renderScript);
        script.setInput(input);
        script.setOutput(output);
        script.setTemperature(adjustments.getTemperature());
        // Tint, grain, grain size, clarity, highlights and shadows go to the script's remaining float
        // globals in their slot order (3, 4, 9, 12, 26, 27); the kernel's own names are unknown.
        script.setTint(adjustments.getTint());
        script.setScriptReference(script);
        script.setWidth(bitmap.getWidth());
        script.setHeight(bitmap.getHeight());
        script.setStrength(strength);
        script.setGrain(adjustments.getGrain());
        // Grain size is fixed at 0.7 whatever the adjustment values hold.
        script.setGrainSize(0.7F);
        script.setFade(adjustments.getFade());
        script.setClarity(adjustments.getClarity());
        // Sharpness is mapped from the sharpen value to a factor around 1, so 0 gives 1.0 and 1
        // gives 1.5.
        script.setSharpness(adjustments.getSharpen() / 2.0F + 1.0F);
        script.setHighlights(adjustments.getHighlights());
        script.setShadows(adjustments.getShadows());
        script.setVignette(adjustments.getVignette());
        // RGB to YIQ and YIQ to RGB conversion matrices
        Matrix3f rgbToYiq = new Matrix3f(new float[]{0.299F, 0.587F, 0.114F, 0.596F, -0.274F, -0.322F, 0.212F, -0.523F,
                0.311F});
        Matrix3f yiqToRgb = new Matrix3f(new float[]{1.0F, 1.0F, 1.0F, 0.956F, -0.272F, -1.105F, 0.621F, -0.647F,
                1.702F});
        script.setRgbToYiq(rgbToYiq);
        script.setYiqToRgb(yiqToRgb);
        float[] matrixValues = new float[16];
        // The returned array is read here as a row-major 4x5 matrix of 20 floats: rows for R, G, B
        // and A, each with four multipliers and an offset in the fifth column.
        float[] colorMatrix = ColorMatrixHelper.createAdjustMatrix(adjustments.getBrightness(), adjustments.getContrast(),
                adjustments.getSaturation(), adjustments.getHue()).getArray();
        // Transpose the 4x4 part of the 4x5 color matrix; the fifth column becomes the offset
        for (int i = 0; i < 16; i++) {
            // Element 4c+r receives row r, column c; for i = 6, i/4 is 1 and i%4*5 is 10, so it
            // reads index 11, which is row 2, column 1.
            matrixValues[i] = colorMatrix[i / 4 + i % 4 * 5];
        }
        script.setColorMatrix(new Matrix4f(matrixValues));
        // Indices 4, 9, 14 and 19 form the fifth column; dividing by 255 turns an offset given in
        // 0..255 units into a channel fraction, so 51 becomes 0.2.
        script.setOffset(new Float4(colorMatrix[4] / 255.0F, colorMatrix[9] / 255.0F, colorMatrix[14] / 255.0F,
                colorMatrix[19] / 255.0F));
        script.runFilter();
        input.syncAll(1);
        output.copyTo(result);
        output.destroy();
        input.destroy();
        script.destroy();
        // Because the caller's bitmap is recycled here, processCapture must treat its original as
        // gone once this returns.
        bitmap.recycle();
        return result;
    }

    // Downscale so that neither side exceeds maxDim
    public static Bitmap downscaleBitmap(Context ctx, Bitmap src, float maxDim) {
        int w = src.getWidth(), h = src.getHeight();
        if (w <= maxDim && h <= maxDim) return src;
        float scale = maxDim / Math.max(w, h);
        return BitmapScaler.resize(RenderScript.create(ctx), src, (int)(w * scale), (int)(h * scale));
    }

    // Apply a lookup-table image to the bitmap in place
    public static Bitmap applyLutInPlace(Context ctx, Bitmap bmp, EffectType effect, float strength) {
        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsic3DLUT intrinsic = ScriptIntrinsic3DLUT.create(rs, Element.U8_4(rs));
        Allocation ain = Allocation.createFromBitmap(rs, bmp);
        Allocation aout = Allocation.createTyped(rs, ain.getType());

        Bitmap lutBitmap = BitmapFactory.decodeResource(ctx.getResources(), effect.getLookupRes());
        int w = lutBitmap.getWidth();
        int h = lutBitmap.getHeight();
        int pixels = w * h;
        int[] src = new int[pixels];
        int[] lutData = new int[pixels];
        lutBitmap.getPixels(src, 0, w, 0, 0, w, h);

        for (int r = 0; r < 64; r++) {
            for (int g = 0; g < 64; g++) {
                for (int b = 0; b < 64; b++) {
                    // The lookup image holds 8x8 tiles of 64x64 pixels, one tile per blue level
                    int pixel = src[(b / 8 * 64 + g) * w + (b % 8 * 64 + r)];
                    // Each of the 64 levels stands for a channel value of level times 4, covering
                    // 0 to 252.
                    int red = r * 4;
                    // Linear blend by strength: for r = 32 (red 128), a lookup red of 200 and
                    // strength 0.5, newRed is 128 + (int)(72 * 0.5) = 164.
                    int newRed = red + (int) ((Color.red(pixel) - red) * strength);
                    int green = g * 4;
                    int newGreen = green + (int) ((Color.green(pixel) - green) * strength);
                    int blue = b * 4;
                    // Stored with red and blue swapped
                    lutData[b * 64 * 64 + g * 64 + r] = Color.rgb(
                            blue + (int) ((Color.blue(pixel) - blue) * strength), newGreen, newRed);
                }
            }
        }
        // The lookup image is only needed to build the table, so it is released before the script
        // runs.
        lutBitmap.recycle();

        Type.Builder tb = new Type.Builder(rs, Element.U8_4(rs));
        tb.setX(64);
        tb.setY(64);
        tb.setZ(64);
        // A 64x64x64 table of U8_4 cells, the same element type the intrinsic was created with;
        // copyFromUnchecked copies the int array without checking it against that element type.
        Allocation ctable = Allocation.createTyped(rs, tb.create());
        ctable.copyFromUnchecked(lutData);
        intrinsic.setLUT(ctable);
        intrinsic.forEach(ain, aout);
        // Copies the graded pixels back over bmp, which is why the same bitmap is returned.
        aout.copyTo(bmp);
        ain.destroy();
        aout.destroy();
        ctable.destroy();
        intrinsic.destroy();
        rs.destroy();
        return bmp;
    }

    /**
     * Builds the same blended table as applyLutInPlace but writes into a new ARGB_8888 bitmap,
     * leaving the source untouched and unrecycled, so the caller owns both.
     */
    public static Bitmap applyLut(Context ctx, Bitmap bitmap, EffectType effect, float strength) {
        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsic3DLUT intrinsic = ScriptIntrinsic3DLUT.create(rs, Element.U8_4(rs));
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation ain = Allocation.createFromBitmap(rs, bitmap);
        Allocation aout = Allocation.createTyped(rs, ain.getType());

        Bitmap lutBitmap = BitmapFactory.decodeResource(ctx.getResources(), effect.getLookupRes());
        int w = lutBitmap.getWidth();
        int h = lutBitmap.getHeight();
        int[] src = new int[w * h];
        int[] lutData = new int[w * h];
        lutBitmap.getPixels(src, 0, w, 0, 0, w, h);

        for (int r = 0; r < 64; r++) {
            for (int g = 0; g < 64; g++) {
                for (int b = 0; b < 64; b++) {
                    int pixel = src[(b / 8 * 64 + g) * w + (b % 8 * 64 + r)];
                    int red = r * 4;
                    int newRed = red + (int) ((Color.red(pixel) - red) * strength);
                    int green = g * 4;
                    int newGreen = green + (int) ((Color.green(pixel) - green) * strength);
                    int blue = b * 4;
                    lutData[b * 64 * 64 + g * 64 + r] = Color.rgb(
                            blue + (int) ((Color.blue(pixel) - blue) * strength), newGreen, newRed);
                }
            }
        }
        lutBitmap.recycle();

        Type.Builder tb = new Type.Builder(rs, Element.U8_4(rs));
        tb.setX(64);
        tb.setY(64);
        tb.setZ(64);
        Allocation ctable = Allocation.createTyped(rs, tb.create());
        ctable.copyFromUnchecked(lutData);
        intrinsic.setLUT(ctable);
        intrinsic.forEach(ain, aout);
        aout.copyTo(resultBitmap);
        ain.destroy();
        aout.destroy();
        ctable.destroy();
        intrinsic.destroy();
        rs.destroy();
        return resultBitmap;
    }

    /**
     * Entry point for a captured photo. On the RenderScript path the order is color adjust, 3d,
     * dust, light leak and then date stamp, with the time of each step logged. The bitmap passed
     * in may be recycled along the way or come back as the result itself, so callers should only
     * use the returned bitmap.
     */
    public static Bitmap processCapture(BillingAdActivity activity, Bitmap bitmap, boolean apply3d, LightLeakOverlay lightLeak,
            float lightLeakOpacity, DustOverlay dust, float dustOpacity, boolean addDateStamp, Date date, int dateSize,
            AdjustValues adjustments, float adjustStrength) {
        Bitmap adjusted = bitmap;
        // The Canvas path takes no adjustment values, so adjustments and adjustStrength are not
        // applied when this flag is set.
        if (((MyApplication) activity.getApplication()).useJavaProcessing) {
            return processCaptureJava(activity, bitmap, apply3d, lightLeak, lightLeakOpacity, dust, dustOpacity,
                    addDateStamp, date, dateSize);
        }
        Log.e("PhotoFx", "DO CAPTURE PROCESSING RENDERSCRIPT");
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            return null;
        }
        // One context serves every RenderScript step of this capture and is torn down before the
        // date stamp is drawn or before falling back.
        RenderScript rs = RenderScript.create(activity);
        try {
            // applyColorAdjust recycles bitmap, so from here on only adjusted may be used.
            if (adjustments != null && adjustments.hasAdjustments()) {
                adjusted = applyColorAdjust(rs, bitmap, adjustments, adjustStrength);
            }
            Log.d("TestMe", "Adjust time = " + (System.currentTimeMillis() - startTime));
            Bitmap processed;
            if (apply3d) {
                // apply3dEffect keeps its source here; adjusted is recycled only once the
                // RenderScript steps are done, as the fallback below starts again from it.
                processed = apply3dEffect(rs, adjusted, 0.5F, false);
            } else {
                processed = adjusted;
            }
            long effect3dTime = System.currentTimeMillis();
            Log.d("TestMe", "draw 3d time = " + (effect3dTime - startTime));
            // An index of 0 stands for no dust. applyDust recycles the decoded texture and changes
            // processed in place.
            if (dust != null && dust.getIndex() > 0) {
                applyDust(rs, processed, BitmapFactory.decodeResource(activity.getResources(), dust.getTextureResId()),
                        dustOpacity, dust.getHue(), dust.getSaturation(), true, dust);
            }
            if (processed != processed) {
                processed.recycle();
            }
            long dustTime = System.currentTimeMillis();
            Log.d("TestMe", "draw dust time = " + (dustTime - effect3dTime));
            // Same rule as for dust: index 0 means no light leak, and the blend writes back into
            // processed.
            if (lightLeak != null && lightLeak.getIndex() > 0) {
                int textureRes = lightLeak.getTextureResId();
                applyLightLeak(rs, processed, BitmapFactory.decodeResource(activity.getResources(), textureRes),
                        lightLeakOpacity, lightLeak.getHue(), true, lightLeak);
            }
            if (processed != processed) {
                processed.recycle();
            }
            // When the 3d step made a new bitmap, the adjusted one is no longer needed; without 3d
            // both names point at the same bitmap, which must survive.
            if (processed != adjusted) {
                adjusted.recycle();
            }
            long lightLeakDuration = System.currentTimeMillis() - dustTime;
            Log.d("TestMe", "light leak time = " + lightLeakDuration);
            // finish waits for queued kernels before the context is destroyed; the date stamp uses
            // only Canvas, so no context is needed after this.
            rs.finish();
            rs.destroy();
            RenderScript.releaseAllContexts();
            Bitmap stamped;
            if (addDateStamp) {
                // With recycleSource true, addDateStamp draws processed into a fresh bitmap and
                // recycles it.
                stamped = addDateStamp(activity, formatDate(date), processed, true, dateSize);
            } else {
                stamped = processed;
            }
            long endTime = System.currentTimeMillis();
            Log.d("TestMe", "datestamp time = " + (endTime - dustTime - lightLeakDuration));
            Log.d("TestMe", "total time = " + (endTime - startTime));
            if (stamped != processed) {
                processed.recycle();
            }
            return stamped;
        } catch (RSRuntimeException e) {
            rs.finish();
            rs.destroy();
            RenderScript.releaseAllContexts();
            return processCaptureJava(activity, adjusted, apply3d, lightLeak, lightLeakOpacity, dust, dustOpacity,
                    addDateStamp, date, dateSize);
        }
    }

    /**
     * Runs Effect3dRenderer into a new ARGB_8888 bitmap of the same size, passing the image size
     * and the offset to the kernel; the source is recycled only when recycleSource is true.
     */
    private static Bitmap apply3dEffect(RenderScript rs, Bitmap bitmap, float offset, boolean recycleSource) {
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation output = Allocation.createFromBitmap(rs, result);
        Effect3dRenderer script = new Effect3dRenderer(rs);
        script.setInput(input);
        script.setOutput(output);
        script.setOffset(offset);
        script.setWidth(bitmap.getWidth());
        script.setHeight(bitmap.getHeight());
        script.setScriptReference(script);
        script.runFilter();
        output.copyTo(result);
        output.destroy();
        if (input != output) {
            input.destroy();
        }
        script.destroy();
        if (recycleSource) {
            bitmap.recycle();
        }
        return result;
    }

    // Blends the overlay into the bitmap in place
    private static Bitmap applyLightLeak(RenderScript rs, Bitmap bitmap, Bitmap overlay, float opacity, float hue,
            boolean recycleOverlay, LightLeakOverlay lightLeak) {
        // The input allocation doubles as the output, so the kernel writes over the photo's
        // pixels, which copyTo then puts back into bitmap. The overlay's own size is passed
        // separately from the photo's, and the transform places it: identity when no
        // LightLeakOverlay is given, else its texture matrix.
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation overlayAllocation = Allocation.createFromBitmap(rs, overlay);
        LightLeakRenderer script = new LightLeakRenderer(rs);
        script.setInput(input);
        script.setOverlay(overlayAllocation);
        script.setOutput(input);
        script.setOpacity(opacity);
        script.setScriptReference(script);
        script.setHue(hue);
        script.setWidth(bitmap.getWidth());
        script.setHeight(bitmap.getHeight());
        script.setOverlayWidth(overlay.getWidth());
        script.setOverlayHeight(overlay.getHeight());
        if (lightLeak == null) {
            Matrix3f identity = new Matrix3f();
            identity.loadIdentity();
            script.setTransform(identity);
        } else {
            script.setTransform(lightLeak.getTexMatrix());
        }
        script.runFilter();
        input.copyTo(bitmap);
        input.destroy();
        overlayAllocation.destroy();
        script.destroy();
        // The overlay is freed here only when the caller hands over ownership through
        // recycleOverlay.
        if (recycleOverlay) {
            overlay.recycle();
        }
        return bitmap;
    }

    // Blends the overlay into the bitmap in place
    private static Bitmap applyDust(RenderScript rs, Bitmap bitmap, Bitmap overlay, float opacity, float hue,
            float saturation, boolean recycleOverlay, DustOverlay dust) {
        // Same flow as applyLightLeak, with DustRenderer as the kernel and a saturation value
        // passed as well.
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation overlayAllocation = Allocation.createFromBitmap(rs, overlay);
        DustRenderer script = new DustRenderer(rs);
        script.setInput(input);
        script.setOverlay(overlayAllocation);
        script.setOutput(input);
        script.setOpacity(opacity);
        script.setScriptReference(script);
        script.setHue(hue);
        script.setSaturation(saturation);
        script.setWidth(bitmap.getWidth());
        script.setHeight(bitmap.getHeight());
        script.setOverlayWidth(overlay.getWidth());
        script.setOverlayHeight(overlay.getHeight());
        if (dust == null) {
            Matrix3f identity = new Matrix3f();
            identity.loadIdentity();
            script.setTransform(identity);
        } else {
            script.setTransform(dust.getTexMatrix());
        }
        script.runFilter();
        input.copyTo(bitmap);
        input.destroy();
        overlayAllocation.destroy();
        script.destroy();
        if (recycleOverlay) {
            overlay.recycle();
        }
        return bitmap;
    }

    /**
     * Copies bitmap into a new bitmap of the same size and config, optionally recycles the source,
     * then draws the stamp as two passes of the same text: an amber fill with a red-orange glow,
     * then a thin red-orange outline over it. It mirrors drawDateStamp step for step, so a change
     * to one belongs in the other too.
     */
    private static Bitmap addDateStamp(Context context, String text, Bitmap bitmap, boolean recycleSource,
            int dateSize) {
        System.gc();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), null);
        if (recycleSource) {
            bitmap.recycle();
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setColor(Color.rgb(255, 191, 0));
        // Text size scales with the shorter side, since landscape uses the height and otherwise
        // the width, in integer math; a 4000x3000 photo with dateSize 12 gets 12 * 3000 / 300 =
        // 120 px.
        int textSize = dateSize * width / 300;
        paint.setTextSize(width > height ? dateSize * height / 300 : textSize);
        // Letter spacing exists only from API 21, so older devices draw unspaced text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setLetterSpacing(0.2F);
        }
        paint.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.digital_italic), Typeface.ITALIC));
        // The position is measured with the fill paint, before the shadow and stroke are set, so
        // both passes share one anchor.
        Point position = getDateStampPosition(paint, text, width, height);
        // The glow radius is width / 150, for example 20 px on a 3000 px wide photo.
        paint.setShadowLayer(width * 20.0F / 3000.0F, 0.0F, 0.0F, Color.rgb(255, 43, 0));
        canvas.drawText(text, position.x, position.y, paint);
        // The second pass switches to STROKE and red-orange but keeps the shadow layer set above.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getStrokeWidth(width, height));
        paint.setColor(Color.rgb(255, 43, 0));
        canvas.drawText(text, position.x, position.y, paint);
        return result;
    }

    /**
     * Draws the same two-pass stamp straight onto a given canvas; processCaptureJava and
     * createDateStampBitmap use it where the picture is already on a canvas.
     */
    private static void drawDateStamp(Context context, Canvas canvas, String text, int width, int height,
            int dateSize) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setColor(Color.rgb(255, 191, 0));
        int textSize = dateSize * width / 300;
        paint.setTextSize(width > height ? dateSize * height / 300 : textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setLetterSpacing(0.2F);
        }
        paint.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.digital_italic), Typeface.ITALIC));
        Point position = getDateStampPosition(paint, text, width, height);
        paint.setShadowLayer(width * 20.0F / 3000.0F, 0.0F, 0.0F, Color.rgb(255, 43, 0));
        canvas.drawText(text, position.x, position.y, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getStrokeWidth(width, height));
        paint.setColor(Color.rgb(255, 43, 0));
        canvas.drawText(text, position.x, position.y, paint);
    }

    /**
     * A 2 px outline once the shorter side reaches 2000 px, else 1 px; 4000x3000 gets 2 and
     * 1920x1080 gets 1.
     */
    private static int getStrokeWidth(int width, int height) {
        if (Math.min(width, height) >= 2000) {
            return 2;
        }
        return 1;
    }

    // Bottom-right corner, inset by a tenth of the width
    private static Point getDateStampPosition(Paint paint, String text, int width, int height) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int margin = width * 10 / 100;
        int x = width - margin - bounds.width();
        return new Point(x, height - margin);
    }

    /**
     * Returns an empty string for a null date. The pattern from AppPreferences must format to at
     * least three space-separated parts, as parts 0 to 2 are read unchecked; any further parts are
     * dropped.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        String pattern = AppPreferences.getDateStampFormat();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] parts = format.format(calendar.getTime()).split(" ");
        // With the "yy MM dd" pattern the apostrophe goes before the first part, where that
        // pattern puts the two-digit year; for any other pattern it goes before the third part.
        return pattern.equals("yy MM dd") ? "'" + parts[0] + " " + parts[1] + " " + parts[2]
                : parts[0] + " " + parts[1] + " '" + parts[2];
    }

    /**
     * Returns a transparent ARGB_8888 bitmap of the requested size that holds only the date stamp,
     * sized and placed by the same rules as on a stamped photo.
     */
    public static Bitmap createDateStampBitmap(Context context, int width, int height, Date date, int dateSize) {
        System.gc();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawDateStamp(context, new Canvas(bitmap), formatDate(date), width, height, dateSize);
        return bitmap;
    }

    /**
     * Reads only the file's size first, picks a power-of-two sample size when either side is over
     * its limit, then decodes for real. For a path that cannot be decoded the sizes stay at -1, no
     * sampling is set and null comes back.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > maxWidth || options.outHeight > maxHeight) {
            double outWidth = options.outWidth;
            double maxWidthValue = maxWidth;
            double widthRatio = outWidth * 1.0 / maxWidthValue;
            double outHeight = options.outHeight;
            double maxHeightValue = maxHeight;
            double heightRatio = outHeight * 1.0 / maxHeightValue;
            // inSampleSize is rounded up to a power of two, as the decoder rounds any other value
            // down, so that both sides fit; a 4000x3000 image with a 1000x1000 limit gives ratios 4
            // and 3, and a sample size of 4, and a 3000x2000 image gives 3 and 2, and also 4.
            options.inSampleSize = Integer.highestOneBit(
                    (int) Math.ceil(widthRatio > heightRatio ? widthRatio : heightRatio) - 1) << 1;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Canvas-only counterpart of the RenderScript path: the photo, with or without the 3d split,
     * is drawn into a new bitmap of the same size and config, the source is recycled, and dust,
     * light leak and date stamp are painted over it in that order. Unlike processCapture, bitmap,
     * dust and lightLeak must not be null here, as they are dereferenced without checks.
     */
    public static Bitmap processCaptureJava(Context context, Bitmap bitmap, boolean apply3d, LightLeakOverlay lightLeak,
            float lightLeakOpacity, DustOverlay dust, float dustOpacity, boolean addDateStamp, Date date,
            int dateSize) {
        Log.e("PhotoFx", "DO CAPTURE PROCESSING JAVA");
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        if (apply3d) {
            draw3dEffect(canvas, bitmap);
        } else {
            // The photo is drawn at its own size into a bitmap of equal size, so this is a
            // straight copy.
            canvas.drawBitmap(bitmap, null, new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        bitmap.recycle();
        drawDust(context, canvas, dust, dustOpacity);
        drawLightLeak(context, canvas, lightLeak, lightLeakOpacity);
        if (addDateStamp) {
            drawDateStamp(context, canvas, formatDate(date), canvas.getWidth(), canvas.getHeight(), dateSize);
        }
        return result;
    }

    // Draws the red, green and blue channels separately, shifting green and blue outwards
    private static void draw3dEffect(Canvas canvas, Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float greenShiftX = width / 250.0F / 2.0F;
        float greenShiftY = 1.0F;
        if (greenShiftX < 1.0F) {
            greenShiftX = 1.0F;
        }
        float blueShiftX = width / 100.0F / 2.0F;
        if (blueShiftX < 2.0F) {
            blueShiftX = 2.0F;
        }
        float scaledHeight = height / 500.0F / 2.0F;
        // greenShiftY keeps its floor of 1 unless the scaled value reaches 1.
        if (!(scaledHeight < 1.0F)) {
            greenShiftY = scaledHeight;
        }
        float blueShiftY = height / 200.0F / 2.0F;
        if (blueShiftY < 2.0F) {
            blueShiftY = 2.0F;
        }
        Log.e("PhotoFx", "[3d] shift " + greenShiftX + " " + blueShiftX + " " + greenShiftY + " " + blueShiftY);
        // LIGHTEN keeps the larger value of each channel, so three passes that each carry one
        // channel merge into one picture with the green and blue layers offset.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
        Paint paint = new Paint();
        paint.setXfermode(xfermode);
        paint.setAlpha(255);
        ColorMatrix redOnly = new ColorMatrix();
        // In the 4x5 matrix, indices 0, 6 and 12 are the red, green and blue diagonal entries;
        // zeroing 6 and 12 leaves only red and alpha.
        redOnly.getArray()[6] = 0.0F;
        redOnly.getArray()[12] = 0.0F;
        paint.setColorFilter(new ColorMatrixColorFilter(redOnly));
        canvas.drawBitmap(bitmap, null, new RectF(0.0F, 0.0F, width, height), paint);
        ColorMatrix greenOnly = new ColorMatrix();
        greenOnly.getArray()[0] = 0.0F;
        greenOnly.getArray()[12] = 0.0F;
        paint.setColorFilter(new ColorMatrixColorFilter(greenOnly));
        // The destination rect starts half a shift up and left and ends a full shift past the far
        // edges, so the layer is both moved and slightly enlarged; for width 4000 and a shift of 8
        // it spans -4 to 4008.
        canvas.drawBitmap(bitmap, null, new RectF(-greenShiftX / 2.0F, -greenShiftY / 2.0F, greenShiftX + width,
                greenShiftY + height), paint);
        ColorMatrix blueOnly = new ColorMatrix();
        blueOnly.getArray()[0] = 0.0F;
        blueOnly.getArray()[6] = 0.0F;
        paint.setColorFilter(new ColorMatrixColorFilter(blueOnly));
        canvas.drawBitmap(bitmap, null, new RectF(-blueShiftX / 2.0F, -blueShiftY / 2.0F, blueShiftX + width,
                blueShiftY + height), paint);
    }

    /**
     * Does nothing for index 0. The texture is warped by the overlay's transform and then
     * stretched over the whole canvas with SCREEN blending, which can only brighten.
     */
    private static void drawDust(Context context, Canvas canvas, DustOverlay dust, float opacity) {
        if (dust.getIndex() == 0) {
            return;
        }
        Bitmap texture = BitmapFactory.decodeResource(context.getResources(), dust.getTextureResId());
        Bitmap transformed = Bitmap.createBitmap(texture, 0, 0, texture.getWidth(), texture.getHeight(),
                dust.getTransform(), true);
        // createBitmap can hand back the texture itself when nothing changes, so it is recycled
        // only if a new bitmap was made.
        if (transformed != texture) {
            texture.recycle();
        }
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        Paint paint = new Paint();
        paint.setXfermode(xfermode);
        // Opacity 0..1 maps to alpha 0..255, truncated, so 0.5 gives 127.
        paint.setAlpha((int) (opacity * 255.0F));
        paint.setAntiAlias(true);
        ColorMatrix matrix = createTintMatrix(dust.getHue(), dust.getSaturation());
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(transformed, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
    }

    // Scales each channel towards the fully saturated color of the given hue
    private static ColorMatrix createTintMatrix(float hue, float saturation) {
        int color = Color.HSVToColor(new float[]{hue * 360.0F, 1.0F, 1.0F});
        float red = Color.red(color) * 1.0F / 255.0F;
        float green = Color.green(color) * 1.0F / 255.0F;
        float blue = Color.blue(color) * 1.0F / 255.0F;
        float inverse = 1.0F - saturation;
        float[] values = new float[]{
                red + (1.0F - red) * inverse, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, green + (1.0F - green) * inverse, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, blue + (1.0F - blue) * inverse, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 1.0F
        };
        return new ColorMatrix(values);
    }

    /**
     * Same steps as drawDust, except that the color filter only rotates hue and takes no
     * saturation.
     */
    private static void drawLightLeak(Context context, Canvas canvas, LightLeakOverlay lightLeak, float opacity) {
        if (lightLeak.getIndex() == 0) {
            return;
        }
        Bitmap texture = BitmapFactory.decodeResource(context.getResources(), lightLeak.getTextureResId());
        Bitmap transformed = Bitmap.createBitmap(texture, 0, 0, texture.getWidth(), texture.getHeight(),
                lightLeak.getTransform(), true);
        if (transformed != texture) {
            texture.recycle();
        }
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        Paint paint = new Paint();
        paint.setXfermode(xfermode);
        paint.setAlpha((int) (opacity * 255.0F));
        paint.setAntiAlias(true);
        ColorMatrix matrix = createHueMatrix(lightLeak.getHue());
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(transformed, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
    }

    // Hue rotation by a fraction of a full turn
    static ColorMatrix createHueMatrix(float hue) {
        ColorMatrix matrix = new ColorMatrix();
        float angle = hue * 3.1415927F * 2.0F;
        // Only an exact 0 skips the work; a hue of 1.0, a full turn, is still computed and gives a
        // matrix that is nearly the identity.
        if (angle == 0.0F) {
            return matrix;
        }
        double radians = angle;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float[] values = new float[25];
        values[0] = 0.787F * cos + 0.213F + sin * -0.213F;
        float greenBase = cos * -0.715F + 0.715F;
        values[1] = -0.715F * sin + greenBase;
        float blueBase = -0.072F * cos + 0.072F;
        values[2] = sin * 0.928F + blueBase;
        float redBase = -0.213F * cos + 0.213F;
        values[5] = 0.143F * sin + redBase;
        values[6] = 0.28500003F * cos + 0.715F + 0.14F * sin;
        values[7] = blueBase + -0.283F * sin;
        values[10] = redBase + -0.787F * sin;
        values[11] = greenBase + 0.715F * sin;
        values[12] = cos * 0.928F + 0.072F + sin * 0.072F;
        values[18] = 1.0F;
        values[24] = 1.0F;
        // Concatenating onto a fresh identity leaves the result equal to the matrix just built.
        matrix.postConcat(new ColorMatrix(values));
        return matrix;
    }
}
