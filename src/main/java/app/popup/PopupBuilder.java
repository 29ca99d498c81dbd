package app.popup;

import android.content.Context;
import android.graphics.Color;

/** Settings of a PopupDialog: its content holder, whether back and outside taps close it, the content background. */
public final class PopupBuilder {

    public final Context context;
    public ContentViewHolder holder;
    public boolean cancelable = true;
    public int contentBackground = Color.WHITE;

    public PopupBuilder(Context context) {
        this.context = context;
    }

    public ContentViewHolder getHolder() {
        return holder;
    }
}
