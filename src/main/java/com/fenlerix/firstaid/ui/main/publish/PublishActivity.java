/*
 * Lets the user write a task description, pick up to six images and publish them as a task for the
 * userId passed in the intent. The picker result replaces the grid's data. On publish, onClick
 * copies that data into picList and uploads the first image. Each successful returnUploadBean
 * appends the returned data to mStringBuilder, drops the uploaded image and uploads the next; once
 * picList is empty it sends userId, taskDes and the joined string through addVolunteerTask. The
 * progress dialog opened in onClick stays up across the whole chain, until the final reply, an
 * upload failure or showErrorTip.
 */
package com.fenlerix.firstaid.ui.main.publish;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.GridImageAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.UploadBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.FullyGridLayoutManager;
import com.fenlerix.firstaid.view.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishActivity extends BaseActivity<PublishPresenter, PublishModel> implements PublishContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.volunt_head)
    QMUIRadiusImageView voluntHead;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.rc_pic)
    RecyclerView rcPic;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Description captured at the moment of publishing; it is sent only after the last upload, so
     * later edits to the box don't change it.
     */
    private String taskDes;
    /**
     * Parsed in initView from the userId string extra; Long.valueOf throws NumberFormatException
     * if that extra is missing or not a decimal number.
     */
    private Long userId;
    /**
     * Collects the data of each successful upload in order, separated by commas (first a, then
     * a,b); it is emptied at every publish.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Images still waiting to upload; returnUploadBean removes the head after each success, so the
     * head is always the image in flight.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private RxPermissions rxPermissions;
    private GridImageAdapter mAdapter;
    /**
     * Opens the image picker from the grid's add button after requesting storage and camera
     * permissions; the current grid data is passed as the pre-selection, so the picker hands back
     * the complete new selection.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                // Images only, 1 to 6 of them, with camera capture and compression on; the uploads
                // read the compressed path.
                PictureSelector.create(PublishActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(6)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isEditorImage(false)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isCompress(true)
                        .isEnableCrop(false)
                        .selectionData(mAdapter.getData())
                        .forResult(launcherResult);
            });
        }
    };
    /**
     * Assigned at the end of initView; the picker returns its selection through this launcher to
     * the callback built in createActivityResultLauncher.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    @Override

    public int getLayoutId() {
        return R.layout.activity_publish_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("发布任务");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        // Four columns, matching the picker's span count and the 4-column spacing decoration.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rcPic.setLayoutManager(manager);
        rcPic.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // Same limit of 6 as the picker's maxSelectNum.
        mAdapter.setSelectMax(6);
        rcPic.setAdapter(mAdapter);
        Intent intent = getIntent();
        userId = Long.valueOf(intent.getStringExtra("userId"));
        String userName = intent.getStringExtra("userName");
        String avatar = intent.getStringExtra("avatar");
        tvPublishName.setText(userName);
        Glide.with(this).load(avatar).placeholder(R.mipmap.feed_head).into(voluntHead);
        launcherResult = createActivityResultLauncher();
    }

    @OnClick(R.id.tv_publish)
    public void onClick() {
        taskDes = editContent.getText().toString().trim();
        // the uploads take pictures off picList: they work on a copy of the grid, so a retry sends all
        picList = new ArrayList<>(mAdapter.getData());
        // Clearing here keeps data from an earlier, failed attempt out of the joined string.
        mStringBuilder.setLength(0);
        // Publishing needs at least one image and a non-blank description; otherwise the click
        // does nothing and shows no message.
        if (picList.size() > 0 && !TextUtils.isEmpty(taskDes)) {
            startProgressDialog(getString(R.string.loading_string));
            // Uploads read the compressed file path, so they rely on compression being enabled in
            // the picker.
            File file = new File(picList.get(0).getCompressPath());
            Log.e("TAG", "onResult: =======file==111====" + file);
            // 创建RequestBody实例
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // 创建MultipartBody.Part
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            // The same folderName part, with value file, goes with every upload.
            MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
            mPresenter.uploadImage(folderName, part);
        }
    }

    @Override
    public void returnVolunteerTask(CodeBean codeBean) {
        stopProgressDialog();
        // Success needs code 0 and non-null data; code 0 with null data only closes the progress
        // dialog and keeps the screen open.
        if (codeBean.getCode() == 0) {
            if (codeBean.getData() != null) {
                ToastUitl.showShort("任务发布成功");
                PublishActivity.this.finish();
            }
        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) {
            // Codes 5 and 6 wipe the stored login values and open the login screen.
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(codeBean.getMsg());
        } else {
            ToastUitl.showShort(codeBean.getMsg());
        }
    }

    @Override
    public void returnUploadBean(UploadBean uploadBean) {
        if (uploadBean.getCode() == 0) {
            try {
                // A comma goes in only between entries, so one image yields no comma and three
                // images yield two.
                if (mStringBuilder.length() > 0) {
                    mStringBuilder.append(",");
                }
                mStringBuilder.append(uploadBean.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removing the uploaded image makes the following one the new head; the chain ends
            // when the list is empty.
            picList.remove(0);
            if (picList.size() > 0) {
                File file = new File(picList.get(0).getCompressPath());
                Log.e("TAG", "onResult: =======file===222===" + file);
                // 创建RequestBody实例
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                // 创建MultipartBody.Part
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                mPresenter.uploadImage(folderName, part);
            } else {
                // Every image has uploaded; the joined string is sent as taskUrl, together with
                // the saved taskDes and userId.
                String taskUrl = mStringBuilder.toString();
                Log.e("TAG", "returnUploadBean: =======taskUrl=======" + taskUrl);
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("userId", userId);
                parameters.put("taskDes", taskDes);
                parameters.put("taskUrl", taskUrl);
                mPresenter.addVolunteerTask(parameters);
            }
        } else {
            // An upload failure stops the chain: nothing is sent, and picList keeps the images not
            // yet uploaded; the next publish starts again from the whole grid.
            stopProgressDialog();
            ToastUitl.showShort(uploadBean.getMsg());
        }
    }


    @Override
    public void showErrorTip(String msg) {
        // A network error from either call also ends the chain here, since no further upload or
        // task request is made.
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * 注册回调
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        // Registers the picker result callback; each accepted result refreshes picList and the
        // grid with the returned selection.
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled picker leaves the current selection as it was.
                        if (result.getResultCode() == RESULT_OK) {
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia media : selectList) {
                                // A width or height of 0 is filled in by reading the file itself,
                                // with the image or video size helper chosen by the MIME type.
                                if (media.getWidth() == 0 || media.getHeight() == 0) {
                                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                                        media.setWidth(imageExtraInfo.getWidth());
                                        media.setHeight(imageExtraInfo.getHeight());
                                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(PublishActivity.this, media.getPath());
                                        media.setWidth(videoExtraInfo.getWidth());
                                        media.setHeight(videoExtraInfo.getHeight());
                                    }
                                }
                            }
                            // the selector returns the full selection, so replace the previous one
                            picList.clear();
                            picList.addAll(selectList);
                            mAdapter.setList(selectList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has assigned the launcher.
        if (launcherResult != null) {
            launcherResult.unregister();
        }
    }
}
