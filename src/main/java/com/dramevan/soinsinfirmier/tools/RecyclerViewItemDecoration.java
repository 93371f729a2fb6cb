/*
 * Adds vertical spacing between RecyclerView rows.
 */
package com.dramevan.soinsinfirmier.tools;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given dimension as space below every row.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public RecyclerViewItemDecoration(Context context, int dimenId) {
        // Resolved once to whole pixels; getDimensionPixelSize rounds the dimension.
        space = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView clears outRect before each call, so every row, the last included, gets only
        // this bottom gap.
        outRect.bottom = space;
    }
}
