// 代替 UpdateAppUtils 的更新对话框（包 update）：标题、更新内容、取消/更新按钮（强制更新时无取消），
// 点更新即下载安装包到 UpdateConfig 的保存路径，按钮上显示进度。
package update;

import android.app.Activity;
import android.net.Uri;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import listener.UpdateDownloadListener;

public class UpdateAppActivity extends Activity {
    private final UpdateAppUtils utils = UpdateAppUtils.getInstance();
    private Button updateButton;
    private boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(utils.title);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView content = new TextView(this);
        content.setText(utils.content);
        content.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(title);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(this);
        if (!utils.updateConfig.isForce()) {
            Button cancel = new Button(this);
            cancel.setText(utils.uiConfig.getCancelBtnText());
            cancel.setOnClickListener(v -> finish());
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        }
        updateButton = new Button(this);
        updateButton.setText(utils.uiConfig.getUpdateBtnText());
        updateButton.setOnClickListener(v -> download());
        buttons.addView(updateButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        setFinishOnTouchOutside(!utils.updateConfig.isForce());
    }

    @Override
    public void onBackPressed() {
        if (!utils.updateConfig.isForce()) super.onBackPressed();
    }

    private File target() {
        String path = utils.updateConfig.getApkSavePath();
        if (path != null && path.endsWith(".apk")) return new File(path);
        File dir = path != null ? new File(path) : getCacheDir();
        String name = Uri.parse(utils.apkUrl).getLastPathSegment();
        return new File(dir, name != null && name.endsWith(".apk") ? name : "update.apk");
    }

    private void download() {
        if (downloading) return;
        downloading = true;
        final UpdateDownloadListener listener = utils.downloadListener;
        updateButton.setText("下载中 0%");
        if (listener != null) listener.onStart();
        final File file = target();
        new Thread(() -> {
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(utils.apkUrl).openConnection();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                long total = conn.getContentLengthLong(), done = 0;
                int last = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int p = total > 0 ? (int) (done * 100 / total) : 0;
                        if (p != last) {
                            last = p;
                            runOnUiThread(() -> {
                                updateButton.setText("下载中 " + p + "%");
                                if (listener != null) listener.onDownload(p);
                            });
                        }
                    }
                }
                runOnUiThread(() -> {
                    updateButton.setText("下载完成");
                    if (listener != null) listener.onFinish();
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    downloading = false;
                    updateButton.setText(utils.uiConfig.getUpdateBtnText());
                    if (listener != null) listener.onError(e);
                });
            }
        }).start();
    }
}
