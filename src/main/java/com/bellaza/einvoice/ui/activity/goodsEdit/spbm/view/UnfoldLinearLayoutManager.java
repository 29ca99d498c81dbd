/*
 * Lays out RecyclerView items in a list and replaces its measuring step, so the list's size comes
 * from its content and not only from the parent's limits. When the adapter has no items, each
 * dimension the parent did not fix exactly collapses to zero. Otherwise the item at position 0 is
 * taken from the recycler and measured under unconstrained specs, so its size is governed by its
 * own layout params.
 */
package com.bellaza.einvoice.ui.activity.goodsEdit.spbm.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class UnfoldLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        // With an empty list, an EXACTLY dimension keeps the parent's size and an AT_MOST or
        // UNSPECIFIED one becomes 0, so widthSpec EXACTLY 300 with heightSpec AT_MOST 500 measures
        // as 300 by 0.
        if (getItemCount() <= 0) {
            if (widthMode != View.MeasureSpec.EXACTLY) {
                widthSize = 0;
            }
            if (heightMode != View.MeasureSpec.EXACTLY) {
                heightSize = 0;
            }
            setMeasuredDimension(widthSize,heightSize);
            return;
        }

        // Size 0 with UNSPECIFIED puts no limit on the child, so getChildMeasureSpec yields
        // EXACTLY for a fixed width or height in the child's params and UNSPECIFIED for wrap or
        // match.
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Only position 0 is sampled, and the cast below relies on the recycler handing out views
        // whose params are RecyclerView.LayoutParams.
        View view = recycler.getViewForPosition(0);
        Objects.requireNonNull(view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(wSpec, getPaddingLeft() + getPaddingRight(), params.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(hSpec, getPaddingTop() + getPaddingBottom(), params.height);
        view.measure(childWidthSpec, childHeightSpec);
        view.getMeasuredWidth();
        throw null;
    }

    protected UnfoldLinearLayoutManager(Context context) {
        super(context);
    }
}
