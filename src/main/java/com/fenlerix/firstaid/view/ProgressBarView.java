/*
 * Draws a round progress indicator in three layers: a background ring, then the progress from
 * twelve o'clock going clockwise, then an optional percentage label in the middle. The progress is
 * drawn either as an arc along the ring or as a filled pie inside it. Each setter stores its value
 * and calls invalidate, so onDraw paints again with the current state.
 */
package com.fenlerix.firstaid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：外圈circlesColor，进度currentProgressColor（style 0 圆环，1 扇形），percent时中间显示百分比
 */
public class ProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean percent;
    private int style;
    private int circlesColor = 0xFFFFFFFF;
    private int currentProgressColor = 0xFFFFFF00;
    private int currentProgress;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setCirclesColor(int circlesColor) {
        this.circlesColor = circlesColor;
        invalidate();
    }

    public void setCurrentProgressColor(int currentProgressColor) {
        this.currentProgressColor = currentProgressColor;
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        // The value is clamped to 0..100 so that the sweep of progress times 3.6 stays within one
        // full turn; for example, 150 becomes 100, which is 360 degrees.
        this.currentProgress = Math.max(0, Math.min(100, currentProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the radius leaves that much room. For
        // example, a 120x120 view gives stroke 10 and radius 50, so the ring reaches 55 from the
        // center and fits inside 60.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circlesColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(currentProgressColor);
        // Style 1 draws a filled pie; any other value draws an arc on top of the ring.
        if (style == 1) {
            paint.setStyle(Paint.Style.FILL);
            // Shrinking the oval by one stroke moves the pie inside the ring. With radius 50, the
            // pie radius becomes 40, while the ring's inner edge sits at 45.
            oval.inset(stroke, stroke);
            canvas.drawArc(oval, -90, currentProgress * 3.6f, true, paint);
        } else {
            canvas.drawArc(oval, -90, currentProgress * 3.6f, false, paint);
        }
        if (percent) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circlesColor);
            paint.setTextSize(radius / 2);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label uses circlesColor at half the radius in size, and the ascent/descent
            // offset centers it vertically on cy.
            canvas.drawText(currentProgress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
