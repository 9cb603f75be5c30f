/*
 * Connects GoodsDetailActivity's annotated view fields to views in its layout under ButterKnife's
 * Unbinder contract. The two-argument constructor looks up each field's id under the given root
 * view and casts it to the field's type. ButterKnife's findRequiredViewAsType throws when an id is
 * missing or the view has a different type. The one-argument constructor uses the activity
 * window's decor view as that root. unbind releases every reference and works only once.
 */
package com.fenlerix.firstaid.ui.main.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.rcUpload = Utils.findRequiredViewAsType(source, R.id.rc_upload, "field 'rcUpload'", RecyclerView.class);
    target.tvUploadState = Utils.findRequiredViewAsType(source, R.id.tv_upload_state, "field 'tvUploadState'", TextView.class);
    target.editAisle = Utils.findRequiredViewAsType(source, R.id.edit_aisle, "field 'editAisle'", EditText.class);
    target.editGoods = Utils.findRequiredViewAsType(source, R.id.edit_goods, "field 'editGoods'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.editInvent = Utils.findRequiredViewAsType(source, R.id.edit_invent, "field 'editInvent'", EditText.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.edit_unit, "field 'editUnit'", EditText.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", QMUIRadiusImageView.class);
    target.editFree = Utils.findRequiredViewAsType(source, R.id.edit_free, "field 'editFree'", EditText.class);
    target.editRemind = Utils.findRequiredViewAsType(source, R.id.edit_remind, "field 'editRemind'", EditText.class);
    target.linearFree = Utils.findRequiredViewAsType(source, R.id.linear_free, "field 'linearFree'", LinearLayout.class);
    target.linearRemind = Utils.findRequiredViewAsType(source, R.id.linear_remind, "field 'linearRemind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already cleared and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.topBar = null;
    target.rcUpload = null;
    target.tvUploadState = null;
    target.editAisle = null;
    target.editGoods = null;
    target.editPrice = null;
    target.editInvent = null;
    target.editUnit = null;
    target.ivGoods = null;
    target.editFree = null;
    target.editRemind = null;
    target.linearFree = null;
    target.linearRemind = null;
  }
}
