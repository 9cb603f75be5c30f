/*
 * Connects the five annotated view fields of EquipActivity to views found by id under a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required and typed, so a missing id or a wrong view class fails at bind
 * time, and the message names the field.
 */
package com.fenlerix.firstaid.ui.main.equip.record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class EquipActivity_ViewBinding implements Unbinder {
  private EquipActivity target;

  public EquipActivity_ViewBinding(EquipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipActivity_ViewBinding(EquipActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.equipPic = Utils.findRequiredViewAsType(source, R.id.equip_pic, "field 'equipPic'", QMUIRadiusImageView.class);
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tv_equip_name, "field 'tvEquipName'", TextView.class);
    target.recyclerEquip = Utils.findRequiredViewAsType(source, R.id.recycler_equip, "field 'recyclerEquip'", RecyclerView.class);
    target.tvEquipState = Utils.findRequiredViewAsType(source, R.id.tv_equip_state, "field 'tvEquipState'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.equipPic = null;
    target.tvEquipName = null;
    target.recyclerEquip = null;
    target.tvEquipState = null;
  }
}
