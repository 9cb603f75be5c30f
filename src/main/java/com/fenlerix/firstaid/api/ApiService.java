package com.fenlerix.firstaid.api;

import com.fenlerix.firstaid.bean.AccessToken;
import com.fenlerix.firstaid.bean.ArkManaBean;
import com.fenlerix.firstaid.bean.ArkVoluntBean;
import com.fenlerix.firstaid.bean.ChooseTypeBean;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipDetailBean;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.bean.EventsBean;
import com.fenlerix.firstaid.bean.FeedRecordBean;
import com.fenlerix.firstaid.bean.FeedbackBean;
import com.fenlerix.firstaid.bean.GoodsBean;
import com.fenlerix.firstaid.bean.GoodsListBean;
import com.fenlerix.firstaid.bean.LevelBean;
import com.fenlerix.firstaid.bean.LoginBean;
import com.fenlerix.firstaid.bean.MainBean;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.OrderBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.fenlerix.firstaid.bean.ResRecBean;
import com.fenlerix.firstaid.bean.SymptomBean;
import com.fenlerix.firstaid.bean.TaskBean;
import com.fenlerix.firstaid.bean.UploadBean;
import com.fenlerix.firstaid.bean.UsingRecordBean;
import com.fenlerix.firstaid.bean.VersionBean;
import com.fenlerix.firstaid.bean.VideoMessBean;
import com.fenlerix.firstaid.bean.VoluntBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Describe:请求接口类，封装请求方式，传递的参数和最终要转换的数据类型。
 */
public interface ApiService {

    //用户登录
    @GET("/api/home/login")
    Observable<LoginBean> getLogin(@Query("loginNo") String loginNo, @Query("password") String password, @Query("isApp") int isApp);

    //获取验证码-登录
    @GET("/api/home/loginVcode")
    Observable<CodeBean> getLoginCode(@Query("telPhone") String loginNo);

    //获取验证码-忘记密码
    @GET("/api/home/forgetPwVcode")
    Observable<CodeBean> getForgetCode(@Query("telPhone") String loginNo);

    //重置密码
    @POST("/api/home/forgetPwd")
    Observable<CodeBean> forgetPwd(@Body Map<String, String> map);

    //验证码登录
    @POST("/api/home/loginBySMS")
    Observable<LoginBean> loginCode(@Body Map<String, String> map);

    //主页数据
    @GET("/api/manage/getAppMainDto")
    Observable<MainBean> getAppMain(@Query("selectNum") String selectNum);

    //一体机和柜子数据
    @GET("/api/manage/qryAppFacCabinet")
    Observable<ArkManaBean> qryAppFacCabinet(@Query("serialNum") String serialNum, @Query("manUserId") String manUserId, @Query("statusNo") int statusNo, @Query("current") int current,@Query("size") int size);

    //个人中心
    @GET("/api/user/getUserInfo")
    Observable<PersonalBean> getUserInfo();

    //个人中心-push绑定
    @POST("/api/home/jPushBingUser")
    Observable<CodeBean> jPushBingUser(@Body Map<String, Object> map);

    //个人中心-用户登出
    @POST("/api/home/logoutUser")
    Observable<CodeBean> logoutUser(@Body Map<String, Object> map);

    //个人中心-查询反馈类型
    @GET("/api/base/qryFeedbackType")
    Observable<FeedbackBean> qryFeedType();

    //个人中心-查询建议记录
    @GET("/api/base/qryFeedBack")
    Observable<FeedRecordBean> qryFeedback(@Query("current") int current, @Query("size") int size, @Query("userid") String userid);

    //个人中心-添加建议
    @POST("/api/base/addFeedBack")
    Observable<CodeBean> addFeedback(@Body Map<String, Object> map);

    //个人中心-查询版本更新
    @GET("/api/base/qryLastAppVersion")
    Observable<VersionBean> qrySoftVersion(@Query("appType") String appType,@Query("packageName") String packageName);

    //个人中心-查询用户消息
    @GET("/api/base/qryUserMsgInfo")
    Observable<MessageBean> qryUserMsg(@Query("current") int current, @Query("size") int size);

    //个人中心-查询代理商等级
    @GET("/api/manage/qryMyUserAgency")
    Observable<LevelBean> qryMyUserAgency(@Query("manUserId") String manUserId, @Query("steps") int steps,@Query("current") int current,@Query("size") int size);

    //个人中心-查询订单记录
    @GET("/api/order/qryWxOrderRecordAll")
    Observable<OrderBean> qryOrderAll(@Query("typeNum") int typeNum, @Query("payType") int payType, @Query("facName") String facName, @Query("status") int status,@Query("current") int current,@Query("size") int size,@Query("selectNum") int selectNum);


    //修改个人信息
    @POST("/api/user/modUserSelfInfo")
    Observable<CodeBean> updateUserInfo(@Body Map<String, String> map);

    //修改密码
    @POST("/api/user/updatePassWord")
    Observable<CodeBean> updatePwd(@Body Map<String, String> map);

    //上传头像的接口
    @Multipart
    @POST("/api/common/upload")
    Observable<UploadBean> uploadImage(@Part MultipartBody.Part description, @Part MultipartBody.Part files); //前者是文件描述，后者是文件二进制

