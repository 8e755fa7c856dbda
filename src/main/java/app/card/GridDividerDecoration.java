/*
 * Draws a solid border grid around RecyclerView items. getItemOffsets gives every item dividerSize
 * of empty space on its right and below it. onDraw then paints one filled rectangle into each of
 * those gaps: a horizontal strip under every visible child and a vertical strip to its right. The
 * one Paint built in the constructor is shared by both passes.
 */
package app.card;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 网格边框装饰
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Thickness of both the reserved gap and the painted strips, in pixels as used by Rect and
     * drawRect; the constructor replaces the default 2.
     */
    public int dividerSize = 2;
    public Paint dividerPaint;

    /**
     * Builds a filled, anti-aliased paint in the given color, which is then used for every strip.
     */
    public GridDividerDecoration(int dividerSize,int color,final int extra) {
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);//填充（包括内空)
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int spanCount;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        int tolalCount = parent.getAdapter().getItemCount();

        // Space is reserved only on the right and bottom, so the first row and column get no top
        // or left border; with dividerSize 2, each item sits 2px away from its right and lower
        // neighbours.
        outRect.set(0,0,dividerSize,dividerSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // 每个子项下方的横线
        int childCount = parent.getChildCount();
        for( int childPos = 0; childPos < childCount; childPos++) {
            final View child = parent.getChildAt(childPos);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft()-params.leftMargin;
            // Extending past the child's right margin by dividerSize fills the corner square where
            // this strip meets the vertical strip, so the lines join with no notch.
            int right = child.getRight() + params.rightMargin + dividerSize;
            // The strip starts after the bottom margin, inside the gap that getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int btm = top + dividerSize;
            if( dividerPaint != null) {
                canvas.drawRect(left,top,right,btm,dividerPaint);
            }
        }

        // 每个子项右侧的竖线
        childCount = parent.getChildCount();
        for( int childPos = 0; childPos < childCount; childPos++) {
            final View child = parent.getChildAt(childPos);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int btm = child.getBottom() + params.bottomMargin;
            // The vertical strip starts just past the right margin, in the reserved right-hand
            // gap, and spans the child's height including its vertical margins.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            if( dividerPaint != null) {
                canvas.drawRect( left, top, right, btm, dividerPaint);
            }
        }
    }
}
