/*
 * Holds one set of image adjustment values as a Realm model: crop edges, color and tone levels,
 * flip, rotation, a preset name and key, and two timestamps. Every field is a boxed type left null
 * by the empty constructor, and nothing in the class assigns them. Each short-named override
 * returns one field unchanged.
 */
package model;

import io.realm.RealmObject;
import io.realm.s0;

public class AdjustmentSettings extends RealmObject implements s0 {

    /**
     * Boxed like every field here, so a missing value is null; unboxing a null getter result into
     * a primitive throws NullPointerException.
     */
    private Long createdAt;
    private Boolean applied;
    private String presetKey;
    private String presetName;
    private Integer orderIndex;
    private Integer cropLeft;
    private Integer cropTop;
    private Integer cropBottom;
    private Integer whiteBalanceLevel;
    private Integer redLevel;
    private Integer greenLevel;
    private Integer blueLevel;
    private Integer exposureLevel;
    private Integer contrastLevel;
    private Integer saturationLevel;
    private Integer warmthLevel;
    private Integer tintLevel;
    private Integer highlightLevel;
    private Integer shadowLevel;
    /**
     * hueShift is the only Float; all the other levels are Integer, so it alone can hold a
     * fractional value.
     */
    private Float hueShift;
    private Integer vibranceLevel;
    private Integer clarityLevel;
    private Integer sharpnessLevel;
    private Integer flipMode;
    private Integer vignetteLevel;
    private Integer grainLevel;
    private Integer fadeLevel;
    private Integer rotationAngle;
    private Long lastUsedTime;
    private Integer denoiseLevel;

    /**
     * Realm requires a public no-argument constructor for its models; this one sets nothing, so
     * every field starts null.
     */
    public AdjustmentSettings(){

    }

    @Override
    public Long a() {
        return createdAt;
    }

    @Override
    public Boolean L() {
        return applied;
    }

    @Override
    public String b() {
        return presetKey;
    }

    @Override
    public Long C() {
        return lastUsedTime;
    }

    @Override
    public Integer U() {
        return rotationAngle;
    }

    @Override
    public Integer p0() {
        return flipMode;
    }

    @Override
    public String z0() {
        return presetName;
    }

    @Override
    public Integer d0() {
        return orderIndex;
    }

    /**
     * T(), u() and k() return cropLeft, cropTop and cropBottom; these are the only crop fields in
     * the class.
     */
    @Override
    public Integer T() {
        return cropLeft;
    }

    @Override
    public Integer u() {
        return cropTop;
    }

    @Override
    public Integer k() {
        return cropBottom;
    }

    @Override
    public Integer A0() {
        return whiteBalanceLevel;
    }

    @Override
    public Integer w() {
        return redLevel;
    }

    @Override
    public Integer i0() {
        return greenLevel;
    }

    @Override
    public Integer c0() {
        return blueLevel;
    }

    @Override
    public Integer g0() {
        return exposureLevel;
    }

    @Override
    public Integer q0() {
        return contrastLevel;
    }

    @Override
    public Integer j() {
        return saturationLevel;
    }

    @Override
    public Integer m0() {
        return warmthLevel;
    }

    @Override
    public Integer l0() {
        return tintLevel;
    }

    @Override
    public Integer N() {
        return highlightLevel;
    }

    @Override
    public Integer M() {
        return shadowLevel;
    }

    /**
     * k0() returns hueShift and is the one getter typed Float.
     */
    @Override
    public Float k0() {
        return hueShift;
    }

    @Override
    public Integer u0() {
        return vibranceLevel;
    }

    @Override
    public Integer D() {
        return clarityLevel;
    }

    @Override
    public Integer K() {
        return sharpnessLevel;
    }

    @Override
    public Integer V() {
        return vignetteLevel;
    }

    @Override
    public Integer o() {
        return grainLevel;
    }

    @Override
    public Integer f0() {
        return fadeLevel;
    }

    /**
     * Returns denoiseLevel; do not confuse it with m0(), which returns warmthLevel.
     */
    @Override
    public Integer m() {
        return denoiseLevel;
    }
}
