/*
 * Runs a photo-editing screen that stacks GL effects (dust overlay, light leak, date stamp, colour
 * lookup, adjustments and chromatic aberration) in renderPipeline, whose output mRenderView
 * previews. Taps in the horizontal lists call applyDust, applyLightLeak or applyFilter. Each one
 * swaps a single effect at its fixed slot, resets that effect's strength and requests a render,
 * and each does nothing while renderPipeline is null. Seekbars then change the strength, hue or
 * saturation of whichever effect currentMode selects. onFilterChanged builds the lists and sets
 * the current items, and most handlers read those items, so it has to have run first. The whole
 * state can be captured as EditSettings and stored with a thumbnail as a preset in Paper storage
 * under "list_preset", and applyPreset replays such settings through the same apply methods.
 */
package com.sytato.kojicam.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.ButterKnife;

import app.filter.effect.AdjustFilter;
import app.filter.effect.AdjustType;
import app.filter.effect.AdjustValues;
import app.filter.effect.AlphaBlendFilter;
import app.filter.effect.ChromaticAberrationFilter;
import app.filter.effect.DustOverlay;
import app.filter.effect.EffectType;
import app.filter.effect.FilterCategory;
import app.filter.effect.HueOverlayFilter;
import app.filter.effect.HueSaturationOverlayFilter;
import app.filter.effect.LightLeakOverlay;
import app.filter.effect.LookupFilter;
import model.EditItem;
import model.EditSettings;
import app.gl.filter.GlFilter;
import app.filter.core.render.FilterPipeline;
import com.chahal.kojican.R;
import com.sytato.kojicam.adapter.DustAdapter;
import com.sytato.kojicam.adapter.FilterAdapter;
import com.sytato.kojicam.adapter.LightLeakAdapter;
import com.sytato.kojicam.adapter.PresetAdapter;
import com.sytato.kojicam.util.ColorUtil;
import com.sytato.kojicam.util.PhotoEffects;
import com.sytato.kojicam.util.CameraUtils;
import com.sytato.kojicam.view.RecyclerViewEmptySupport;
import com.github.angads25.toggle.LabeledSwitch;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import ui.menu.dialog.core.MenuDialog;
import me.drakeet.support.toast.ToastCompat;

