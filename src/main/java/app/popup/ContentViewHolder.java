package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellaza.einvoice.R;

/** Holds the content view of a PopupDialog: the wheel picker with its title and buttons. */
public final class ContentViewHolder {

    public int layoutId = R.layout.popup_wheel_view;
    public int background;
    public View view;
    public View.OnKeyListener keyListener;

    public void applyBackground(int color) {
        this.background = color;
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /** Inflates the content into parent (once). */
    public View createView(Context context, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view.setBackgroundColor(background);
        }
        return view;
    }

    public View getView() {
        return view;
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(listener);
    }
}
