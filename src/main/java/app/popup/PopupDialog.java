package app.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A popup drawn over the activity's content at the bottom of the screen, with a dimmed backdrop. It
 * is shown by adding rootView to decorView (see WheelViewDialogHelper) and closed by dismiss().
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
        this.holder = builder.getHolder();
        Activity activity = (Activity) builder.context;
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(0x80000000);
        rootView.setOnClickListener(v -> {
            if (builder.cancelable) {
                dismiss();
            }
        });
        contentContainer = new FrameLayout(activity);
        contentContainer.setClickable(true);
        contentContainer.addView(holder.getView());
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(200);
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (showing) {
            showing = false;
            decorView.removeView(rootView);
        }
    }
}