import io.paperdb.Paper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FilterActivity extends BillingAdActivity {
    /**
     * In-memory copy of the stored preset list. addPreset and confirmDeletePreset change it in
     * step with storage, inserting at 0 and removing by index, so a position here is also the
     * position in "list_preset".
     */
    protected ArrayList<EditItem> presets = new ArrayList<>();
    protected Date currentDate = new Date();
    protected Date selectedDate = new Date();
    protected Handler handler = new Handler();
    protected ImageButton mStarButton;
    protected Bitmap sourceBitmap;
    protected LinearLayout mDustLayout;
    protected LinearLayout mLightleakLayout;
    protected RecyclerView mFilterList;
    protected IndicatorSeekBar mSeekbar;
    protected IndicatorSeekBar mHueSeekbar;
    protected IndicatorSeekBar mSaturationSeekbar;
    protected View mSeekbarLayout;
    protected RecyclerView mDustList;
    protected RecyclerViewEmptySupport mPresetList;
    protected LinearLayout mMenuFilterButton;
    protected LinearLayout mMenuLightLeakButton;
    protected LinearLayout mMenuDustButton;
    protected LinearLayout mMenuDateButton;
    protected LinearLayout mMenuPresetButton;
    protected LinearLayout mMenu3DButton;
    protected TextView mFilterText;
    protected TextView mFilterNameText;
    protected LinearLayout mFilterLayout;
    protected RecyclerView mLightLeakList;
    protected LinearLayout mDateLayout;
    protected IndicatorSeekBar mDateSizeSeekbar;
    protected Spinner mChooseDateSpinner;
    protected RelativeLayout m3DLayout;
    protected LabeledSwitch checkBox3D;
    protected View mProOnlyLayout;
    protected RelativeLayout mMainLayout;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * The preview view that draws the output of renderPipeline. Every change to an effect ends
     * with mRenderView.requestRender() so the preview is redrawn.
     */
    protected cn.garlavik.ezfilter.core.environment.PreviewHost mRenderView;
    protected LinearLayout mAdjustList;
    protected IndicatorSeekBar mAdjustSeekbar;
    protected ImageButton mResetButton;

    protected FilterPipeline renderPipeline;
    protected ChromaticAberrationFilter chromaticAberration;
    protected GlFilter lightLeakEffect;
    protected GlFilter dustEffect;
    protected GlFilter dateEffect;
    protected LookupFilter filterEffect;
    protected AdjustFilter adjustEffect;

    protected LinearLayout mCategoryLightleakLayout;
    protected LinearLayout mCategoryDustLayout;
    protected LinearLayout mCategoryLayout;
    protected TextView mLockText;
    protected FilterAdapter filterAdapter;
    protected LightLeakAdapter lightLeakAdapter;
    protected DustAdapter dustAdapter;
    protected PresetAdapter presetAdapter;
    protected EffectType currentFilter;
    protected LightLeakOverlay currentLightLeak;
    protected DustOverlay currentDust;
    protected LinearLayout mToolLayout;
    protected ArrayList<EffectType> filters;
    protected ArrayList<LightLeakOverlay> lightLeaks;
    protected ArrayList<DustOverlay> dustItems;
    protected int dustIndex;
    protected int lightLeakIndex;
    /**
     * Default strengths in the range 0..1. applyDust and applyLightLeak reset their value to 0.5
     * each time a new item is chosen, and applyFilter resets filterStrength to 1.
     */
    protected float lightLeakStrength = 0.5f;
    protected float dustStrength = 0.5f;
    protected float filterStrength = 1f;
    /**
     * Pipeline positions passed to addFilter, so each effect goes back to the same place in the
     * stack when it is replaced. Slot 3 is not used by any of these.
     */
    protected int dustSlot = 1;
    protected int lightLeakSlot = 2;
    protected int dateSlot = 4;
    protected int filterSlot = 5;
    protected int imageWidth;
    protected int imageHeight;
    /**
     * Date stamp text size. It is passed to createDateStampBitmap, mirrored by mDateSizeSeekbar,
     * and saved in the sortOrder field of EditSettings.
     */
    protected int dateSize = 17;
    protected boolean dateEnabled;
    /**
     * Index of the last chosen date spinner row. onDateDialogClick uses it to go back to that row
     * when the date picker is cancelled.
     */
    protected int dateOption;
    protected SpinnerAdapter dateAdapter;
    protected Date pictureDate;
    /**
     * Set by every apply and adjust method and cleared by applyPreset. onBackPressed reads it to
     * decide whether to ask before leaving.
     */
    protected boolean hasUnsavedChanges = false;
    protected LinearLayout mPresetLayout;
    protected View mLoadingLayout;
    protected Bitmap dateBitmap;
    /**
     * Settings being replayed. A preset tap sets it before applyPreset runs, and onFilterChanged
     * uses its ids to choose the initial filter, light leak and dust.
     */
    protected EditSettings pendingState;
    protected HashMap<AdjustType, RelativeLayout> adjustViews;
    protected AdjustValues adjustments = new AdjustValues();
    /**
     * Adjust row whose seekbar is open, or null when none is open. showAdjustSeekbar dereferences
     * adjustViews.get(selectedAdjust), so it must be non-null when that method is called.
     */
    protected AdjustType selectedAdjust = null;
    protected boolean isBusy = true;
    protected int filterIndex = 0;
    protected boolean is3D = false;

    /**
     * Holds an EditMode ordinal, which doubles as an index into the button and layout arrays in
     * showMenu.
     */
    protected int currentMode = EditMode.FILTER.ordinal();

    /**
     * Snapshots the current edit into EditSettings. It needs currentFilter, currentLightLeak and
     * dustItems to be set, which onFilterChanged does. Several values go into fields with other
     * names, and applyPreset reads them back with the same pairing, so a change on one side has to
     * be matched on the other.
     */
    protected EditSettings captureEditSettings()
    {
        EditSettings settings = new EditSettings();
        settings.updateShowDate(dateEnabled);
        settings.updateFilterId(currentFilter.getEffectId());
        settings.updateLightLeakId(currentLightLeak.getIndex());
        // The light leak's texture matrix goes into the path field, its hue into the saturation
        // field, and its transform into the description field.
        settings.updatePath(CameraUtils.matrix3fToString(currentLightLeak.getTexMatrix()));
        settings.updateSaturation(currentLightLeak.getHue());
        settings.updateDescription(CameraUtils.matrixToString(currentLightLeak.getTransform()));
        // Uses dustItems[dustIndex], the item applyDust also keeps in currentDust.
        DustOverlay selectedDust = dustItems.get(dustIndex);
        settings.updateDustId(selectedDust.getIndex());
        settings.updateDustStrength(dustStrength);
        // Dust hue goes into the sharpness field, dust saturation into contrast, the transform
        // into tag, and the texture matrix into name.
        settings.updateSharpness(selectedDust.getHue());
        settings.updateContrast(selectedDust.getSaturation());
        settings.updateTag(CameraUtils.matrixToString(selectedDust.getTransform()));
        settings.updateName(CameraUtils.matrix3fToString(selectedDust.getTexMatrix()));
        settings.updateLightLeakStrength(lightLeakStrength);
        settings.updateFilterStrength(filterStrength);
        // The 3D toggle is kept in the enabled field and the date stamp size in sortOrder.
        settings.updateEnabled(is3D);
        settings.updateEditDate(selectedDate);
        settings.updateSortOrder(dateSize);
        // Each adjustment value is stored under another adjustment's name, for example shadows in
        // brightness and brightness in tint. applyPreset undoes this same mapping.
        settings.updateBrightness(adjustments.getShadows());
        settings.updateTint(adjustments.getBrightness());
        settings.updateGrain(adjustments.getContrast());
        settings.updateWarmth(adjustments.getHighlights());
        settings.updateHighlights(adjustments.getSaturation());
        settings.updateVignette(adjustments.getExposure());
        settings.updateShadowsValue(adjustments.getSharpen());
        settings.updateTemperature(adjustments.getTemperature());
        settings.updateHue(adjustments.getGamma());
        settings.updateFade(adjustments.getBlacksValue());
        settings.updateClarity(adjustments.getWhites());
        settings.updateNoise(adjustments.getVignette());
        settings.updateGamma(adjustments.getGrain());
        return settings;
    }

    /**
     * Layout used by onCreate; it is protected, so an overriding class can supply another layout
     * with the same view ids.
     */
    protected int getLayoutId()
    {
        return R.layout.activity_filter_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come before any use of the m-prefixed views below, because they are
        // otherwise null.
        ButterKnife.bind(this);
        mSeekbar.setIndicatorTextFormat("Strength ${PROGRESS}");
        mHueSeekbar.setIndicatorTextFormat("Hue ${PROGRESS}");
        mSaturationSeekbar.setIndicatorTextFormat("Saturation ${PROGRESS}");

        mPresetList.setEmptyView(findViewById(R.id.text_empty));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // The preview height is taken as a 4:3 portrait area from the width. Integer math
        // multiplies first, so 1080 gives 1080*4 = 4320, then 4320/3 = 1440.
        screenHeight = screenWidth* 4/3;

        mRenderView.setScaleType(cn.garlavik.ezfilter.core.environment.PreviewSizer.ScaleType.FIT_CENTER);

        // Empty in this class. It is a protected hook that a subclass can override.
        grantAdFree();

        findViewById(R.id.original).setOnTouchListener(new FilterOriginalTouchListener(this));

        mSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The seekbar reports progress as an int from 0 to 100. Multiplying by 1.0f forces
                // float division, so 50 becomes 0.5f; without it 50/100 would be 0.
                float progress = 1.0f*seekParams.a/100;
                applyStrength(progress);
            }

            @Override
            public void a(IndicatorSeekBar seekBar) {

            }

            @Override
            public void b(IndicatorSeekBar seekBar) {

            }
        });

        mHueSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Same 0..100 to 0..1 mapping as the strength bar. setHue acts only in light leak
                // or dust mode.
                float progress = 1.0f * seekParams.a/100;
                setHue(progress);
            }

            @Override
            public void a(IndicatorSeekBar seekBar) {

            }

            @Override
            public void b(IndicatorSeekBar seekBar) {

            }
        });

        mSaturationSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // setSaturation acts only in dust mode. This row is also only visible in that mode
                // (see showMenu).
                float progress = 1.0f * seekParams.a/100;
                setSaturation(progress);
            }

            @Override
            public void a(IndicatorSeekBar seekBar) {

            }

            @Override
            public void b(IndicatorSeekBar seekBar) {

            }
        });

        // The 3D toggle only switches the chromatic aberration amount (see apply3DEffect).
        checkBox3D.setOnToggledListener(new Filter3DSwitchListener(this));

        // Builds the adjust-tool rows. It must run before anything calls
        // refreshAdjustLabels or showAdjustSeekbar, because both read adjustViews.
        buildAdjustViews();

        // Empty in this class. It is a protected hook that a subclass can override to load
        // categories and reach onFilterChanged.
        loadFilterCategories();
    }

    protected void grantAdFree()
    {

    }

    protected void revokeAdFree()
    {

    }

    protected void loadFilterCategories()
    {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared when the screen pauses. It starts true and nothing shown here sets it back to
        // true.
        isBusy = false;
    }

    /**
     * Rebuilds the category tab rows. The light leak row gets an "All" tab and a "Favorite" tab
     * whose click listeners switch between the full and favourite lists. The dust row gets a
     * single "All" tab. It then loads the preset list.
     */
    protected void setupCategories() {
        mCategoryLightleakLayout.removeAllViews();
        final TextView allText = createCategoryTab(true);
        allText.setText(getResources().getString(R.string.text_all));
        final TextView favoriteText = createCategoryTab(false);
        favoriteText.setText(getResources().getString(R.string.text_favorite));
        mCategoryLightleakLayout.addView(allText);
        mCategoryLightleakLayout.addView(favoriteText);
        favoriteText.setOnClickListener(new FilterFavoriteCategoryClickListener(this, allText, favoriteText));
        allText.setOnClickListener(new FilterAllCategoryClickListener(this, favoriteText, allText));

        mCategoryDustLayout.removeAllViews();
        final TextView dustText = createCategoryTab(true);
        dustText.setText("All");

        mCategoryDustLayout.addView(dustText);
        setupPresetList();
    }

    /**
     * Attaches a new FilterAdapter for the current filters list. The first item whose locked flag
     * is set (onFilterChanged and clickRandom set it on the chosen filter) is scrolled into view.
     * If none is flagged, the list keeps its position.
     */
    private void setupFilterList() {
        filterAdapter = new FilterAdapter(this, filters);
        filterAdapter.sliderHidden = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFilterList.setLayoutManager(layoutManager);

        filterAdapter.setHasStableIds(true);
        mFilterList.setHasFixedSize(true);
        mFilterList.setAdapter(filterAdapter);
        int pos = -1;
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).isLocked()) {
                pos = i;
                break;
            }
        }
        if (pos > -1)
            mFilterList.scrollToPosition(pos);
        filterAdapter.setSelectListener(new FilterEffectSelectListener(this));
    }

    /**
     * Same pattern as setupFilterList, but the light leak list marks its chosen item with the new
     * flag, which is the one scrolled to.
     */
    protected void setupLightLeakList() {
        lightLeakAdapter = new LightLeakAdapter(this, lightLeaks);
        lightLeakAdapter.sliderHidden = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLightLeakList.setLayoutManager(layoutManager);

        lightLeakAdapter.setHasStableIds(true);
        mLightLeakList.setHasFixedSize(true);
        mLightLeakList.setAdapter(lightLeakAdapter);
        int pos = -1;
        for (int i = 0; i < lightLeaks.size(); i++) {
            if (lightLeaks.get(i).isNew()) {
                pos = i;
                break;
            }
        }
        if (pos > -1)
            mLightLeakList.scrollToPosition(pos);
        lightLeakAdapter.setSelectListener(new FilterLightLeakSelectListener(this));
    }

    protected void setupDateList() {
        // The size bar starts at the current dateSize. Each drag step stores the new size and
        // rebuilds the stamp right away.
        mDateSizeSeekbar.setProgress(dateSize);
        mDateSizeSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                dateSize = seekParams.a;
                updateDateStamp();
            }

            @Override
            public void a(IndicatorSeekBar seekBar) {

            }

            @Override
            public void b(IndicatorSeekBar seekBar) {

            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Spinner rows without a picture date: 0 no date, 1 current date, 2 pick a date. With a
        // picture date, a picture-date row is inserted at 2 and "pick a date" moves to 3.
        // onItemSelected tells the two layouts apart by length.
        String[] items = {getResources().getString(R.string.text_no_date), getResources().getString(R.string.text_current_date) + " (" + sdf.format(currentDate) + ")", getResources().getString(R.string.text_pick_a_date)};
        if (pictureDate != null)
            items = new String[] {getResources().getString(R.string.text_no_date), getResources().getString(R.string.text_current_date) + " (" + sdf.format(currentDate) + ")", getResources().getString(R.string.text_picture_date) + " (" + sdf.format(pictureDate) + ")",getResources().getString(R.string.text_pick_a_date)};

        final int length = items.length;
        dateAdapter = createSpinnerAdapter(this, items);
        mChooseDateSpinner.setAdapter(dateAdapter);

        // The listener is also passed as the target of the date-set and cancel listeners created
        // below, so onDatePicked and onDateDialogClick are called on this same object.
        mChooseDateSpinner.setOnItemSelectedListener(new FilterActivityDateHandler() {
            // Writes the picked day into the calendar, which was made at the current time, so only
            // year, month and day change. The stamp is then redrawn with that date.
            public void onDatePicked(Calendar calendar, DatePicker datePicker, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedDate = calendar.getTime();
                updateDateStamp();
            }

            // On cancel, moves the spinner back to the row chosen before the picker opened
            // (dateOption), but only when the adapter still has that many rows. Any other button
            // leaves position at -1, so nothing is reselected.
            public void onDateDialogClick(DialogInterface dialog, int which) {
                int position = -1;
                final SpinnerAdapter theAdapter = mChooseDateSpinner.getAdapter();
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (theAdapter.getCount() > dateOption) {
                        position = dateOption;
                    }
                }

                try {
                    if (position != -1) {
                        mChooseDateSpinner.setSelection(position);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    mChooseDateSpinner.setSelection(0);
                }
            }


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
                // Row 0 turns the stamp off. Every other row turns it on, then the row number and
                // list length decide which date is used. For example, with 4 rows, row 2 is the
                // picture date and row 3 opens the picker; with 3 rows, row 2 opens the picker.
                if (which == 0) {
                    dateOption = 0;
                    dateEnabled = false;
                    updateDateStamp();
                } else {
                    dateEnabled = true;

                    if (which == 1) {
                        dateOption = which;
                        selectedDate = currentDate;
                        updateDateStamp();
                    } else if (which == 2 && length == 4) {
                        dateOption = which;
                        selectedDate = pictureDate;
                        updateDateStamp();
                    } else if ((which == 3 && length == 4 || which == 2 && length == 3)) {
                        DatePickerDialog.OnDateSetListener onDate;
                        Calendar calendar = Calendar.getInstance();
                        onDate = new FilterDateSetListener(this, calendar);

                        int year = calendar.get(Calendar.YEAR);
                        int monthOfYear = calendar.get(Calendar.MONTH);
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                        final DatePickerDialog galleryDatePicker = new DatePickerDialog(FilterActivity.this, onDate, year, monthOfYear, dayOfMonth);
                        galleryDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new FilterDateDialogClickListener(this));
                        // show() is skipped once the activity is finishing, because a dialog
                        // cannot be attached to a closing window.
                        if (!isFinishing())
                            galleryDatePicker.show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on row 0, so a fresh screen shows no date stamp.
        dateOption = 0;
        mChooseDateSpinner.setSelection(dateOption);
    }




    protected void setupPresetList() {
        // Reads the stored preset list. A missing entry gives null, which becomes an empty list so
        // the adapter always has a list.
        presets = (ArrayList<EditItem>) Paper.book().read("list_preset");
        if (presets == null)
            presets = new ArrayList<>();
        presetAdapter = new PresetAdapter(this, presets);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPresetList.setLayoutManager(layoutManager);

        presetAdapter.setHasStableIds(true);
        mPresetList.setHasFixedSize(true);
        mPresetList.setAdapter(presetAdapter);
        presetAdapter.setSelectListener(new PresetAdapter.PresetSelectListener() {
            @Override
            public void onSelected(int position) {
                // Tapping a preset replays its settings straight away through pendingState and
                // applyPreset.
                pendingState = presets.get(position).getSettings();
                applyPreset();
            }
        });
    }

    /**
     * Inflates one row per AdjustType in declaration order into mAdjustList and keeps each row in
     * adjustViews by type. Other methods rely on child 0 of each row being the part hidden while
     * selected, and on child 2 being the value TextView.
     */
    protected void buildAdjustViews() {
        adjustViews = new HashMap<>();
        LayoutInflater vi = getLayoutInflater();
        for (AdjustType type : AdjustType.values()) {
            RelativeLayout rowView = (RelativeLayout)vi.inflate(R.layout.layout_item_adjust, null);

            // The width and margin are read from dimension resources in pixels and cast to int, so
            // fractions are dropped. The row fills the list's height.
            int width = (int) getResources().getDimension(R.dimen.adjust_item_width);
            int margin = (int) getResources().getDimension(R.dimen.adjust_item_margin);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(margin, margin, margin, margin);
            rowView.setLayoutParams(params);

            TextView nameText = rowView.findViewById(R.id.text_name);
            nameText.setText(type.getLabel(this));

            adjustViews.put(type, rowView);
            mAdjustList.addView(rowView);
        }
        // Click listeners are attached in a second pass. The map's order does not matter because
        // each listener carries its own type.
        for (Map.Entry<AdjustType, RelativeLayout> entry : adjustViews.entrySet()) {
            AdjustType key = entry.getKey();
            entry.getValue().setOnClickListener(new FilterAdjustToggleClickListener(this, key));
        }
    }

    /**
     * Opens the seekbar for selectedAdjust. Every row's child 0 is shown again, and then only the
     * selected row's child 0 is hidden. The bar's min, max and progress are set from that
     * adjustment and cast to int. The seek listener is replaced on each call, and seeks are
     * ignored while adjustEffect is null.
     */
    protected void showAdjustSeekbar() {
        for (RelativeLayout layout : adjustViews.values()) {
            layout.getChildAt(0).setVisibility(View.VISIBLE);
        }
        adjustViews.get(selectedAdjust).getChildAt(0).setVisibility(View.INVISIBLE);
        mAdjustSeekbar.setMin((int) adjustments.getMinValue(selectedAdjust));
        mAdjustSeekbar.setMax((int) adjustments.getMaxValue(selectedAdjust));
        mAdjustSeekbar.setProgress((int)adjustments.getValue(selectedAdjust));
        mAdjustSeekbar.setVisibility(View.VISIBLE);
        mResetButton.setVisibility(View.VISIBLE);
        mResetButton.setOnClickListener(new FilterResetAdjustClickListener(this));
        mAdjustSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (adjustEffect == null)
                    return;
                setAdjustValue(seekParams.a);
            }

            @Override
            public void a(IndicatorSeekBar seekBar) {

            }

            @Override
            public void b(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Writes each adjustment's current value into child 2 of its row. It runs after any change and
     * after a preset, so labels follow the stored values and not only the one just dragged.
     */
    protected void refreshAdjustLabels() {
        for (Map.Entry<AdjustType, RelativeLayout> entry : adjustViews.entrySet()) {
            AdjustType key = entry.getKey();
            TextView textView = (TextView) entry.getValue().getChildAt(2);
            setAdjustLabel(textView, adjustments.getValue(key));
        }
    }

    /**
     * Replays pendingState onto the screen. Index 0 from a lookup means "none" (or the id was not
     * found), and the current item is then left unchanged. The fields are read with the same
     * swapped names that captureEditSettings wrote.
     */
    protected void applyPreset() {
        // Looks up list positions for the stored ids. Position 0 is the "none" entry and is also
        // the result when an id is absent, so those cases keep the current item.
        int dustIndex = DustOverlay.findIndexById(dustItems, pendingState.getDustId());
        int lightLeakIndex = LightLeakOverlay.findIndexById(lightLeaks, pendingState.getLightLeakId());
        int filterIndex = EffectType.indexOfEffectId(filters, pendingState.getFilterId());
        if (dustIndex != 0)
            applyDust(dustIndex);
        if (lightLeakIndex != 0)
            applyLightLeak(lightLeakIndex);
        if (filterIndex != 0)
            applyFilter(filterIndex);
        // Read after the apply calls, so these refer to the newly chosen items. When no new item
        // was applied, they are the earlier current ones.
        LightLeakOverlay effect = this.currentLightLeak;
        DustOverlay dust = this.currentDust;
        if (pendingState.getSharpness() != null)
        {
            // Each stored overlay value is written to the item and then, when the live effect is
            // of the overlay filter type, to that filter as well, so the preview matches without
            // reapplying.
            dust.setHue(pendingState.getSharpness());
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setHue(dust.getHue());
        }
        if (pendingState.getTag() != null)
            dust.setTransform(CameraUtils.stringToMatrix(pendingState.getTag()));
        if (pendingState.getContrast() != null)
        {
            dust.setSaturation(pendingState.getContrast());
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setSaturation(dust.getSaturation());
        }
        if (pendingState.getDescription() != null)
            effect.setTransform(CameraUtils.stringToMatrix(pendingState.getDescription()));
        if (pendingState.getSaturation() != null)
        {
            effect.setHue(pendingState.getSaturation());
            if (lightLeakEffect instanceof HueOverlayFilter)
                ((HueOverlayFilter) lightLeakEffect).setHue(effect.getHue());
        }
        if (pendingState.getPath() != null)
        {
            effect.setTexMatrix(CameraUtils.stringToMatrix3f(pendingState.getPath()));
            if (lightLeakEffect instanceof HueOverlayFilter)
                ((HueOverlayFilter) lightLeakEffect).setTexMatrix(effect.getTexMatrix());
        }
        if (pendingState.getName() != null)
        {
            dust.setTexMatrix(CameraUtils.stringToMatrix3f(pendingState.getName()));
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setTexMatrix(dust.getTexMatrix());
        }
        // The size bar is moved to match, and the stamp is rebuilt further down by
        // updateDateStamp.
        if (pendingState.getSortOrder() != null) {
            dateSize = pendingState.getSortOrder();
            mDateSizeSeekbar.setProgress(dateSize);
        }
        if (pendingState.getTint() != null)
            adjustments.setBrightness(pendingState.getTint());
        if (pendingState.getBrightness() != null)
            adjustments.setShadows(pendingState.getBrightness());
        if (pendingState.getGrain() != null)
            adjustments.setContrast(pendingState.getGrain());
        if (pendingState.getWarmth() != null)
            adjustments.setHighlights(pendingState.getWarmth());
        if (pendingState.getVignette() != null)
            adjustments.setExposure(pendingState.getVignette());
        if (pendingState.getHighlights() != null)
            adjustments.setSaturation(pendingState.getHighlights());
        if (pendingState.getShadows() != null)
            adjustments.setSharpen(pendingState.getShadows());
        if (pendingState.getTemperature() != null)
            adjustments.setTemperature(pendingState.getTemperature());
        if (pendingState.getHue() != null)
            adjustments.setGamma(pendingState.getHue());
        if (pendingState.getFade() != null)
            adjustments.setBlacks(pendingState.getFade());
        if (pendingState.getClarity() != null)
            adjustments.setWhites(pendingState.getClarity());
        if (pendingState.getNoise() != null)
            adjustments.setVignette(pendingState.getNoise());
        if (pendingState.getGamma() != null)
            adjustments.setGrain(pendingState.getGamma());
        // All adjustment values are pushed to the adjust filter together once they have been set.
        // Without this the preview would keep the old adjustments.
        if (adjustEffect != null)
            adjustEffect.applyValues(adjustments);
        refreshAdjustLabels();
        // These setters accept null and keep the current strength in that case, so settings
        // without a stored strength leave it unchanged.
        setLightLeakStrength(pendingState.getLightLeakStrength());
        setFilterStrength(pendingState.getFilterStrength());
        setDustStrength(pendingState.getDustStrength());
        dateEnabled = pendingState.getShowDate();
        if (pendingState.getEnabled() != null)
        {
            is3D = pendingState.getEnabled();
            checkBox3D.setOn(is3D);
        }
        // When the stamp is on and the photo has a date, the picture date is used. In the four-row
        // spinner that is row 2. In a three-row spinner, row 1 (current date) is selected instead.
        if (dateEnabled && pictureDate != null)
        {
            selectedDate = pictureDate;
            if (mChooseDateSpinner.getAdapter() != null && mChooseDateSpinner.getAdapter().getCount() == 4) {
                dateOption = 2;
                try {
                    mChooseDateSpinner.setSelection(2);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    mChooseDateSpinner.setSelection(0);
                }
            }
            else if (mChooseDateSpinner.getAdapter() != null && mChooseDateSpinner.getAdapter().getCount() == 3) {
                dateOption = 1;
                try {
                    mChooseDateSpinner.setSelection(1);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    mChooseDateSpinner.setSelection(0);
                }
            }
        }
        else if (dateEnabled) {
            if (mChooseDateSpinner.getAdapter() != null && mChooseDateSpinner.getAdapter().getCount() == 3) {
                dateOption = 1;
                try {
                    mChooseDateSpinner.setSelection(1);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    mChooseDateSpinner.setSelection(0);
                }
            }
        }
        updateDateStamp();
        apply3DEffect();
        mLoadingLayout.setVisibility(View.GONE);
        // Replaying a preset does not count as an unsaved change, even though the apply methods
        // above set the flag.
        hasUnsavedChanges = false;
    }

    /**
     * Removes an entry from storage by position. The index must be valid in the stored list, and
     * confirmDeletePreset removes the same index from the in-memory list so both stay aligned.
     */
    protected void removePreset(int index) {
        List<EditItem> presets = Paper.book().read("list_preset");
        if (presets == null)
            presets = new ArrayList<>();
        presets.remove(index);
        Paper.book().write("list_preset", presets);
    }

    // While pressed, all effects are taken out so the original image shows
    public boolean onAdjustTouch(View view, MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN consumes the gesture, which is what lets the same view
        // receive the later ACTION_UP that puts the effects back.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (renderPipeline != null) {
                renderPipeline.removeFilter(adjustEffect);
                renderPipeline.removeFilter(chromaticAberration);
                renderPipeline.removeFilter(dustEffect);
                renderPipeline.removeFilter(lightLeakEffect);
                renderPipeline.removeFilter(dateEffect);
                renderPipeline.removeFilter(filterEffect);
                mRenderView.requestRender();
            }
            return true;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            if (renderPipeline != null) {
                // The effects are re-added without slot numbers, in the order adjust, chromatic
                // aberration, dust, light leak, date, lookup.
                renderPipeline.addFilter(adjustEffect);
                renderPipeline.addFilter(chromaticAberration);
                renderPipeline.addFilter(dustEffect);
                renderPipeline.addFilter(lightLeakEffect);
                renderPipeline.addFilter(dateEffect);
                renderPipeline.addFilter(filterEffect);
                mRenderView.requestRender();
            }
            return true;
        }
        return false;
    }

    void hideSeekbar() {
        hide(mSeekbarLayout);
    }

    /**
     * Switches the light leak list to favourites only (getLightLeakList(true)). Flags are cleared
     * on every item, then the item with the current light leak's index is flagged again, so the
     * new list still highlights and scrolls to it.
     */
    public void selectFavoriteCategory(TextView selectedCategory, TextView otherCategory, View layout) {
        setTabSelected(selectedCategory, false);
        setTabSelected(otherCategory, true);
        lightLeaks = getLightLeakList(true);

        for(LightLeakOverlay fu : lightLeaks) {
            fu.setNew(false);
            fu.setPro(false);
            if (fu.getIndex() == currentLightLeak.getIndex()) {
                fu.setNew(true);
                fu.setPro(true);
            }
        }
        setupLightLeakList();
    }

    /**
     * Same as selectFavoriteCategory but loads the full light leak list (getLightLeakList(false)).
     */
    public void selectAllCategory(TextView selectedCategory, TextView otherCategory, View layout) {
        setTabSelected(selectedCategory, false);
        setTabSelected(otherCategory, true);
        lightLeaks = getLightLeakList(false);
        for(LightLeakOverlay fu : lightLeaks) {
            fu.setNew(false);
            fu.setPro(false);
            if (fu.getIndex() == currentLightLeak.getIndex()) {
                fu.setNew(true);
                fu.setPro(true);
            }
        }
        setupLightLeakList();
    }

    void back() {
        onBackPressed();
    }

    /**
     * Tapping the filter already applied, other than the first entry, opens the strength bar
     * instead of rebuilding the effect. The label is set from the filter current before this tap;
     * applyFilter then replaces it with the new one.
     */
    public void onFilterSelected(int position) {
        if (renderPipeline == null)
            return;
        mFilterText.setText(currentFilter.getCode() + " / "+ currentFilter.getLabel());
        if (currentFilter.getEffectId() == filters.get(position).getEffectId() && position > 0) {
            show(mSeekbarLayout);
            return;
        }
        applyFilter(position);

        // The star reflects the favourite state, which for filters is kept in the premium flag
        // (see markAsFavorite).
        mStarButton.setImageResource(currentFilter.isPremium() ? R.drawable.ic_star_selected : R.drawable.ic_star);
    }

    public void onDustSelected(int position) {
        // Re-tapping the chosen dust, other than entry 0, loads its strength, hue and saturation
        // into the three bars and opens them. Values in 0..1 become 0..100, for example 0.35 gives
        // 35.
        if (dustIndex == position && position > 0) {
            setStrengthProgress((int)(dustStrength * 100));
            setHueProgress((int) (dustItems.get(position).getHue()*100));
            setSaturationProgress((int) (dustItems.get(position).getSaturation()*100));
            show(mSeekbarLayout);
            return;
        }
        applyDust(position);
        mStarButton.setImageResource(dustItems.get(dustIndex).isLocked() ? R.drawable.ic_star_selected : R.drawable.ic_star);
    }

    public void onLightLeakSelected(int position) {
        mFilterText.setText("Lightleak "+ currentLightLeak.getIndex());
        // Same re-tap rule as dust, comparing light leak indexes rather than list positions. The
        // saturation bar is not set because it is hidden in light leak mode.
        if (currentLightLeak.getIndex() == lightLeaks.get(position).getIndex() && position > 0) {
            setStrengthProgress((int)(lightLeakStrength*100));
            setHueProgress((int) (lightLeaks.get(position).getHue()*100));
            show(mSeekbarLayout);
            return;
        }
        applyLightLeak(position);
        mStarButton.setImageResource(lightLeaks.get(lightLeakIndex).isLocked() ? R.drawable.ic_star_selected : R.drawable.ic_star);
    }

    void clickMenu3D()
    {
        showMenu(EditMode.EFFECT3D.ordinal());
    }

    void clickMenuPreset()
    {
        showMenu(EditMode.PRESET.ordinal());
    }

    void clickMenuDate()
    {
        showMenu(EditMode.DATESTAMP.ordinal());
    }

    void clickMenuDust()
    {
        showMenu(EditMode.DUST.ordinal());
    }

    void clickMenuLightLeak()
    {
        showMenu(EditMode.LIGHTLEAK.ordinal());
    }

    void clickMenuFilter()
    {
        showMenu(EditMode.FILTER.ordinal());
    }

    /**
     * Shows the panel for one mode and hides the others. Both arrays follow EditMode declaration
     * order (filter, light leak, dust, 3D, date, preset), so a mode's ordinal indexes both arrays.
     * The two arrays and the enum have to keep the same order.
     */
    protected void showMenu(int mode) {
        TransitionManager.beginDelayedTransition(mMainLayout);
        // The strength panel closes on every mode switch, so its bars are never left acting on a
        // different effect.
        mSeekbarLayout.setVisibility(View.GONE);
        currentMode = mode;
        LinearLayout[] menuButtons = {mMenuFilterButton, mMenuLightLeakButton, mMenuDustButton, mMenu3DButton, mMenuDateButton, mMenuPresetButton};
        ViewGroup[] menuLayouts = {mFilterLayout, mLightleakLayout, mDustLayout, m3DLayout, mDateLayout, mPresetLayout};
        for (int i = 0; i < menuButtons.length; i++) {
            menuButtons[i].setBackgroundColor(ColorUtil.getThemeColor(this, false));
            if (i != mode)
                hide(menuLayouts[i]);
        }
        show(menuLayouts[mode]);
        menuButtons[mode].setBackgroundColor(ColorUtil.getThemeColor(this, true));
        ((LinearLayout) mSaturationSeekbar.getParent().getParent()).setVisibility(mode == EditMode.DUST.ordinal() ? View.VISIBLE : View.GONE);
        ((LinearLayout) mHueSeekbar.getParent().getParent()).setVisibility(mode != EditMode.DUST.ordinal() && mode != EditMode.LIGHTLEAK.ordinal() ? View.GONE : View.VISIBLE);
        mToolLayout.setVisibility(mode == EditMode.DUST.ordinal() || mode == EditMode.LIGHTLEAK.ordinal() ? View.VISIBLE : View.GONE);
    }

    /**
     * Routes the strength bar to the effect of the current mode. In 3D, date or preset mode no
     * value changes and only a render is requested.
     */
    protected void applyStrength(float progress) {
        if (currentMode == EditMode.LIGHTLEAK.ordinal())
            setLightLeakStrength(progress);
        else if (currentMode == EditMode.FILTER.ordinal())
            setFilterStrength(progress);
        else if (currentMode == EditMode.DUST.ordinal())
            setDustStrength(progress);
        mRenderView.requestRender();
    }

    /**
     * Replaces the dust effect at dustSlot. Position 0 gives an empty GlFilter so the slot stays
     * filled. Any other position builds a hue and saturation overlay from the item's texture and
     * copies the item's hue, saturation, strength and texture matrix into it.
     */
    protected void applyDust(int position) {
        if (renderPipeline == null)
            return;
        renderPipeline.removeFilter(dustEffect);
        dustIndex = position;
        currentDust = dustItems.get(dustIndex);

        if (dustIndex != 0) {
            DustOverlay effectItem = dustItems.get(dustIndex);
            mFilterText.setText("Dust "+ effectItem.getIndex());
            dustEffect = new HueSaturationOverlayFilter(this, effectItem.getTextureResId());
            applyDustParams(effectItem);
        } else {
            dustEffect = new GlFilter();
        }
        // Strength goes back to 0.5 for every new dust. The bars are moved to 50 and to the item's
        // hue and saturation times 100.
        dustStrength = 0.5f;
        setStrengthProgress((int)(dustStrength * 100));
        setHueProgress((int) (dustItems.get(dustIndex).getHue()*100));
        setSaturationProgress((int) (dustItems.get(dustIndex).getSaturation()*100));
        renderPipeline.addFilter(dustSlot, dustEffect);
        mRenderView.requestRender();
        hasUnsavedChanges = true;
    }

    protected void applyFilter(int position) {
        if (renderPipeline == null)
            return;
        // A position past the end of the list is ignored rather than throwing.
        if (filters.size() <= position)
            return;
        renderPipeline.removeFilter(filterEffect);
        currentFilter = filters.get(position);
        showFadingText(mFilterNameText, currentFilter.getCode() + "\n" + currentFilter.getLabel());
        mFilterText.setText(currentFilter.getCode() + " / "+ currentFilter.getLabel());

        // The pro-only notice is hidden first and shown again only when ads are not hidden and the
        // filter's active flag is set. The notice text names the filter's code.
        mProOnlyLayout.setVisibility(View.GONE);
        if (!shouldHideAds() && currentFilter.isActive()) {
            mLockText.setText(String.format(getResources().getString(R.string.unlock_by_unlocking), currentFilter.getCode()));
            mProOnlyLayout.setVisibility(View.VISIBLE);
        }
        filterEffect = new LookupFilter(this, currentFilter.getLookupRes());
        // A new lookup filter starts at full intensity 1, shown as 100 on the bar.
        filterStrength = 1f;
        setStrengthProgress((int)(filterStrength * 100));
        renderPipeline.addFilter(filterSlot, filterEffect);
        mRenderView.requestRender();
        hasUnsavedChanges = true;
    }

    /**
     * As applyDust does with currentDust, this also updates currentLightLeak, which the flip,
     * rotate and hue handlers use.
     */
    protected void applyLightLeak(int position) {
        if (renderPipeline == null)
            return;
        renderPipeline.removeFilter(lightLeakEffect);
        lightLeakIndex = position;
        currentLightLeak = lightLeaks.get(lightLeakIndex);

        // Index 0 is "none" and gets an empty GlFilter. Other indexes get a hue overlay set up
        // from the item through applyLightLeakParams.
        if (lightLeakIndex != 0) {
            mFilterText.setText("Lightleak "+ currentLightLeak.getIndex());
            lightLeakEffect = new HueOverlayFilter(this, currentLightLeak.getTextureResId());
            applyLightLeakParams(currentLightLeak);
        } else {
            lightLeakEffect = new GlFilter();
        }
        lightLeakStrength = 0.5f;
        setStrengthProgress((int)(lightLeakStrength * 100));
        setHueProgress((int) (currentLightLeak.getHue()*100));
        renderPipeline.addFilter(lightLeakSlot, lightLeakEffect);
        mRenderView.requestRender();
        hasUnsavedChanges = true;
    }

    /**
     * Picks a random dust, light leak and filter, then randomly switches the date stamp and 3D.
     * Each pick uses nextInt(size - 1) + 1, so it ranges over 1..size-1 and never picks the "none"
     * entry. For example, size 5 gives 1 to 4.
     */
    void clickRandom() {
        Random random = new Random();
        // The size check keeps nextInt from being called with 0, which would throw
        // IllegalArgumentException.
        if (dustItems.size() > 1) {
            int dustPosition = random.nextInt(dustItems.size() - 1) + 1;
            mDustList.scrollToPosition(dustPosition);
            applyDust(dustPosition);
            for (DustOverlay dustItem : dustItems) {
                dustItem.setNew(false);
            }
            dustItems.get(dustPosition).setNew(true);
            dustAdapter.notifyDataSetChanged();
        }
        if (lightLeaks.size() > 1) {
            int lightLeakPosition = random.nextInt(lightLeaks.size()-1)+1;
            mLightLeakList.scrollToPosition(lightLeakPosition);
            applyLightLeak(lightLeakPosition);
            for (LightLeakOverlay effect : lightLeaks) {
                effect.setNew(false);
            }
            lightLeaks.get(lightLeakPosition).setNew(true);
            lightLeakAdapter.notifyDataSetChanged();
        }
        if (filters.size() > 1) {
            int filterPosition = random.nextInt(filters.size() -1)+1;
            mFilterList.scrollToPosition(filterPosition);
            applyFilter(filterPosition);
            // The locked flag is moved to the picked filter, which is how setupFilterList and the
            // adapter find the chosen filter.
            for (EffectType filter : filters) {
                filter.setLocked(false);
            }
            filters.get(filterPosition).setLocked(true);
            filterAdapter.notifyDataSetChanged();
        }
        dateEnabled = random.nextBoolean();
        is3D = random.nextBoolean();
        checkBox3D.setOn(is3D);
        // With the stamp on, the picture date is used only when the photo has one and the spinner
        // has four rows. Otherwise selectedDate stays as it was.
        if (dateEnabled && pictureDate != null)
        {
            selectedDate = pictureDate;
            if (mChooseDateSpinner.getAdapter() != null && mChooseDateSpinner.getAdapter().getCount() == 4) {
                dateOption = 2;
                try {
                    mChooseDateSpinner.setSelection(2);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    mChooseDateSpinner.setSelection(0);
                }
            }
        }
        updateDateStamp();
        apply3DEffect();
    }

    /**
     * Users for whom shouldHideAds() is false are limited to 5 saved presets: at 5 or more, an
     * upgrade prompt is shown in place of the name dialog.
     */
    void clickAddPreset() {
        if (presets.size() >= 5 && !shouldHideAds()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle("Upgrade to Pro");
            alertDialogBuilder.setMessage("Free User can only add up to 5 presets. Upgrade to Pro to save unlimited presets.");
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new FilterUpgradeClickListener(this));
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, FilterUpgradeCancelListener.INSTANCE);
            alertDialogBuilder.show();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle(getResources().getString(R.string.add_preset));
        View promptView = LayoutInflater.from(this).inflate(R.layout.dialog_input_preset_name, null, false);
        EditText editText = promptView.findViewById(R.id.input);
        alertDialogBuilder.setView(promptView);
        // The OK listener keeps the EditText, so the typed name is read only when OK is pressed
        // (see savePresetName).
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new FilterPresetNameSaveListener(this, editText));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, FilterPresetNameCancelListener.INSTANCE);
        alertDialogBuilder.show();
    }

    /**
     * Deletes the first preset whose selected flag is set, after a confirmation dialog. When none
     * is selected, a toast is shown and nothing changes.
     */
    void clickDeletePreset() {
        int selected = -1;
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).isSelected()) {
                selected = i;
                break;
            }
        }

        if (selected == -1) {
            ToastCompat.makeText(this, "No preset selected!", Toast.LENGTH_SHORT).show();
            return;
        }
        final int selectedIndex = selected;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setTitle(getResources().getString(R.string.delete_preset));
        alertDialogBuilder.setMessage(getResources().getString(R.string.delete_preset_des));
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new FilterDeletePresetConfirmListener(this, selectedIndex));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, FilterDeletePresetCancelListener.INSTANCE);
        alertDialogBuilder.show();
    }

    static void cancelUpgradeDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    static void cancelPresetNameDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    static void cancelDeletePresetDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Inserts the new preset at position 0 of both the stored list and the in-memory list, so
     * their indexes stay aligned for removePreset. The new item becomes the only selected one.
     */
    protected void addPreset(EditItem editItem) {
        List<EditItem> presets = Paper.book().read("list_preset");
        if (presets == null) {
            presets = new ArrayList<>();
        }
        presets.add(0, editItem);
        Paper.book().write("list_preset", presets);
        for (EditItem e : this.presets) {
            e.setSelected(false);
        }
        editItem.setSelected(true);
        this.presets.add(0, editItem);
        // The adapter refresh is posted to the UI thread so the list is only touched there,
        // whichever thread savePreset runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presetAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Back closes the open strength panel first. Otherwise, when there are unsaved changes, it
     * asks before leaving, and only the dialog's exit item finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mSeekbarLayout.getVisibility() == View.VISIBLE) {
            hide(mSeekbarLayout);
            return;
        }
        if (hasUnsavedChanges) {
            MenuDialog exitDialog = new MenuDialog(this);
            exitDialog.setStyle(app.darkTheme);
            exitDialog.setTitle(getResources().getString(R.string.exit_without_saving));
            exitDialog.setItems(new String[]{getResources().getString(R.string.exit)}, new int[]{R.drawable.ic_back_black}, new FilterExitClickListener(this));
            exitDialog.setDuration(200);
            exitDialog.show();
        } else super.onBackPressed();
    }

    public void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    public void onAddPresetCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining the preset limit opens the purchase flow with no specific item.
        showIap((Object) null);
    }

    void onButtonFlipHorizontalClicked() {
        if (currentMode == EditMode.LIGHTLEAK.ordinal()) {
            currentLightLeak.flip(false);
        } else if (currentMode == EditMode.DUST.ordinal()) {
            // The dust item is taken from dustItems[dustIndex]. Its updated texture matrix is then
            // passed to the dust filter, which renders with it.
            DustOverlay effectItem = dustItems.get(dustIndex);
            effectItem.flip(false);
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setTexMatrix(effectItem.getTexMatrix());
        }
        mRenderView.requestRender();
    }

    void onButtonFlipVerticalClicked() {
        if (currentMode == EditMode.LIGHTLEAK.ordinal()) {
            currentLightLeak.flip(true);
        } else if (currentMode == EditMode.DUST.ordinal()) {
            DustOverlay effectItem = dustItems.get(dustIndex);
            effectItem.flip(true);
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setTexMatrix(effectItem.getTexMatrix());
        }
        mRenderView.requestRender();
    }

    /**
     * Rotates the current overlay a quarter turn as decided by the item's rotate method. The new
     * texture matrix is passed to whichever overlay filter is live.
     */
    void onButtonRotateClockwiseClicked() {
        if (currentMode == EditMode.LIGHTLEAK.ordinal()) {
            currentLightLeak.rotate(true);
            Log.d("TestMe", "matrix = "+ currentLightLeak.getTransform().toString());
            if (lightLeakEffect instanceof HueOverlayFilter)
                ((HueOverlayFilter) lightLeakEffect).setTexMatrix(currentLightLeak.getTexMatrix());
        } else if (currentMode == EditMode.DUST.ordinal()) {
            DustOverlay effectItem = dustItems.get(dustIndex);
            effectItem.rotate(true);
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setTexMatrix(effectItem.getTexMatrix());
        }
        mRenderView.requestRender();
    }

    void onButtonRotateCounterclockwiseClicked() {
        if (currentMode == EditMode.LIGHTLEAK.ordinal()) {
            currentLightLeak.rotate(false);
        } else if (currentMode == EditMode.DUST.ordinal()) {
            DustOverlay effectItem = dustItems.get(dustIndex);
            effectItem.rotate(false);
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setTexMatrix(effectItem.getTexMatrix());
        }
        mRenderView.requestRender();
    }

    public void on3DToggled(LabeledSwitch view, boolean isOn) {
        is3D = isOn;
        apply3DEffect();
    }

    enum EditMode { FILTER, LIGHTLEAK, DUST, EFFECT3D, DATESTAMP, PRESET }

    /**
     * Toggles the current item as a favourite and saves all favourites of that kind in shared
     * preferences named after the package. Filters use the premium flag and light leaks and dust
     * use the locked flag. The ids are read from every value returned by values(), not only the
     * shown list, and joined with "-": ids 3, 7 and 12 give "3-7-12", and no favourites gives "".
     */
    void markAsFavorite() {
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        List<Integer> pids = new ArrayList<>();
        if (currentMode == EditMode.FILTER.ordinal()) {
            if (!currentFilter.isPremium()) {
                mStarButton.setImageResource(R.drawable.ic_star_selected);
                currentFilter.setPremium(true);
                ToastCompat.makeText(this, String.format(getResources().getString(R.string.mark_favorite), currentFilter.getCode()), Toast.LENGTH_SHORT).show();
            }
            else {
                mStarButton.setImageResource(R.drawable.ic_star);
                currentFilter.setPremium(false);
                ToastCompat.makeText(this, String.format(getResources().getString(R.string.remove_favorite), currentFilter.getCode()), Toast.LENGTH_SHORT).show();
            }
            for (EffectType effectItem : EffectType.values())
            {
                if (effectItem.isPremium())
                    pids.add(effectItem.getEffectId());
            }
            String join = TextUtils.join("-", pids);
            pref.edit().putString("favorite_filter_ids", join).apply();
        } else if (currentMode == EditMode.LIGHTLEAK.ordinal()) {
            if (!currentLightLeak.isLocked()) {
                mStarButton.setImageResource(R.drawable.ic_star_selected);
                currentLightLeak.setLocked(true);
                ToastCompat.makeText(this, String.format(getResources().getString(R.string.mark_favorite), "Lightleak " + currentLightLeak.getIndex()), Toast.LENGTH_SHORT).show();
            }
            else {
                mStarButton.setImageResource(R.drawable.ic_star);
                currentLightLeak.setLocked(false);
                ToastCompat.makeText(this, String.format(getResources().getString(R.string.remove_favorite), "Lightleak " + currentLightLeak.getIndex()), Toast.LENGTH_SHORT).show();
            }
            for (LightLeakOverlay effectItem : LightLeakOverlay.values())
            {
                if (effectItem.isLocked())
                    pids.add(effectItem.getIndex());
            }
            String join = TextUtils.join("-", pids);
            pref.edit().putString("favorite_lightleak_ids", join).apply();
        } else if (currentMode == EditMode.DUST.ordinal()) {
            // Dust favourites toggle like the others but show no toast.
            if (!currentDust.isLocked()) {
                mStarButton.setImageResource(R.drawable.ic_star_selected);
                currentDust.setLocked(true);
            }
            else {
                mStarButton.setImageResource(R.drawable.ic_star);
                currentDust.setLocked(false);
            }
            for (DustOverlay effectItem : DustOverlay.values())
            {
                if (effectItem.isLocked())
                    pids.add(effectItem.getIndex());
            }
            String join = TextUtils.join("-", pids);
            pref.edit().putString("favorite_dust_ids", join).apply();
        }
    }

    /**
     * 3D is a chromatic aberration amount of 0.5 when on and 0 when off. It returns early until
     * both the lookup filter and the aberration filter exist, so a toggle made before that only
     * changes is3D.
     */
    protected void apply3DEffect()
    {
        if (filterEffect == null)
            return;
        if (chromaticAberration == null)
            return;
        if (is3D)
            chromaticAberration.setAmount(0.5f);
        else {
            chromaticAberration.setAmount(0f);
        }
        Log.e("FilterEditor", "change 3d : " + is3D);
        mRenderView.requestRender();
    }

    void upgradeToPro() {
        showIap(currentFilter);
    }

    /**
     * Applies the value to the selected adjustment and the adjust filter, marks the edit unsaved,
     * and refreshes every row label.
     */
    protected void setAdjustValue(float value) {
        adjustments.apply(selectedAdjust, adjustEffect, value);
        mRenderView.requestRender();
        hasUnsavedChanges = true;
        refreshAdjustLabels();
    }

    /**
     * Tapping the open row again closes it: its child 0 is shown again, the seekbar and reset
     * button are hidden, and the selection is cleared. Tapping another row opens that row's
     * seekbar.
     */
    public void toggleAdjust(AdjustType type, View view) {
        if (selectedAdjust == type) {
            adjustViews.get(type).getChildAt(0).setVisibility(View.VISIBLE);
            mAdjustSeekbar.setVisibility(View.INVISIBLE);
            mResetButton.setVisibility(View.INVISIBLE);
            selectedAdjust = null;
        } else {
            selectedAdjust = type;
            showAdjustSeekbar();
        }
    }

    /**
     * Resets the selected adjustment to 0 and moves the bar to match.
     */
    public void resetAdjust(View view) {
        setAdjustValue(0);
        mAdjustSeekbar.setProgress(0);
    }

    protected void setStrengthProgress(int progress) {
        mSeekbar.setProgress(progress);
    }

    protected void setHueProgress(int progress) {
        mHueSeekbar.setProgress(progress);
    }

    protected void setSaturationProgress(int progress) {
        mSaturationSeekbar.setProgress(progress);
    }

    /**
     * A null strength keeps the current value, which lets applyPreset pass optional values
     * straight through. The value reaches the filter only when a hue overlay is live, not for the
     * "none" entry.
     */
    protected void setLightLeakStrength(Float strength) {
        if (strength == null)
            strength = lightLeakStrength;
        lightLeakStrength = strength;
        if (lightLeakEffect instanceof HueOverlayFilter)
            ((HueOverlayFilter) lightLeakEffect).setAmount(strength);
    }

    protected void setFilterStrength(Float strength) {
        if (strength == null)
            strength = filterStrength;
        // Without a lookup filter, the value is not stored either, so filterStrength keeps its
        // previous value.
        if (filterEffect == null) {
            return;
        }
        filterStrength = strength;
        filterEffect.setIntensity(strength);
    }

    protected void setDustStrength(Float strength) {
        if (strength == null)
            strength = dustStrength;
        dustStrength = strength;
        if (dustEffect instanceof HueSaturationOverlayFilter)
            ((HueSaturationOverlayFilter) dustEffect).setAmount(strength);
    }

    /**
     * The saturation is stored on the dust item as well as the filter, so re-tapping the item and
     * captureEditSettings see the new value.
     */
    protected void setSaturation(float saturation) {
        if (currentMode == EditMode.DUST.ordinal()) {
            dustItems.get(dustIndex).setSaturation(saturation);
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setSaturation(saturation);
        }
        mRenderView.requestRender();
    }

    protected void setHue(float hue) {
        if (currentMode == EditMode.LIGHTLEAK.ordinal()) {
            currentLightLeak.setHue(hue);
            if (lightLeakEffect instanceof HueOverlayFilter)
                ((HueOverlayFilter) lightLeakEffect).setHue(hue);
        } else if (currentMode == EditMode.DUST.ordinal()) {
            dustItems.get(dustIndex).setHue(hue);
            if (dustEffect instanceof HueSaturationOverlayFilter)
                ((HueSaturationOverlayFilter) dustEffect).setHue(hue);
        }
        mRenderView.requestRender();
    }

    /**
     * Formats an adjustment value as a signed whole number. The cast truncates toward zero, and
     * the plus sign depends on the float itself: 12.7 gives "+12", -3.4 gives "-3", 0 gives "0",
     * and 0.4 gives "+0".
     */
    protected void setAdjustLabel(TextView adjustText, float value) {
        String text = String.valueOf((int)value);
        if (value > 0) {
            text = "+" + text;
        }
        adjustText.setText(text);
    }

    /**
     * Copies the item's hue and texture matrix and the shared light leak strength into the live
     * overlay. It has no effect when the "none" entry's plain GlFilter is in place.
     */
    protected void applyLightLeakParams(LightLeakOverlay lightLeak) {
        if (!(lightLeakEffect instanceof HueOverlayFilter))
            return;
        ((HueOverlayFilter) lightLeakEffect).setHue(lightLeak.getHue());
        ((HueOverlayFilter) lightLeakEffect).setAmount(lightLeakStrength);
        ((HueOverlayFilter) lightLeakEffect).setTexMatrix(lightLeak.getTexMatrix());
    }

    /**
     * Dust counterpart of applyLightLeakParams, which also copies the item's saturation.
     */
    protected void applyDustParams(DustOverlay dust) {
        if (!(dustEffect instanceof HueSaturationOverlayFilter))
            return;
        ((HueSaturationOverlayFilter) dustEffect).setHue(dust.getHue());
        ((HueSaturationOverlayFilter) dustEffect).setSaturation(dust.getSaturation());
        ((HueSaturationOverlayFilter) dustEffect).setAmount(dustStrength);
        ((HueSaturationOverlayFilter) dustEffect).setTexMatrix(dust.getTexMatrix());
    }

    /**
     * Rebuilds the date stamp overlay from the current date, size and image
     * size, and puts it back at dateSlot. When the stamp is off, an empty effect takes the slot.
     */
    protected void updateDateStamp() {
        if (renderPipeline == null) {
            return;
        }
        // On the first call there is no earlier stamp effect to remove, hence the null check.
        if (dateEffect != null)
            renderPipeline.removeFilter(dateEffect);
        if (dateEnabled) {
            // The stamp bitmap is drawn at the image's own width and height, and the alpha blend
            // filter takes it as its only bitmap.
            dateBitmap = PhotoEffects.createDateStampBitmap(this, imageWidth, imageHeight, selectedDate, dateSize);
            dateEffect = new AlphaBlendFilter(this, 0);
            ((AlphaBlendFilter)dateEffect).setBitmaps(this, new Bitmap[]{dateBitmap});
        } else {
            dateEffect = new GlFilter();
        }
        if (renderPipeline != null) {
            renderPipeline.addFilter(dateSlot, dateEffect);
        }
        mRenderView.requestRender();
    }

    /**
     * Closes the name dialog, reads the typed name, and asks the pipeline for its rendered output.
     * The callback receives the title so the preset can be saved with that name and a bitmap.
     */
    public void savePresetName(EditText editText, DialogInterface dialog, int which) {
        dialog.dismiss();
        final String title = editText.getText().toString();
        renderPipeline.output(new FilterBitmapCallback(this, title), true);
        mRenderView.requestRender();
    }

    /**
     * Saves a preset only when a bitmap arrived. The bitmap is downscaled with 400 as the size and
     * written into the app's files directory under a name built from the current time in
     * milliseconds, which is also the preset's id. For example, id 12345 gives
     * "1998CAM_PRESET_THUMB_12345.jpg". A snapshot of the current settings is then added to both
     * preset lists.
     */
    public void savePreset(String title, Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap thumbnail = PhotoEffects.downscaleBitmap(this, bitmap, 400);

            long id = System.currentTimeMillis();
            File path = getFilesDir();
            String filename = "PRESET_THUMB_" + id;
            String fileName = "1998CAM_" + filename + ".jpg";
            String pathName = new File(path, fileName).toString();
            ColorUtil.saveBitmapToPath(this, pathName, thumbnail);

            EditSettings settings = captureEditSettings();
            EditItem item = new EditItem(id, pathName, title, settings);
            addPreset(item);
        }
    }

    /**
     * Removes the confirmed preset from storage and from the in-memory list at the same index,
     * then refreshes the adapter. A negative index does nothing.
     */
    public void confirmDeletePreset(int selected, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (selected > -1) {
            removePreset(selected);
            presets.remove(selected);
            presetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFilterChanged(FilterCategory category, boolean favoriteOnly) {
        if (!favoriteOnly) {
            // The index fields are reset to 0. The lookups below use locals with the same names,
            // so these fields keep 0 while the current items come from the locals.
            lightLeakIndex = 0;
            dustIndex = 0;
            filters = getEffects(category);
            for (EffectType item : filters) {
                item.setLocked(false);
                item.setApplied(false);
                item.releaseSourceBitmap();
            }
            if (pendingState != null)
                filterIndex = EffectType.indexOfEffectId(filters, pendingState.getFilterId());
            // filterIndex keeps its earlier value when there is no pendingState. It must be a
            // valid position in the new list, or get() throws.
            currentFilter = filters.get(filterIndex);
            currentFilter.setLocked(true);
            setupFilterList();

            lightLeaks = getLightLeakList(false);
            for (LightLeakOverlay effectItem : lightLeaks) {
                effectItem.setNew(false);
                effectItem.setPro(false);
            }
            int lightLeakIndex = 0;
            if (pendingState != null)
                lightLeakIndex = LightLeakOverlay.findIndexById(lightLeaks, pendingState.getLightLeakId());
            currentLightLeak = lightLeaks.get(lightLeakIndex);
            currentLightLeak.setNew(true);
            setupLightLeakList();

            dustItems = getDustList(false);
            for (DustOverlay item : dustItems) {
                item.setNew(false);
                item.setPro(false);
            }
            int dustIndex = 0;
            if (pendingState != null)
                dustIndex = DustOverlay.findIndexById(dustItems, pendingState.getDustId());
            currentDust = dustItems.get(dustIndex);
            currentDust.setNew(true);
            // The dust list is wired here directly rather than through a setup method. It scrolls
            // to the current dust and sends taps to onDustSelected through FilterDustItemListener.
            dustAdapter = new DustAdapter(this, dustItems);
            dustAdapter.sliderHidden = false;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mDustList.setLayoutManager(layoutManager);

            dustAdapter.setHasStableIds(true);
            mDustList.setHasFixedSize(true);
            mDustList.setAdapter(dustAdapter);
            mDustList.scrollToPosition(dustIndex);
            dustAdapter.setSelectListener(new FilterDustItemListener(this));
            // Empty in this class. It is the counterpart hook to grantAdFree, which onCreate
            // calls.
            revokeAdFree();
        } else {
            // Reload the filter list and keep the current filter selected
            filters = getEffects(category);
            for (EffectType item : filters) {
                item.setLocked(false);
                item.setApplied(false);
                // Filters are matched by effect id rather than by object, so the current filter
                // stays marked in the newly loaded list.
                if (item.getEffectId() == currentFilter.getEffectId()) {
                    item.setLocked(true);
                    item.setApplied(true);
                }
            }
            setupFilterList();
        }
    }
}
