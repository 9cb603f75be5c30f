/*
 * Connects ArkDetailActivity's annotated fields to the views in its layout and routes clicks on
 * five of them to the activity's onClick. The constructor looks up every view by id under a root
 * view and fails if a required id is absent or of the wrong type. It also stores the clickable
 * views so unbind can detach their listeners. unbind clears all fields and listeners once; calling
 * it again throws.
 */
package com.fenlerix.firstaid.ui.main.ark.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class ArkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ArkDetailActivity target;

  /**
   * The clickable views are kept separately so their listeners can still be removed after the
   * target's fields are nulled.
   */
  private View tvArkPhoneView;

  private View tvArkAddressView;

  private View ivConsumMoreView;

  private View tvSelectedView;

  private View tvSeleDeleteView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public ArkDetailActivity_ViewBinding(ArkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArkDetailActivity_ViewBinding(final ArkDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvArkPersonal = Utils.findRequiredViewAsType(source, R.id.tv_ark_personal, "field 'tvArkPersonal'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_ark_phone, "field 'tvArkPhone' and method 'onClick'");
    target.tvArkPhone = Utils.castView(view, R.id.tv_ark_phone, "field 'tvArkPhone'", TextView.class);
    tvArkPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable has run on the
    // main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ark_address, "field 'tvArkAddress' and method 'onClick'");
    target.tvArkAddress = Utils.castView(view, R.id.tv_ark_address, "field 'tvArkAddress'", TextView.class);
    tvArkAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativePersonal = Utils.findRequiredViewAsType(source, R.id.relative_personal, "field 'relativePersonal'", RelativeLayout.class);
    target.tvConsumNum = Utils.findRequiredViewAsType(source, R.id.tv_consum_num, "field 'tvConsumNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_consum_more, "field 'ivConsumMore' and method 'onClick'");
    target.ivConsumMore = Utils.castView(view, R.id.iv_consum_more, "field 'ivConsumMore'", ImageView.class);
    ivConsumMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerConsum = Utils.findRequiredViewAsType(source, R.id.recycler_consum, "field 'recyclerConsum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onClick'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSeleNum = Utils.findRequiredViewAsType(source, R.id.tv_sele_num, "field 'tvSeleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sele_delete, "field 'tvSeleDelete' and method 'onClick'");
    target.tvSeleDelete = Utils.castView(view, R.id.tv_sele_delete, "field 'tvSeleDelete'", TextView.class);
    tvSeleDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeClear = Utils.findRequiredViewAsType(source, R.id.relative_clear, "field 'relativeClear'", RelativeLayout.class);
    target.recyclerEqui = Utils.findRequiredViewAsType(source, R.id.recycler_equi, "field 'recyclerEqui'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArkDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding onto the view tree after unbinding.
    target.topBar = null;
    target.tvArkPersonal = null;
    target.tvArkPhone = null;
    target.tvArkAddress = null;
    target.relativePersonal = null;
    target.tvConsumNum = null;
    target.ivConsumMore = null;
    target.recyclerConsum = null;
    target.tvSelected = null;
    target.tvSeleNum = null;
    target.tvSeleDelete = null;
    target.relativeClear = null;
    target.recyclerEqui = null;

    // Removing the listeners drops each view's reference back to the target held by the anonymous
    // listener.
    tvArkPhoneView.setOnClickListener(null);
    tvArkPhoneView = null;
    tvArkAddressView.setOnClickListener(null);
    tvArkAddressView = null;
    ivConsumMoreView.setOnClickListener(null);
    ivConsumMoreView = null;
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
    tvSeleDeleteView.setOnClickListener(null);
    tvSeleDeleteView = null;
  }
}
