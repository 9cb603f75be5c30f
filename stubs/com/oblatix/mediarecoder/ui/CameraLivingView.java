// Stand-in for the camera/encoder library's camera preview view: a plain view that shows no picture.
package com.oblatix.mediarecoder.ui;

import android.content.Context;
import android.view.View;

public class CameraLivingView extends View {
    public CameraLivingView(Context context) {
        super(context);
    }
}
