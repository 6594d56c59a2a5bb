/*
 * Holds one photo's adjustment settings in filter units and converts them to and from the editor's
 * slider scale. apply takes a slider value, divides it by 100 (sharpen by 50), stores it and
 * forwards it to the matching AdjustFilter setter. getValue multiplies it back, and getMinValue
 * and getMaxValue give each slider's range. AdjustFilter.applyValues reads the stored values
 * through the getters to restore a whole set at once.
 */
package app.filter.effect;

public class AdjustValues {

    /**
     * Each field holds the slider value / 100, except sharpen at slider value / 50, so a slider at
     * 100 stores 1.0, or 2.0 for sharpen.
     */
    private float shadows = 0.0f;
    private float highlights = 0.0f;
    private float sharpen = 0.0f;
    private float brightness = 0.0f;
    private float exposure = 0.0f;
    private float contrast = 0.0f;
    private float saturation = 0.0f;
    private float vignette = 0.0f;
    private float blacks = 0.0f;
    private float whites = 0.0f;
    private float gamma = 0.0f;
    private float temperature = 0.0f;
    private float reserved = 0.0f;
    private float grain = 0.0f;

    /**
     * Reverses apply's scaling to give a slider position: a stored sharpen of 1.0 reads back as
     * 50.
     */
    public float getValue(AdjustType type) {
        switch (type) {
            case BRIGHTNESS:
                return brightness * 100;
            case CONTRAST:
                return contrast * 100;
            case SATURATION:
                return saturation * 100;
            case HIGHLIGHT:
                return highlights * 100;
            case SHADOW:
                return shadows * 100;
            case SHARPEN:
                return sharpen * 100 / 2;
            case TEMPERATURE:
                return temperature * 100;
            case BLACKS:
                return blacks * 100;
            case WHITES:
                return whites * 100;
            case EXPOSURE:
                return exposure * 100;
            case GAMMA:
                return gamma * 100;
            case VIGNETTE:
                return vignette * 100;
            case GRAIN:
                return grain * 100;
            default:
                return 0;
        }
    }

    /**
     * Every slider tops out at 100.
     */
    public float getMaxValue(AdjustType type) {
        switch (type) {
            case BRIGHTNESS:
            case CONTRAST:
            case SATURATION:
            case HIGHLIGHT:
            case SHADOW:
            case SHARPEN:
            case TEMPERATURE:
            case BLACKS:
            case WHITES:
            case EXPOSURE:
            case GAMMA:
            case VIGNETTE:
            case GRAIN:
                return 100;

            default:
                return 0;
        }
    }

    /**
     * Most sliders are centred on 0 with a minimum of -100. SHARPEN starts at 0, and GRAIN, not
     * listed, falls to the default of 0, so both only go one way.
     */
    public float getMinValue(AdjustType type) {
        switch (type) {
            case BRIGHTNESS:
            case CONTRAST:
            case SATURATION:
            case HIGHLIGHT:
            case SHADOW:
                return -100;
            case SHARPEN:
                return 0;
            case TEMPERATURE:
            case BLACKS:
            case WHITES:
            case EXPOSURE:
            case GAMMA:
            case VIGNETTE:
                return -100;
            default:
                return 0;
        }
    }

    public float getExposure() {
        return exposure;
    }

    public float getGamma() {
        return gamma;
    }

    public float getGrain() {
        return grain;
    }

    public float getHighlights() {
        return highlights;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getShadows() {
        return shadows;
    }

    public float getSharpen() {
        return sharpen;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getVignette() {
        return vignette;
    }

    public float getWhites() {
        return whites;
    }

    /**
     * Returns true when any stored field is nonzero. A slider moved and returned exactly to 0
     * counts as unset.
     */
    public boolean hasAdjustments(){
        return shadows!=0 || highlights!=0 || sharpen!=0 || brightness!=0
                || exposure!=0 || contrast!=0 || saturation!=0 || vignette!=0
                || blacks!=0 || whites!=0 || gamma!=0 || temperature!=0
                || reserved!=0 || grain!=0;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    // The editor has no tint, fade, clarity or hue adjustment: each reads as none.
    public float getTint() {
        return 0;
    }

    public float getFade() {
        return 0;
    }

    public float getClarity() {
        return 0;
    }

    public float getHue() {
        return 0;
    }

    /**
     * These setters store filter units directly and touch no filter; apply is the path that also
     * updates one.
     */
    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    public void setGrain(float grain) {
        this.grain = grain;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    public void setWhites(float whites) {
        this.whites = whites;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    /**
     * Does nothing when type or filter is null. Otherwise it stores the value before updating the
     * filter, so both hold the same number: slider 30 on CONTRAST stores 0.3 and calls
     * setContrast(0.3). The value is not clamped to getMinValue or getMaxValue.
     */
    public void apply(AdjustType type, AdjustFilter filter, float value) {
        if (type == null || filter == null) {
            return;
        }
        switch (type) {
            case BRIGHTNESS:
                brightness = value*1f/100;
                filter.setBrightness(brightness);
                break;
            case CONTRAST:
                contrast = value*1f/100;
                filter.setContrast(contrast);
                break;
            case SATURATION:
                saturation = value*1f/100;
                filter.setSaturation(saturation);
                break;
            case HIGHLIGHT:
                highlights = value*1f/100;
                filter.setHighlights(highlights);
                break;
            case SHADOW:
                shadows = value*1f/100;
                filter.setShadows(shadows);
                break;
            case SHARPEN:
                // Sharpen uses twice the scale of the others, so the full slider gives the filter
                // a mix weight of 2.
                sharpen = value*2f/100;
                filter.setSharpness(sharpen);
                break;
            case TEMPERATURE:
                temperature = value*1f/100;
                filter.setTemperature(temperature);
                break;
            case BLACKS:
                blacks = value*1f/100;
                filter.setBlacks(blacks);
                break;
            case WHITES:
                whites = value*1f/100;
                filter.setWhites(whites);
                break;
            case EXPOSURE:
                exposure = value*1f/100;
                filter.setExposure(exposure);
                break;
            case GAMMA:
                // Gamma is stored unmapped in -1..1; AdjustFilter.setGamma turns it into the
                // shader's exponent base.
                gamma = value*1f/100;
                filter.setGamma(gamma);
                break;
            case VIGNETTE:
                vignette = value*1f/100;
                filter.setVignette(vignette);
                break;
            case GRAIN:
                grain = value*1f/100;
                filter.setGrain(grain);
                break;
        }
    }

    public float getBlacksValue() {
        return blacks;
    }

    public void setBlacks(float blacks) {
        this.blacks = blacks;
    }
}
