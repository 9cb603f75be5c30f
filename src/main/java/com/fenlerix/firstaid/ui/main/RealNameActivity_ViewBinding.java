/*
 * Fills the three annotated view fields of RealNameActivity by looking up their ids in a source
 * view, and clears them again on unbind.
 */
package com.fenlerix.firstaid.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type; the quoted
    // text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.ivCardPositive = Utils.findRequiredViewAsType(source, R.id.iv_card_positive, "field 'ivCardPositive'", QMUIRadiusImageView.class);
    target.ivCardReverse = Utils.findRequiredViewAsType(source, R.id.iv_card_reverse, "field 'ivCardReverse'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivCardPositive = null;
    target.ivCardReverse = null;
  }
}
