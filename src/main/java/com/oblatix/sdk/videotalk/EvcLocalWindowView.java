package com.oblatix.sdk.videotalk;

import android.content.Context;
import android.util.AttributeSet;

import com.oblatix.mediarecoder.ui.CameraLivingView;

/**
 * 本地窗口视图：显示本端摄像头画面，可直接写在布局里
 */
public class EvcLocalWindowView extends CameraLivingView {
    public EvcLocalWindowView(Context context) {
        super(context);
    }

    public EvcLocalWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
