/*
 * Defines the fixed catalogue of lookup-table color effects. Each constant pairs a numeric id, a
 * short code, a display label, a drawable lookup resource and a FilterCategory, plus a premium
 * flag and an active flag that starts from the row's arguments. Enum constants are single shared
 * instances, so the mutable fields (locked, applied, premium, active and the two bitmaps) are
 * state shared by every caller that touches the same constant. Callers store images through the
 * bitmap setters, which keep mutable copies, and later read or drop them; resetActive restores the
 * starting active value. The static indexOfEffectId maps a stored effect id back to a position in
 * a caller's list and falls back to 0.
 */
package app.filter.effect;

import android.graphics.Bitmap;

import com.chahal.kojican.R;

import java.util.ArrayList;

/**
 * Constants are grouped by category in the source, but declaration order (ordinal) does not follow
 * the effectId values. For example, EFFECT_TYPE_KD_EKTAR_100 has id 8 yet is declared after rows
 * with ids 72 to 116, so an ordinal and an effectId differ for most constants.
 */
public enum EffectType {

    //BASIC
    EFFECT_TYPE_0        (0, "", "", false, R.drawable.lookup_none, R.color.colorPrimaryDark, FilterCategory.ALL),


    //FILM
    EFFECT_TYPE_1998        (1, "1998", "1998", false, R.drawable.lookup_1998, R.color.colorPrimaryDark, FilterCategory.FILM),
    /**
     * Rows with seven arguments use the second constructor, so their active and defaultActive
     * start false. Every row in the table, eight-argument ones included, passes false for premium.
     */
    EFFECT_TYPE_FUJI        (2, "FJ", "FJ Color 1", false, R.drawable.lookup_fj, R.color.colorPrimaryDark, FilterCategory.FILM),
    EFFECT_TYPE_KODAK       (3, "KD", "KD Color 2", false, R.drawable.lookup_kd, R.color.colorPrimaryDark, FilterCategory.FILM),
    /**
     * Declared among the film rows but given category BLACKWHITE, so getCategory returns
     * BLACKWHITE for it, not FILM.
     */
    EFFECT_TYPE_BW2         (4, "BW", "Black & White", false, R.drawable.lookup_bw2, R.color.colorPrimaryDark, FilterCategory.BLACKWHITE),

