/*
 * Shows a short success message dialog whose text is chosen by an int code set with setSource. Its
 * window position and size can be set with setProperty. The text is chosen once, in onCreate, so
 * setSource must be called before the first show; later changes are not picked up.
 */
package com.fenlerix.firstaid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenlerix.firstaid.R;

/**
 * @Description: 成功dialog
 */
public class SuccessDialog extends Dialog {
    //成功标记
    private int source;
    private TextView tv_mess;
    private Window window = null;

    public SuccessDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_dialog_layout);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tv_mess = (TextView) findViewById(R.id.tv_mess);
        // Codes 0, 1 and 2 each select a message; any other value leaves the layout's own text
        // unchanged. source is 0 when setSource was never called.
        if (source == 0) {
            tv_mess.setText("删除成功");
        } else if (source == 1) {
            tv_mess.setText("提交成功");
        } else if (source == 2) {
            tv_mess.setText("编辑成功");
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 升级dialog中的标记来源信息
     *
     * @param source
     * @return
     */
    public SuccessDialog setSource(int source) {
        this.source = source;
        return this;
    }

    public SuccessDialog setProperty(int x, int y, int width, int height) {
        // Gravity.CENTER makes x and y offsets from the centre, so 0 and 0 keep the dialog
        // centred; width and height take pixels or the LayoutParams size constants.
        window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        /*
         * lp.x与lp.y表示相对于原始位置的偏移.
         *
         */
        lp.x = x; // 新位置X坐标
        lp.y = y; // 新位置Y坐标
        lp.width = width; // 宽度
        lp.height = height; // 高度
        lp.alpha = 1.0f; // 透明度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return this;
    }
}
