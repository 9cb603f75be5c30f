/*
 * Shows a verified-identity screen with a white top bar and a back button, then loads the front
 * and back card images, whose relative paths arrive as intent extras. The view fields are filled
 * through the ButterKnife annotations, and initView styles the bar, reads both extras and starts
 * one Glide load per image.
 */
package com.fenlerix.firstaid.ui.main;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;

/**
 * description ：实名
 */
public class RealNameActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv_card_positive)
    QMUIRadiusImageView ivCardPositive;
    @BindView(R.id.iv_card_reverse)
    QMUIRadiusImageView ivCardReverse;
    /**
     * Relative image paths taken from the "cardFront" and "cardSide" extras; each is appended to
     * the same fixed server base address before loading.
     */
    private String cardFront;
    private String cardSide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_z;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(RealNameActivity.this, R.color.white));
        // Zero insets and zero height, so no divider line shows under the bar.
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView title = topBar.setTitle("已实名身份认证");
        title.setTextColor(ContextCompat.getColor(RealNameActivity.this, R.color.color_333333));
        /*设置粗体样式*/
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        /*添加左侧的按钮*/
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        cardFront = getIntent().getStringExtra("cardFront");
        cardSide = getIntent().getStringExtra("cardSide");
        // The bundled card picture is shown while the remote image loads; the reverse side below
        // follows the same pattern with its own placeholder.
        Glide.with(this).load("https://www.app-server.example"+cardFront).placeholder(R.mipmap.card_positive).into(ivCardPositive);
        Glide.with(this).load("https://www.app-server.example"+cardSide).placeholder(R.mipmap.card_reverse).into(ivCardReverse);
    }

}
