package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.bellaza.einvoice.R;

import app.util.DateUtil;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Row order must match the colour indices in getMaterialThemeColorsTintList. ColorStateList
     * uses the first row that matches, and a negative id means that state is absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;
    public boolean useThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(
                p7.a_2.a(
                        context,
                        attrs,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs,
                R.attr.checkboxStyle);

        // Ensure we are using the correctly themed context rather than the context that was passed
        // in.
        Context context2 = getContext();

        TypedArray attributes =
                g7.k_2.d(
                        context2,
                        attrs,
                        DateUtil.CHECKBOX_ATTRS,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

        // Indices 0 and 1 follow the order of DateUtil.CHECKBOX_ATTRS. A tint given at index 0 is
        // applied immediately.
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(
            		this,
                    i7.c_2.a(context2, attributes, 0));
        }

        this.useThemeColors = attributes.getBoolean(1, false);

        // The TypedArray must not be read after recycle().
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and cached, so theme colours read later are never picked up.
        if (tintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated =
                    db.f_2.k(
                            this, R.attr.colorControlActivated);
            int colorSurface =
                    db.f_2.k(this, R.attr.colorSurface);
            int colorOnSurface =
                    db.f_2.k(this, R.attr.colorOnSurface);
            // Entries follow the state rows: enabled checked, enabled unchecked, then both
            // disabled rows use 0.38.
            colors[0] = db.f_2.t(colorSurface, colorControlActivated, 1.00f);
            colors[1] = db.f_2.t(colorSurface, colorOnSurface, 0.54f);
            colors[2] = db.f_2.t(colorSurface, colorOnSurface, 0.38f);
            colors[3] = db.f_2.t(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(states, colors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint applies only when no other tint is set, so an explicit tint from XML or
        // code wins.
        if (this.useThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    // Applies the theme-based button tint, or clears the tint when false
    public void setUseMaterialThemeColors(boolean useThemeColors) {
        this.useThemeColors = useThemeColors;
        CompoundButtonCompat.setButtonTintList(
                this, useThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
