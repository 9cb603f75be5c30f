/*
 * Connects VideoActivity's annotated fields and its onClick method to the views in its layout. The
 * constructor finds each required view by ID inside the given root, casts it to the field's type
 * and stores it on the activity. The three clickable views get a DebouncingOnClickListener that
 * forwards to VideoActivity.onClick. Those views are also kept in view7f08038e, view7f08038d and
 * view7f080163 so that unbind can detach their listeners and clear every field.
 */
package com.fenlerix.firstaid.ui.main.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View view7f08038e;

  private View view7f08038d;

  private View view7f080163;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_hang, "field 'tvVideoHang' and method 'onClick'");
    target.tvVideoHang = Utils.castView(view, R.id.tv_video_hang, "field 'tvVideoHang'", TextView.class);
    view7f08038e = view;
    // All three listeners forward to the same onClick, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_answer, "field 'tvVideoAnswer' and method 'onClick'");
    target.tvVideoAnswer = Utils.castView(view, R.id.tv_video_answer, "field 'tvVideoAnswer'", TextView.class);
    view7f08038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_full, "field 'ivVideoFull' and method 'onClick'");
    target.ivVideoFull = Utils.castView(view, R.id.iv_video_full, "field 'ivVideoFull'", ImageView.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeSurface = Utils.findRequiredViewAsType(source, R.id.relative_surface, "field 'relativeSurface'", RelativeLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.surfaceView = null;
    target.tvVideoName = null;
    target.tvVideoHang = null;
    target.tvVideoAnswer = null;
    target.ivVideoFull = null;
    target.relativeSurface = null;
    target.linearBottom = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity.
    view7f08038e.setOnClickListener(null);
    view7f08038e = null;
    view7f08038d.setOnClickListener(null);
    view7f08038d = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
  }
}
