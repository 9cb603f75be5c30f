/*
 * Connects OrderDetailActivity's annotated view fields to the views in its layout and clears them
 * again later. The constructor looks up each view by id under a root view and casts it to the
 * field's type. unbind nulls the same twelve fields, and it must come after construction and run
 * only once.
 */
package com.fenlerix.firstaid.ui.main.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

/**
 * Provides unbinding for {@link OrderDetailActivity}.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, throws with the quoted
    // field name in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
    target.tvDetailAll = Utils.findRequiredViewAsType(source, R.id.tv_detail_all, "field 'tvDetailAll'", TextView.class);
    target.tvDetailSerial = Utils.findRequiredViewAsType(source, R.id.tv_detail_serial, "field 'tvDetailSerial'", TextView.class);
    target.tvDetailNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_no, "field 'tvDetailNo'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_money, "field 'tvDetailMoney'", TextView.class);
    target.tvDetailPay = Utils.findRequiredViewAsType(source, R.id.tv_detail_pay, "field 'tvDetailPay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before nulling the fields makes a second unbind throw instead of
    // running again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvDetailName = null;
    target.tvDetailPhone = null;
    target.tvDetailTitle = null;
    target.tvOrderType = null;
    target.recyclerDetail = null;
    target.tvDetailAll = null;
    target.tvDetailSerial = null;
    target.tvDetailNo = null;
    target.tvDetailTime = null;
    target.tvDetailMoney = null;
    target.tvDetailPay = null;
  }
}
