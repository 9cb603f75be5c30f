/*
 * Connects a TodayEventsActivity to the views in its layout. The constructor looks up each
 * required view by id under a root view, casts it into the matching field on the activity, and
 * sends clicks on five text views (source, reasons, level, number, submit) to the activity's
 * single onClick method. unbind reverses all of this: it clears the activity's fields and removes
 * those five listeners. It may run only once per binding.
 */
package com.fenlerix.firstaid.ui.main.events.today;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class TodayEventsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target is how this binding knows it has already been cleared.
   */
  private TodayEventsActivity target;

  /**
   * The five raw View fields exist only so unbind can remove the click listeners it set.
   */
  private View tvSourceView;

  private View tvReasonsView;

  private View tvLevelView;

  private View tvNumberView;

  private View tvSubmitView;

  /**
   * This constructor searches from the window's decor view, so the activity's layout must already
   * be set, or the required lookups fail.
   */
  public TodayEventsActivity_ViewBinding(TodayEventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayEventsActivity_ViewBinding(final TodayEventsActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view, so the lookup and the listener always apply
    // to the same view.
    View view;
    // findRequiredViewAsType throws and names the quoted field if the id is missing or the view
    // has the wrong type, so a layout change shows up here at bind time.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // Clickable views are looked up and cast in two steps so the uncast View can be kept for the
    // listener and for later unbinding.
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onClick'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    tvSourceView = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click,
    // which keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so target.onClick must tell them apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editEventName = Utils.findRequiredViewAsType(source, R.id.edit_event_name, "field 'editEventName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reasons, "field 'tvReasons' and method 'onClick'");
    target.tvReasons = Utils.castView(view, R.id.tv_reasons, "field 'tvReasons'", TextView.class);
    tvReasonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    tvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editDemand = Utils.findRequiredViewAsType(source, R.id.edit_demand, "field 'editDemand'", EditText.class);
    target.editJudging = Utils.findRequiredViewAsType(source, R.id.edit_judging, "field 'editJudging'", EditText.class);
    target.editResults = Utils.findRequiredViewAsType(source, R.id.edit_results, "field 'editResults'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every field is required; if any of these ids is missing, binding stops with an exception
    // before the activity can use partly bound fields.
    target.recyclerSymptom = Utils.findRequiredViewAsType(source, R.id.recycler_symptom, "field 'recyclerSymptom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayEventsActivity target = this.target;
    // A second unbind fails at once instead of touching fields of an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call is refused even if the rest of
    // this method throws.
    this.target = null;

    target.topBar = null;
    target.editName = null;
    target.editPhone = null;
    target.tvSource = null;
    target.recyclerPic = null;
    target.recyclerVideo = null;
    target.editContent = null;
    target.editEventName = null;
    target.tvReasons = null;
    target.tvLevel = null;
    target.tvNumber = null;
    target.editDemand = null;
    target.editJudging = null;
    target.editResults = null;
    target.tvSubmit = null;
    target.recyclerSymptom = null;

    // Listeners are removed because each one holds the activity; a view that outlived the binding
    // would otherwise keep the activity reachable.
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    tvReasonsView.setOnClickListener(null);
    tvReasonsView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
