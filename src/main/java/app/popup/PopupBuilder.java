package app.popup;

import android.content.Context;

/** Settings of a PopupDialog: its content, whether back or outside taps close it, the content background. */
public final class PopupBuilder {
    public final Context context;
    public ContentViewHolder holder;
    public boolean cancelable = true;
    public int contentBackground = android.R.color.white;

    public PopupBuilder(Context context) {
        this.context = context;
    }

    /** The content, inflated on first use. */
    public ContentViewHolder getHolder() {
        holder.inflate(context);
        return holder;
    }
}
