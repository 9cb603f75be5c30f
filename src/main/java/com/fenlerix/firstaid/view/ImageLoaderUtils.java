/*
 * Checks whether a context still belongs to a live activity before an image load.
 */
package com.fenlerix.firstaid.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * Returns false only when the context is an activity, or directly wraps one, that is finishing
     * or destroyed. Any other context, including an activity wrapped twice, returns true.
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy(((Activity) context));
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {

        // A null activity counts as destroyed.
        if (mActivity == null) {

            return true;

        } else if (mActivity.isFinishing() || mActivity.isDestroyed()) {

            return true;

        } else {

            return false;

        }
    }

}
