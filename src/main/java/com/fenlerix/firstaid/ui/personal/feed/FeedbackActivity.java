/*
 * Screen where the user picks a feedback type, writes content and a contact, optionally attaches
 * up to six compressed pictures, and submits. Types are loaded once through the presenter into
 * listArr. A tap on a type marks it and stores its id in backtypeId. Pictures returned by the
 * picker go into picList. On submit they are uploaded one at a time: each upload reply appends its
 * data to mStringBuilder and starts the next upload, and the last reply sends the feedback map.
 * The progress dialog started on submit is closed by returnAddFeed, by a failed upload, or by
 * showErrorTip.
 */
package com.fenlerix.firstaid.ui.personal.feed;

import android.Manifest;
import android.app.Activity;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.FeedbackTypeAdapter;
import com.fenlerix.firstaid.adapter.GridImageAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.FeedbackBean;
import com.fenlerix.firstaid.bean.UploadBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.personal.record.FeedRecordActivity;
import com.fenlerix.firstaid.view.FullyGridLayoutManager;
import com.fenlerix.firstaid.view.GlideEngine;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//意见反馈
public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.rc_pic)
    RecyclerView rcPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_contact)
    EditText editContact;
    private FeedbackTypeAdapter typeAdapter;
    /**
     * Type records shown in the type grid. The click handler indexes this list by adapter
     * position, so it must be the same list that is handed to typeAdapter.
     */
    private List<FeedbackBean.DataBean.RecordsBean> listArr = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Trimmed form values captured when submit is tapped. They are kept here because, when
     * pictures are attached, the feedback request is only built later in returnUploadBean.
     */
    private String content, contract;
    /**
     * Id of the chosen type. "-1" means no type has been chosen, and onClick refuses to submit
     * while it holds that value.
     */
    private String backtypeId = "-1";
    private ActivityResultLauncher<Intent> launcherResult;
    private int size = 0;
    /**
     * Pictures still waiting to be uploaded, used as a queue. The head is sent and removed on
     * success, so after a failure only the pictures not yet sent remain.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    /**
     * Comma-joined upload results so far. It is reset only when a new picker result arrives, so a
     * retry after a partial failure keeps the earlier links; for example, three uploads returning
     * a, b and c leave "a,b,c".
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_z;
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView centerView = topBar.setTitle("意见反馈");
        centerView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        centerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        topBar.addRightTextButton("反馈记录", R.color.color_333333).setOnClickListener(v -> startActivity(FeedRecordActivity.class));
        typeAdapter = new FeedbackTypeAdapter(this, R.layout.feedback_item_z, 2);
        recyclerType.setAdapter(typeAdapter);
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(this, 3);
        // The type options use a three-column grid, and GridSpaceItemDecoration gets 10 dp for
        // both of its spacing arguments.
        recyclerType.addItemDecoration(new GridSpaceItemDecoration(3, Utils.dip2px(this, 10), Utils.dip2px(this, 10)));
        recyclerType.setLayoutManager(recyclerViewLayoutManager);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rcPic.setLayoutManager(manager2);
        rcPic.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // The cap of six matches maxSelectNum(6) in the picker.
        mAdapter.setSelectMax(6);
        rcPic.setAdapter(mAdapter);
        // The launcher is registered during setup, before any picker launch can use it, and is
        // unregistered in onDestroy.
        launcherResult = createActivityResultLauncher();
        // The type list arrives later in returnFeedback.
        mPresenter.qryFeedType();
        setListeners();
    }

    @OnClick({R.id.tv_submit})
    public void onClick() {
        // Both fields are trimmed, so input made only of whitespace counts as empty and is
        // rejected below.
        content = editContent.getText().toString().trim();
        contract = editContact.getText().toString().trim();
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(contract)){
            ToastUitl.showShort("请填写完整");
        }else {
            if(backtypeId.equals("-1")){
                ToastUitl.showShort("请选择反馈类型");
            }else {
                // The dialog stays up across every chained upload and the final submit.
                startProgressDialog(getString(R.string.loading_string));
                // no pictures left to upload: submit with the links uploaded so far (none if none were picked)
                if (picList.isEmpty()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", content);
                    map.put("contractNumber", contract);
                    map.put("backtypeId", backtypeId);
                    map.put("picUrl", mStringBuilder.toString());
                    mPresenter.addFeedback(map);
                    return;
                }
                // Only the head of the queue is sent here; returnUploadBean chains the rest. The
                // compressed path is used because the picker is opened with isCompress(true).
                File file = new File(picList.get(0).getCompressPath());
                Log.e("TAG", "onResult: =======file==111====" + file);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                mPresenter.uploadImage(folderName, part);
            }
        }
    }

    private void setListeners(){
        typeAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<FeedbackBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, FeedbackBean.DataBean.RecordsBean itemData, Object t) {
                // Marks only the tapped position as selected and clears every other one, so just
                // one type is highlighted and backtypeId follows the last tap.
                for (int i = 0; i<listArr.size(); i++){
                    if(position == i){
                        backtypeId = listArr.get(i).getId();
                        listArr.get(i).setSele(true);
                    }else {
                        listArr.get(i).setSele(false);
                    }
                }
                typeAdapter.refreshAdapter(listArr);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, FeedbackBean.DataBean.RecordsBean itemData, Object t) {

            }
        });
    }
    @Override
    public void showErrorTip(String msg) {
        // Failures from any of the three presenter requests land here, which also closes the
        // submit dialog.
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnFeedback(FeedbackBean body) {
        // Code 0 with data appends the received types to listArr and redraws the grid; code 0
        // without data only shows the message.
        if(body.getCode() == 0){
            if(body.getData()!=null){
                listArr.addAll(body.getData().getRecords());
                typeAdapter.refreshAdapter(listArr);
            }else {
                ToastUitl.showShort(body.getMsg());
            }
        }else if(body.getCode()==5 || body.getCode()==6){
            EasySP.init(this).putString("token","");
            EasySP.init(this).putString("phone","");
            EasySP.init(this).putString("roleNo","");
            EasySP.init(this).putString("loginNo","");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        }else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnAddFeed(CodeBean body) {
        stopProgressDialog();
        // Success closes the screen. Other codes leave the entered data in place so the user can
        // submit again.
        if(body.getCode() == 0){
            ToastUitl.showShort("反馈成功");
            finish();
        }else if(body.getCode()==5 || body.getCode()==6){
            EasySP.init(this).putString("token","");
            EasySP.init(this).putString("phone","");
            EasySP.init(this).putString("roleNo","");
            EasySP.init(this).putString("loginNo","");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        }else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnUploadBean(UploadBean body) {
        Log.e("TAG", "returnUploadBean: =========UploadBean=======" + body.toString());
        // Worked example with two pictures: the first reply appends "a" with no comma and removes
        // the head, and the second picture is uploaded. Its reply makes "a,b", the queue is then
        // empty, and the map is submitted with picUrl "a,b".
        if(body.getCode() == 0){
            String picUrl;
            try{
                if (mStringBuilder.length() > 0) {
                    mStringBuilder.append(",");
                }
                mStringBuilder.append(body.getData());
            }catch (Exception e) {
                e.printStackTrace();
            }
            picList.remove(0);
            if(picList.size() > 0){
                File file = new File(picList.get(0).getCompressPath());
                Log.e("TAG", "onResult: =======file===222===" + file);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                mPresenter.uploadImage(folderName, part);
            }else {
                picUrl = mStringBuilder.toString();
                Log.e("TAG", "returnUploadBean: =======picUrl=======" + picUrl);
                Map<String, Object> map = new HashMap<>();
                map.put("content", content);
                map.put("contractNumber",contract);
                map.put("backtypeId",backtypeId);
                map.put("picUrl",picUrl);
                mPresenter.addFeedback(map);
            }
        }else {
            // A failed upload stops the chain. The picture stays at the head of picList, so the
            // next submit retries it while keeping the links gathered so far.
            stopProgressDialog();
            ToastUitl.showShort(body.getMsg());
        }
    }

    private GridImageAdapter mAdapter;
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Requests storage and camera permissions, then opens the image picker for one to six
            // pictures with camera, preview and compression on and cropping and editing off. The
            // adapter's current data is passed as the existing selection.
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            ).subscribe(b -> PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(6).minSelectNum(1)
                    .imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE)
                    .isEditorImage(false)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isCompress(true)
                    .isEnableCrop(false)//是否裁剪
                    .selectionData(mAdapter.getData())
                    .forResult(launcherResult));
        }
    };

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result is handled; cancelling the picker leaves the earlier
                        // selection, queue and links unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia localMedia : mList) {
                                // Items reported with zero width or height get their size read
                                // from the file, using the image helper or the video helper
                                // according to the MIME type.
                                if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                                    if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(localMedia.getPath());
                                        localMedia.setWidth(imageExtraInfo.getWidth());
                                        localMedia.setHeight(imageExtraInfo.getHeight());
                                    } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(FeedbackActivity.this, localMedia.getPath());
                                        localMedia.setWidth(videoExtraInfo.getWidth());
                                        localMedia.setHeight(videoExtraInfo.getHeight());
                                    }
                                }

                            }
                            // the result holds the whole selection, so replace instead of appending
                            picList.clear();
                            picList.addAll(mList);
                            // Links from an earlier selection are dropped so they cannot be
                            // submitted together with the new set.
                            mStringBuilder.setLength(0);
                            size = picList.size();
                            mAdapter.setList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // launcherResult is still null if the screen is destroyed before initView assigned it.
        if (launcherResult != null) {
            launcherResult.unregister();
        }
    }
}
