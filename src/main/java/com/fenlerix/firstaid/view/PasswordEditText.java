/*
 * Draws a six-digit code entry as six rounded boxes, each showing one typed digit centered inside
 * it. The constructor limits input to at most six digits and removes the cursor and background.
 * onDraw does not call super, so only the boxes and digits appear, and their sizes are worked out
 * again from the view size on every draw.
 */
package com.fenlerix.firstaid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6位验证码输入框：6个方格，每格显示一位数字
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // With the length capped at COUNT, the typed text never has more characters than there are
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is a quarter of the height, and the box side is the smaller of the height minus
        // 2 and the width left after five gaps, split six ways. For example, a 800x100 view gives
        // gap 25, min(98, 112.5) = 98 and top 1.
        float gap = getHeight() / 4f;
        float size = Math.min(getHeight() - 2f, (getWidth() - gap * (COUNT - 1)) / COUNT);
        float top = (getHeight() - size) / 2;
        String text = getText() == null ? "" : getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float left = i * (size + gap);
            canvas.drawRoundRect(new RectF(left + 1, top, left + size, top + size), 8, 8, boxPaint);
            if (i < text.length()) {
                // ascent is negative, so taking away the average of ascent and descent puts the
                // middle of the glyph at the middle of the box.
                float baseline = top + size / 2 - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), left + size / 2, baseline, textPaint);
            }
        }
    }
}
