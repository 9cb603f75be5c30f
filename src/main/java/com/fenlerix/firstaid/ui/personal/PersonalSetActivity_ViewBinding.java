/*
 * Connects PersonalSetActivity's annotated fields to the views in its layout and wires both rows
 * to its onClick. The constructor finds each view by id under source and casts it to the field's
 * type. It keeps the two clickable views so unbind can later detach their listeners, and unbind
 * clears every reference it set.
 */
package com.fenlerix.firstaid.ui.personal;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class PersonalSetActivity_ViewBinding implements Unbinder {
  private PersonalSetActivity target;

  private View view7f080251;

  private View view7f080256;

  public PersonalSetActivity_ViewBinding(PersonalSetActivity target) {
    // This convenience constructor searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSetActivity_ViewBinding(final PersonalSetActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relative_personal, "field 'relativePersonal' and method 'onClick'");
    target.relativePersonal = Utils.castView(view, R.id.relative_personal, "field 'relativePersonal'", RelativeLayout.class);
    view7f080251 = view;
    // DebouncingOnClickListener hands the click to doClick, which forwards the clicked view to
    // target.onClick so the switch there can tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_set, "field 'relativeSet' and method 'onClick'");
    target.relativeSet = Utils.castView(view, R.id.relative_set, "field 'relativeSet'", RelativeLayout.class);
    view7f080256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSetActivity target = this.target;
    // unbind works only once, because target is nulled on the first call, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.relativePersonal = null;
    target.relativeSet = null;

    // Each listener is removed before its view reference is dropped, so the row stops calling into
    // the released activity.
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f080256.setOnClickListener(null);
    view7f080256 = null;
  }
}
