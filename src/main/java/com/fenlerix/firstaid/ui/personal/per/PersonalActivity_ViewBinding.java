/*
 * Connects PersonalActivity's @BindView fields to the views under a given root and routes clicks
 * on the head, gender, birth and save views to its onClick. The one-argument constructor uses the
 * activity window's decor view as that root. Each required view is looked up by id and cast to its
 * field type. The four clickable views are also kept here so unbind can detach their listeners.
 * unbind clears every field and may run only once.
 */
package com.fenlerix.firstaid.ui.personal.per;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  private PersonalActivity target;

  /**
   * These four views are kept so unbind can remove their listeners after the target's fields have
   * been nulled.
   */
  private View relativeHeadView;
  private View relativeGenderView;
  private View relativeBirthView;
  private View tvPerSaveView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is missing or the view
    // has another type, so the layout must contain every bound id.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.ivPerHead = Utils.findRequiredViewAsType(source, R.id.iv_per_head, "field 'ivPerHead'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_head, "field 'relativeHead' and method 'onClick'");
    target.relativeHead = Utils.castView(view, R.id.relative_head, "field 'relativeHead'", RelativeLayout.class);
    relativeHeadView = view;
    // DebouncingOnClickListener blocks clicks on all debounced views until a post on the main
    // thread re-enables them, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPerId = Utils.findRequiredViewAsType(source, R.id.tv_per_id, "field 'tvPerId'", TextView.class);
    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.tvPerGender = Utils.findRequiredViewAsType(source, R.id.tv_per_gender, "field 'tvPerGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_gender, "field 'relativeGender' and method 'onClick'");
    target.relativeGender = Utils.castView(view, R.id.relative_gender, "field 'relativeGender'", RelativeLayout.class);
    relativeGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPerBirth = Utils.findRequiredViewAsType(source, R.id.tv_per_birth, "field 'tvPerBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_birth, "field 'relativeBirth' and method 'onClick'");
    target.relativeBirth = Utils.castView(view, R.id.relative_birth, "field 'relativeBirth'", RelativeLayout.class);
    relativeBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_per_save, "field 'tvPerSave' and method 'onClick'");
    target.tvPerSave = Utils.castView(view, R.id.tv_per_save, "field 'tvPerSave'", TextView.class);
    tvPerSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivPerHead = null;
    target.relativeHead = null;
    target.tvPerId = null;
    target.editNick = null;
    target.tvPerGender = null;
    target.relativeGender = null;
    target.tvPerBirth = null;
    target.relativeBirth = null;
    target.tvPerSave = null;

    // Listeners are removed so the detached views no longer call into the activity.
    relativeHeadView.setOnClickListener(null);
    relativeHeadView = null;
    relativeGenderView.setOnClickListener(null);
    relativeGenderView = null;
    relativeBirthView.setOnClickListener(null);
    relativeBirthView = null;
    tvPerSaveView.setOnClickListener(null);
    tvPerSaveView = null;
  }
}
