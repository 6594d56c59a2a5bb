/*
 * Binds a `FilterActivity` to its inflated layout. Each widget is looked up in `source` by
 * resource id, checked against the expected class, and stored in a field of the activity. Buttons
 * and tappable layouts also get debounced click listeners that forward to the matching activity
 * method. Every lookup is "required", so `source` must already contain every id used here, or
 * construction fails before any later field is set. `unbind()` does nothing, so fields and
 * listeners stay in place for the activity's lifetime.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chahal.kojican.R;
import com.sytato.kojicam.view.RecyclerViewEmptySupport;
import com.github.angads25.toggle.LabeledSwitch;
import com.warkiz.widget.IndicatorSeekBar;

public class FilterActivity_ViewBinding implements Unbinder {
    /**
     * Runs all lookups and listener wiring in one pass. `target` is final so the anonymous
     * listeners below can capture it. Clicks call methods on this same activity instance.
     */
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        // `findRequiredViewAsType` throws `IllegalStateException` if the id is absent or the view
        // is not the given class. The quoted text only names the field in that error message.
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);

        // The class argument is a fully qualified view type; the layout's `render_view` must be
        // that class or a subclass, or the cast check throws.
        target.mRenderView = Utils.findRequiredViewAsType(source, R.id.render_view, "field 'mRenderView'", cn.garlavik.ezfilter.core.environment.PreviewHost.class);
        target.mFilterList = Utils.findRequiredViewAsType(source, R.id.list_filter, "field 'mFilterList'", RecyclerView.class);
        target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mFilterLayout'", LinearLayout.class);

        target.mLightleakLayout = Utils.findRequiredViewAsType(source, R.id.layout_light_leak, "field 'mLightleakLayout'", LinearLayout.class);

        target.mDustLayout = Utils.findRequiredViewAsType(source, R.id.layout_dust, "field 'mDustLayout'", LinearLayout.class);

        target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'mCategoryLayout'", LinearLayout.class);
        target.mCategoryLightleakLayout = Utils.findRequiredViewAsType(source, R.id.layout_category_light_leak, "field 'mCategoryLightleakLayout'", LinearLayout.class);
        target.mCategoryDustLayout = Utils.findRequiredViewAsType(source, R.id.layout_category_dust, "field 'mCategoryDustLayout'", LinearLayout.class);

        target.mLightLeakList = Utils.findRequiredViewAsType(source, R.id.list_light_leak, "field 'mLightLeakList'", RecyclerView.class);
        target.mDustList = Utils.findRequiredViewAsType(source, R.id.list_dust, "field 'mDustList'", RecyclerView.class);

        // Unlike the neighbouring `LinearLayout` containers, this one is checked as a
        // `RelativeLayout`, so the layout XML must declare it that way.
        target.m3DLayout = Utils.findRequiredViewAsType(source, R.id.layout_3d, "field 'm3DLayout'", RelativeLayout.class);
        target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'mDateLayout'", LinearLayout.class);
        target.mPresetLayout = Utils.findRequiredViewAsType(source, R.id.layout_preset, "field 'mPresetLayout'", LinearLayout.class);
        target.mDateSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_date_size, "field 'mDateSizeSeekbar'", IndicatorSeekBar.class);
        // A single local is reused for every view that needs a listener. Each listener is attached
        // before the variable is reassigned, so reuse does not mix them up.
        View view;
        // These views serve as both a field and a click target, so they are fetched untyped first.
        // The description names both, so a missing id reports the field and the method together.
        view = Utils.findRequiredView(source, R.id.button_menu_filter, "field 'mMenuFilterButton' and method 'clickMenuFilter'");
        // `castView` checks the already-found view's type for the field, while the untyped `view`
        // is still used to attach the listener.
        target.mMenuFilterButton = Utils.castView(view, R.id.button_menu_filter, "field 'mMenuFilterButton'", LinearLayout.class);
        // `DebouncingOnClickListener` shares one enabled flag across all its instances. After any
        // debounced click, further clicks on every such view are ignored until the main thread
        // re-enables the flag. A quick double tap on two menu buttons runs only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the activity's handler directly; the clicked `View` argument is ignored,
                // as in every listener below.
                target.clickMenuFilter();
            }
        });
        // Same pattern as the filter menu button: locate untyped, cast into the field, then attach
        // a listener that calls `clickMenuLightLeak`.
        view = Utils.findRequiredView(source, R.id.button_menu_light_leak, "field 'mMenuLightLeakButton' and method 'clickMenuLightLeak'");
        target.mMenuLightLeakButton = Utils.castView(view, R.id.button_menu_light_leak, "field 'mMenuLightLeakButton'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenuLightLeak();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_menu_dust, "field 'mMenuDustButton' and method 'clickMenuDust'");
        target.mMenuDustButton = Utils.castView(view, R.id.button_menu_dust, "field 'mMenuDustButton'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenuDust();
            }
        });
        // The remaining menu buttons (3D, date, preset) repeat this find-cast-listen sequence, one
        // handler each.
        view = Utils.findRequiredView(source, R.id.button_menu_3d, "field 'mMenu3DButton' and method 'clickMenu3D'");
        target.mMenu3DButton = Utils.castView(view, R.id.button_menu_3d, "field 'mMenu3DButton'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu3D();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_menu_date, "field 'mMenuDateButton' and method 'clickMenuDate'");
        target.mMenuDateButton = Utils.castView(view, R.id.button_menu_date, "field 'mMenuDateButton'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenuDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_menu_preset, "field 'mMenuPresetButton' and method 'clickMenuPreset'");
        target.mMenuPresetButton = Utils.castView(view, R.id.button_menu_preset, "field 'mMenuPresetButton'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenuPreset();
            }
        });
        // Four `IndicatorSeekBar` fields are bound in this file: the main, hue and saturation bars
        // here, and the adjust bar further down.
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", IndicatorSeekBar.class);
        target.mHueSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_hue, "field 'mHueSeekbar'", IndicatorSeekBar.class);
        target.mSaturationSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_saturation, "field 'mSaturationSeekbar'", IndicatorSeekBar.class);
        // Plain `findRequiredView` stores the result as a `View` with no type check, so any widget
        // class with this id is accepted.
        target.mSeekbarLayout = Utils.findRequiredView(source, R.id.layout_seekbar, "field 'mSeekbarLayout'");
        target.mChooseDateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_choose_date, "field 'mChooseDateSpinner'", Spinner.class);
        // The field name suggests a checkbox, but the bound type is `LabeledSwitch`; a real
        // `CheckBox` at this id would fail the cast check.
        target.checkBox3D = Utils.findRequiredViewAsType(source, R.id.checkbox_3d, "field 'checkBox3D'", LabeledSwitch.class);
        // If the layout lacks `button_star`, the thrown error names "field 'mStarButton' and
        // method 'markAsFavorite'", pointing at both uses.
        view = Utils.findRequiredView(source, R.id.button_star, "field 'mStarButton' and method 'markAsFavorite'");
        target.mStarButton = Utils.castView(view, R.id.button_star, "field 'mStarButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.markAsFavorite();
            }
        });
        target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.layout_tool, "field 'mToolLayout'", LinearLayout.class);
        // Like `mSeekbarLayout` and `mLoadingLayout`, this is bound untyped, so the activity can
        // only use `View`-level calls on it without casting.
        target.mProOnlyLayout = Utils.findRequiredView(source, R.id.layout_pro_only, "field 'mProOnlyLayout'");
        target.mFilterText = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mFilterText'", TextView.class);
        target.mLockText = Utils.findRequiredViewAsType(source, R.id.text_lock, "field 'mLockText'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoadingLayout'");
        target.mAdjustSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_adjust, "field 'mAdjustSeekbar'", IndicatorSeekBar.class);
        // The reset button is bound as a field only; no click listener is attached here, so any
        // click handling for it must be set elsewhere.
        target.mResetButton = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'mResetButton'", ImageButton.class);
        target.mFilterNameText = Utils.findRequiredViewAsType(source, R.id.text_filter_name, "field 'mFilterNameText'", TextView.class);
        target.mAdjustList = Utils.findRequiredViewAsType(source, R.id.list_adjust, "field 'mAdjustList'", LinearLayout.class);
        // The preset list uses the custom `RecyclerViewEmptySupport` type rather than a plain
        // `RecyclerView`, so the layout must declare that class.
        target.mPresetList = Utils.findRequiredViewAsType(source, R.id.list_preset, "field 'mPresetList'", RecyclerViewEmptySupport.class);

        // From here on, views are fetched only to attach listeners; no field keeps them, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.close, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // `hideSeekbar` is reached only through this button; the seekbar views bound above are not
        // given listeners in this class.
        view = Utils.findRequiredView(source, R.id.button_hide_seekbar, "method 'hideSeekbar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideSeekbar();
            }
        });
        // The four rotate and flip buttons each map to their own handler, with no argument to tell
        // them apart, so each direction needs its own method on the activity.
        view = Utils.findRequiredView(source, R.id.button_rotate_clockwise, "method 'onButtonRotateClockwiseClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonRotateClockwiseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_rotate_counter, "method 'onButtonRotateCounterclockwiseClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonRotateCounterclockwiseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_flip_vertical, "method 'onButtonFlipVerticalClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFlipVerticalClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_flip_horizontal, "method 'onButtonFlipHorizontalClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonFlipHorizontalClicked();
            }
        });
        // Upgrade, random, add-preset and delete-preset follow the same listener-only pattern and
        // share the global debounce with all buttons above.
        view = Utils.findRequiredView(source, R.id.button_upgrade_pro, "method 'upgradeToPro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upgradeToPro();
            }
        });
        view = Utils.findRequiredView(source, R.id.random, "method 'clickRandom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRandom();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_add_preset, "method 'clickAddPreset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddPreset();
            }
        });
        // Last binding step. An exception from any earlier lookup stops the constructor, so this
        // listener would then never be attached.
        view = Utils.findRequiredView(source, R.id.button_delete_preset, "method 'clickDeletePreset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDeletePreset();
            }
        });
    }

    /**
     * Empty body: fields are not nulled and listeners are not removed, so bound views stay
     * referenced by the activity after this call.
     */
    @Override
    public void unbind() {
    }
}
