package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bellaza.einvoice.R;

/** The content of a wheel popup (dialog_wheel_view: title, wheel, cancel and OK). */
public final class ContentViewHolder {
    private View view;

    final void inflate(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_view, null, false);
        }
    }

    public View getView() {
        return view;
    }

    public void applyBackground(int colorRes) {
        view.setBackgroundResource(colorRes);
    }

    /** Key events reach the content once it has focus (the popup requests it when shown). */
    public void setOnKeyListener(View.OnKeyListener listener) {
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(listener);
        view.requestFocus();
    }
}
