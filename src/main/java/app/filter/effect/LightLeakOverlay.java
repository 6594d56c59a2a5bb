/*
 * Lists the light leak overlay textures, each with an id, a full-size drawable, a preview drawable
 * and mutable edit state: hue, lock, new and pro flags, and two transforms. texMatrix works in
 * texture coordinates and transform is an android.graphics.Matrix, and flip and rotate change both
 * together. Enum constants are single shared instances, so any edit to one persists and is seen by
 * every holder of that constant.
 */
package app.filter.effect;

import android.graphics.Matrix;

import androidx.renderscript.Matrix3f;

import com.chahal.kojican.R;

import java.util.ArrayList;

public enum LightLeakOverlay {

    // Index, resource, preview, locked
    LIGHT_LEAK_01(0, R.drawable.lightleak0, R.drawable.lightleak0_preview, false),
    LIGHT_LEAK_02(1, R.drawable.lightleak1, R.drawable.lightleak1_preview, false),
    LIGHT_LEAK_03(2, R.drawable.lightleak2, R.drawable.lightleak2_preview, false),
    LIGHT_LEAK_04(3, R.drawable.lightleak3, R.drawable.lightleak3_preview, false),
    /**
     * Ids skip 4, 24, 30 and 44, so they drift from the ordinal. LIGHT_LEAK_06 has id 5 but
     * ordinal 4, and LIGHT_LEAK_026 has id 25 but ordinal 23.
     */
    LIGHT_LEAK_06(5, R.drawable.lightleak5, R.drawable.lightleak5_preview, false),
    LIGHT_LEAK_07(6, R.drawable.lightleak6, R.drawable.lightleak6_preview, false),
    LIGHT_LEAK_08(7, R.drawable.lightleak7, R.drawable.lightleak7_preview, false),
    LIGHT_LEAK_09(8, R.drawable.lightleak8, R.drawable.lightleak8_preview, false),
    LIGHT_LEAK_010(9, R.drawable.lightleak9, R.drawable.lightleak9_preview, false),
    LIGHT_LEAK_011(10, R.drawable.lightleak10, R.drawable.lightleak10_preview, false),
    LIGHT_LEAK_012(11, R.drawable.lightleak11, R.drawable.lightleak11_preview, false),
    LIGHT_LEAK_013(12, R.drawable.lightleak12, R.drawable.lightleak12_preview, false),
    LIGHT_LEAK_014(13, R.drawable.lightleak13, R.drawable.lightleak13_preview, false),
    LIGHT_LEAK_015(14, R.drawable.lightleak14, R.drawable.lightleak14_preview, false),
    LIGHT_LEAK_016(15, R.drawable.lightleak15, R.drawable.lightleak15_preview, false),
    LIGHT_LEAK_017(16, R.drawable.lightleak16, R.drawable.lightleak16_preview, false),
    LIGHT_LEAK_018(17, R.drawable.lightleak17, R.drawable.lightleak17_preview, false),
    LIGHT_LEAK_019(18, R.drawable.lightleak18, R.drawable.lightleak18_preview, false),
    LIGHT_LEAK_020(19, R.drawable.lightleak19, R.drawable.lightleak19_preview, false),
    LIGHT_LEAK_021(20, R.drawable.lightleak20, R.drawable.lightleak20_preview, false),
    LIGHT_LEAK_022(21, R.drawable.lightleak21, R.drawable.lightleak21_preview, false),
    LIGHT_LEAK_023(22, R.drawable.lightleak22, R.drawable.lightleak22_preview, false),
    LIGHT_LEAK_024(23, R.drawable.lightleak23, R.drawable.lightleak23_preview, false),
    LIGHT_LEAK_026(25, R.drawable.lightleak25, R.drawable.lightleak25_preview, false),
    LIGHT_LEAK_027(26, R.drawable.lightleak26, R.drawable.lightleak26_preview, false),
    LIGHT_LEAK_028(27, R.drawable.lightleak27, R.drawable.lightleak27_preview, false),
    LIGHT_LEAK_029(28, R.drawable.lightleak28, R.drawable.lightleak28_preview, false),
    LIGHT_LEAK_030(29, R.drawable.lightleak29, R.drawable.lightleak29_preview, false),
    LIGHT_LEAK_032(31, R.drawable.lightleak31, R.drawable.lightleak31_preview, false),
    LIGHT_LEAK_033(32, R.drawable.lightleak32, R.drawable.lightleak32_preview, false),
    LIGHT_LEAK_034(33, R.drawable.lightleak33, R.drawable.lightleak33_preview, false),
    LIGHT_LEAK_035(34, R.drawable.lightleak34, R.drawable.lightleak34_preview, false),
    LIGHT_LEAK_036(35, R.drawable.lightleak35, R.drawable.lightleak35_preview, false),
    LIGHT_LEAK_037(36, R.drawable.lightleak36, R.drawable.lightleak36_preview, false),
    LIGHT_LEAK_038(37, R.drawable.lightleak37, R.drawable.lightleak37_preview, false),
    LIGHT_LEAK_039(38, R.drawable.lightleak38, R.drawable.lightleak38_preview, false),
    LIGHT_LEAK_040(39, R.drawable.lightleak39, R.drawable.lightleak39_preview, false),
    LIGHT_LEAK_041(40, R.drawable.lightleak40, R.drawable.lightleak40_preview, false),
    LIGHT_LEAK_042(41, R.drawable.lightleak41, R.drawable.lightleak41_preview, false),
    LIGHT_LEAK_043(42, R.drawable.lightleak42, R.drawable.lightleak42_preview, false),
    LIGHT_LEAK_044(43, R.drawable.lightleak43, R.drawable.lightleak43_preview, false),
    LIGHT_LEAK_046(45, R.drawable.lightleak45, R.drawable.lightleak45_preview, false),
    LIGHT_LEAK_047(46, R.drawable.lightleak46, R.drawable.lightleak46_preview, false),
    LIGHT_LEAK_048(47, R.drawable.lightleak47, R.drawable.lightleak47_preview, false),
    LIGHT_LEAK_049(48, R.drawable.lightleak48, R.drawable.lightleak48_preview, false),
    LIGHT_LEAK_050(49, R.drawable.lightleak49, R.drawable.lightleak49_preview, false),
    LIGHT_LEAK_051(50, R.drawable.lightleak50, R.drawable.lightleak50_preview, false),
    LIGHT_LEAK_052(51, R.drawable.lightleak51, R.drawable.lightleak51_preview, false),
    LIGHT_LEAK_053(52, R.drawable.lightleak52, R.drawable.lightleak52_preview, false);

