/*
 * Lists the dust overlay textures, each with an id, a full-size drawable, a preview drawable and
 * mutable edit state: hue, saturation, lock, new and pro flags, and two transforms. texMatrix
 * works in texture coordinates and transform is an android.graphics.Matrix, and flip and rotate
 * update both together. Enum constants are single shared instances, so this state lasts and is
 * seen by every user of a constant.
 */
package app.filter.effect;

import android.graphics.Matrix;

import androidx.renderscript.Matrix3f;

import com.chahal.kojican.R;

import java.util.ArrayList;

public enum DustOverlay {

    // Index, resource, preview, locked
    DUST_01(0, R.drawable.dust_0, R.drawable.dust_0_preview, false),
    DUST_02(1, R.drawable.dust_1, R.drawable.dust_1_preview, false),
    DUST_03(2, R.drawable.dust_2, R.drawable.dust_2_preview, false),
    /**
     * Ids skip values and differ from the ordinal: DUST_06 has id 5 but ordinal 3. An id is
     * therefore turned into a list position with findIndexById, not by indexing values().
     */
    DUST_06(5, R.drawable.dust_5, R.drawable.dust_5_preview, false),
    DUST_07(6, R.drawable.dust_7, R.drawable.dust_7_preview, false),
    DUST_9(8, R.drawable.dust_10, R.drawable.dust_10_preview, false),
    DUST_10(9, R.drawable.dust_11, R.drawable.dust_11_preview, false),
    DUST_11(10, R.drawable.dust_12, R.drawable.dust_12_preview, false),
    DUST_12(11, R.drawable.dust_13, R.drawable.dust_13_preview, false),
    DUST_13(12, R.drawable.dust_14, R.drawable.dust_14_preview, false),
    DUST_14(13, R.drawable.dust_15, R.drawable.dust_15_preview, false),
    DUST_15(14, R.drawable.dust_16, R.drawable.dust_16_preview, false),
    DUST_17(16, R.drawable.dust_19, R.drawable.dust_19_preview, false),
    DUST_18(17, R.drawable.dust_20, R.drawable.dust_20_preview, false),
    DUST_19(18, R.drawable.dust_21, R.drawable.dust_21_preview, false),
    DUST_20(19, R.drawable.dust_22, R.drawable.dust_22_preview, false),
    DUST_21(20, R.drawable.dust_23, R.drawable.dust_23_preview, false),
    DUST_22(21, R.drawable.dust_25, R.drawable.dust_25_preview, false),
    DUST_24(23, R.drawable.dust_28, R.drawable.dust_28_preview, false),
    DUST_25(24, R.drawable.dust_29, R.drawable.dust_29_preview, false),
    DUST_26(25, R.drawable.dust_30, R.drawable.dust_30_preview, false),
    DUST_27(26, R.drawable.dust_32, R.drawable.dust_32_preview, false),
    DUST_28(27, R.drawable.dust_34, R.drawable.dust_34_preview, false);

    private int previewResId;
    private int textureResId;
    private int index;
    private float hue;
    private float saturation;

    private Matrix3f texMatrix;
    private Matrix transform;

    private boolean isLocked;
    private boolean isNew;
    private boolean isPro;

    /**
     * Every constant starts unflipped and unrotated, with zero hue and saturation.
     */
    DustOverlay(int index, int resourceId, int previewResId, boolean locked) {
        this.index = index;
        this.textureResId = resourceId;
        this.previewResId = previewResId;
        this.isLocked = locked;

        hue = 0f;
        saturation = 0f;

        texMatrix = new Matrix3f();
        texMatrix.loadIdentity();

        transform = new Matrix();
    }

    /**
     * Returns the position in overlays of the entry whose id equals effectId. It returns 0 for a
     * null id, for no match or for an empty list. With values() as the list, id 8 gives position 5
     * (DUST_9), while id 3, which no constant has, gives 0.
     */
    public static int findIndexById(ArrayList<DustOverlay> overlays, Integer effectId) {
        if(effectId == null) return 0;
        for(int i = 0; i < overlays.size(); i++) {
            // effectId is unboxed for this comparison, and the null check above keeps that from
            // throwing.
            if(overlays.get(i).getIndex() == effectId) {
                return i;
            }
        }
        return 0;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setPro(boolean isPro) {
        this.isPro = isPro;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the live matrix, not a copy, so the caller's changes alter this constant's state for
     * every user.
     */
    public Matrix getTransform() {
        return transform;
    }

    public int getPreviewResId() {
        return previewResId;
    }

    public int getTextureResId() {
        return textureResId;
    }

    public float getSaturation() {
        return saturation;
    }

    public Matrix3f getTexMatrix() {
        return texMatrix;
    }

    public boolean isLocked() {
        return isLocked;
    }
    public boolean isNew() {
        return isNew;
    }
    public boolean isPro() {
        return isPro;
    }

    /**
     * Mirrors coordinates about 0.5: it translates to (0.5, 0.5), scales one axis by -1, then
     * translates back. A horizontal flip sends u = 0.2 to 0.8 and leaves 0.5 fixed. transform gets
     * the same mirror about its own origin, and a second flip on the same axis undoes the first.
     */
    public void flip(boolean horizontal) {
        texMatrix.translate(0.5f, 0.5f);
        if(horizontal) {
            texMatrix.scale(-1f, 1f);
            transform.postScale(-1f, 1f);
        } else {
            texMatrix.scale(1f, -1f);
            transform.postScale(1f, -1f);
        }
        texMatrix.translate(-0.5f, -0.5f);
    }
    /**
     * Turns texMatrix a quarter turn about the texture centre and turns transform by the negated
     * angle. A clockwise call rotates texMatrix by 90 and transform by -90. Four calls in one
     * direction bring both back to where they started, up to rounding.
     */
    public void rotate(boolean counterClockwise) {
        float rotation = counterClockwise? -90f : 90f;
        texMatrix.translate(0.5f, 0.5f);
        texMatrix.rotate(rotation);
        texMatrix.translate(-0.5f, -0.5f);
        transform.postRotate(-rotation);
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    /**
     * Keeps the given object itself, so later flip or rotate calls also change the caller's
     * matrix.
     */
    public void setTexMatrix(Matrix3f texMatrix) {
        this.texMatrix = texMatrix;
    }

    public void setTransform(Matrix transform) {
        this.transform = transform;
    }
}
