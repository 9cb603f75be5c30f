/*
 * Shows a static about screen. initView styles the top bar with a white background, a bold dark
 * title and a back arrow that finishes the activity. It then writes the app's version name after a
 * fixed label. There is no presenter, so initPresenter stays empty.
 */
package com.fenlerix.firstaid.ui.personal;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.Utils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiqqFaceView = topBar.setTitle("关于我们");
        qmuiqqFaceView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiqqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        // Utils.getVersionName reads the version through this context. The result is appended
        // straight after the label with no separator.
        String versionName = Utils.getVersionName(this);
        tvVersion.setText("当前版本"+versionName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_z;
    }

    @Override
    public void initPresenter() {

    }
}