    //上传视频文件
    @Multipart
    @POST("/api/common/upload")
    Observable<UploadBean> uploadVideo(@Part MultipartBody.Part description, @Part MultipartBody.Part files); //前者是文件描述，后者是文件二进制

    //外设-柜子数据
    @GET("/api/facility/qryFacCabAids")
    Observable<EquipmentBean> qryFacCabAids(@Query("cadId") String cadId, @Query("current") int current, @Query("size") int size);

    //外设-外设详情
    @GET("/api/facility/getOneAidFacUserRecord")
    Observable<EquipDetailBean> getAidRecord(@Query("aidId") String aidId);

    //外设-使用记录
    @GET("/api/facility/qryAidFacUserRecordItem")
    Observable<UsingRecordBean> qryAidFacUserRecordItem(@Query("cabAidId") String cabAidId, @Query("cadId") String cadId, @Query("current") int current, @Query("size") int size);

    //外设-药品数据
    @GET("/api/facility/qryFacCabGoods")
    Observable<GoodsListBean> qryFacCabGoods(@Query("isold") int isold, @Query("cadId") String cadId, @Query("current") int current, @Query("size") int size);

    //外设-新药品选择
    @GET("/api/facility/qryGoodsItem")
    Observable<GoodsBean> qryGoodsItem(@Query("current") int current, @Query("size") int size);

    //外设-新药品上传
    @POST("/api/facility/addFacCabGoods")
    Observable<CodeBean> addFacCabGoods(@Body Map<String, Object> map);

    //外设-更新老药品
    @POST("/api/facility/modBuFacCabGoods")
    Observable<CodeBean> modBuFacCabGoods(@Body Map<String, Object> map);

    //外设-过期药品移除
    @POST("/api/facility/delMoreFacCabGoods")
    Observable<CodeBean> delFacCabGoods(@Body Map<String, Object> map);

    //周边-志愿者
    @GET("/api/volunteer/qryFacCabVolunteer")
    Observable<ArkVoluntBean> qryFacCabVolunteer(@Query("userid") String userid, @Query("current") int current, @Query("size") int size);

    //周边-查询急救资讯
    @GET("/api/events/qrySymptom")
    Observable<SymptomBean> qrySymptom(@Query("symStatus") int symStatus, @Query("statusNo") int statusNo, @Query("current") int current, @Query("size") int size);

    //视频通话记录
    @GET("/api/events/qryUserPunVideo")
    Observable<ResRecBean> qryUserPun(@Query("manUserId") String manUserId, @Query("current") int current, @Query("size") int size);

    //马上急救-患者列表
    @GET("/api/events/qryCallHelp")
    Observable<ChooseTypeBean> qryCallHelp(@Query("callType") int callType, @Query("current") int current, @Query("size") int size);

    //马上急救-志愿者列表
    @GET("/api/volunteer/qryUserVolunteerAff")
    Observable<VoluntBean> qryVolunteers(@Query("manUserId") String manUserId, @Query("current") int current, @Query("size") int size);

    //查询事件列表
    @GET("/api/events/qryTodayEvent")
    Observable<EventsBean> qryTodayEvent(@Query("sickName") String sickName, @Query("userId") String userId, @Query("current") int current, @Query("size") int size, @Query("isApp") int isApp);

    //发布事件
    @POST("/api/events/addTodayEvent")
    Observable<CodeBean> addTodayEvent(@Body Map<String, Object> map);

    //修改事件
    @POST("/api/events/modTodayEvent")
    Observable<CodeBean> modTodayEvent(@Body Map<String, Object> map);

    //删除事件
    @POST("/api/events/delTodayEvent")
    Observable<CodeBean> delTodayEvent(@Body Map<String, Object> map);

    //撤回事件
    @POST("/api/events/recallTodayEvent")
    Observable<CodeBean> recallTodayEvent(@Body Map<String, Object> map);

    //开启视频通话
    @POST("/api/events/answerUserPunVideo")
    Observable<CodeBean> answerUserPunVideo(@Body Map<String, Object> map);

    //关闭视频通话
    @POST("/api/events/endUserPunVideo")
    Observable<CodeBean> endUserPunVideo(@Body Map<String, Object> map);

    //任务中心-查询我的志愿者任务
    @GET("/api/volunteer/qryVolunteerTask")
    Observable<TaskBean> qryVolunteerTask(@Query("isApp") int isApp,@Query("manUserId") String manUserId, @Query("userid") String userid, @Query("taskStatus") int taskStatus, @Query("current") int current, @Query("size") int size);

    //任务中心-确认、取消任务
    @POST("/api/volunteer/statusVolunteerTask")
    Observable<CodeBean> statusVolunteerTask(@Body Map<String, Object> map);

    //添加志愿者任务
    @POST("/api/volunteer/addVolunteerTask")
    Observable<CodeBean> addVolunteerTask(@Body Map<String, Object> map);

    //获取程序是否需要验证码验证
    @GET("/api/home/isAppTestWay")
    Observable<CodeBean> isAppTestWay();

    //退出账号
    @GET("/api/home/smsLogout")
    Observable<CodeBean> smsLogout(@Query("telPhone") String telPhone);

    //查询单个设备
    @GET("/api/facility/getOneFacCabinet")
    Observable<VideoMessBean> getOneFacCabinet(@Query("id") String id);

    //获取accessToken
    @GET("/api/thirdParty/getYsAccessToken")
    Observable<AccessToken> getYsAccessToken();

}
