package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewContentHelper {
    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
