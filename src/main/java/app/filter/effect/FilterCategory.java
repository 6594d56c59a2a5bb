/*
 * Enumerates filter categories, each with a numeric id and a label string resource; ALL and
 * FAVORITES take the negative ids -2 and -1.
 */
package app.filter.effect;

import com.chahal.kojican.R;

public enum FilterCategory {

    ALL(-2, R.string.text_all),
    FAVORITES(-1,R.string.text_favorite),
    FILM(0,R.string.category_film),
    SANTA(11,R.string.category_santa),
    VINTAGE(1,R.string.category_vintage),
    BLACKWHITE(2,R.string.category_black_white),
    CINEMATIC(3,R.string.category_cinematic),
    PORTRAIT(4,R.string.category_portrait),
    MOOD(5,R.string.category_mood),
    LANDSCAPE(6,R.string.category_landscape),
    PRO(7,R.string.category_pro),
    FX(8,R.string.category_fx),
    COLORBOOST(9,R.string.category_color_boost),
    LIFESTYLE(10,R.string.category_lifestyle);

    private int labelRes;

    /**
     * Declaration order, not the id, sets ordinal(): SANTA, with id 11, has ordinal 3.
     */
    FilterCategory(int id, int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
