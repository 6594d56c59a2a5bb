/*
 * Stores one saved edit of an image as a Realm model: filter, light leak and dust ids with their
 * strengths, a set of float adjustments, and path, name, tag, description and date fields. The
 * constructor fills the numeric adjustments with starting values and leaves the ids, text, dates
 * and flags null. Every field has a short-named override returning it, and most also have a get
 * method. Most setters are wrapped by an update method that only calls them.
 */
package model;

import io.realm.RealmObject;
import io.realm.o0;

import java.util.Date;

public class EditSettings extends RealmObject implements o0 {

    /**
     * Sets the value that a() returns and that toString prints as id; there is no getEditId, so
     * read it back through a().
     */
    public void setEditId(Long editId) {
        this.editId = editId;
    }

    private Long editId;

    public String getPath() {
        return path;
    }

    private String path;
    private Date editDate;
    /**
     * toString prints these three ids together with filterStrength, dustStrength and
     * lightLeakStrength; the ids start null.
     */
    private Integer filterId;
    private Integer lightLeakId;
    private Integer dustId;

    public String getName() {
        return name;
    }

    private String name;

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    private String tag;
    private String description;
    private Float sharpness;

    public Float getFade() {
        return fade;
    }

    public Float getHue() {
        return hue;
    }

    private Float hue;
    private Float fade;
    private Float clarity;
    private Float grain;

    private Float filterStrength;
    private Integer sortOrder;

