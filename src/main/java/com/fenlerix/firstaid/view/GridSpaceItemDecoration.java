/*
 * Adds spacing between the cells of a RecyclerView grid: mColumnSpacing goes between adjacent
 * columns and mRowSpacing above every row after the first. No space is added on the outer edges of
 * the grid.
 */
package com.fenlerix.firstaid.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列之间columnSpacing，行与行之间rowSpacing（不含四周边缘）
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // Each column takes a share of the spacing so that every cell keeps the same width. For
        // example, with spanCount 3 and spacing 30, the left/right offsets are 0/20, 10/10 and
        // 20/0, so each gap between columns adds up to 30.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // Positions below spanCount form the first row, so they get no top offset.
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
