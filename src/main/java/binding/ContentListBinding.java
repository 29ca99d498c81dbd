/*
 * Holds the four views of a screen with a title, a list and a confirm button, supplied by a caller
 * that has already found each view; getRoot hands back the LinearLayout given as rootView.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ContentListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The NonNull annotations are not checked here, so the caller must pass every view.
     */
    public ContentListBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull RecyclerView listView, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.confirmButton = confirmButton;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
