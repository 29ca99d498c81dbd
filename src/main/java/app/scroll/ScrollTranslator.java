/*
 * Connects a refresh layout's content view to the drag: it checks whether the content can still
 * scroll toward its top or bottom, and scrolls it by the change between animator frames. It also
 * finds the scrollable child under a touch point and shifts the header, footer and content
 * translations for a drag offset. startScrollAnimation must run before the animator starts so that
 * lastOffset holds the starting value.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ScrollTranslator implements ValueAnimator.AnimatorUpdateListener
{

    public int lastOffset;
    public View topView;
    public View bottomView;
    public View scrollTarget;
    public View contentView;
    public boolean bottomEnabled;
    public boolean topEnabled;
    public View currentView;
    public SimpleBoundaryDecider scrollChecker;

    /**
     * Returns itself as the listener only when the target can still scroll against the offset's
     * sign. A negative offset needs content below, and a positive one needs content above. For
     * example, offset -120 on a list not at its end returns this, with lastOffset set to -120.
     */
    public final ValueAnimator.AnimatorUpdateListener startScrollAnimation(int offset)
    {
        if (scrollTarget == null || offset == 0)
        {
            return null;
        }

        if (offset < 0 && scrollTarget.canScrollVertically(1) ||
                offset > 0 && scrollTarget.canScrollVertically(-1))
        {
            lastOffset = offset;
            return this;
        }
        return null;
    }

    public final boolean canScrollTop()
    {
        // Both boundary checks look at currentView, which findTouchedChild results can replace,
        // not at contentView.
        return topEnabled && scrollChecker.canRefresh(currentView);
    }

    public final boolean canScrollBottom()
    {
        return bottomEnabled && scrollChecker.canLoadMore(currentView);
    }

    public final void onAnimationUpdate(ValueAnimator animation)
    {
        int newOffset = (Integer) animation.getAnimatedValue();
        try
        {
            // The step is scaled by scaleY. From lastOffset -120 to newOffset -80 at scale 1, the
            // target scrolls by 40 px.
            float delta = scrollTarget.getScaleY() * (float) (newOffset - lastOffset);
            if (scrollTarget instanceof AbsListView)
            {
                AbsListView absListView = (AbsListView) scrollTarget;
                SmartUtil.scrollListBy(absListView, (int) delta);
            } else
            {
                scrollTarget.scrollBy(0, (int) delta);
            }
        } catch (Throwable ex)
        {
            ex.printStackTrace();
        }
        // Updated even when scrolling threw, so a failed frame's step is not added to the next
        // one.
        lastOffset = newOffset;
    }

    /**
     * One view serves as the scroll target, the content and the current view, with both directions
     * enabled.
     */
    public ScrollTranslator(View view)
    {
        lastOffset = 0;
        scrollChecker = new SimpleBoundaryDecider();
        bottomEnabled = true;
        topEnabled = true;
        scrollTarget = view;
        contentView = view;
        currentView = view;
    }

    // 按触点从最上层的子 View 开始查找，可继续深入的子 View 递归查找
    public final View findTouchedChild(View view, PointF point, View fallbackView)
    {
        if (view instanceof ViewGroup)
        {
            ViewGroup viewgroup = (ViewGroup) view;
            int i = viewgroup.getChildCount();
            PointF childOffset = new PointF();
            // Children are tested from last to first, so the topmost drawn child wins.
            while (i > 0)
            {
                i--;
                View child = viewgroup.getChildAt(i);
                if (SmartUtil.isTransformedTouchPointInView(viewgroup, child, point.x, point.y, childOffset))
                {
                    // A ViewPager or a non-scrollable child is searched further, with the point
                    // shifted into its coordinates and shifted back afterwards. A scrollable child
                    // is returned as is.
                    if (child instanceof ViewPager || !SmartUtil.isScrollableView(child))
                    {
                        point.offset(childOffset.x, childOffset.y);
                        child = findTouchedChild(child, point, fallbackView);
                        point.offset(-childOffset.x, -childOffset.y);
                    }
                    return child;
                }
            }
        }
        // Reached when no child contains the point or the view is not a group.
        return fallbackView;
    }

    /**
     * An id of 0xffffffff (-1) means no such view. A positive offset moves the header and a
     * negative one moves the footer. If either moved, the content resets to 0; otherwise the
     * content takes the offset. For example, offset 50 with a header found gives header 50,
     * content 0, topView 50 and bottomView 0.
     */
    public final void translateHeaders(int offset, int oldHeader, int oldHeader2)
    {
        boolean flag = false;
        if (oldHeader != 0xffffffff)
        {
            View header = contentView.findViewById(oldHeader);
            if (header != null)
            {
                if (offset > 0)
                {
                    header.setTranslationY(offset);
                    flag = true;
                } else
                if (header.getTranslationY() > 0.0F)
                {
                    header.setTranslationY(0.0F);
                }
            }
        }
        if (oldHeader2 != 0xffffffff)
        {
            View footer = contentView.findViewById(oldHeader2);
            if (footer != null)
            {
                if (offset < 0)
                {
                    footer.setTranslationY(offset);
                    flag = true;
                } else
                if (footer.getTranslationY() < 0.0F)
                {
                    footer.setTranslationY(0.0F);
                }
            }
        }
        if (!flag)
        {
            contentView.setTranslationY(offset);
        } else
        {
            contentView.setTranslationY(0.0F);
        }
        if (topView != null)
        {
            topView.setTranslationY(Math.max(0, offset));
        }
        if (bottomView != null)
        {
            bottomView.setTranslationY(Math.min(0, offset));
        }
    }
}
