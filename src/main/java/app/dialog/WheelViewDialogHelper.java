/*
 * Builds and shows a non-cancelable popup holding a titled wheel picker and returns it so the
 * caller can close it later. The caller supplies the title, the items, the initial position i, a
 * listener for wheel changes and the OK click handler; only the cancel button is wired here.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.widget.WheelView;

import java.util.List;

import app.click.TaggedClickListener;
import app.popup.ContentViewHolder;
import app.popup.PopupBuilder;
import app.popup.PopupDialog;
import app.popup.PopupKeyListener;

public final class WheelViewDialogHelper {
    public static PopupDialog showWheelDialog(Context context, String str, List<String> list, WheelView.OnWheelViewListener wheelListener, View.OnClickListener onClickListener, int i) {
        PopupBuilder builder = new PopupBuilder(context);
        builder.holder = new ContentViewHolder();
        builder.cancelable = false;
        builder.getHolder().applyBackground(builder.contentBackground);
        PopupDialog dialog = new PopupDialog(builder);
        WheelView wheelView = (WheelView) builder.getHolder().getView().findViewById(R.id.wheel_view_wv);
        ((TextView) builder.getHolder().getView().findViewById(R.id.wheel_view_title)).setText(str);
        wheelView.setItems(list);
        // i is the initial position within list.
        wheelView.setSeletion(i);
        wheelView.setOnWheelViewListener(wheelListener);
        // Show the popup unless it is already showing
        if (!dialog.showing) {
            dialog.showing = true;
            ViewGroup rootView = dialog.rootView;
            // The showing flag guards this addView, since adding a view that already has a parent
            // throws IllegalStateException.
            dialog.decorView.addView(rootView);
            dialog.contentContainer.startAnimation(dialog.inAnimation);
            dialog.contentContainer.requestFocus();
            dialog.holder.setOnKeyListener(new PopupKeyListener(dialog));
        }
        Button button = (Button) builder.getHolder().getView().findViewById(R.id.ok);
        ((Button) builder.getHolder().getView().findViewById(R.id.cancel)).setOnClickListener(new TaggedClickListener(dialog, 14));
        button.setOnClickListener(onClickListener);
        return dialog;
    }
}
