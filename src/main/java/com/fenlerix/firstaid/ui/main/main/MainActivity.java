/*
 * Drives the home screen. On setup it reads the stored user id and the role passed in the
 * launching intent, and shows one of three layouts: facility manager, volunteer, or tiered
 * administrator. It also binds to the socket service through NettyManager and starts JPush alias
 * registration through mHandler. Each resume asks the presenter for user info and for the
 * dashboard figures of period selectNum; the presenter answers through the return* callbacks,
 * which fill views, chain further requests and, on codes 5 or 6, wipe the stored login and open
 * LoginActivity. Device-link messages arrive through the LiveEventBus observer, which can send a
 * framed command back or open VideoActivity, and onDestroy undoes the registrations made in
 * initView.
 */
package com.fenlerix.firstaid.ui.main.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.ArkAdapter;
import com.fenlerix.firstaid.app.FitstApp;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.AccessToken;
import com.fenlerix.firstaid.bean.ArkBean;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.DataEvent;
import com.fenlerix.firstaid.bean.MainBean;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.fenlerix.firstaid.bean.UserInfoBean;
import com.fenlerix.firstaid.netty.ByteUtil;
import com.fenlerix.firstaid.netty.FirstAidCmdOuterClass;
import com.fenlerix.firstaid.netty.NettyManager;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.ark.detail.ArkDetailActivity;
import com.fenlerix.firstaid.ui.main.ark.mana.ArkManaActivity;
import com.fenlerix.firstaid.ui.main.ark.volunt.ArkVoluntActivity;
import com.fenlerix.firstaid.ui.main.events.today.TodayEventsActivity;
import com.fenlerix.firstaid.ui.main.level.LevelManaActivity;
import com.fenlerix.firstaid.ui.main.mess.MessageActivity;
import com.fenlerix.firstaid.ui.main.order.order.OrderActivity;
import com.fenlerix.firstaid.ui.main.rec.ResRecActivity;
import com.fenlerix.firstaid.ui.main.task.TaskActivity;
import com.fenlerix.firstaid.ui.main.task.TaskMeActivity;
import com.fenlerix.firstaid.ui.main.video.VideoActivity;
import com.fenlerix.firstaid.ui.personal.PersonalSetActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View, ServiceConnection {

    /**
     * Value of Message.what for alias requests; it is the only case mHandler acts on, used both
     * for the first request in initView and for each retry scheduled by mAliasCallback.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.linear_admin)
    LinearLayout linearAdmin;
    @BindView(R.id.linear_volunt)
    LinearLayout linearVolunt;
    @BindView(R.id.tv_fac)
    TextView tvFac;
    @BindView(R.id.relative_mess)
    RelativeLayout relativeMess;
    @BindView(R.id.relative_level)
    RelativeLayout relativeLevel;
    @BindView(R.id.relative_mana)
    RelativeLayout relativeMana;
    @BindView(R.id.relative_task)
    RelativeLayout relativeTask;
    @BindView(R.id.relative_order)
    RelativeLayout relativeOrder;
    @BindView(R.id.relative_mana_me)
    RelativeLayout relativeManaMe;
    @BindView(R.id.tv_ark_title)
    TextView tvArkTitle;
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_ark_num)
    TextView tvArkNum;
    @BindView(R.id.tv_business_num)
    TextView tvBusinessNum;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_mana)
    TextView tvMana;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.linear_ark)
    LinearLayout linearArk;
    @BindView(R.id.tv_mana_me)
    TextView tvManaMe;
    @BindView(R.id.tv_admin_phone)
    TextView tvAdminPhone;
    @BindView(R.id.tv_time_today)
    TextView tvTimeToday;
    @BindView(R.id.tv_time_month)
    TextView tvTimeMonth;
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;

    /**
     * Token returned by NettyManager.bindToService in initView, kept so onDestroy can pass it back
     * to unbindFromService.
     */
    private NettyManager.ServiceToken serviceToken;
    /**
     * Read from EasySP key "id" in initView; used as the JPush alias and as the devCode of the 301
     * command built by the observer.
     */
    private String userId;
    /**
     * Current period filter as the onClick tabs set it: 0 today, 1 month, 2 all. It is sent as a
     * string to getAppMain and as an int extra to OrderActivity. Starting at 0 makes the first
     * onResume load today's figures.
     */
    private int selectNum = 0;
    private ArkAdapter arkAdapter;
    private RxPermissions rxPermissions;

    /**
     * Registered with observeForever in initView, so it receives events whatever the lifecycle
     * state until onDestroy removes it. Only status code 1 is acted on; other codes are just
     * logged.
     */
    Observer<DataEvent> observer = new Observer<DataEvent>() {

        @Override
        public void onChanged(DataEvent dataEvent) {
            int statusCode = dataEvent.getStatusCode();
            Log.e("22", "====main===statusCode===" + statusCode);
            // A non-empty data string is treated as hex to decode, while an empty one is answered
            // by sending a 301 command carrying userId.
            if (statusCode == 1) {//返回数据
                String data = dataEvent.getData();
                Log.e("TAG", "onChanged: ========date=====" + data);
                if (!TextUtils.isEmpty(data)) {
                    // Drops the first 18 and last 2 characters and decodes the rest as protobuf
                    // bytes. For example, a 30-character string keeps characters 18 through 27:
                    // ten hex digits, or five bytes.
                    String hex = data.substring(18, data.length() - 2);
                    byte[] bytes = ByteUtil.hexStringToBytes(hex);
                    // Parse failures are caught and only printed, so an undecodable frame is
                    // dropped without changing the screen.
                    try {
                        FirstAidCmdOuterClass.FirstAidCmd cmd = FirstAidCmdOuterClass.FirstAidCmd.parseFrom(bytes);
                        Log.e("TAG", "onChanged: =========getMsgCode=======" + cmd.getMsgCode());
                        Log.e("TAG", "onChanged: ========getMsgType========" + cmd.getMsgType());
                        // For type 320 the fields map by position: LockID2 to id, LockID3 to
                        // serialNo, LockID4 to code and LockID5 to cid, plus source 0, then
                        // VideoActivity opens. Other types are only logged.
                        if (cmd.getMsgType() == 320) {
                            String serialNo = cmd.getLockID3();
                            String code = cmd.getLockID4();
                            String id = cmd.getLockID2();
                            String cid = cmd.getLockID5();
                            Log.e("TAG", "onChanged: =========cid=========" + cid);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("serialNo", serialNo);
                            bundle.putString("code", code);
                            bundle.putString("cid", cid);
                            bundle.putInt("source", 0);
                            startActivity(VideoActivity.class, bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Message with msgCode 1, msgType 301 and devCode userId; its serialized bytes
                    // go to sendData, which adds the header, length, flag and check byte.
                    byte[] bytes = FirstAidCmdOuterClass.FirstAidCmd.newBuilder().setMsgCode(1).setMsgType(301).setDevCode(userId).build().toByteArray();
                    sendData(bytes);
                }
            }
        }
    };
    /**
     * Taken from the launching intent's roleNo extra and used in initView to choose toolbar
     * buttons and visible sections. equals is called on it directly, so the extra has to be
     * present.
     */
    private String roleNo;
    /**
     * Handles each JPush alias result. Code 0 reports the alias to the server through
     * jPushBingUser under key jPushId, and 6002 schedules another attempt through mHandler after
     * 60 seconds. Any other code is only logged and not retried.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("TAG", "Set tag and alias success");
                    Map<String, Object> map = new HashMap<>();
                    map.put("jPushId", alias);
                    mPresenter.jPushBingUser(map);
                    break;
                case 6002:
                    Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // The alias travels as msg.obj so handleMessage can pass it back to
                    // setAliasAndTags; 1000 * 60 ms is 60 seconds. Retries keep repeating for as
                    // long as 6002 keeps coming back.
                    Message msg = mHandler.obtainMessage(MSG_SET_ALIAS, alias);
                    mHandler.sendMessageDelayed(msg, 1000 * 60);
                    break;
                default:
                    Log.e("TAG", "Failed with errorCode = " + code);
            }
        }

    };
    /**
     * The no-argument Handler uses the looper of the thread building the activity. Both the first
     * alias request and every retry go through here, calling setAliasAndTags with the application
     * context, null tags and mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.e("TAG", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(FitstApp.getContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.e("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model so its requests can answer through
        // the return* methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // observeForever ignores lifecycle, so the matching removeObserver in onDestroy is the
        // only thing that stops delivery to this activity.
        LiveEventBus.get(DataEvent.class).observeForever(observer);
        rxPermissions = new RxPermissions(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        topBar.setTitle("首页").setTextColor(ContextCompat.getColor(this, R.color.white));
        userId = EasySP.init(this).getString("id");
        roleNo = getIntent().getStringExtra("roleNo");
        // Every role except volunteer gets three toolbar buttons: add opens TodayEventsActivity
        // with source 1, record opens ResRecActivity, and task opens TaskActivity.
        if (!roleNo.equals("volunteer")) {
            topBar.addRightImageButton(R.mipmap.icon_add, R.mipmap.icon_add).setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                startActivity(TodayEventsActivity.class, bundle);
            });
            topBar.addRightImageButton(R.mipmap.icon_record, R.mipmap.icon_record).setOnClickListener(view -> startActivity(ResRecActivity.class));
            topBar.addRightImageButton(R.mipmap.icon_task, R.mipmap.icon_task).setOnClickListener(view -> startActivity(TaskActivity.class));
        }
        // The binding pairs with unbindFromService in onDestroy; the connection callbacks land in
        // onServiceConnected and onServiceDisconnected.
        serviceToken = NettyManager.bindToService(this, this);
        // fac shows the cabinet list and the cabinet block. volunteer hides both and relabels the
        // period tabs as earnings. Every other role shows the admin block and cabinet summary, and
        // the position label is set only for the five listed admin roles, so any other value keeps
        // the layout's text.
        if (roleNo.equals("fac")) {
            linearAdmin.setVisibility(View.GONE);
            linearVolunt.setVisibility(View.GONE);
            tvFac.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvArkTitle.setVisibility(View.VISIBLE);
            linearArk.setVisibility(View.VISIBLE);
            tvPosition.setText("机柜管理员");
            tvTimeToday.setText("今日");
            tvTimeMonth.setText("本月");
            tvTimeAll.setText("全部");
        } else {
            if (roleNo.equals("volunteer")) {
                linearAdmin.setVisibility(View.GONE);
                linearVolunt.setVisibility(View.VISIBLE);
                tvFac.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvArkTitle.setVisibility(View.GONE);
                linearArk.setVisibility(View.GONE);
                tvPosition.setText("志愿者");
                tvTimeToday.setText("今日收益");
                tvTimeMonth.setText("本月收益");
                tvTimeAll.setText("总收益");
            } else {
                linearAdmin.setVisibility(View.VISIBLE);
                linearVolunt.setVisibility(View.GONE);
                tvFac.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvArkTitle.setVisibility(View.VISIBLE);
                linearArk.setVisibility(View.VISIBLE);
                tvTimeToday.setText("今日");
                tvTimeMonth.setText("本月");
                tvTimeAll.setText("全部");
                if (roleNo.equals("admin")) {
                    tvPosition.setText("超级管理员");
                } else if (roleNo.equals("province")) {
                    tvPosition.setText("省级管理员");
                } else if (roleNo.equals("city")) {
                    tvPosition.setText("市级管理员");
                } else if (roleNo.equals("area")) {
                    tvPosition.setText("区级管理员");
                } else if (roleNo.equals("town")) {
                    tvPosition.setText("镇/村级管理员");
                }
            }
        }
        String phone = EasySP.init(this).getString("phone");
        // Shows the stored phone, passed through Utils.hideId, as the user's name.
        tvName.setText(Utils.hideId(phone));
        //创建并设置Adapter
        arkAdapter = new ArkAdapter(this, R.layout.ark_item_z, 1);
        // Vertical list for the cabinet items that returnAppMain supplies through refreshAdapter.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(arkAdapter);

        Log.e("TAG", "initView: ======userId=====" + userId);
        // Queues the first alias request with userId as the alias; its result arrives in
        // mAliasCallback.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
        // Has to run after arkAdapter is built above, since setListeners attaches the item
        // listener to it.
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so figures refresh after returning from any screen
        // opened here. The period stays whatever selectNum was last set to, not reset to today.
        mPresenter.getUserInfo();
        mPresenter.getAppMain(String.valueOf(selectNum));
    }


    /**
     * iv_head, tv_name and tv_position share one target. The three time tabs set selectNum and
     * then call setType, which restyles the tabs and reloads the dashboard for that period.
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.tv_position, R.id.relative_level, R.id.relative_mana, R.id.relative_task, R.id.relative_order, R.id.relative_mana_me, R.id.tv_time_today, R.id.tv_time_month, R.id.tv_time_all, R.id.relative_mess})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.tv_position:
                startActivity(PersonalSetActivity.class);
                break;
            case R.id.relative_level:
                startActivity(LevelManaActivity.class);
                break;
            case R.id.relative_mana:
                startActivity(ArkManaActivity.class);
                break;
            case R.id.relative_task:
                startActivity(TaskMeActivity.class);
                break;
            case R.id.relative_order:
                // Passes the current period so the order screen opens with the same filter as the
                // dashboard.
                Bundle bundle = new Bundle();
                bundle.putInt("selectNum", selectNum);
                startActivity(OrderActivity.class, bundle);
                break;
            case R.id.relative_mana_me:
                startActivity(ArkVoluntActivity.class);
                break;
            case R.id.relative_mess:
                startActivity(MessageActivity.class);
                break;
            case R.id.tv_time_today:
                selectNum = 0;
                setType(selectNum);
                break;
            case R.id.tv_time_month:
                selectNum = 1;
                setType(selectNum);
                break;
            case R.id.tv_time_all:
                selectNum = 2;
                setType(selectNum);
                break;
        }
    }

    /*********************************************************************************************************************************************************************************************************
     *****************************************************************************************     发命令给下位机  ***********************************************************************************
     ********************************************************************************************************************************************************************************************************/
    private void sendData(byte[] bytes) {
        // Builds the frame as: ASCII header ASXC, the length bytes from toHH, flag byte 0x00,
        // payload, and finally one XOR check byte over everything before it.
        byte[] headerBytes = "ASXC".getBytes();
        // The encoded value is payload length plus 10, for example 16 for a 6-byte payload;
        // however many bytes toHH returns sets lengthBytes.length and so shifts every later
        // offset.
        byte[] lengthBytes = ByteUtil.toHH(bytes.length + 10);
        byte msg_flag = 0x00;
        // data holds header, length field, flag and payload. frame is one byte longer so the check
        // byte fits at its end; with n length bytes and a 6-byte payload, data is 4 + n + 1 + 6
        // bytes long.
        byte[] data = new byte[headerBytes.length + bytes.length + lengthBytes.length + 1];
        byte[] frame = new byte[data.length + 1];
        System.arraycopy(headerBytes, 0, data, 0, headerBytes.length);
        System.arraycopy(lengthBytes, 0, data, headerBytes.length, lengthBytes.length);
        // The flag sits right after the length field, at offset header length plus length-field
        // length.
        data[headerBytes.length + lengthBytes.length] = msg_flag;
        // The payload starts one byte after the flag slot, at header length + length-field length
        // + 1.
        System.arraycopy(bytes, 0, data, lengthBytes.length + headerBytes.length + 1, bytes.length);
        // getXor runs over data only, so the check byte covers header, length field, flag and
        // payload, and is placed as frame's last byte.
        byte xor8 = ByteUtil.getXor(data);
        System.arraycopy(data, 0, frame, 0, data.length);
        frame[frame.length - 1] = xor8;
        Log.e("TAG", "initDevice: >>>>>>>>>>" + ByteUtil.byteToHex(frame));
        NettyManager.sendByte(frame);
    }

    @Override
    public void returnAppMain(MainBean mainBean) {
        // Code 0 with data fills the counters, with tvArkNum, tvMana and tvManaMe all showing the
        // cabinet count. Only this path chains qryUserMsg(1, 1) and getYsAccessToken, so the
        // latest message and the access token refresh only after a successful dashboard load.
        if (mainBean.getCode().intValue() == 0) {
            MainBean.DataBean bean = mainBean.getData();
            if (bean != null) {
                Log.e("TAG", "returnAppMain: =========gggg===========");
                tvUseNum.setText(bean.getCabUseNum() + "");
                tvArkNum.setText(bean.getCabNum() + "");
                tvBusinessNum.setText(bean.getTurnover() + "");
                tvOrderNum.setText(bean.getOrderNum() + "");
                tvLevel.setText(bean.getNextUserNum() + "");
                tvMana.setText(bean.getCabNum() + "");
                tvTask.setText(bean.getTaskNum() + "");
                tvManaMe.setText(bean.getCabNum() + "");
                tvAdminPhone.setText(bean.getAdminPhone());
                // The cabinet list feeds the adapter for every role, even when the recycler is
                // hidden.
                List<ArkBean> list = bean.getFacCabinets();
                arkAdapter.refreshAdapter(list);
                mPresenter.qryUserMsg(1, 1);
                mPresenter.getYsAccessToken();
            } else {
                ToastUitl.showShort(mainBean.getMsg());
            }
        } else {
            // Codes 5 and 6 clear token, phone, roleNo and loginNo, then open LoginActivity. The
            // isFinishing check means that once one callback has called finish, later callbacks on
            // this branch open no further login screen. Any other non-zero code only shows the
            // server message.
            if (mainBean.getCode().intValue() == 5 || mainBean.getCode().intValue() == 6) {
                EasySP.init(this).putString("token", "");
                EasySP.init(this).putString("phone", "");
                EasySP.init(this).putString("roleNo", "");
                EasySP.init(this).putString("loginNo", "");
                if (!isFinishing()) {
                    startActivity(LoginActivity.class);
                    finish();
                }
                ToastUitl.showShort(mainBean.getMsg());
            } else {
                ToastUitl.showShort(mainBean.getMsg());
            }
        }
    }

    @Override
    public void returnPersonal(PersonalBean personalBean) {
        // Code 0 with user info builds the avatar address by appending the returned path to a
        // fixed host. It stores that under EasySP key url and loads it into ivHead, with icon_head
        // as placeholder.
        if (personalBean.getCode().intValue() == 0) {
            UserInfoBean userInfo = personalBean.getUserInfo();
            if (userInfo != null) {
                String url = userInfo.getAvatar();
                url = "http://www.avatar-host.example" + url;
                EasySP.init(this).putString("url", url);
                Glide.with(this).load(url).placeholder(R.mipmap.icon_head).into(ivHead);

            } else {
                ToastUitl.showShort(personalBean.getMsg());
            }
        } else {
            // Same logout handling as returnAppMain: codes 5 and 6 clear the stored login and open
            // LoginActivity, and other failures only toast.
            if (personalBean.getCode().intValue() == 5 || personalBean.getCode().intValue() == 6) {
                EasySP.init(this).putString("token", "");
                EasySP.init(this).putString("phone", "");
                EasySP.init(this).putString("roleNo", "");
                EasySP.init(this).putString("loginNo", "");
                if (!isFinishing()) {
                    startActivity(LoginActivity.class);
                    finish();
                }
                ToastUitl.showShort(personalBean.getMsg());
            } else {
                ToastUitl.showShort(personalBean.getMsg());
            }
        }
    }

    @Override
    public void returnUserMsg(MessageBean messageBean) {
        Log.e("TAG", "returnUserMsg: ======getCode=========" + messageBean.getCode());
        // Shows only the name of the first record. A null data object or an empty or missing list
        // leaves tvMessage with its previous text.
        if (messageBean.getCode().intValue() == 0) {
            if (messageBean.getData() != null) {
                List<MessageBean.DataBean.RecordsBean> list = messageBean.getData().getRecords();
                if (list != null && list.size() > 0) {
                    tvMessage.setText(list.get(0).getMsgName());
                }
            }
        } else {
            if (messageBean.getCode().intValue() == 5 || messageBean.getCode().intValue() == 6) {
                EasySP.init(this).putString("token", "");
                EasySP.init(this).putString("phone", "");
                EasySP.init(this).putString("roleNo", "");
                EasySP.init(this).putString("loginNo", "");
                if (!isFinishing()) {
                    startActivity(LoginActivity.class);
                    finish();
                }
                ToastUitl.showShort(messageBean.getMsg());
            } else {
                ToastUitl.showShort(messageBean.getMsg());
            }
        }
    }

    @Override
    public void returnjPush(CodeBean codeBean) {
        // Success needs no screen update, so only failures are handled, with the same logout rule
        // for codes 5 and 6.
        if (codeBean.getCode().intValue() != 0) {
            if (codeBean.getCode().intValue() == 5 || codeBean.getCode().intValue() == 6) {
                EasySP.init(this).putString("token", "");
                EasySP.init(this).putString("phone", "");
                EasySP.init(this).putString("roleNo", "");
                EasySP.init(this).putString("loginNo", "");
                if (!isFinishing()) {
                    startActivity(LoginActivity.class);
                    finish();
                }
                ToastUitl.showShort(codeBean.getMsg());
            } else {
                ToastUitl.showShort(codeBean.getMsg());
            }
        }
    }

    @Override
    public void returnAccessToken(AccessToken bean) {
        if (bean.getCode().intValue() == 0) {
            // Code 0 stores the returned token under EasySP key AccessToken; returnAppMain
            // requests it on each successful dashboard load.
            EasySP.init(this).putString("AccessToken", bean.getData().getAccessToken());
        } else {
            if (bean.getCode().intValue() == 5 || bean.getCode().intValue() == 6) {
                EasySP.init(this).putString("token", "");
                EasySP.init(this).putString("phone", "");
                EasySP.init(this).putString("roleNo", "");
                EasySP.init(this).putString("loginNo", "");
                if (!isFinishing()) {
                    startActivity(LoginActivity.class);
                    finish();
                }
                ToastUitl.showShort(bean.getMsg());
            } else {
                ToastUitl.showShort(bean.getMsg());
            }
        }
    }

    /**
     * A tap on a cabinet opens ArkDetailActivity with source 1, the id as the string cadId, the
     * name, address, coordinates and the cabinet's serializable user info. Long clicks do nothing.
     */
    private void setListeners() {
        //设置Item点击监听
        arkAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<ArkBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, ArkBean data, Object dataType) {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                bundle.putString("cadId", data.getId() + "");
                bundle.putString("cabName", data.getCabName());
                bundle.putString("address", data.getAddress());
                bundle.putDouble("longitude", data.getLongitude());
                bundle.putDouble("latitude", data.getLatitude());
                bundle.putSerializable("UserInfoBean", data.getUserInfo());
                Log.e("TAG", "onItemClick: ======ArkBean========" + data.toString());
                startActivity(ArkDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, ArkBean data, Object dataType) {

            }
        });

    }

    /**
     * Left empty: commands go out through NettyManager's static sendByte, so the binder is not
     * kept here.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    /**
     * The loading and error hooks of the view contract do nothing on this screen; failures surface
     * through the toasts in the return* methods.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onDestroy() {
        // Removing the observer matters because observeForever keeps it registered past
        // destruction. Unbinding hands back the token taken in initView.
        super.onDestroy();
        LiveEventBus.get(DataEvent.class).removeObserver(observer);
        NettyManager.unbindFromService(serviceToken);
    }

    /**
     * Highlights the tab for type (0 today, 1 month, 2 all) in blue and greys the other two, then
     * reloads the dashboard for that period. Any other type skips the restyling but still triggers
     * the reload.
     */
    private void setType(int type) {
        if (type == 0) {
            tvTimeToday.setTextColor(getResources().getColor(R.color.color_084C8F));
            tvTimeToday.setBackgroundResource(R.drawable.bg_sele_blue);
            tvTimeMonth.setTextColor(getResources().getColor(R.color.color_333333));
            tvTimeMonth.setBackgroundResource(R.drawable.bg_sele_gray);
            tvTimeAll.setTextColor(getResources().getColor(R.color.color_333333));
            tvTimeAll.setBackgroundResource(R.drawable.bg_sele_gray);
        } else if (type == 1) {
            tvTimeToday.setTextColor(getResources().getColor(R.color.color_333333));
            tvTimeToday.setBackgroundResource(R.drawable.bg_sele_gray);
            tvTimeMonth.setTextColor(getResources().getColor(R.color.color_084C8F));
            tvTimeMonth.setBackgroundResource(R.drawable.bg_sele_blue);
            tvTimeAll.setTextColor(getResources().getColor(R.color.color_333333));
            tvTimeAll.setBackgroundResource(R.drawable.bg_sele_gray);
        } else if (type == 2) {
            tvTimeToday.setTextColor(getResources().getColor(R.color.color_333333));
            tvTimeToday.setBackgroundResource(R.drawable.bg_sele_gray);
            tvTimeMonth.setTextColor(getResources().getColor(R.color.color_333333));
            tvTimeMonth.setBackgroundResource(R.drawable.bg_sele_gray);
            tvTimeAll.setTextColor(getResources().getColor(R.color.color_084C8F));
            tvTimeAll.setBackgroundResource(R.drawable.bg_sele_blue);
        }
        mPresenter.getAppMain(String.valueOf(type));
    }
}
