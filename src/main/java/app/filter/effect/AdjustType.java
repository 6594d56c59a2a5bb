/*
 * Lists the available adjustments, each tied to a string resource for its label; AdjustValues
 * switches on these constants to scale and route values.
 */
package app.filter.effect;

import android.content.Context;

import com.chahal.kojican.R;

public enum AdjustType {
    BRIGHTNESS(R.string.text_brightness),
    CONTRAST(R.string.text_contrast),
    SATURATION(R.string.text_saturation),
    HIGHLIGHT(R.string.text_highlight),
    SHADOW(R.string.text_shadow),
    SHARPEN(R.string.text_sharpen),
    TEMPERATURE(R.string.text_warmth),
    EXPOSURE(R.string.text_exposure),
    GAMMA(R.string.text_gamma),
    BLACKS(R.string.text_blacks),
    WHITES(R.string.text_whites),
    VIGNETTE(R.string.text_vignette),
    GRAIN(R.string.text_grain);


    private int labelRes;

    AdjustType(int labelRes) {
        this.labelRes = labelRes;
    }

    /**
     * Resolves the label through the given Context's resources, so the text follows the current
     * locale.
     */
    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }
}
