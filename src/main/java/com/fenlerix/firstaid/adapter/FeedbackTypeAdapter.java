/*
 * Binds feedback-type records into a list of chips sized so that three fit across the screen, and
 * colours each chip by its selection flag. The base adapter supplies the view holder and calls
 * bind with each record and its position.
 */
package com.fenlerix.firstaid.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseAdapter;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.bean.FeedbackBean;

public class FeedbackTypeAdapter extends BaseAdapter<FeedbackBean.DataBean.RecordsBean> {

    /**
     * Kept so bind can measure the screen and load colours and drawables.
     */
    private Context context;

    public FeedbackTypeAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder helper, FeedbackBean.DataBean.RecordsBean item, int position) {
        TextView tv_feed_type = helper.getView(R.id.tv_feed_type);
        // Each chip gets a third of the screen width minus a 50dp allowance. For example, a
        // 1080-pixel screen with that allowance at 150 pixels gives (1080 - 150) / 3 = 310 pixels,
        // and integer division drops any remainder.
        int screen_w = Utils. getScreenW(context);
        screen_w = screen_w - Utils.dip2px(context, 50);

        ViewGroup.LayoutParams layoutParams = tv_feed_type.getLayoutParams();
        layoutParams.width = screen_w / 3;
        tv_feed_type.setLayoutParams(layoutParams);

        tv_feed_type.setText(item.getTypeName());
        // Both branches set the text colour and the background, so the look always follows isSele
        // whatever the view showed before.
        if (item.isSele()) {
            tv_feed_type.setTextColor(context.getResources().getColor(R.color.white));
            tv_feed_type.setBackground(context.getDrawable(R.drawable.bg_bule));

        } else {
            tv_feed_type.setTextColor(context.getResources().getColor(R.color.color_333333));
            tv_feed_type.setBackground(context.getDrawable(R.drawable.bg_feedback_gray));

        }
    }
}
