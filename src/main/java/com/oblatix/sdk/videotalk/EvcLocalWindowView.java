/*
 * A camera preview view used as the local window of a call; EZBaseCall hands it to the call
 * engine.
 */
package com.oblatix.sdk.videotalk;

import android.content.Context;

import com.oblatix.mediarecoder.ui.CameraLivingView;

/**
 * 本地窗口视图：显示本端摄像头画面
 */
public class EvcLocalWindowView extends CameraLivingView {
    public EvcLocalWindowView(Context context) {
        super(context);
    }
}
