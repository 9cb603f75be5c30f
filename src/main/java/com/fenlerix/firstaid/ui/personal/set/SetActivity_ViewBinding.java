/*
 * Binds the SetActivity settings screen's views to its fields, sends clicks on nine of them to the
 * activity's single onClick handler, and undoes all of this in unbind. The constructor finds each
 * view by resource id inside the source view, casts it and stores it on the target. For a
 * clickable row it also keeps the view in a private field and attaches a debounced listener.
 * unbind may run only once: it clears the target's fields, then detaches each stored listener.
 */
package com.fenlerix.firstaid.ui.personal.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;

@SuppressWarnings("all")
public class SetActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private SetActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. Each is assigned
     * once in the constructor and nulled in unbind.
     */
    private View view7f080250;
    private View view7f080246;
    private View view7f080241;
    private View view7f080244;
    private View view7f080259;
    private View view7f080362;
    private View view7f080243;
    private View view7f080252;
    private View view7f080254;

    /**
     * Binds against the whole window decor view, so every id must be found somewhere in the
     * window's hierarchy, and the activity's content has to be in place before this runs.
     */
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A required lookup that finds no view, or a view of the wrong type, throws instead of leaving
     * a field null. The quoted field description is used in the error message.
     */
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        // A reused local: each clickable view is found once, then cast into the target field and
        // also saved in its own private field for unbind.
        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_password, "field 'relativePassword' and method 'onClick'");
        target.relativePassword = Utils.castView(view, R.id.relative_password, "field 'relativePassword'", RelativeLayout.class);
        view7f080250 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps reaches
        // target.onClick once. Every clickable view shares this handler, which must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_feedback, "field 'relativeFeedback' and method 'onClick'");
        target.relativeFeedback = Utils.castView(view, R.id.relative_feedback, "field 'relativeFeedback'", RelativeLayout.class);
        view7f080246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_about, "field 'relativeAbout' and method 'onClick'");
        target.relativeAbout = Utils.castView(view, R.id.relative_about, "field 'relativeAbout'", RelativeLayout.class);
        view7f080241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only text views are bound without a listener, so they have no private field to
        // clean up.
        target.tvCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cache_num, "field 'tvCacheNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_clear, "field 'relativeClear' and method 'onClick'");
        target.relativeClear = Utils.castView(view, R.id.relative_clear, "field 'relativeClear'", RelativeLayout.class);
        view7f080244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_update, "field 'relativeUpdate' and method 'onClick'");
        target.relativeUpdate = Utils.castView(view, R.id.relative_update, "field 'relativeUpdate'", RelativeLayout.class);
        view7f080259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvOut is a TextView rather than a RelativeLayout, but it is wired to the same onClick in
        // the same way.
        view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'");
        target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
        view7f080362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_cancellation, "field 'relativeCancellation' and method 'onClick'");
        target.relativeCancellation = Utils.castView(view, R.id.relative_cancellation, "field 'relativeCancellation'", RelativeLayout.class);
        view7f080243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_privacy, "field 'relativePrivacy' and method 'onClick'");
        target.relativePrivacy = Utils.castView(view, R.id.relative_privacy, "field 'relativePrivacy'", RelativeLayout.class);
        view7f080252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_registration, "field 'relativeRegistration' and method 'onClick'");
        target.relativeRegistration = Utils.castView(view, R.id.relative_registration, "field 'relativeRegistration'", RelativeLayout.class);
        view7f080254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing this.target before anything else makes a second call throw IllegalStateException
     * instead of running the cleanup again.
     */
    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read null rather than pointing at views it no
        // longer owns.
        target.topBar = null;
        target.tvAccount = null;
        target.relativePassword = null;
        target.relativeFeedback = null;
        target.relativeAbout = null;
        target.tvCacheNum = null;
        target.relativeClear = null;
        target.tvVersion = null;
        target.relativeUpdate = null;
        target.tvOut = null;
        target.relativeCancellation = null;
        target.relativePrivacy = null;
        target.relativeRegistration = null;

        // Each anonymous listener captures target, so it is removed before the saved view is
        // dropped; otherwise the view would keep the activity reachable.
        view7f080250.setOnClickListener(null);
        view7f080250 = null;
        view7f080246.setOnClickListener(null);
        view7f080246 = null;
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f080244.setOnClickListener(null);
        view7f080244 = null;
        view7f080259.setOnClickListener(null);
        view7f080259 = null;
        view7f080362.setOnClickListener(null);
        view7f080362 = null;
        view7f080243.setOnClickListener(null);
        view7f080243 = null;
        view7f080252.setOnClickListener(null);
        view7f080252 = null;
        view7f080254.setOnClickListener(null);
        view7f080254 = null;
    }
}
