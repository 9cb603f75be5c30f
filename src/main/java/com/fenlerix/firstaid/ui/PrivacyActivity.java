/*
 * Shows the privacy policy or the user registration agreement in a restricted web view. The page
 * and the title are chosen from the integer extra "source".
 */
package com.fenlerix.firstaid.ui;

import android.graphics.Typeface;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;

/**
 * description   : 隐私协议
 */
public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.web_view)
    QMUIWebView webView;
    private int source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_z;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Sets up a white top bar with a white divider, a bold title, and a back button that
        // finishes the activity.
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);

        QMUIQQFaceView view = topBar.setTitle("消息");
        view.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> {
            finish();
        });

        // Removes these three JavaScript interfaces that the system WebView can expose. JavaScript
        // and file access are also turned off below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Makes the background behind the page transparent.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        //禁用JavaScript
        settings.setJavaScriptEnabled(false);
        //设置是否允许WebView使用缩放
        settings.setSupportZoom(false);
        //设置是否保存密码
        settings.setSavePassword(false);
        //禁止访问文件
        settings.setAllowFileAccess(false);
        //支持手动缩放
        settings.setBuiltInZoomControls(true);
        //设置字体缩放比例
        settings.setTextZoom(250);//默认为100
        //开启DOM存储
        settings.setDomStorageEnabled(true);
        // Honours the page's viewport tag and starts zoomed out so the page fits the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        String url = "";
        // 0 selects the privacy policy and 1 the registration agreement, matching what
        // StartActivity sends. Any other value, including -1 when the extra is missing, leaves the
        // title as set above and url unchanged.
        source = getIntent().getIntExtra("source", -1);
        if (source == 0) {
            view.setText("隐私政策");
            url = "https://www.aid-service.example/agreement.html";
        } else if (source == 1) {
            view.setText("用户注册协议");
            url = "https://www.aid-service.example/aprotocol.html";
        }
        webView.loadUrl(url);
    }

}
