/*
 * Connects AedDetailActivity's annotated fields and onClick handler to the views in its layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it on the
 * target. The certificate label and the video area also get click listeners that call
 * target.onClick. unbind undoes this by clearing the fields and the two listeners, and it may run
 * only once.
 */
package com.fenlerix.firstaid.ui.main.equip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.fenlerix.firstaid.R;

public class AedDetailActivity_ViewBinding implements Unbinder {
  private AedDetailActivity target;

  /**
   * Kept so unbind can remove the certificate label's click listener.
   */
  private View view7f080302;

  /**
   * Kept so unbind can remove the video area's click listener.
   */
  private View view7f08025a;

  public AedDetailActivity_ViewBinding(AedDetailActivity target) {
    // When no source view is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AedDetailActivity_ViewBinding(final AedDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvAedAddress = Utils.findRequiredViewAsType(source, R.id.tv_aed_address, "field 'tvAedAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvAedWay = Utils.findRequiredViewAsType(source, R.id.tv_aed_way, "field 'tvAedWay'", TextView.class);
    // A required lookup fails with an error that names the field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_aed_certifi, "field 'tvAedCertifi' and method 'onClick'");
    target.tvAedCertifi = Utils.castView(view, R.id.tv_aed_certifi, "field 'tvAedCertifi'", TextView.class);
    view7f080302 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the view to
    // onClick, whose switch on the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAedTime = Utils.findRequiredViewAsType(source, R.id.tv_aed_time, "field 'tvAedTime'", TextView.class);
    target.tvAedReturn = Utils.findRequiredViewAsType(source, R.id.tv_aed_return, "field 'tvAedReturn'", TextView.class);
    target.tvAedReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_aed_return_time, "field 'tvAedReturnTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_video, "field 'relativeVideo' and method 'onClick'");
    target.relativeVideo = Utils.castView(view, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
    view7f08025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AedDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvAedAddress = null;
    target.mapView = null;
    target.tvAedWay = null;
    target.tvAedCertifi = null;
    target.tvAedTime = null;
    target.tvAedReturn = null;
    target.tvAedReturnTime = null;
    target.relativeVideo = null;

    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
  }
}
