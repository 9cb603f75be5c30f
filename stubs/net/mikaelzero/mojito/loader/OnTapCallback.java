// 代替 Mojito 的 OnTapCallback（net.mikaelzero.mojito.loader）。
package net.mikaelzero.mojito.loader;

import android.view.View;

public interface OnTapCallback {
    void onTap(View view, float x, float y);
}
