package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.bellaza.einvoice.R;

public final class r_2 extends RatingBar {
    public final AppCompatProgressBarHelper e;

    public r_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeUtils.checkAppCompatTheme(this, this.getContext());
        e = new AppCompatProgressBarHelper(this);
        e.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when a bitmap is held is the width replaced, with one tile per star. A 24-pixel
        // tile and 5 stars ask for 120, then fit to the width spec. Height stays as measured.
        Bitmap bitmap = e.getSampleTile();
        if (bitmap != null) {
            this.setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * this.getNumStars(), widthMeasureSpec, 0), this.getMeasuredHeight());
        }
    }
}
