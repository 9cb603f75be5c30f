// 代替 ExpandableTextView（com.ctetin.expandabletextviewlibrary）：长文先收起为 4 行（末尾省略），点击展开/收起。
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /**
     * Plain text only; the library also parses links and mentions, and adds expand/collapse
     * labels.
     */
    public void setContent(String content) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }
}
