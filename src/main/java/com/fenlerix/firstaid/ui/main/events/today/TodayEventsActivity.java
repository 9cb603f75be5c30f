/*
 * Collects an event report (patient name and phone, source, reason, level, casualty count,
 * symptoms, several free-text fields, up to ten pictures and two videos) and sends it as a new
 * event or as an edit of an existing one. The "source" intent extra picks the mode: 1 creates, 2
 * edits. Source and reason lists come from the presenter's qryCallHelp reply, while level and
 * count come from local lists. On submit the form is checked, then media go up one file at a time:
 * each presenter upload callback appends the returned path to a comma-joined builder and sends the
 * next file, pictures before videos, and in edit mode files already stored are not sent again.
 * With nothing left to upload the request map goes through addTodayEvent or modTodayEvent, and the
 * reply shows a success dialog and closes the screen, or for codes 5 and 6 clears stored login
 * values and opens the login screen.
 */
package com.fenlerix.firstaid.ui.main.events.today;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.GridImageAdapter;
import com.fenlerix.firstaid.adapter.SymptomsAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.FormatUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.ChooseTypeBean;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EventsBean;
import com.fenlerix.firstaid.bean.SymptomBean;
import com.fenlerix.firstaid.bean.UploadBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.events.record.EventsRecordActivity;
import com.fenlerix.firstaid.view.FullyGridLayoutManager;
import com.fenlerix.firstaid.view.GlideEngine;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;
import com.fenlerix.firstaid.view.SuccessDialog;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//今日事件
public class TodayEventsActivity extends BaseActivity<TodayEventsPresenter, TodayEventsModel> implements TodayEventsContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_event_name)
    EditText editEventName;
    @BindView(R.id.tv_reasons)
    TextView tvReasons;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.edit_demand)
    EditText editDemand;
    @BindView(R.id.edit_judging)
    EditText editJudging;
    @BindView(R.id.recycler_symptom)
    RecyclerView recyclerSymptom;
    /**
     * Adapter for the symptom grid. Its rows come from the symptom query reply, and a tap flips a
     * record's own selection flag instead of keeping a separate set of picks.
     */
    private SymptomsAdapter symptomsAdapter;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.edit_results)
    EditText editResults;
    //判断是上传还是修改   1上传  2修改
    private int source;
    //1来源  2原因
    private int type;

    /**
     * Choices for the level sheet, filled with "1" to "5" by initLevelNum. The sheet shows each
     * one with a 级 suffix and stores the bare number in grade.
     */
    private List<String> levelList = new ArrayList<>();
    /**
     * Choices for the casualty-count sheet, "1" to "100". A pick stores the bare number in
     * patients.
     */
    private List<String> numList = new ArrayList<>();

    /**
     * Values sent in the request map. The free-text ones are read from their EditTexts at submit
     * time. aidSource, callReasons, grade and patients are set only by the pickers or, when
     * editing, by initDate, so they keep whatever was last chosen.
     */
    private String sickName, sickPhone, aidSource, healthRecord, eveName, callReasons, grade, patients, callDemand, eveJudge, result;
    /**
     * Id of the record being edited. Only modTodayEvent sends it, under "id".
     */
    private String eventId;//详情传入
    /**
     * Symptom names of the edited record, split from its comma-joined symName. returnSymptomType
     * uses them to pre-tick matching grid items.
     */
    private List<String> symptomList = new ArrayList<>();
    //选择视频
    private ActivityResultLauncher<Intent> launcherResultVideo;
    /**
     * Comma-joined names of the ticked symptom records, rebuilt on each submit.
     */
    private StringBuilder nameBuilder = new StringBuilder();//症状
    /**
     * Comma-joined stored picture paths, cleared at each submit. In edit mode the kept paths of
     * the record come first, then each path returned by returnUploadBean, in queue order.
     */
    private StringBuilder picBuilder = new StringBuilder();//图片
    /**
     * Comma-joined stored video paths, built the same way as picBuilder from kept paths and
     * returnUploadVideo replies.
     */
    private StringBuilder videoBuilder = new StringBuilder();//视频

    /**
     * Picture grid. Its data is copied into picList when the user submits.
     */
    private GridImageAdapter mAdapter;
    /**
     * Picture upload queue. Between picks it holds the gallery result. During submit it is a copy
     * that shrinks from the front as each upload succeeds.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private GridImageAdapter videoAdapter;
    private List<LocalMedia> videoList = new ArrayList<>();
    /**
     * Requests storage and camera permissions before either gallery opens.
     */
    private RxPermissions rxPermissions;

    /**
     * Symptom records from the last query. Submit filters them by selection flag, so while this is
     * empty no symptom can be chosen and submit stops at the symptom check.
     */
    private List<SymptomBean.DataBean.RecordsBean> list = new ArrayList<>();//症状数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_events_z;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter. Query and upload replies come back
        // through the return* callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(TodayEventsActivity.this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView title = topBar.setTitle("今日事件");
        title.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).
                setOnClickListener(v -> {
                    finish();
                });
        Button button = topBar.addRightTextButton("记录", R.color.color_084C8F);
        button.setTextColor(ContextCompat.getColor(this, R.color.color_084C8F));
        button.setOnClickListener(v -> startActivity(EventsRecordActivity.class));

        symptomsAdapter = new SymptomsAdapter(this, R.layout.symptom_item_z, 11);
        recyclerSymptom.setAdapter(symptomsAdapter);
        // Four-column symptom grid with 15 dp spacing in both directions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerSymptom.addItemDecoration(new GridSpaceItemDecoration(4, Utils.dip2px(this, 15), Utils.dip2px(this, 15)));
        recyclerSymptom.setLayoutManager(gridLayoutManager);


        // Five-column picture grid. setSelectMax(10) matches the gallery's maxSelectNum(10), and
        // the adapter is given onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5,
                GridLayoutManager.VERTICAL, false);
        recyclerPic.setLayoutManager(manager);
        recyclerPic.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(10);
        recyclerPic.setAdapter(mAdapter);

        // Five-column video grid capped at 2, matching the video gallery's maxSelectNum(2). The
        // adapter is given onAddVideoClickListener.
        FullyGridLayoutManager videoManager = new FullyGridLayoutManager(this, 5,
                GridLayoutManager.VERTICAL, false);
        recyclerVideo.setLayoutManager(videoManager);
        recyclerVideo.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dip2px(this, 8), false));
        videoAdapter = new GridImageAdapter(this, onAddVideoClickListener);
        videoAdapter.setSelectMax(2);
        recyclerVideo.setAdapter(videoAdapter);


        //选择图片结果回调
        launcherResult = createActivityResultLauncher();
        //选择视频结果回调
        launcherResultVideo = createActivityResultLauncherVideo();

        // A missing extra gives 0. Only 2 loads the passed record into the form. The value stays
        // in source, which later picks the upload path and the final request.
        source = getIntent().getIntExtra("source", 0);
        if (source == 2) {
            EventsBean.DataBean.RecordsBean detail = (EventsBean.DataBean.RecordsBean) getIntent().getSerializableExtra("EventsDetail");
            initDate(detail);
        }
        // Symptom list request, answered in returnSymptomType. initDate has already run by now, so
        // symptomList holds the edited record's names before the reply can arrive to be matched.
        mPresenter.qrySymptom(2, 1, 1, 100);
        initLevelNum();
        setListeners();
    }

    /**
     * Fills the form from an existing record for editing. A null record leaves every field blank
     * and eventId null.
     */
    private void initDate(EventsBean.DataBean.RecordsBean detail) {
        if (detail == null) {
            return;
        }
        eventId = String.valueOf(detail.getId());
        editName.setText(detail.getSickName());
        editPhone.setText(detail.getSickPhone());
        aidSource = detail.getAidSource();
        tvSource.setText(aidSource);
        editContent.setText(detail.getHealthRecord());
        editEventName.setText(detail.getEveName());

        callReasons = detail.getCallReasons();
        tvReasons.setText(callReasons);

        grade = detail.getGrade();
        // Labels carry a unit suffix (级, 人) while grade and patients keep the bare value that is
        // sent. patients becomes a string through + "".
        tvLevel.setText(grade + "级");
        patients = detail.getPatients() + "";
        tvNumber.setText(patients + "人");

        editDemand.setText(detail.getCallDemand());
        editJudging.setText(detail.getEveJudge());
        editResults.setText(detail.getResult());

        // symName is comma-joined, so "A,B" becomes [A, B]. An empty or null value leaves
        // symptomList as the empty list.
        String symName = detail.getSymName();
        if (!TextUtils.isEmpty(symName)) {
            symptomList = Arrays.asList(symName.split(","));
        }

        // Stored pictures and videos become LocalMedia off the UI thread. Each comma-separated
        // path goes into both compressPath and realPath, and submit looks in compressPath for the
        // /files/file/ or /files/video/ segment to decide what to skip.
        ThreadUtil.runOnBackThread(() -> {
            //图片回显
            String picStr = detail.getReportPic();
            if (!TextUtils.isEmpty(picStr)) {
                String[] pics = picStr.split(",");
                for (int i = 0; i < pics.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(pics[i]);
                    localMedia.setRealPath(pics[i]);
                    localMedia.setChooseModel(PictureMimeType.ofImage());
                    localMedia.setMimeType("image");
                    picList.add(localMedia);
                }
                // Adapter updates are posted back to the UI thread.
                ThreadUtil.runOnUIThread(() -> {
                    mAdapter.setList(picList);
                    mAdapter.notifyDataSetChanged();
                });
            }
            //视频回显
            String videoStr = detail.getReportVideo();
            if (!TextUtils.isEmpty(videoStr)) {
                String[] videos = videoStr.split(",");
                for (int i = 0; i < videos.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(videos[i]);
                    localMedia.setRealPath(videos[i]);
                    localMedia.setChooseModel(PictureMimeType.ofVideo());
                    localMedia.setMimeType("video");
                    videoList.add(localMedia);
                }
                ThreadUtil.runOnUIThread(() -> {
                    videoAdapter.setList(videoList);
                    videoAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Source and reason lists are fetched from the server on each tap. type records which one was
     * asked for, so returnChooseType knows which field the pick fills. The level and count sheets
     * use the local lists.
     */
    @OnClick({R.id.tv_source, R.id.tv_reasons, R.id.tv_level, R.id.tv_number, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_source://来源
                type = 1;
                mPresenter.qryCallHelp(type, 1, 100);
                break;
            case R.id.tv_reasons://原因
                type = 2;
                mPresenter.qryCallHelp(type, 1, 100);
                break;
            case R.id.tv_level://事件级别
                levelQMUIBottomSheet(1);
                break;
            case R.id.tv_number://人员数量
                levelQMUIBottomSheet(2);
                break;
            case R.id.tv_submit:   //提交
                // the uploads take items off picList and videoList: they work on copies of the grids, so a retry sends all
                picList = new ArrayList<>(mAdapter.getData());
                videoList = new ArrayList<>(videoAdapter.getData());
                // Free-text values are taken here, trimmed, so what is sent is what was on screen
                // at submit.
                sickName = editName.getText().toString().trim();
                sickPhone = editPhone.getText().toString().trim();
                healthRecord = editContent.getText().toString().trim();
                eveName = editEventName.getText().toString().trim();
                callDemand = editDemand.getText().toString().trim();
                eveJudge = editJudging.getText().toString().trim();
                result = editResults.getText().toString().trim();
                // Ticked symptom records, read from list at submit time.
                List<SymptomBean.DataBean.RecordsBean> collect = list.stream().filter(bean -> bean.isSele()).collect(Collectors.toList());
                // Checks run in this order: phone format, the seven text fields, at least one
                // picture and one video, at least one symptom. The first failure shows a toast and
                // returns before any builder is cleared or the progress dialog opens.
                if (!FormatUtil.isMobileNO(sickPhone)) {
                    ToastUitl.showShort("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(sickName) ||
                        TextUtils.isEmpty(sickPhone) ||
                        TextUtils.isEmpty(healthRecord) ||
                        TextUtils.isEmpty(eveName) ||
                        TextUtils.isEmpty(callDemand) ||
                        TextUtils.isEmpty(eveJudge) ||
                        TextUtils.isEmpty(result)) {
                    ToastUitl.showShort("请填写完整");
                    return;
                }

                //图片和视频
                if (picList.size() <= 0 || videoList.size() <= 0) {
                    ToastUitl.showShort("请上传图片和视频");
                    return;
                }
                if (collect.size() <= 0) {
                    ToastUitl.showShort("请选择症状");
                    return;
                }

                // The progress dialog stays up until a final reply, an upload reply with a nonzero
                // code, or showErrorTip closes it.
                startProgressDialog(getString(R.string.loading_string));
                // Builders are emptied so a second submit does not append to the paths or names of
                // the first.
                nameBuilder.setLength(0);
                picBuilder.setLength(0);
                videoBuilder.setLength(0);
                // Names are joined with commas and no spaces: ticked Fever and Cough give
                // "Fever,Cough".
                for (SymptomBean.DataBean.RecordsBean b : collect) {
                    if (nameBuilder.length() > 0) {
                        nameBuilder.append(",");
                    }
                    nameBuilder.append(b.getSymName());
                }
                startProgressDialog(getString(R.string.loading_string));

                // New event: every queued picture is local, so the first one starts the chain.
                // returnUploadBean sends the rest and then the videos, and returnUploadVideo
                // finally calls addTodayEvent.
                if (source == 1) {
                    File file = new File(picList.get(0).getCompressPath());
                    Log.e("TAG", "onClick: =======file====111======" + file);
                    // Each picture goes as a multipart "file" part typed image/jpg, with a
                    // folderName part of "file". Videos use video/mp4 and folderName "video".
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);//表单类型
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);//表单类型
                    MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                    mPresenter.uploadImage(folderName, part);
                } else if (source == 2) {//修改
                    //判断是图片 还是视频 上传过的不再传
                    for (Iterator<LocalMedia> iterator = picList.iterator(); iterator.hasNext(); ) {
                        // Edit: pictures whose compressPath contains /files/file/ are copied
                        // straight into picBuilder and removed through the iterator, so only new
                        // ones stay queued. With [stored a, local x, stored b], picBuilder becomes
                        // "a,b", x is uploaded, and its returned path y gives "a,b,y".
                        LocalMedia localMedia = iterator.next();
                        if (localMedia.getCompressPath().contains("/files/file/")) {
                            try {
                                if (picBuilder.length() > 0) {
                                    picBuilder.append(",");
                                }
                                picBuilder.append(localMedia.getCompressPath());
                                iterator.remove();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.e("TAG", "onClick: ========picList=======" + picList.size());
                    // If new pictures remain, the chain starts with them and returnUploadBean
                    // handles videos afterwards. Otherwise the videos are sorted here in the same
                    // way.
                    if (picList.size() > 0) {
                        File file = new File(picList.get(0).getCompressPath());
                        Log.e("TAG", "onClick: =======file====111======" + file);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);//表单类型
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);//表单类型
                        MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                        mPresenter.uploadImage(folderName, part);
                    } else {
                        for (Iterator<LocalMedia> iterator = videoList.iterator(); iterator.hasNext(); ) {
                            LocalMedia localMedia = iterator.next();
                            // Stored videos are recognised by /files/video/ in compressPath. An
                            // empty compressPath counts as new and is uploaded from realPath.
                            if (!TextUtils.isEmpty(localMedia.getCompressPath()) && localMedia.getCompressPath().contains("/files/video/")) {
                                try {
                                    if (videoBuilder.length() > 0) {
                                        videoBuilder.append(",");
                                    }
                                    videoBuilder.append(localMedia.getCompressPath());
                                    iterator.remove();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (videoList.size() > 0) {
                            // Videos are read from realPath, not compressPath.
                            File file = new File(videoList.get(0).getRealPath());
                            Log.e("TAG", "onResult: =======file===333===" + file);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "video");
                            mPresenter.uploadVideo(folderName, part);
                        } else {
                            // Nothing new to upload, so the edit is sent with stored paths only.
                            modTodayEvent();
                        }
                    }
                }

                break;
        }
    }

    /**
     * 返回图片路径
     */
    @Override
    public void returnUploadBean(UploadBean uploadBean) {
        // Code 0 means getData() holds the stored path. It is appended, the finished head of
        // picList is removed, and the next head is sent. Any other code closes the dialog, shows
        // the message and stops the chain with the remaining files still queued.
        if (uploadBean.getCode() == 0) {
            try {
                if (picBuilder.length() > 0) {
                    picBuilder.append(",");
                }
                picBuilder.append(uploadBean.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removing index 0 only after a successful reply keeps picList equal to the files not
            // yet stored.
            picList.remove(0);
            Log.e("TAG", "returnUploadBean: =======picList.size()=========" + picList.size());
            if (picList.size() > 0) {
                File file = new File(picList.get(0).getCompressPath());
                Log.e("TAG", "onResult: =======file===222===" + file);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "file");
                mPresenter.uploadImage(folderName, part);
            } else {//图片传完，处理视频
                // Pictures are done. In edit mode stored videos are filtered out here too, because
                // the onClick branch that filters them runs only when no new pictures were queued.
                if (source == 2) {
                    for (Iterator<LocalMedia> iterator = videoList.iterator(); iterator.hasNext(); ) {
                        LocalMedia localMedia = iterator.next();
                        if (!TextUtils.isEmpty(localMedia.getCompressPath()) && localMedia.getCompressPath().contains("/files/video/")) {
                            try {
                                if (videoBuilder.length() > 0) {
                                    videoBuilder.append(",");
                                }
                                videoBuilder.append(localMedia.getCompressPath());
                                iterator.remove();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                Log.e("TAG", "returnUploadBean: ========videoList======" + videoList.size());
                // Remaining videos start the video chain. With none left, an edit is sent now. A
                // new event still has at least one video here, since submit requires one and only
                // edit mode removes stored ones.
                if (videoList.size() > 0) {
                    Log.e("TAG", "returnUploadBean: ====video===getRealPath=========" + videoList.get(0).getRealPath());
                    File file = new File(videoList.get(0).getRealPath());
                    Log.e("TAG", "onResult: =======file===333===" + file);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "video");
                    mPresenter.uploadVideo(folderName, part);
                } else {
                    if (source == 2) {
                        modTodayEvent();
                    }
                }
            }
        } else {
            stopProgressDialog();
            ToastUitl.showShort(uploadBean.getMsg());
        }
    }

    /**
     * 返回视频路径
     */
    @Override
    public void returnUploadVideo(UploadBean uploadBean) {
        Log.e("TAG", "returnUploadVideo: =========body========" + uploadBean.toString());
        // Same chain for videos: append the returned path, drop the head, send the next. When the
        // queue is empty the final request is chosen by source, addTodayEvent for 1 and
        // modTodayEvent for 2.
        if (uploadBean.getCode() == 0) {
            try {
                if (videoBuilder.length() > 0) {
                    videoBuilder.append(",");
                }
                videoBuilder.append(uploadBean.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removing only after success keeps videoList equal to the videos still to send.
            videoList.remove(0);
            if (videoList.size() > 0) {
                File file = new File(videoList.get(0).getRealPath());
                Log.e("TAG", "onResult: =======file===222===" + file);
                RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                MultipartBody.Part folderName = MultipartBody.Part.createFormData("folderName", "video");
                mPresenter.uploadVideo(folderName, part);
            } else {
                if (source == 1) {
                    addTodayEvent();
                } else if (source == 2) {
                    modTodayEvent();
                }
            }
        } else {
            stopProgressDialog();
            ToastUitl.showShort(uploadBean.getMsg());
        }
    }

    /**
     * 提交今日数据
     */
    private void addTodayEvent() {
        // Builds the create request from the fields and builders as they stand once every upload
        // has finished. reportPic and reportVideo are comma-joined paths such as "p1,p2".
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("sickName", sickName);              //  姓名
        paramMap.put("sickPhone", sickPhone);            //   电话
        paramMap.put("aidSource", aidSource);            //     来源
        paramMap.put("reportPic", picBuilder.toString());             //    图片url1,url2
        paramMap.put("reportVideo", videoBuilder.toString());           //      视频url1,url2
        paramMap.put("healthRecord", healthRecord);      //    个人档案
        paramMap.put("eveName", eveName);             //    事件名称
        paramMap.put("callReasons", callReasons);
        paramMap.put("grade", grade);                 //  事件级别
        paramMap.put("patients", patients);                 //  伤员人数
        paramMap.put("callDemand", callDemand);             // 呼救要求
        paramMap.put("eveJudge", eveJudge);               //      事件研判
        paramMap.put("symName", nameBuilder.toString());             //        症状名称
        paramMap.put("result", result);               //     结果
        Log.e("TAG", "returnUploadVideo: =======map======" + paramMap.toString());
        mPresenter.addTodayEvent(paramMap);
    }

    /**
     * 修改今日事件
     */
    private void modTodayEvent() {
        // Same map as addTodayEvent plus "id" from eventId, which names the record being changed.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("sickName", sickName);              //  姓名
        paramMap.put("sickPhone", sickPhone);            //   电话
        paramMap.put("aidSource", aidSource);            //     来源
        paramMap.put("reportPic", picBuilder.toString());             //    图片url1,url2
        paramMap.put("reportVideo", videoBuilder.toString());           //      视频url1,url2
        paramMap.put("healthRecord", healthRecord);      //    个人档案
        paramMap.put("eveName", eveName);             //    事件名称
        paramMap.put("callReasons", callReasons);
        paramMap.put("grade", grade);                 //  事件级别
        paramMap.put("patients", patients);                 //  伤员人数
        paramMap.put("callDemand", callDemand);             // 呼救要求
        paramMap.put("eveJudge", eveJudge);               //      事件研判
        paramMap.put("symName", nameBuilder.toString());             //        症状名称
        paramMap.put("result", result);               //     结果
        paramMap.put("id", eventId);               //     事件id
        Log.e("TAG", "modTodayEvent: =======map======" + paramMap.toString());
        mPresenter.modTodayEvent(paramMap);
    }

    /**
     * 提交今日事件返回
     */
    @Override
    public void returnTodayEvent(CodeBean codeBean) {
        // Closes the dialog held since submit. Code 0 shows the success dialog with 1 and then
        // closes the screen. Codes 5 and 6 blank the stored token, phone, roleNo and loginNo and
        // open LoginActivity. Any other code only shows a toast.
        stopProgressDialog();
        if (codeBean.getCode() == 0) {
            showSuccess(1);
        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) { //登录失效，重新登录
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

    /**
     * 修改今日事件返回
     */
    @Override
    public void returnModTodayEvent(CodeBean codeBean) {
        // Edit counterpart of returnTodayEvent; success passes 2 to the dialog.
        stopProgressDialog();
        if (codeBean.getCode() == 0) {
            showSuccess(2);
        } else if (codeBean.getCode() == 5 || codeBean.getCode() == 6) { //登录失效，重新登录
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

    /**
     * 获取症状列表
     */
    @Override
    public void returnSymptomType(SymptomBean body) {
        // Records replace list on a background thread. In edit mode each record whose symName
        // exactly equals a name in symptomList is ticked, so a saved name with no matching record
        // is not shown. The grid refresh runs on the UI thread, and null data leaves the grid
        // unchanged.
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                ThreadUtil.runOnBackThread(() -> {
                    list = body.getData().getRecords();
                    if (source == 2) {//修改才回显选中
                        if (symptomList.size() > 0) {
                            for (SymptomBean.DataBean.RecordsBean b : list) {
                                for (String name : symptomList) {
                                    if (name.equals(b.getSymName())) {
                                        b.setSele(true);
                                    }
                                }
                            }
                        }
                    }
                    ThreadUtil.runOnUIThread(() -> symptomsAdapter.refreshAdapter(list)); //更新
                });
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) { //登录失效，重新登录
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    /**
     * 获取来源，原因
     */
    @Override
    public void returnChooseType(ChooseTypeBean body) {
        // Opens the picker for the field chosen by the type set in onClick. Null data opens
        // nothing.
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                List<ChooseTypeBean.DataBean.RecordsBean> typeList = body.getData().getRecords();
                callQMUIBottomSheet(type, typeList);
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) { //登录失效，重新登录
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }

    }

    /**
     * 选择 呼叫来源，原因
     */
    private void callQMUIBottomSheet(int type, List<ChooseTypeBean.DataBean.RecordsBean> typeList) {
        // Items are added in typeList order, so the tapped position indexes typeList directly. The
        // type parameter decides whether the pick fills aidSource and tvSource or callReasons and
        // tvReasons. No cancel button is added.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setTitle("")
                .setAddCancelBtn(false)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        if (type == 1) {
                            aidSource = typeList.get(position).getCallName();
                            tvSource.setText(aidSource);
                        } else if (type == 2) {
                            callReasons = typeList.get(position).getCallName();
                            tvReasons.setText(callReasons);
                        }
                    }
                });
        for (ChooseTypeBean.DataBean.RecordsBean bean : typeList) {
            builder.addItem(bean.getCallName());
        }
        builder.build().show();
    }

    /**
     * 选择等级、人数
     */
    private void levelQMUIBottomSheet(int type) {
        // Same sheet over the local lists: type 1 shows levelList with 级, type 2 shows numList
        // with 人. The position maps back to the bare value, so position 2 in the level sheet
        // stores grade "3".
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setTitle("")
                .setAddCancelBtn(false)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if (type == 1) {
                        grade = levelList.get(position);
                        tvLevel.setText(grade + "级");
                    } else if (type == 2) {
                        patients = numList.get(position);
                        tvNumber.setText(patients + "人");
                    }
                });
        if (type == 1) {
            for (String s : levelList) {
                builder.addItem(s + "级");
            }
        } else if (type == 2) {
            for (String s : numList) {
                builder.addItem(s + "人");
            }
        }
        builder.build().show();
    }

    private void setListeners() {
        //症状点击选择
        symptomsAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<SymptomBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, SymptomBean.DataBean.RecordsBean itemData, Object type) {
                // Flips the tapped record's flag and redraws only that cell. Submit later counts
                // the records whose flag is set. A long press does nothing.
                itemData.setSele(!itemData.isSele());
                symptomsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, SymptomBean.DataBean.RecordsBean itemData, Object type) {
            }
        });
    }

    /**
     * Launcher for the picture gallery, registered in initView and unregistered in onDestroy.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Handles the picture gallery result. A cancel leaves the grid as it was. The returned
     * selection replaces picList instead of adding to it, then the grid is reset to it.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result.getData());
                    for (LocalMedia media : selectList) {
                        // Only items with a zero width or height are measured from their path, as
                        // an image or a video by mime type. Items that already have both keep
                        // them.
                        if (media.getWidth() == 0 || media.getHeight() == 0) {
                            if (PictureMimeType.isHasImage(media.getMimeType())) {
                                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                                media.setWidth(imageExtraInfo.getWidth());
                                media.setHeight(imageExtraInfo.getHeight());
                            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(TodayEventsActivity.this, media.getPath());
                                media.setWidth(videoExtraInfo.getWidth());
                                media.setHeight(videoExtraInfo.getHeight());
                            }
                        }
                    }


                    picList.clear();
                    picList.addAll(selectList);
                    Log.e("TAG", "onActivityResult: ========picList========" + picList.toString());
                    mAdapter.setList(picList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The gallery opens from the permission subscription. It allows 1 to 10 images, camera
            // capture and compression, and passes the grid's current items as selectionData.
            // Uploads read images from compressPath.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        PictureSelector.create(TodayEventsActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(10)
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
     * Video gallery result: the same size fill-in, then the selection replaces videoList and the
     * video grid.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncherVideo() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result.getData());
                    for (LocalMedia media : selectList) {
                        if (media.getWidth() == 0 || media.getHeight() == 0) {
                            if (PictureMimeType.isHasImage(media.getMimeType())) {
                                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                                media.setWidth(imageExtraInfo.getWidth());
                                media.setHeight(imageExtraInfo.getHeight());
                            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(TodayEventsActivity.this, media.getPath());
                                media.setWidth(videoExtraInfo.getWidth());
                                media.setHeight(videoExtraInfo.getHeight());
                            }
                        }
                    }
                    videoList.clear();
                    videoList.addAll(selectList);
                    videoAdapter.setList(videoList);
                    videoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddVideoClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        // Video gallery: 1 to 2 videos, camera allowed, with the grid's items
                        // passed as selectionData. Uploads read videos from realPath.
                        PictureSelector.create(TodayEventsActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(2)
                                .maxVideoSelectNum(2)        //  视频最多选择数
                                .minVideoSelectNum(1)        //  视频最少选择数
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isPreviewImage(true)
                                .isCamera(true)
                                .selectionData(videoAdapter.getData())
                                .forResult(launcherResultVideo);
                    });
        }
    };

    /**
     * Empty; submit uses startProgressDialog and stopProgressDialog instead.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Closes the progress dialog and shows msg. Nothing here sends another upload, so an upload
     * chain stops at this point.
     */
    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        ToastUitl.showShort(msg);
    }

    /**
     * Fills levelList with "1" to "5" and numList with "1" to "100" on a background thread.
     */
    private void initLevelNum() {
        ThreadUtil.runOnBackThread(() -> {
            for (int i = 0; i < 5; i++) {
                levelList.add((i + 1) + "");
            }
            for (int i = 0; i < 100; i++) {
                numList.add((i + 1) + "");
            }
        });
    }

    /**
     * The parameter shadows the field: 1 after a create, 2 after an edit. After 1500 ms the dialog
     * is dismissed and the activity finishes.
     */
    private void showSuccess(int source) {
        SuccessDialog successDialog = new SuccessDialog(this);
        successDialog.setSource(source).show();
        new Handler().postDelayed(() -> {
            if (successDialog != null) {
                successDialog.dismiss();
            }
            finish();
        }, 1500);
    }

    /**
     * Releases both gallery launchers registered in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (launcherResult != null) {
            launcherResult.unregister();
        }
        if (launcherResultVideo != null) {
            launcherResultVideo.unregister();
        }

    }

}
