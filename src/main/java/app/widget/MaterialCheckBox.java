/*
 * Checkbox with Material Components theming: the constructor wraps the context in the style's
 * theme overlay, applies any buttonTint attribute and records useMaterialThemeColors. When the
 * view attaches to a window with that flag set and no tint yet, it installs a tint built from
 * theme colours, created once and cached in tintList. setUseMaterialThemeColors switches between
 * that cached tint and none.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.bellaza.einvoice.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Four enabled/checked combinations in match order; ColorStateList picks the first row whose
     * states all hold, and a negative id means that state must be absent.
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
                MaterialThemeOverlay.wrap(
                        context,
                        attrs,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs,
                R.attr.checkboxStyle);

        // Ensure we are using the correctly themed context rather than the context that was passed
        // in.
        Context context2 = getContext();

        // Values come from the layout attributes, then the checkboxStyle theme attribute, then the
        // MaterialComponents checkbox style as the last default.
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

        // A tint given in the attributes is applied immediately.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
            		this,
                    MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }

        // Defaults to false, so theme colours are used only when the attribute opts in.
        this.useThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

        // The TypedArray is pooled storage, so it is released once both values have been read.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built on the first call only; later calls return the same object.
        if (tintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated =
                    MaterialColors.getColor(
                            this, R.attr.colorControlActivated);
            int colorSurface =
                    MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface =
                    MaterialColors.getColor(this, R.attr.colorOnSurface);
            // Each colour lays an overlay over colorSurface at the given alpha: enabled and
            // checked uses colorControlActivated at full opacity, enabled and unchecked uses
            // colorOnSurface at 54%, and both disabled rows use colorOnSurface at 38%.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.00f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(states, colors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set by buttonTint or by code is left in place; the theme tint fills in
        // only when none exists.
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