    public Float getContrast() {
        return contrast;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    private Float contrast;
    private Float saturation;
    /**
     * enabled and showDate are boxed Booleans the constructor leaves null, so null is a third
     * state besides true and false, and unboxing them in a condition throws NullPointerException.
     */
    private Boolean enabled;

    public Integer getFilterId() {
        return filterId;
    }

    public Boolean getShowDate() {
        return showDate;
    }
    private Boolean showDate;

    public Float getGamma() {
        return gamma;
    }
    private Float gamma;
    private Float temperature;
    private Integer rotation;
    private Float dustStrength;
    private Float lightLeakStrength;
    private Float exposure;
    private Float brightness;

    public Float getVignette() {
        return vignette;
    }
    private Float vignette;

    public Float getNoise() {
        return noise;
    }
    private Float noise;

    public Float getSaturation() {
        return saturation;
    }

    public Float getHighlights() {
        return highlights;
    }
    private Float highlights;
    private Float shadows;

    public Float getShadows() {
        return shadows;
    }

    public Float getSharpness() {
        return sharpness;
    }

    public Integer getLightLeakId() {
        return lightLeakId;
    }

    public Float getWarmth() {
        return warmth;
    }

    public Float getClarity() {
        return clarity;
    }
    private Float tint;

    public Float getGrain() {
        return grain;
    }

    public Float getTint() {
        return tint;
    }

    public Float getTemperature() {
        return temperature;
    }

    public Float getDustStrength() {
        return dustStrength;
    }

    public Float getLightLeakStrength() {
        return lightLeakStrength;
    }

    public Float getExposure() {
        return exposure;
    }

    public Float getBrightness() {
        return brightness;
    }

    private Float warmth;

    /**
     * Starts filterStrength at 1.0, dustStrength and lightLeakStrength at 0.5, exposure at 0.75,
     * sortOrder at 17 and every other float adjustment at 0. editId, path, editDate, the three
     * ids, name, tag, description, enabled, showDate and rotation are not set and stay null.
     */
    public EditSettings() {
        setFilterStrength(1.0f);
        setLightLeakStrength(.5f);
        setDustStrength(.5f);
        setExposure(.75f);

        setSharpness(0f);
        setContrast(0f);
        setSaturation(0f);
        setSortOrder(17);
        setBrightness(0f);
        setWarmth(0f);
        setTint(0f);
        setVignette(0f);
        setGrain(0f);
        setHighlights(0f);
        setShadows(0f);
        setTemperature(0f);
        setHue(0f);
        setFade(0f);
        setClarity(0f);
        setNoise(0f);
        setGamma(0f);

    }

    public Float getFilterStrength() {
        return filterStrength;
    }

    public Integer getDustId() {
        return dustId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGrain(Float grain) {
        this.grain = grain;
    }

    public void setClarity(Float clarity) {
        this.clarity = clarity;
    }

    public void setShowDate(Boolean showDate) {
        this.showDate = showDate;
    }

    public void setFilterId(Integer filterId) {
        this.filterId = filterId;
    }

    public void setLightLeakId(Integer lightLeakId) {
        this.lightLeakId = lightLeakId;
    }

    public void setDustId(Integer dustId) {
        this.dustId = dustId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFade(Float fade) {
        this.fade = fade;
    }

    public void setHue(Float hue) {
        this.hue = hue;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setGamma(Float gamma) {
        this.gamma = gamma;
    }

    /**
     * Stores the value as given, null included; the constructor's 1.0 is only a starting value.
     */
    public void setFilterStrength(Float filterStrength) {
        this.filterStrength = filterStrength;
    }

    public void setDustStrength(Float dustStrength) {
        this.dustStrength = dustStrength;
    }

    public void setTint(Float tint) {
        this.tint = tint;
    }

    public void setLightLeakStrength(Float lightLeakStrength) {
        this.lightLeakStrength = lightLeakStrength;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public void setShadows(Float shadows) {
        this.shadows = shadows;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public void setNoise(Float noise) {
        this.noise = noise;
    }

    public void setEditDate(Date editDate) {
        this.editDate = editDate;
    }

    public Date getEditDate() {
        return editDate;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Integer getRotation() {
        return rotation;
    }

    /**
     * Each update method calls its set counterpart and adds no checks of its own, so both forms
     * leave the object in the same state.
     */
    public void updateBrightness(Float brightness) {
        setBrightness(brightness);
    }
    public void updateSharpness(Float sharpness) {
        setSharpness(sharpness);
    }

    public void updateContrast(Float contrast) {
        setContrast(contrast);
    }

    public void updateSaturation(Float saturation) {
        setSaturation(saturation);
    }

    public void updateFade(Float fade) {
        setFade(fade);
    }
    public void updateNoise(Float noise) {
        setNoise(noise);
    }

    public void updateHue(Float hue) {
        setHue(hue);
    }

    public void updateGrain(Float grain) {
        setGrain(grain);
    }

    public void updateVignette(Float vignette) {
        setVignette(vignette);
    }

    public void updateWarmth(Float warmth) {
        setWarmth(warmth);
    }

    public void updateClarity(Float clarity) {
        setClarity(clarity);
    }

    public void updateTemperature(Float temperature) {
        setTemperature(temperature);
    }

    public void updateGamma(Float gamma) {
        setGamma(gamma);
    }

    public void updateTint(Float tint) {
        setTint(tint);
    }

    public void updateHighlights(Float highlights) {
        setHighlights(highlights);
    }

    public void updateShadowsValue(Float shadows) {
        setShadows(shadows);
    }

    public void updateFilterId(Integer filterId) {
        setFilterId(filterId);
    }

    public void updateLightLeakId(Integer lightLeakId) {
        setLightLeakId(lightLeakId);
    }

    public void updateDustId(Integer dustId) {
        setDustId(dustId);
    }

    public void updateDustStrength(Float dustStrength) {
        setDustStrength(dustStrength);
    }

    public void updateLightLeakStrength(Float lightLeakStrength) {
        setLightLeakStrength(lightLeakStrength);
    }

    public void updateSortOrder(Integer sortOrder) {
        setSortOrder(sortOrder);
    }

    public void updateShowDate(Boolean showDate){
        setShowDate(showDate);
    }

    public void updatePath(String path) {
        setPath(path);
    }

    public void updateTag(String tag) {
        setTag(tag);
    }

    public void updateDescription(String description) {
        setDescription(description);
    }

    public void updateEnabled(Boolean enabled) {
        setEnabled(enabled);
    }

    public void updateEditId(Long editId) {
        setEditId(editId);
    }

    public void updateEditDate(Date editDate) {
        setEditDate(editDate);
    }

    public void updateName(String name) {
        setName(name);
    }

    public void updateFilterStrength(Float filterStrength) {
        setFilterStrength(filterStrength);
    }

    /**
     * Covers only the id, showDate and the three id and strength pairs, not the adjustments. Null
     * fields print as null; for a newly built instance it reads: id: null showDate: null filterId:
     * null lightLeakid: null dustId: null filterStrength: 1.0 dustStrength: 0.5 lightLeakStrength:
     * 0.5.
     */
    @Override
    public String toString() {
        return "id: " + a() + " showDate: " + getShowDate() + " filterId: " + getFilterId() + " lightLeakid: " + getLightLeakId()
                + " dustId: " + getDustId() + " filterStrength: " + getFilterStrength() + " dustStrength: " + getDustStrength()
                + " lightLeakStrength: " + getLightLeakStrength();
    }

    /**
     * Returns editId, which has no get method besides this one.
     */
    @Override
    public Long a() {
        return editId;
    }

    @Override
    public String W() {
        return path;
    }

    @Override
    public Date j0() {
        return editDate;
    }

    /**
     * Returns filterId, the same as getFilterId; in AdjustmentSettings the same name b() returns
     * presetKey instead.
     */
    @Override
    public Integer b() {
        return filterId;
    }

    @Override
    public Integer l() {
        return lightLeakId;
    }

    @Override
    public Integer H() {
        return dustId;
    }

    @Override
    public String q() {
        return name;
    }

    @Override
    public String Q() {
        return tag;
    }

    @Override
    public String v0() {
        return description;
    }

    @Override
    public Float w0() {
        return sharpness;
    }

    @Override
    public Float r0() {
        return hue;
    }

    @Override
    public Float y() {
        return fade;
    }

    @Override
    public Float J() {
        return clarity;
    }

    @Override
    public Float b0() {
        return grain;
    }

    @Override
    public Float A() {
        return filterStrength;
    }

    @Override
    public Integer t0() {
        return sortOrder;
    }

    @Override
    public Float n0() {
        return contrast;
    }

    @Override
    public Float P() {
        return saturation;
    }

    /**
     * Returns enabled, which is null until setEnabled or updateEnabled runs.
     */
    @Override
    public Boolean x() {
        return enabled;
    }

    @Override
    public Boolean y0() {
        return showDate;
    }

    @Override
    public Float e0() {
        return gamma;
    }

    /**
     * Returns temperature, a field separate from warmth, which v() returns.
     */
    @Override
    public Float n() {
        return temperature;
    }

    @Override
    public Float t() {
        return dustStrength;
    }

    @Override
    public Float x0() {
        return vignette;
    }

    @Override
    public Float B0() {
        return noise;
    }

    @Override
    public Float s0() {
        return highlights;
    }

    @Override
    public Float Z() {
        return shadows;
    }

    @Override
    public Float v() {
        return warmth;
    }

    @Override
    public Float o0() {
        return tint;
    }

    /**
     * Returns rotation. No setter or update method writes it and the constructor skips it, so
     * within this class it is only read, here and through getRotation.
     */
    @Override
    public Integer C0() {
        return rotation;
    }

    @Override
    public Float E() {
        return lightLeakStrength;
    }

    @Override
    public Float G() {
        return brightness;
    }

    /**
     * Returns exposure; in this class it is written only by setExposure, which the constructor
     * calls with 0.75.
     */
    @Override
    public Float I() {
        return exposure;
    }
}
