/*
 * Binds the views of EventsDetailActivity. The constructor looks up each @BindView id inside a
 * root view and stores the view in the matching field, and unbind sets every one of those fields
 * back to null so the activity stops holding its views. findRequiredViewAsType throws an exception
 * naming the field when an id is missing or its view has the wrong type, so a layout change shows
 * up at bind time.
 */
package com.fenlerix.firstaid.ui.main.events;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class EventsDetailActivity_ViewBinding implements Unbinder {
   /**
    * Null once unbind has run; that null is how a second unbind is detected.
    */
   private EventsDetailActivity target;

   /**
    * Uses the window's decor view as the root, so the activity's content view must already be set
    * when this runs.
    */
   public EventsDetailActivity_ViewBinding(EventsDetailActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public EventsDetailActivity_ViewBinding(EventsDetailActivity target, View source) {
      this.target = target;

      target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
      target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
      target.tvDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvDetailPhone'", TextView.class);
      target.tvDetailSource = Utils.findRequiredViewAsType(source, R.id.tv_detail_source, "field 'tvDetailSource'", TextView.class);
      target.recyclerDetailPic = Utils.findRequiredViewAsType(source, R.id.recycler_detail_pic, "field 'recyclerDetailPic'", RecyclerView.class);
      target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
      target.tvDetailEvent = Utils.findRequiredViewAsType(source, R.id.tv_detail_event, "field 'tvDetailEvent'", TextView.class);
      target.tvDetailWhy = Utils.findRequiredViewAsType(source, R.id.tv_detail_why, "field 'tvDetailWhy'", TextView.class);
      target.tvDetailLevel = Utils.findRequiredViewAsType(source, R.id.tv_detail_level, "field 'tvDetailLevel'", TextView.class);
      target.tvDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_number, "field 'tvDetailNumber'", TextView.class);
      target.tvDetailDemand = Utils.findRequiredViewAsType(source, R.id.tv_detail_demand, "field 'tvDetailDemand'", TextView.class);
      target.tvDetailJudging = Utils.findRequiredViewAsType(source, R.id.tv_detail_judging, "field 'tvDetailJudging'", TextView.class);
      target.recyclerSymptom = Utils.findRequiredViewAsType(source, R.id.recycler_symptom, "field 'recyclerSymptom'", RecyclerView.class);
      target.tvDetailResults = Utils.findRequiredViewAsType(source, R.id.tv_detail_results, "field 'tvDetailResults'", TextView.class);
   }

   @Override
   public void unbind() {
      EventsDetailActivity target = this.target;
      // A second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields, so the check above trips on any later call.
      this.target = null;

      target.topBar = null;
      target.tvDetailName = null;
      target.tvDetailPhone = null;
      target.tvDetailSource = null;
      target.recyclerDetailPic = null;
      target.tvDetailContent = null;
      target.tvDetailEvent = null;
      target.tvDetailWhy = null;
      target.tvDetailLevel = null;
      target.tvDetailNumber = null;
      target.tvDetailDemand = null;
      target.tvDetailJudging = null;
      target.recyclerSymptom = null;
      target.tvDetailResults = null;
   }
}
