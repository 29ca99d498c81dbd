/*
 * Draws the theme's list divider between RecyclerView rows: getItemOffsets reserves space after
 * each child equal to the drawable's size, and onDraw paints the drawable into that space for
 * every attached child.
 */
package ui.spbm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public Drawable divider;
    public int orientation;

    /**
     * Takes the drawable from the theme's listDivider attribute; if the theme defines none it is
     * null and the offset and draw calls below fail. Orientation starts vertical and changes only
     * by writing the public field.
     */
    public ListDividerDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        orientation = LinearLayout.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            // Reserves the divider's height below each child so the next item does not cover the
            // line drawn there.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            // The line is inset 8 px beyond the padding on each side; for example width 1080 with
            // 16 px padding on both sides gives a line from x=24 to x=1056.
            int dividerLeft = parent.getPaddingLeft()+8;
            int dividerRight = parent.getWidth() - parent.getPaddingRight()-8;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView table = new RecyclerView(parent.getContext(), null);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts just below the child's bottom margin, inside the space reserved by
                // getItemOffsets.
                int dividerTop = child.getBottom() + params.bottomMargin;
                int dividerBottom = dividerTop + divider.getIntrinsicHeight();
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
        } else {
            // Horizontal dividers span the padded height and sit just after each child's right
            // margin.
            int dividerTop = parent.getPaddingTop();
            int dividerBottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int dividerLeft = child.getRight() + params.rightMargin;
                int dividerRight = dividerLeft + divider.getIntrinsicHeight();
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
        }
    }
}
