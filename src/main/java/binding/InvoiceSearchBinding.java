/*
 * Holds eight views of a screen, including a ClearEditText input, a list, a footer and three text
 * labels, supplied by a caller that has already found them; getRoot returns the LinearLayout
 * passed as rootView.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.ui.view.ClearEditText;

public final class InvoiceSearchBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ClearEditText searchInput;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations, with the three TextViews
     * next to each other. Callers must follow this signature, because swapping two labels compiles
     * and silently points the fields at the wrong views.
     */
    public InvoiceSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
            @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ConstraintLayout searchLayout,
            @NonNull LinearLayout footerLayout, @NonNull RecyclerView listView, @NonNull ClearEditText searchInput) {
        this.rootLayout = rootView;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