    private int previewResId;
    private int textureResId;
    private int index;
    private float hue;

    /**
     * Texture-coordinate transform that flip and rotate change in place and that setTexMatrix
     * replaces.
     */
    private Matrix3f texMatrix;
    /**
     * View-space counterpart of texMatrix, changed by the same flip and rotate calls.
     */
    private Matrix transform;

    private boolean isLocked;
    private boolean isNew;
    private boolean isPro;

    /**
     * Each constant starts with no flip or rotation and zero hue.
     */
    LightLeakOverlay(int index, int resourceId, int previewResId, boolean locked) {
        this.index = index;
        this.textureResId = resourceId;
        this.previewResId = previewResId;
        this.isLocked = locked;

        hue = 0f;

        texMatrix = new Matrix3f();
        texMatrix.loadIdentity();

        transform = new Matrix();
    }

    /**
     * Returns the position in overlays of the entry whose id equals effectId. It returns 0 for a
     * null id, for no match or for an empty list, so an unknown id selects the first entry. With
     * values() as the list, id 25 gives 23 and id 30 gives 0.
     */
    public static int findIndexById(ArrayList<LightLeakOverlay> overlays, Integer effectId) {
        if(effectId == null) return 0;
        for(int i = 0; i < overlays.size(); i++) {
            // effectId is unboxed here, and the null check above keeps that from throwing.
            if(overlays.get(i).getIndex() == effectId) {
                return i;
            }
        }
        return 0;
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
     * Returns the live matrix, not a copy, so changes made by the caller become part of this
     * constant's state.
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

    /**
     * Also the live object: a caller that changes it changes what every later user of this
     * constant sees.
     */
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
     * Mirrors coordinates about 0.5 by translating to (0.5, 0.5), scaling one axis by -1 and
     * translating back. A vertical flip sends v = 0.1 to 0.9 and leaves 0.5 fixed. transform
     * mirrors about its own origin, and a second flip on the same axis undoes the first in both.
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
     * Turns texMatrix a quarter turn about (0.5, 0.5), so the unit square maps onto itself, and
     * turns transform by the negated angle. A clockwise call rotates texMatrix by 90 and transform
     * by -90. Four calls in one direction return both to their starting state, up to rounding.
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
     * Keeps the given object itself, so later flip and rotate calls also change the caller's
     * matrix.
     */
    public void setTexMatrix(Matrix3f texMatrix) {
        this.texMatrix = texMatrix;
    }

    /**
     * Keeps the given Matrix itself, so later flip and rotate calls also change the caller's
     * object.
     */
    public void setTransform(Matrix transform) {
        this.transform = transform;
    }
}
