/*
 * Connects ChangeOldActivity's annotated fields to the views with matching ids under a root view,
 * and routes clicks on tv_comp to its onClick through a DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the same fields
 * and detaches the click listener. It can run only once per binding.
 */
package com.fenlerix.firstaid.ui.personal.change.pass;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

public class ChangeOldActivity_ViewBinding implements Unbinder {
	private ChangeOldActivity target;

	/**
	 * Kept separately so unbind can still remove the listener after target.tvComp has been set to
	 * null.
	 */
	private View tvCompView;

	public ChangeOldActivity_ViewBinding(ChangeOldActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChangeOldActivity_ViewBinding(final ChangeOldActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the id is missing or the view has another type, with the
		// quoted field text in the message.
		target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
		target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_old, "field 'editOld'", EditText.class);
		target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_new, "field 'editNew'", EditText.class);
		target.editQue = Utils.findRequiredViewAsType(source, R.id.edit_que, "field 'editQue'", EditText.class);
		// One lookup serves both the tvComp field and the click handler, so the same view instance
		// gets the listener.
		View view = Utils.findRequiredView(source, R.id.tv_comp, "field 'tvComp' and method 'onClick'");
		target.tvComp = Utils.castView(view, R.id.tv_comp, "field 'tvComp'", TextView.class);
		tvCompView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		target.relativeOld = Utils.findRequiredViewAsType(source, R.id.relative_old, "field 'relativeOld'", RelativeLayout.class);
		target.viewLineOld = Utils.findRequiredView(source, R.id.view_line_old, "field 'viewLineOld'");
	}

	@Override
	public void unbind() {
		ChangeOldActivity target = this.target;
		// A second unbind throws here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBar = null;
		target.editOld = null;
		target.editNew = null;
		target.editQue = null;
		target.tvComp = null;
		target.relativeOld = null;
		target.viewLineOld = null;

		tvCompView.setOnClickListener(null);
		tvCompView = null;
	}
}
