/*
 * Shows a message with a confirm button and, unless single mode is set, a cancel button and a
 * divider, and reports taps to an optional listener. setMessage and setSingle only store fields
 * that onCreate reads when the dialog is first shown, so they must be called before the first
 * show.
 */
package com.fenlerix.firstaid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.firstaid.R;

/**
 * 通用确认dialog：提示信息 + 取消/确定（single时只有确定）
 */
public class CommonDialog extends Dialog {
    private String message;
    private boolean isSingle = false;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        // Taps outside are ignored; back still cancels unless setCancelable(false) is also called.
        setCanceledOnTouchOutside(false);
        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvNegtive = findViewById(R.id.tv_negtive);
        TextView tvPositive = findViewById(R.id.tv_positive);
        tvMessage.setText(message);
        tvNegtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_line).setVisibility(isSingle ? View.GONE : View.VISIBLE);
        // Neither button dismisses the dialog, so the listener has to call dismiss; with no
        // listener, the buttons do nothing.
        tvPositive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        tvNegtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * Public as well as settable; the click lambdas read it at tap time, so replacing it later
     * still takes effect.
     */
    public OnClickBottomListener onClickBottomListener;

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();//点击确定

        void onNegtiveClick();//点击取消
    }
}
