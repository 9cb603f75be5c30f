/*
 * Shows a modal dialog with a text box, a close icon and a submit button, and forwards both taps
 * to one OnClickUndoListener. initView must run before initEvent because the listeners attach to
 * the fields it fills. The dialog never dismisses itself; the listener decides when to close it.
 */
package com.fenlerix.firstaid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerix.firstaid.R;

public class UndoDialog extends Dialog {

    private EditText edit_undo;
    private ImageView iv_undo_close;
    private TextView tv_submit;

    public UndoDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.undo_dialog_layout);
        setCanceledOnTouchOutside(false);
        // 按空白处不能取消动画
        initView();
        initEvent();
    }

    private void initView() {
        iv_undo_close = (ImageView) findViewById(R.id.iv_undo_close);
        edit_undo = (EditText) findViewById(R.id.edit_undo);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    private void initEvent() {
        iv_undo_close.setOnClickListener(view -> {
            if (onClickUndoListener != null) {
                onClickUndoListener.onClickClose();
            }
        });
        tv_submit.setOnClickListener(view -> {
            // The input is trimmed before the callback, so whitespace-only text arrives as an
            // empty string; no emptiness check is made here.
            String undo = edit_undo.getText().toString().trim();
            if (onClickUndoListener != null) {
                onClickUndoListener.onClickUndo(undo);
            }
        });

    }


    @Override
    public void show() {
        super.show();
    }

    //===========================回调监听===========================
    public OnClickUndoListener onClickUndoListener;

    /**
     * Returns this for chaining; the handlers read the field on each tap, so it can be set even
     * after show.
     */
    public UndoDialog setOnClickUndoListener(OnClickUndoListener onClickUndoListener) {
        this.onClickUndoListener = onClickUndoListener;
        return this;
    }

    public interface OnClickUndoListener {
        void onClickClose();//点击关闭

        void onClickUndo(String content);//点击撤销
    }
}
