package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * A popup laid over the activity's decor view: rootView (a dimmed full-screen frame) holds
 * contentContainer at the bottom, which holds the holder's content. Showing adds rootView to
 * decorView; dismiss takes it away.
 */
public final class PopupDialog {

    public final PopupBuilder builder;
    public final ContentViewHolder holder;
    public final ViewGroup decorView;
    public final ViewGroup rootView;
    public final ViewGroup contentContainer;
    public final Animation inAnimation;
    public boolean showing;

    public PopupDialog(PopupBuilder builder) {
        this.builder = builder;
        this.holder = builder.holder;
        this.decorView = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
        FrameLayout root = new FrameLayout(builder.context);
        root.setBackgroundColor(Color.parseColor("#60000000"));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(builder.context);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        content.addView(holder.createView(builder.context, content));
        if (builder.cancelable) {
            root.setOnClickListener(v -> dismiss());
        }
        this.rootView = root;
        this.contentContainer = content;
        this.inAnimation = new AlphaAnimation(0f, 1f);
        this.inAnimation.setDuration(200);
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        decorView.removeView(rootView);
    }
}