    /**
     * Codes F1 to F13 run in declaration order, while their ids run 5 to 7, then 72 to 75, then
     * 111 to 116.
     */
    EFFECT_TYPE_FUJI_PRO_400        (5, "F1", "FJ Pro 400", false, R.drawable.lookup_fj_pro_400, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_SUPERIOR_200        (6, "F2", "FJ Superior 200", false, R.drawable.lookup_fj_superior_200, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_COLOR_200        (7, "F3", "FJ Color 200", false, R.drawable.lookup_fjcolor_200, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_FP_100C          (72, "F4", "FJ FP 100C", false, R.drawable.lookup_fj_fp_100c, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_XTRANS_II_ASTIA_V2          (73, "F5", "FJ XTrans II Astia", false, R.drawable.lookup_fj_xtrans_ii_astia_v2, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_XTRANS_II_CLASSIC_CHROME_V1          (74, "F6", "FJ XTrans II Classic Chrome", false, R.drawable.lookup_fj_xtrans_ii_classic_chrome_v1, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_XTRANS_II_PRO_NEG_HI_V2          (75, "F7", "FJ XTrans II Pro Neg Hi", false, R.drawable.lookup_fj_xtrans_ii_pro_neg_hi_v2, R.color.black25PercentColor, FilterCategory.FILM),
    /**
     * These are eight-argument rows, where the second boolean is the active flag, so from here
     * through F13 active and defaultActive start true.
     */
    EFFECT_TYPE_FJ_DELTA_3200        (111, "F8", "FJ Delta 3200", false, true, R.drawable.lookup_fj_delta_3200, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_NEOPAN_1600        (112, "F9", "FJ Neopan 1600", false, true, R.drawable.lookup_fj_neopan_1600, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_SUPERIA_100        (113, "F10", "FJ Superia 100", false, true, R.drawable.lookup_fj_superia_100, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_SUPERIA_400        (114, "F11", "FJ Superia 400", false, true, R.drawable.lookup_fj_superia_400, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_SUPERIA_800        (115, "F12", "FJ Superia 800", false, true, R.drawable.lookup_fj_superia_800, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_FJ_SUPERIA_1600        (116, "F13", "FJ Superia 1600", false, true, R.drawable.lookup_fj_superia_1600, R.color.black25PercentColor, FilterCategory.FILM),

    /**
     * Ids drop back to 8 here after the FJ block ended at 116. The KD rows use 8 to 14, then 117
     * to 121 for the Portra rows below.
     */
    EFFECT_TYPE_KD_EKTAR_100        (8, "K1", "KD Ektar 100", false, R.drawable.lookup_kodak_ektar_100, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_ELITE_CHROME_200        (9, "K2", "KD Elite Chrome 200", false, R.drawable.lookup_kodak_elite_chrome_200, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_ELITE_COLOR_200        (10, "K3", "KD Elite Color 200", false, R.drawable.lookup_kodak_elite_color_200, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_GOLD_GEN_6_200        (11, "K4", "KD Gold Gen.6 200", false, R.drawable.lookup_kodak_gold_gen_6_200, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_ULTRAMAX_400        (12, "K5", "KD Ultramax 400", false, R.drawable.lookup_kodak_ultramax_400, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_VISION3_C41        (13, "K6", "KD Vision3 5219 (C41)", false, R.drawable.lookup_kodak_vision3_c41, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_VISION3_NEG       (14, "K7", "KD Vision3 5219 (NEG)", false, R.drawable.lookup_kodak_vision3_neg, R.color.black25PercentColor, FilterCategory.FILM),
    /**
     * The Portra rows point at drawables named without the lookup_ prefix used elsewhere.
     * getLookupRes returns whatever id is passed here, so the resource name has no effect inside
     * this enum.
     */
    EFFECT_TYPE_KD_PORTRA_160_NC        (117, "K8", "KD Portra 160 NC", false, true, R.drawable.kd_portra_160_nc, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_PORTRA_160_VC        (118, "K9", "KD Portra 160 VC", false, true, R.drawable.kd_portra_160_vc, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_PORTRA_400_NC        (119, "K10", "KD Portra 400 NC", false, true, R.drawable.kd_portra_400_nc, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_PORTRA_400_UC        (120, "K11", "KD Portra 400 UC", false, true, R.drawable.kd_portra_400_uc, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_KD_PORTRA_400_VC        (121, "K12", "KD Portra 400 VC", false, true, R.drawable.kd_portra_400_vc, R.color.black25PercentColor, FilterCategory.FILM),

    /**
     * Single-entry film looks with codes LO and LP. Their ids 15 and 16 sit between the KD block's
     * 14 and Film Contrast's 17.
     */
    EFFECT_TYPE_LOMO_COLOR_21 (15, "LO", "Lomo Color Implosion 21",  false, R.drawable.lookup_lomo_color_21, R.color.black25PercentColor, FilterCategory.FILM),
    EFFECT_TYPE_LPP_TETRACHROME_400 (16, "LP", "LPP Tetrachrome 400",  false, R.drawable.lookup_lpp_tetrachrome_400, R.color.black25PercentColor, FilterCategory.FILM),

    EFFECT_TYPE_FILM_CONSTRAST (17, "FC", "Film Contrast",  false, R.drawable.lookup_film_constrast_1, R.color.black25PercentColor, FilterCategory.FILM),

    //SANTA

    EFFECT_TYPE_SANTA1         (200, "ST1", "Santa 1",  false, R.drawable.lookup_santa_1, R.color.brickRedColor, FilterCategory.SANTA),
    /**
     * The Santa rows use their own id range, 200 to 209, apart from the 0 to 145 range of all
     * other rows. ST1 to ST5 start inactive through the seven-argument form, and ST6 to ST10 start
     * active.
     */
    EFFECT_TYPE_SANTA2         (201, "ST2", "Santa 2",  false, R.drawable.lookup_santa_2, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA3         (202, "ST3", "Santa 3",  false, R.drawable.lookup_santa_3, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA4         (203, "ST4", "Santa 4",  false, R.drawable.lookup_santa_4, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA5         (204, "ST5", "Santa 5",  false, R.drawable.lookup_santa_5, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA6         (205, "ST6", "Santa 6",  false, true, R.drawable.lookup_santa_6, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA7         (206, "ST7", "Santa 7",  false, true, R.drawable.lookup_santa_7, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA8         (207, "ST8", "Santa 8",  false, true, R.drawable.lookup_santa_8, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA9         (208, "ST9", "Santa 9",  false, true, R.drawable.lookup_santa_9, R.color.brickRedColor, FilterCategory.SANTA),
    EFFECT_TYPE_SANTA10        (209, "ST10", "Santa 10",  false, true, R.drawable.lookup_santa_10, R.color.brickRedColor, FilterCategory.SANTA),


    //VINTAGE
    EFFECT_TYPE_VINTAGE1   (18, "V1", "Vintage 1",  false, R.drawable.lookup_vintage1, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    /**
     * Vintage 1 to 6 take ids 18 to 23 and start inactive; Vintage 7 to 10 below take ids 122 to
     * 125 and start active.
     */
    EFFECT_TYPE_VINTAGE2   (19, "V2", "Vintage 2",  false, R.drawable.lookup_vintage2, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE3   (20, "V3", "Vintage 3",  false, R.drawable.lookup_vintage3, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE4   (21, "V4", "Vintage 4",  false, R.drawable.lookup_vintage4, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE5   (22, "V5", "Vintage 5",  false, R.drawable.lookup_vintage5, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE6   (23, "V6", "Vintage 6",  false, R.drawable.lookup_vintage6, R.color.cactusGreenColor, FilterCategory.VINTAGE),

    EFFECT_TYPE_VINTAGE7   (122, "V7", "Vintage 7",  false, true, R.drawable.lookup_vintage7, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE8   (123, "V8", "Vintage 8",  false, true, R.drawable.lookup_vintage8, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE9   (124, "V9", "Vintage 9",  false, true, R.drawable.lookup_vintage9, R.color.cactusGreenColor, FilterCategory.VINTAGE),
    EFFECT_TYPE_VINTAGE10  (125, "V10", "Vintage 10",  false, true, R.drawable.lookup_vintage10, R.color.cactusGreenColor, FilterCategory.VINTAGE),

     //BLACK & WHITE
    EFFECT_TYPE_BW1        (24, "BW1", "Black & White 1",  false, R.drawable.lookup_bw1, R.color.background_black, FilterCategory.BLACKWHITE),
    /**
     * Constant names and codes are offset by one in this group: EFFECT_TYPE_BW3 carries code BW2
     * and label Black & White 2, up to EFFECT_TYPE_BW15 with BW14. EFFECT_TYPE_BW2 in the film
     * block carries code BW, so lookups by code must not assume the constant name.
     */
    EFFECT_TYPE_BW3        (25, "BW2", "Black & White 2",  false, R.drawable.lookup_bw3, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW4        (26, "BW3", "Black & White 3",  false, R.drawable.lookup_bw4, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW5        (27, "BW4", "Black & White 4",  false, R.drawable.lookup_bw5, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW6        (28, "BW5", "Black & White 5",  false, R.drawable.lookup_bw6, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW7        (29, "BW6", "Black & White 6",  false, R.drawable.lookup_bw7, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW8        (30, "BW7", "Black & White 7",  false, R.drawable.lookup_bw8, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW9        (31, "BW8", "Black & White 8",  false, R.drawable.lookup_bw9, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW10       (32, "BW9", "Black & White 9",  false, R.drawable.lookup_bw10, R.color.background_black, FilterCategory.BLACKWHITE),

    /**
     * From here on the black-and-white rows use ids 131 to 135 and start active.
     */
    EFFECT_TYPE_BW11       (131, "BW10", "Black & White 10",  false, true, R.drawable.lookup_bw11, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW12       (132, "BW11", "Black & White 11",  false, true, R.drawable.lookup_bw12, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW13       (133, "BW12", "Black & White 12",  false, true, R.drawable.lookup_bw13, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW14       (134, "BW13", "Black & White 13",  false, true, R.drawable.lookup_bw14, R.color.background_black, FilterCategory.BLACKWHITE),
    EFFECT_TYPE_BW15       (135, "BW14", "Black & White 14",  false, true, R.drawable.lookup_bw15, R.color.background_black, FilterCategory.BLACKWHITE),

    //CINEMATIC
    EFFECT_TYPE_CINE1   (33, "C1", "Cinematic 1",  false, R.drawable.lookup_cine1, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE2   (34, "C2", "Cinematic 2",  false, R.drawable.lookup_cine2, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE3   (35, "C3", "Cinematic 3",  false, R.drawable.lookup_cine3, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE4   (36, "C4", "Cinematic 4",  false, R.drawable.lookup_cine4, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE5   (37, "C5", "Cinematic 5",  false, R.drawable.lookup_cine5, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE6   (38, "C6", "Cinematic 6",  false, R.drawable.lookup_cine6, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE7   (39, "C7", "Cinematic 7",  false, R.drawable.lookup_cine7, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE8   (40, "C8", "Cinematic 8",  false, R.drawable.lookup_cine8, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE9   (41, "C9", "Cinematic 9",  false, R.drawable.lookup_cine9, R.color.pastelBlueColor, FilterCategory.CINEMATIC),

    /**
     * Cinematic 1 to 9 use ids 33 to 41 and start inactive; Cinematic 10 to 14 use 126 to 130 and
     * start active.
     */
    EFFECT_TYPE_CINE10   (126, "C10", "Cinematic 10",  false, true, R.drawable.lookup_cine10, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE11   (127, "C11", "Cinematic 11",  false, true, R.drawable.lookup_cine11, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE12   (128, "C12", "Cinematic 12",  false, true, R.drawable.lookup_cine12, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE13   (129, "C13", "Cinematic 13",  false, true, R.drawable.lookup_cine13, R.color.pastelBlueColor, FilterCategory.CINEMATIC),
    EFFECT_TYPE_CINE14   (130, "C14", "Cinematic 14",  false, true, R.drawable.lookup_cine14, R.color.pastelBlueColor, FilterCategory.CINEMATIC),


    //PORTRAIT
    EFFECT_TYPE_PORTRAIT1    (42, "P1", "Portrait 1",  false, R.drawable.lookup_portrait1, R.color.maroonColor, FilterCategory.PORTRAIT),
    /**
     * The Portrait, Mood and Landscape blocks each use ten consecutive ids (42 to 51, 52 to 61 and
     * 62 to 71). All their rows start inactive through the seven-argument constructor.
     */
    EFFECT_TYPE_PORTRAIT2    (43, "P2", "Portrait 2",  false, R.drawable.lookup_portrait2, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT3    (44, "P3", "Portrait 3",  false, R.drawable.lookup_portrait3, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT4    (45, "P4", "Portrait 4",  false, R.drawable.lookup_portrait4, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT5    (46, "P5", "Portrait 5",  false, R.drawable.lookup_portrait5, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT6    (47, "P6", "Portrait 6",  false, R.drawable.lookup_portrait6, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT7    (48, "P7", "Portrait 7",  false, R.drawable.lookup_portrait7, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT8    (49, "P8", "Portrait 8",  false, R.drawable.lookup_portrait8, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT9    (50, "P9", "Portrait 9",  false, R.drawable.lookup_portrait9, R.color.maroonColor, FilterCategory.PORTRAIT),
    EFFECT_TYPE_PORTRAIT10    (51, "P10", "Portrait 10",  false, R.drawable.lookup_portrait10, R.color.maroonColor, FilterCategory.PORTRAIT),

    //MOOD
    EFFECT_TYPE_MOOD1   (52, "M1", "Mood 1",  false, R.drawable.lookup_mood1, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD2   (53, "M2", "Mood 2",  false, R.drawable.lookup_mood2, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD3   (54, "M3", "Mood 3",  false, R.drawable.lookup_mood3, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD4   (55, "M4", "Mood 4",  false, R.drawable.lookup_mood4, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD5   (56, "M5", "Mood 5",  false, R.drawable.lookup_mood5, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD6   (57, "M6", "Mood 6",  false, R.drawable.lookup_mood6, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD7   (58, "M7", "Mood 7",  false, R.drawable.lookup_mood7, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD8   (59, "M8", "Mood 8",  false, R.drawable.lookup_mood8, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD9   (60, "M9", "Mood 9",  false, R.drawable.lookup_mood9, R.color.tomatoColor, FilterCategory.MOOD),
    EFFECT_TYPE_MOOD10   (61, "M10", "Mood 10",  false, R.drawable.lookup_mood10, R.color.tomatoColor, FilterCategory.MOOD),

    //LANDSCAPE
    EFFECT_TYPE_LANSCAPE1   (62, "L1", "Landscape 1",  false, R.drawable.lookup_landscape1, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    /**
     * Constant names are spelled LANSCAPE while the labels read Landscape; the codes are L1 to
     * L10.
     */
    EFFECT_TYPE_LANSCAPE2   (63, "L2", "Landscape 2",  false, R.drawable.lookup_landscape2, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE3   (64, "L3", "Landscape 3",  false, R.drawable.lookup_landscape3, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE4   (65, "L4", "Landscape 4",  false, R.drawable.lookup_landscape4, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE5   (66, "L5", "Landscape 5",  false, R.drawable.lookup_landscape5, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE6   (67, "L6", "Landscape 6",  false, R.drawable.lookup_landscape6, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE7   (68, "L7", "Landscape 7",  false, R.drawable.lookup_landscape7, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE8   (69, "L8", "Landscape 8",  false, R.drawable.lookup_landscape8, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE9   (70, "L9", "Landscape 9",  false, R.drawable.lookup_landscape9, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),
    EFFECT_TYPE_LANSCAPE10   (71, "L10", "Landscape 10",  false, R.drawable.lookup_landscape10, R.color.midnightBlueColor, FilterCategory.LANDSCAPE),

    //PRO
    EFFECT_TYPE_PRO1   (76, "X1", "Pro 1",  false, false, R.drawable.lookup_pro1,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO2   (77, "X2", "Pro 2",  false, false, R.drawable.lookup_pro2,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO3   (78, "X3", "Pro 3",  false, false, R.drawable.lookup_pro3,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO4   (79, "X4", "Pro 4",  false, true, R.drawable.lookup_pro4,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO5   (80, "X5", "Pro 5",  false, true, R.drawable.lookup_pro5,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO6   (81, "X6", "Pro 6",  false, true, R.drawable.lookup_pro6,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO7   (82, "X7", "Pro 7",  false, true, R.drawable.lookup_pro7,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO8   (83, "X8", "Pro 8",  false, true, R.drawable.lookup_pro8,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO9   (84, "X9", "Pro 9",  false, true, R.drawable.lookup_pro9,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO10   (85, "X10", "Pro 10",  false, true, R.drawable.lookup_pro10,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO11   (86, "X11", "Pro 11",  false, true, R.drawable.lookup_pro11,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO12   (87, "X12", "Pro 12",  false, true, R.drawable.lookup_pro12,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO13   (88, "X13", "Pro 13",  false, true, R.drawable.lookup_pro13,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO14   (89, "X14", "Pro 14",  false, true, R.drawable.lookup_pro14,  R.color.grassColor, FilterCategory.PRO),
    EFFECT_TYPE_PRO15   (90, "X15", "Pro 15",  false, true, R.drawable.lookup_pro15,  R.color.grassColor, FilterCategory.PRO),

    //COLOR BOOST
    EFFECT_TYPE_CB1   (91, "CB1", "Color Boost 1",  false, false, R.drawable.lookup_aqua_orange,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB2   (92, "CB2", "Color Boost 2",  false, false, R.drawable.lookup_aqua,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB3   (93, "CB3", "Color Boost 3",  false, false, R.drawable.lookup_blues,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB4   (94, "CB4", "Color Boost 4",  false, true, R.drawable.lookup_earth_tone,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB5   (95, "CB5", "Color Boost 5",  false, true, R.drawable.lookup_green_blue,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB6   (96, "CB6", "Color Boost 6",  false, true, R.drawable.lookup_green_yellow,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB7   (97, "CB7", "Color Boost 7",  false, true, R.drawable.lookup_orange,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB8   (98, "CB8", "Color Boost 8",  false, true, R.drawable.lookup_purple,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB9   (99, "CB9", "Color Boost 9",  false, true, R.drawable.lookup_red_orange_yellow,  R.color.cinnamonColor, FilterCategory.COLORBOOST),
    EFFECT_TYPE_CB10   (100, "CB10", "Color Boost 10",  false, true, R.drawable.lookup_red,  R.color.cinnamonColor, FilterCategory.COLORBOOST),

    //FX
    EFFECT_TYPE_FX1   (101, "FX1", "FX 1",  false, false, R.drawable.lookup_fx1,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX2   (102, "FX2", "FX 2",  false, false, R.drawable.lookup_fx2,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX3   (103, "FX3", "FX 3",  false, false, R.drawable.lookup_fx3,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX4   (104, "FX4", "FX 4",  false, true, R.drawable.lookup_fx4,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX5   (105, "FX5", "FX 5",  false, true, R.drawable.lookup_fx5,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX6   (106, "FX6", "FX 6",  false, true, R.drawable.lookup_fx6,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX7   (107, "FX7", "FX 7",  false, true, R.drawable.lookup_fx7,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX8   (108, "FX8", "FX 8",  false, true, R.drawable.lookup_fx8,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX9   (109, "FX9", "FX 9",  false, true, R.drawable.lookup_fx9,  R.color.grapeColor, FilterCategory.FX),
    EFFECT_TYPE_FX10   (110, "FX10", "FX 10",  false, true, R.drawable.lookup_fx10,  R.color.grapeColor, FilterCategory.FX),

    //LIFE STYLE
    EFFECT_TYPE_LC1   (136, "LS1", "Lifestyle 1",  false, false, R.drawable.lookup_lc1,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC2   (137, "LS2", "Lifestyle 2",  false, false, R.drawable.lookup_lc2,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC3   (138, "LS3", "Lifestyle 3",  false, false, R.drawable.lookup_lc3,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC4   (139, "LS4", "Lifestyle 4",  false, true, R.drawable.lookup_lc4,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC5   (140, "LS5", "Lifestyle 5",  false, true, R.drawable.lookup_lc5,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC6   (141, "LS6", "Lifestyle 6",  false, true, R.drawable.lookup_lc6,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC7   (142, "LS7", "Lifestyle 7",  false, true, R.drawable.lookup_lc7,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC8   (143, "LS8", "Lifestyle 8",  false, true, R.drawable.lookup_lc8,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC9   (144, "LS9", "Lifestyle 9",  false, true, R.drawable.lookup_lc9,  R.color.bananaColor, FilterCategory.LIFESTYLE),
    EFFECT_TYPE_LC10   (145, "LS10", "Lifestyle 10",  false, true, R.drawable.lookup_lc10,  R.color.bananaColor, FilterCategory.LIFESTYLE),

    /**
     * The lone semicolon ends the constant list, so a new constant goes above it, after a comma on
     * the previous row.
     */
    ;

    /**
     * No constructor sets locked or applied, so every constant starts with both false, and only
     * their setters change them.
     */
    private boolean locked, applied;
    /**
     * Holds a mutable copy stored through setSourceBitmap. Each constant holds at most one, seen
     * by all code using that constant.
     */
    private Bitmap sourceBitmap;
    /**
     * Holds a mutable copy stored through setCopyBitmap and returned as the same instance by
     * getCopyBitmap.
     */
    private Bitmap copyBitmap;
    /**
     * Ids across the table are unique, covering 0 to 145 and 200 to 209, so a list holding each
     * constant once has at most one match in indexOfEffectId.
     */
    private int effectId;
    /**
     * code is a short tag such as F1 or CB4, and label is the display text. EFFECT_TYPE_0 has
     * empty strings for both.
     */
    private String code, label;
    /**
     * premium starts false in every row and changes only through setPremium. Within this enum,
     * only the constructors and resetActive write active. defaultActive keeps the row's starting
     * value for that reset.
     */
    private boolean premium, active, defaultActive;
    private int lookupRes;
    private FilterCategory category;

    /**
     * Used by rows that pass two booleans: the second one sets both active and its reset value,
     * defaultActive.
     */
    EffectType(int effectId, String code, String label, boolean premium, boolean active, int lookupRes, int colorRes, FilterCategory category) {
        this.effectId = effectId;
        this.code = code;
        this.label = label;
        this.premium = premium;
        this.active = active;
        this.defaultActive = active;
        this.lookupRes = lookupRes;
        this.category = category;
    }

    /**
     * The seven-argument form for rows without an active flag. It sets both active and
     * defaultActive to false, so resetActive keeps them false.
     */
    EffectType(int effectId, String code, String label, boolean premium, int lookupRes, int colorRes, FilterCategory category) {
        this.effectId = effectId;
        this.code = code;
        this.label = label;
        this.premium = premium;
        this.active = false;
        this.defaultActive = false;
        this.lookupRes = lookupRes;
        this.category = category;
    }

    /**
     * Stores a mutable copy made with Bitmap.copy in the source's own config, so later drawing
     * into the stored bitmap does not alter the caller's, and the reverse. Passing null clears the
     * field.
     */
    public void setCopyBitmap(Bitmap effectBitmap) {
        if (effectBitmap != null){
            this.copyBitmap = effectBitmap.copy(effectBitmap.getConfig(), true);
        } else {
            this.copyBitmap = null;
        }
    }

    /**
     * Follows the same copy-or-clear rule as setCopyBitmap. Each non-null call allocates a full
     * new bitmap, and the earlier copy is left for garbage collection.
     */
    public void setSourceBitmap(Bitmap sourceBitmap) {

        if (sourceBitmap != null){
            this.sourceBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        } else {
            this.sourceBitmap = null;
        }
    }

    public void setApplied(boolean applied){
        this.applied = applied;
    }

    /**
     * Drops the reference without calling recycle, so the pixels are reclaimed only once no other
     * reference to that bitmap remains.
     */
    public void releaseSourceBitmap() {
        if (sourceBitmap != null){
            sourceBitmap = null;
        }
    }

    public FilterCategory getCategory() {
        return category;
    }

    /**
     * Returns the stored copy itself, not a new one, so drawing into the result changes what later
     * callers of this constant receive.
     */
    public Bitmap getCopyBitmap() {
        return copyBitmap;
    }

    public String getCode() {
        return code;
    }

    public int getEffectId() {
        return effectId;
    }

    /**
     * Returns the drawable id passed in the row, for example R.drawable.lookup_none for
     * EFFECT_TYPE_0.
     */
    public int getLookupRes() {
        return lookupRes;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns false for every row until setPremium changes it, since all rows pass false.
     */
    public boolean isPremium() {
        return premium;
    }

    /**
     * True for rows built with a true active argument, such as EFFECT_TYPE_PRO4. False for
     * EFFECT_TYPE_PRO1 and for every seven-argument row.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Stays false until setLocked(true) is called on this constant.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Stays false until setApplied(true) is called. The state is per constant, so one applied flag
     * covers every place that uses the same effect.
     */
    public boolean isApplied() { return applied; }

    /**
     * Restores the row's starting active value. For rows built with the seven-argument form, the
     * result is always false.
     */
    public void resetActive() {
        this.active = this.defaultActive;
    }

    public void setPremium(boolean onOff) {
        this.premium = onOff;
    }

    /**
     * Changes the shared constant, so every list or screen holding this effect sees the new value.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Returns the first position in effectList whose effectId equals effectTypeId. Example: for
     * the list [EFFECT_TYPE_0, EFFECT_TYPE_1998, EFFECT_TYPE_FUJI], id 2 gives 2, id 999 gives 0
     * and null gives 0. A null list throws NullPointerException at size().
     */
    public static int indexOfEffectId(ArrayList<EffectType> effectList, Integer effectTypeId) {

        // A null id cannot be unboxed for the comparison below, so it returns 0 before the loop.
        // Callers therefore cannot tell this case from a real match at position 0.
        if (effectTypeId == null) return 0;

        for (int i = 0;i < effectList.size(); i++){
            // effectTypeId is unboxed to int here, so the comparison is by value, not by Integer
            // identity.
            if (effectList.get(i).getEffectId() == effectTypeId){
                return i;
            }
        }

        // If no element matches, the method also falls back to position 0, the same result as a
        // match in the first slot or a null id.
        return 0;

    }

}
