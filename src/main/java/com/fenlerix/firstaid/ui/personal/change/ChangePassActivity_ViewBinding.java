/*
 * Connects ChangePassActivity's annotated fields to the views in its layout and wires both rows to
 * its onClick. The constructor finds each view by id under source and casts it to the field's
 * type. It keeps the two clickable views so unbind can detach their listeners, and unbind clears
 * every reference it set.
 */
package com.fenlerix.firstaid.ui.personal.change;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View view7f08024e;

  private View view7f080245;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // This convenience constructor searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relative_old_pass, "field 'relativeOldPass' and method 'onClick'");
    target.relativeOldPass = Utils.castView(view, R.id.relative_old_pass, "field 'relativeOldPass'", RelativeLayout.class);
    view7f08024e = view;
    // DebouncingOnClickListener hands the click to doClick, which forwards the clicked view to
    // target.onClick so its switch can pick the old-password or code path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_code, "field 'relativeCode' and method 'onClick'");
    target.relativeCode = Utils.castView(view, R.id.relative_code, "field 'relativeCode'", RelativeLayout.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // unbind works only once, because target is nulled on the first call, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.relativeOldPass = null;
    target.relativeCode = null;

    // Each listener is removed before its view reference is dropped, so the row stops calling into
    // the released activity.
    view7f08024e.setOnClickListener(null);
    view7f08024e = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
  }
}
