/*
 * Wires PublishActivity's views to its fields and the publish button to onClick, then undoes that
 * on unbind. The constructor looks up each view by id under the given root and fails if one is
 * missing or of the wrong type. unbind nulls the same fields and detaches the click listener, and
 * it can run only once.
 */
package com.fenlerix.firstaid.ui.main.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View viewTvPublish;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.voluntHead = Utils.findRequiredViewAsType(source, R.id.volunt_head, "field 'voluntHead'", QMUIRadiusImageView.class);
    target.tvPublishName = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.rcPic = Utils.findRequiredViewAsType(source, R.id.rc_pic, "field 'rcPic'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewTvPublish = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // starts onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.voluntHead = null;
    target.tvPublishName = null;
    target.editContent = null;
    target.rcPic = null;
    target.tvPublish = null;

    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
  }
}
