/*
 * Shows a modal consent prompt with two buttons and a title sentence built from five string
 * resources, in which the agreement and privacy phrases are tappable links. onCreate inflates the
 * layout, then initView finds the views and builds the styled title through generateSp, then
 * initEvent attaches the button handlers. Every tap goes to the single OnClickBottomListener
 * field. Each handler reads that field at tap time and skips the call when it is null.
 */
package com.fenlerix.firstaid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.fenlerix.firstaid.R;

//提示dialog
public class PromptDialog extends Dialog {
    private Button negtiveBn;
    private Button positiveBn;
    private TextView titleTv;

    public PromptDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog_layout);
        setCanceledOnTouchOutside(false);
        // 按空白处不能取消动画
        initView();
        // Runs after initView because the listeners are attached to the button fields that
        // initView assigns; reversing the order would dereference null fields.
        initEvent();
    }

    private void initEvent() {
        //确认及取消监听
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog itself; closing it is left to the listener.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        positiveBn.setText(getContext().getResources().getString(R.string.dialog_ye));
        negtiveBn.setText(getContext().getResources().getString(R.string.dialog_re));

        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans set
        // below, so the agreement and privacy links would not react.
        titleTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The title is the plain concatenation of the five pieces in order; generateSp searches
        // this string for each piece again to find the ranges to style.
        titleTv.setText(generateSp(titleTv, getContext().getString(R.string.login_mess_s) + getContext().getString(R.string.register_agreement)
                + getContext().getString(R.string.register_yu) + getContext().getString(R.string.register_priv) + getContext().getString(R.string.login_mess_d)));

    }
    //生成链接模式
    private SpannableString generateSp(final TextView tv, String str) {
        // Runs five scan loops, one per phrase. Each loop calls indexOf from the end of the
        // previous match, so every occurrence of its phrase gets one span, and it stops at the
        // first miss. For example, if messStart were 5 chars long and agreement 6, the agreement
        // loop would find index 5, span 5 to 11, then search again from 11.
        String messStart = getContext().getString(R.string.login_mess_s);
        String agreement = getContext().getString(R.string.register_agreement);
        String and = getContext().getString(R.string.register_yu);
        String priv = getContext().getString(R.string.register_priv);
        String messEnd = getContext().getString(R.string.login_mess_d);
        SpannableString sp = new SpannableString(str);
        int start = 0;
        while (true) {
            int startIndex = str.indexOf(messStart, start);
            if (startIndex > -1) {
                int endIndex = startIndex + messStart.length();
                Log.e("5555", "generateSp: >>>>>>>>>>>>>>");
                // The lead-in phrase uses the _l colour attributes and an empty onSpanClick, so it
                // is styled and shows a press effect but fires no callback.
                sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color_l, R.attr.app_skin_span_pressed_text_color_l,
                        R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = endIndex;
            } else {
                break;
            }
        }
        start = 0;
        while (true) {
            int startIndex = str.indexOf(agreement, start);
            if (startIndex > -1) {
                int endIndex = startIndex + agreement.length();
                // Only this span and the privacy span call the listener; they use the non-_l
                // colour attributes so they stand apart from the surrounding text.
                sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color,
                        R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (onClickBottomListener != null) {
                            onClickBottomListener.onAgreementClick();
                        }
                    }
                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = endIndex;
            } else {
                break;
            }
        }
        start = 0;
        while (true) {
            int startIndex = str.indexOf(and, start);
            if (startIndex > -1) {
                int endIndex = startIndex + and.length();
                // Passing the same normal colour for both normal and pressed text keeps the
                // connecting word from changing colour on press; only the background attributes
                // differ.
                sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color_l, R.attr.app_skin_span_normal_text_color_l,
                        R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = endIndex;
            } else {
                break;
            }
        }
        start = 0;
        while (true) {
            int startIndex = str.indexOf(priv, start);
            if (startIndex > -1) {
                int endIndex = startIndex + priv.length();
                sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color,
                        R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (onClickBottomListener != null) {
                            onClickBottomListener.onPrivacyClick();
                        }
                    }
                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = endIndex;
            } else {
                break;
            }
        }
        start = 0;
        while (true) {
            int startIndex = str.indexOf(messEnd, start);
            if (startIndex > -1) {
                int endIndex = startIndex + messEnd.length();
                // As with the connecting word, the closing phrase keeps one text colour when
                // pressed and fires nothing.
                sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color_l, R.attr.app_skin_span_normal_text_color_l,
                        R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = endIndex;
            } else {
                break;
            }
        }
        return sp;
    }

    /**
     * Public, and read at tap time by every button and link handler; while it is null, taps are
     * ignored.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * Returns this so the call can be chained, e.g. new
     * PromptDialog(ctx).setOnClickBottomListener(l).show().
     */
    public PromptDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Receives the two button taps and the two link taps, all delivered from view click handling
     * on the UI thread.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();//点击确认调用的方法

        void onNegtiveClick();//点击取消调用的方法

        void onAgreementClick();//点击用户协议方法

        void onPrivacyClick();//点击隐私条款方法
    }
}
