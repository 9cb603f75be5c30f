/*
 * Connects EquipDetailActivity's annotated fields to views in its layout. The constructors look up
 * each id in the decor view or in a given root, assign the activity's fields, and put a debounced
 * click listener on the certification row that calls onClick. unbind reverses this once, nulling
 * the fields and removing the listener.
 */
package com.fenlerix.firstaid.ui.main.equip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class EquipDetailActivity_ViewBinding implements Unbinder {
  private EquipDetailActivity target;

  private View tvEquipCertifiView;

  public EquipDetailActivity_ViewBinding(EquipDetailActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public EquipDetailActivity_ViewBinding(final EquipDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvEquipState = Utils.findRequiredViewAsType(source, R.id.tv_equip_state, "field 'tvEquipState'", TextView.class);
    target.tvEquipWay = Utils.findRequiredViewAsType(source, R.id.tv_equip_way, "field 'tvEquipWay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_equip_certifi, "field 'tvEquipCertifi' and method 'onClick'");
    target.tvEquipCertifi = Utils.castView(view, R.id.tv_equip_certifi, "field 'tvEquipCertifi'", TextView.class);
    // Kept so that unbind can remove the listener after the activity's field has been nulled.
    tvEquipCertifiView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvEquipTime = Utils.findRequiredViewAsType(source, R.id.tv_equip_time, "field 'tvEquipTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipDetailActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvEquipState = null;
    target.tvEquipWay = null;
    target.tvEquipCertifi = null;
    target.tvEquipTime = null;
    target.tvReturnTime = null;
    target.tvReturn = null;

    tvEquipCertifiView.setOnClickListener(null);
    tvEquipCertifiView = null;
  }
}
