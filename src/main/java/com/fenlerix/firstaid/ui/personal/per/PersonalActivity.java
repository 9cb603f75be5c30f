/*
 * Shows and edits the user's profile: on start it asks the presenter for the user info, and
 * returnPersonal fills the avatar, id, nickname, gender and birthday views from the reply. Tapping
 * the avatar row opens a sheet to take or pick a photo. The photo is cropped, previewed at once
 * and sent through the presenter as a multipart upload, and returnUploadBean keeps the returned
 * value in avatar. Gender comes from a wheel over list, and birthday comes from a date picker
 * built once in initView. Save gathers the on-screen texts plus id and avatar into a map for
 * updateUserInfo, and returnUpdateUser closes the screen on code 0.
 */
package com.fenlerix.firstaid.ui.personal.per;

import android.Manifest;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.TimeUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.fenlerix.firstaid.bean.UploadBean;
import com.fenlerix.firstaid.bean.UserInfoBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the contract's View, so every server reply for this screen arrives through one of the
 * three return methods below.
 */
public class PersonalActivity extends BaseActivity<PersonalPresenter, PersonalModel> implements PersonalContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv_per_head)
    QMUIRadiusImageView ivPerHead;
    @BindView(R.id.relative_head)
    RelativeLayout relativeHead;
    @BindView(R.id.tv_per_id)
    TextView tvPerId;
    @BindView(R.id.edit_nick)
    EditText editNick;
    @BindView(R.id.tv_per_gender)
    TextView tvPerGender;
    @BindView(R.id.relative_gender)
    RelativeLayout relativeGender;
    @BindView(R.id.tv_per_birth)
    TextView tvPerBirth;
    @BindView(R.id.relative_birth)
    RelativeLayout relativeBirth;
    @BindView(R.id.tv_per_save)
    TextView tvPerSave;

    /**
     * Built once by showTimePicker during initView and reused on each tap of the birthday row, so
     * repeated taps open the same picker.
     */
    private TimePickerView pvTime;//时间选择器
    /**
     * Read through EasySP under key "id" and sent unchanged as the "id" entry of the save map.
     */
    private String id;
    /**
     * The wheel in showGender indexes this list by position, so the order of the entries is the
     * order shown and the index read back on confirm.
     */
    private List<String> list = new ArrayList<>();//性别
    private RxPermissions rxPermissions;
    /**
     * Holds the data value of the last upload reply with code 0 and stays null until then, so a
     * save made without a new photo sends null for "avatar".
     */
    private String avatar;

    /**
     * Gives the presenter this activity as its view and mModel as its model, which is how the
     * presenter's replies reach the return methods.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_z;
    }

    @Override
    public void initView() {
        // One instance serves both photo actions in showSimpleBottomSheetList.
        rxPermissions = new RxPermissions(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView textViewTitle = topBar.setTitle("我的资料");
        textViewTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        textViewTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The back arrow only closes the screen, so edits are lost unless Save was pressed.
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());
        id = EasySP.init(this).getString("id");
        list.add("男");
        list.add("女");
        // Only starts the fetch; the fields are filled later, when the reply is handled in
        // returnPersonal.
        mPresenter.getUserInfo();//获取信息
        // Must run before any tap, because the birthday case in onClick calls pvTime.show()
        // directly.
        showTimePicker();//时间选择器
    }

    /**
     * One handler for the four clickable views wired in PersonalActivity_ViewBinding; the switch
     * picks the action from the tapped view's id.
     */
    @OnClick({R.id.relative_head, R.id.relative_gender, R.id.relative_birth, R.id.tv_per_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_head:
                showSimpleBottomSheetList();
                break;
            case R.id.relative_gender:
                showGender();
                break;
            case R.id.relative_birth:
                pvTime.show();
                break;
            case R.id.tv_per_save:
                // Save sends the texts exactly as they appear on screen: gender is the label text,
                // and birthday is either the server value or the picker's TimeUtil.dateFormatYMD
                // string.
                String nick = editNick.getText().toString().trim();
                String sexNo = tvPerGender.getText().toString().trim();
                String birth = tvPerBirth.getText().toString().trim();
                Map<String, String> map = new HashMap<>();
                map.put("id", id);//用户id
                map.put("userName", nick);//用户昵称
                // This is the value returned by the upload, not the local crop path.
                map.put("avatar", avatar);//用户头像
                map.put("birthDay", birth);//生日
                map.put("sexNo", sexNo);//性别
                // The outcome is handled in returnUpdateUser.
                mPresenter.updateUserInfo(map);//修改用户信息
                break;
        }
    }

    /**
     * 个人信息
     */
    @Override
    public void returnPersonal(PersonalBean body) {
        // Code 0 with user info fills the views. Code 0 without user info, and any code other than
        // 0, 5 and 6, only shows the server message. Codes 5 and 6 clear the stored login values
        // and open the login screen.
        Log.e("TAG", "returnPersonal: =========body======" + body.toString() );
        if (body.getCode() == 0) {
            UserInfoBean userInfo = body.getUserInfo();
            if(userInfo!=null){
                // The server's avatar value is appended to a fixed image host prefix, and the
                // placeholder shows while the image loads.
                String images ="http://images.example"+userInfo.getAvatar();
                Glide.with(PersonalActivity.this).load(images)
                        .placeholder(R.mipmap.head_small)
                        .into(ivPerHead);
                // The int role id is turned into text by appending an empty string, because
                // setText with a bare int would be read as a string resource id.
                tvPerId.setText(userInfo.getRoleId() + "");
                editNick.setText(userInfo.getUserName());
                tvPerGender.setText(userInfo.getSexNo());
                if (!TextUtils.isEmpty(userInfo.getBirthDay())) {
                    // Runs only for a non-empty birthday and keeps the first 11 characters of the
                    // server value.
                    tvPerBirth.setText(userInfo.getBirthDay().substring(0, 11));
                }
            }else{
                ToastUitl.showShort(body.getMsg());
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // Blanks the four stored login values before opening LoginActivity; this activity is
            // not finished here.
            EasySP.init(PersonalActivity.this).putString("token", "");
            EasySP.init(PersonalActivity.this).putString("phone", "");
            EasySP.init(PersonalActivity.this).putString("roleNo", "");
            EasySP.init(PersonalActivity.this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    /**
     * 上传头像
     */
    @Override
    public void returnUploadBean(UploadBean body) {
        Log.e("TAG", "returnUploadBean: ======UploadBean=======" + body.toString() );
        if (body.getCode() == 0) {
            // The preview was already switched to the local crop before the upload, so a failed
            // upload leaves the new image on screen while avatar keeps its earlier value.
            avatar = body.getData();
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    /**
     * 修改信息
     */
    @Override
    public void returnUpdateUser(CodeBean body) {
        // Code 0 shows a toast and closes the screen; codes 5 and 6 repeat the logout steps used
        // in returnPersonal.
        if (body.getCode() == 0) {
            ToastUitl.showShort("修改成功");
            finish();
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            EasySP.init(PersonalActivity.this).putString("token", "");
            EasySP.init(PersonalActivity.this).putString("phone", "");
            EasySP.init(PersonalActivity.this).putString("roleNo", "");
            EasySP.init(PersonalActivity.this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    /**
     * This and the two methods below are empty, so errors and loading states reported to this view
     * show nothing on screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * 选择时间
     */
    private void showTimePicker() {
        // The callback formats the chosen date with TimeUtil.dateFormatYMD and writes it into
        // tvPerBirth, where the save action reads it back.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            Log.e("TAG", "onTimeSelect: ====date======" + date );
            String timeStrings = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
            tvPerBirth.setText(timeStrings);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择生日")
                .setTitleColor(0xff333333)
                .setTitleSize(16)
                .setSubmitColor(0xff084c8f)
                .setSubCalSize(16)
                .setCancelColor(0xffb4b4b4)
                .setTitleBgColor(0xffffffff)
                .isCenterLabel(false)
                .build();
    }

    /**
     * 性别选择
     */
    private void showGender() {
        // A new sheet and a newly inflated layout are built on every tap, so no wheel state
        // carries over between openings.
        QMUIBottomSheet bottomSheet = new QMUIBottomSheet(this);
        View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_gender_z, null);
        bottomSheet.addContentView(viewPop, new QMUIPriorityLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvDialogCancel = viewPop.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogOk = viewPop.findViewById(R.id.tv_dialog_ok);
        WheelView wheelView = viewPop.findViewById(R.id.wheelView);
        wheelView.setDividerColor(getResources().getColor(R.color.gray_EEEEEE));
        wheelView.setDividerWidth(1);
        wheelView.setTextColorOut(getResources().getColor(R.color.color_999999));
        wheelView.setTextColorCenter(getResources().getColor(R.color.color_333333));
        wheelView.setItemsVisibleCount(5);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(3);
        // The adapter wraps list, so the wheel's getCurrentItem is an index into list.
        wheelView.setAdapter(new ArrayWheelAdapter(list));
        // Does nothing; the choice is read only when OK is pressed.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        tvDialogCancel.setOnClickListener(v -> bottomSheet.dismiss());
        tvDialogOk.setOnClickListener(v -> {
            // Reads the wheel index at confirm time; for example, index 1 takes the second label
            // in list.
            String text = list.get(wheelView.getCurrentItem());
            tvPerGender.setText(text);
            bottomSheet.dismiss();
        });

        bottomSheet.show();
    }

    /**
     * 显示列表
     */
    private void showSimpleBottomSheetList() {
        // Builds a sheet with take-photo, pick-from-album and cancel actions. Each photo action
        // first requests storage and camera permissions, then opens PictureSelector with editing,
        // cropping and compression turned on.
        QMUIBottomSheet bottomSheet = new QMUIBottomSheet(this);
        View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_photo_z, null);
        bottomSheet.addContentView(viewPop, new QMUIPriorityLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvPopTaking = viewPop.findViewById(R.id.tv_pop_taking);
        TextView tvPopPhoto = viewPop.findViewById(R.id.tv_pop_photo);
        TextView tvPopCancel = viewPop.findViewById(R.id.tv_pop_cancel);
        tvPopTaking.setOnClickListener(v -> {
            // The selector is opened inside the permission callback, and the sheet is dismissed in
            // that same callback.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(grant -> {
                        PictureSelector.create(PersonalActivity.this)
                                .openCamera(PictureMimeType.ofImage())//相机照片
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .minSelectNum(1)// 最小照片选择数
                                .isCompress(true)// 是否压缩
                                .isEditorImage(true)
                                .isEnableCrop(true)//是否裁剪
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        Log.e("TAG", "onResult: =====拍照========" + result.size() );
                                        // Only the first item is used; an empty result changes
                                        // nothing.
                                        if (result.size() > 0) {
                                            LocalMedia localMedia = result.get(0);
                                            // The crop path drives both the preview and the
                                            // upload, so the new head image shows before the
                                            // server replies.
                                            Glide.with(PersonalActivity.this).load(localMedia.getCutPath())
                                                    .placeholder(R.mipmap.head_small)
                                                    .into(ivPerHead);
                                            File file = new File(localMedia.getCutPath());
                                            Log.e("TAG", "onResult: =======file======" + file);
                                            // Sends the file as a part named "file" under its own
                                            // file name, together with a "folderName" text part
                                            // whose value is "file"; the reply is handled in
                                            // returnUploadBean.
                                            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                                            MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                                            mPresenter.uploadImage(folderName, part);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        // The sheet closes once the permission request answers, while the camera
                        // is opening.
                        bottomSheet.dismiss();
                    });
        });
        // Follows the same flow as the camera action, but opens the album in single-selection mode
        // for one image, four per row, with no camera tile.
        tvPopPhoto.setOnClickListener(v -> {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(grant -> {
                        PictureSelector.create(PersonalActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选or单选
                                .isEditorImage(true)
                                .isPreviewImage(true)
                                .isCamera(false)// 是否显示拍照按钮
                                .isCompress(true)// 是否压缩
                                .isEnableCrop(true)//是否裁剪
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        Log.e("TAG", "onResult: =====相册========" + result.size() );
                                        if (result.size() > 0) {
                                            LocalMedia localMedia = result.get(0);
                                            Glide.with(PersonalActivity.this).load(localMedia.getCutPath())
                                                    .placeholder(R.mipmap.head_small)
                                                    .into(ivPerHead);

                                            // These lines only log the selected media's name,
                                            // paths, flags, size and dimensions; nothing reads
                                            // them back.
                                            Log.e("TAG", "文件名: ======" + localMedia.getFileName() );
                                            Log.e("TAG", "是否压缩:======" + localMedia.isCompressed() );
                                            Log.e("TAG", "压缩:======" + localMedia.getCompressPath() );
                                            Log.e("TAG", "原图:======" + localMedia.getPath() );
                                            Log.e("TAG", "绝对路径:======" + localMedia.getRealPath() );
                                            Log.e("TAG", "是否裁剪:======" + localMedia.isCut() );
                                            Log.e("TAG", "裁剪:======" + localMedia.getCutPath() );
                                            Log.e("TAG", "是否开启原图:======" + localMedia.isOriginal() );
                                            Log.e("TAG", "原图路径:======" + localMedia.getOriginalPath() );
                                            Log.e("TAG", "Android Q 特有Path:======" + localMedia.getAndroidQToPath() );
                                            Log.e("TAG", "宽高: ======" + localMedia.getWidth() + "x" + localMedia.getHeight() );
                                            Log.e("TAG", "Size: ======" + localMedia.getSize() );
                                            // The upload request is built the same way as in the
                                            // camera result.
                                            File file = new File(localMedia.getCutPath());
                                            Log.e("TAG", "onResult: =======file======" + file);
                                            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                                            MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                                            mPresenter.uploadImage(folderName, part);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        bottomSheet.dismiss();
                    });
        });

        // Cancel only dismisses; no permission is requested and no selector is opened.
        tvPopCancel.setOnClickListener(v -> bottomSheet.dismiss());
        bottomSheet.show();
    }
}
