/*
 * Menu screen that sets up the same top bar as the other personal screens and opens one of two
 * screens from its rows. Row clicks reach onClick through the generated binding, which dispatches
 * on the view id. The personal row starts PersonalActivity and the settings row starts
 * SetActivity, and neither passes extras. There is no presenter.
 */
package com.fenlerix.firstaid.ui.personal;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.ui.personal.per.PersonalActivity;
import com.fenlerix.firstaid.ui.personal.set.SetActivity;

public class PersonalSetActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.relative_personal)
    RelativeLayout relativePersonal;
    @BindView(R.id.relative_set)
    RelativeLayout relativeSet;

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiqqFaceView = topBar.setTitle("个人中心");
        qmuiqqFaceView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiqqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The back arrow finishes this activity, returning to whatever started it.
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_set_z;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Both row ids are routed here. An id missing from the switch falls through and does nothing.
     */
    @OnClick({R.id.relative_personal, R.id.relative_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_personal:
                startActivity(PersonalActivity.class);
                break;
            case R.id.relative_set:
                startActivity(SetActivity.class);
                break;
        }
    }
}
