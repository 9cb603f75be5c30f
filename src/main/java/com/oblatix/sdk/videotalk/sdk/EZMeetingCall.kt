/*
 * Runs a multi-party video meeting. Creating or joining works on a worker thread: it can check a
 * device's encryption flag through EZOpenSDK, asks ServerInfoManager for the room and server
 * addresses, fills the shared EvcParam and passes it to the base class's startVideoTalk. Native
 * events return through InnerCallback to the caller's CallBack, and InnerCallback reads clientId
 * and customId from that same EvcParam. Remote video is drawn by mapping each clientId to a
 * Surface built from a TextureView and handing it to setDisplay. mRoomId is set when a talk starts
 * and cleared only after quitMeeting has stopped and released it.
 */
package com.oblatix.sdk.videotalk.sdk

import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import com.oblatix.sdk.videotalk.EvcErrorMessage
import com.oblatix.sdk.videotalk.EvcLocalWindowView
import com.oblatix.sdk.videotalk.EvcMsgCallback
import com.oblatix.sdk.videotalk.EvcParam
import com.oblatix.sdk.videotalk.EvcParamValueEnum
import com.oblatix.sdk.videotalk.common.ServerInfoManager
import com.oblatix.sdk.videotalk.util.HttpApi
import com.oblatix.videotalk.JNAApi
import com.videogo.exception.BaseException
import com.videogo.openapi.EZOpenSDK
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import kotlin.concurrent.thread

/**
 * InnerCallback receives the callback and param given at construction, so assigning new values to
 * these properties later does not change where native events are forwarded; mutating the same
 * param object does reach it.
 */
class EZMeetingCall(
    var localWindowView: EvcLocalWindowView? = null,
    var username: String = "",
    var enableCamera: Boolean = true,
    var enableMic: Boolean = true,
    var callback: CallBack? = null,
    var param: EvcParam? = null,
    params: VideoCallParams = VideoCallParams(),
) : EZBaseCall(localWindowView, params, InnerCallback(callback, param)) {

    private val TAG = "EZMeetingCall"
    /**
     * 设置是否启动视频
     */
    fun enableCamera(enable: Boolean) {
        // The flag is stored as well as applied, because startVideoTalk copies it into
        // param.enableVideo when a meeting is later created or joined.
        enableCamera = enable
        if (enable) {
            startVideo()
        } else {
            stopVideo()
        }
    }

    /***
     *设置是否启动音频
     */
    fun enableMic(enable: Boolean) {
        // Stored for the same reason: startVideoTalk copies it into param.enableAudio.
        enableMic = enable
        if (enable) {
            startAudio()
        } else {
            stopAudio()
        }
    }

    /**
     * 是否正在会议中
     */
    fun isTalking(): Boolean {
        // True from the moment startVideoTalk records a room until quitMeeting's worker thread
        // clears it, so it can still return true just after quitMeeting returns.
        return mRoomId != null
    }

    fun leaveRoom(clientId: Int) {
        // Releases the Surface held for that participant and detaches its display, the same
        // cleanup as onSurfaceTextureDestroyed but in the opposite order.
        surfaceMap.remove(clientId)?.release()
        setDisplay(null, clientId)
    }

    /**
     * 显示加入的用户视频画面
     */
    fun showJoinUser(textureView: TextureView, clientId: Int) {
        // Rebinds an already created Surface at once, so a participant whose texture is still
        // alive shows video without waiting for a new texture callback.
        if (surfaceMap.keys.contains(clientId)) {
            setDisplay(surfaceMap[clientId], clientId)
        }
        // Setting the listener replaces any listener already on this TextureView; each call
        // captures its own clientId.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            private val TAG = "MeetSurfaceTextureListener"
            // Only set by the first size change: that change builds a fresh Surface, and every
            // later one only refreshes the window.
            var mLastSurface: SurfaceTexture? = null
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                LogUtil.d(TAG, "onSurfaceTextureAvailable  $clientId")
                val newSurface = Surface(surface)
                // Recorded so that destroy, leaveRoom and a later showJoinUser can find this
                // Surface by clientId.
                surfaceMap[clientId] = newSurface
                setDisplay(newSurface, clientId)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                LogUtil.d(TAG, "onSurfaceTextureAvailable  $clientId")
                if (mLastSurface == null) {
                    val resized = Surface(surface)
                    setDisplay(resized, clientId)
                    // put returns the Surface previously stored for this clientId; it is released
                    // only after the new one is attached, so the display is never left pointing at
                    // a released Surface.
                    surfaceMap.put(clientId, resized)?.release()
                    mLastSurface = surface
                } else {
                    refreshWindow(clientId)
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                LogUtil.d(TAG, "onSurfaceTextureDestroyed  $clientId")
                // The display is detached before the Surface is released; returning true lets the
                // TextureView release the SurfaceTexture itself.
                setDisplay(null, clientId)
                surfaceMap.remove(clientId)?.release()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

        }

    }

    /*============================================================
     * 私有方法
     * ============================================================*/

    var surfaceMap: HashMap<Int, Surface> = HashMap()

    /**
     * Shared path for create and join: operation CALL creates a room from the password, any other
     * operation looks up roomId, and the server's answer feeds startVideoTalk.
     */
    private fun createOrJoinMeeting(
        operation: EvcParamValueEnum.EvcOperationEnum,
        roomId: Int? = null,
        deviceSerial: String = "",
        channel: Int = 1,
        password: String? = null,
        customId: String?,
        limit: String?=""
    ) {
        setLogPrintEnable(true)
        // The network and SDK calls run off the caller's thread, so failures arrive through
        // callback.onError on this worker thread rather than as exceptions to the caller.
        thread {
            try {
                // deviceSerial is a non-null String, so this is only an empty check; an empty
                // serial skips the encryption lookup entirely.
                if (!deviceSerial.isNullOrEmpty()) {
                    val deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial)
                    // A device with isEncrypt equal to 1 stops the setup before any room is
                    // requested, and quitMeeting is not called.
                    if (deviceInfo.isEncrypt == 1) {
                        callback?.onError(
                            EvcErrorMessage.MULTI_CALL_FAILED_DEVICE_ENCRYPT.code,
                            EvcErrorMessage.MULTI_CALL_FAILED_DEVICE_ENCRYPT.desc
                        )
                        return@thread
                    }
                }
                val roomInfoResp =
                    if (operation == EvcParamValueEnum.EvcOperationEnum.CALL) // 创建会议
                        ServerInfoManager.getInstance().genRoomInfoByPassword(password, customId, limit)
                    else {
                        ServerInfoManager.getInstance().getRoomInfoByRoomId(roomId, customId, password)
                    }
                val conferenceInfos = roomInfoResp.conferenceInfos
                val clientId = roomInfoResp.clientId
                // Shadows the customId parameter, so from here on the server-returned customId is
                // used; roomId on the next lines is shadowed the same way.
                val customId = roomInfoResp.customId

                val m_VcAddr: String = conferenceInfos.vcIp
                val m_Port: Int = conferenceInfos.vcPort
                val roomId = conferenceInfos.roomId
                val serverIp = conferenceInfos.vtmIp
                val serverPort = conferenceInfos.vtmPort

                // A null roomId or clientId, or a clientId that is not a number, throws here and
                // is handled by the generic Exception branch below.
                startVideoTalk(
                    operation,
                    roomId!!,
                    password,
                    serverIp,
                    serverPort,
                    deviceSerial,
                    channel,
                    Integer.parseInt(clientId!!),
                    customId = customId,
                    m_VcAddr = m_VcAddr,
                    m_Port = m_Port
                )
            } catch (e: BaseException) {
                // SDK and server errors tear down any partial talk and pass the exception's own
                // code and message to the caller.
                LogUtil.e(TAG, e.message, e)
                quitMeeting()
                callback?.onError(e.errorCode, e.message ?: "")
            } catch (e: Exception) {
                // When LocalInfo has not been initialised, it is set up from the SDK's application
                // and key and the whole setup is retried on a new thread with the original
                // arguments; otherwise the failure is reported as an invalid call parameter.
                if (null == LocalInfo.getInstance()) {
                    LocalInfo.init(
                        EZOpenSDK.getInstance().application,
                        EZOpenSDK.getInstance().key
                    )
                    createOrJoinMeeting(operation, roomId, deviceSerial, channel, password, customId = customId,limit)
                } else {
                    quitMeeting()
                    callback?.onError(
                        EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code,
                        EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.desc
                    )
                }
            }
        }
    }

    /**
     * Copies the room and server details into param, the object InnerCallback also reads, then
     * starts the talk through the base class.
     */
    private fun startVideoTalk(
        operation: EvcParamValueEnum.EvcOperationEnum,
        roomId: Int,
        password: String? = null,
        vtmIp: String,
        vtmPort: Int,
        deviceSerial: String = "",
        channel: Int = 1,
        clientId: Int,
        customId: String,
        m_VcAddr: String, m_Port: Int
    ) {
        param?.needToken = true
        // A CALL with a device serial targets that device's main stream with device-token auth; a
        // CALL without a serial and any ANSWER use room-password auth against a meeting app.
        if (operation.code == EvcParamValueEnum.EvcOperationEnum.CALL.code) {
            if (!TextUtils.isEmpty(deviceSerial)) {
                param?.otherId = deviceSerial
                param?.otherChannelId = channel
                param?.devStreamType = EvcParamValueEnum.EvcDevStreamType.MAIN_STREAM
                param?.authType = EvcParamValueEnum.EvcAuthType.DEVICE_TOKEN
                param?.otherClientType = EvcParamValueEnum.EvcClientType.MEETING_DEVICE
            } else {
                param?.otherClientType = EvcParamValueEnum.EvcClientType.MEETING_APP
                param?.authType = EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD
            }
            param?.roomId = roomId
        } else {
            param?.otherClientType = EvcParamValueEnum.EvcClientType.MEETING_APP
            param?.authType = EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD
            param?.roomId = roomId
        }
        param?.operation = operation
        param?.serverIp = vtmIp
        param?.serverPort = vtmPort
        param?.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE
        param?.streamType = EvcParamValueEnum.EvcStreamType.MEETING_TALK
        param?.selfId = username
        param?.enableAudio = enableMic
        param?.enableVideo = enableCamera
        param?.password = password
        param?.m_VcAddr = m_VcAddr
        param?.m_Port = m_Port
        param?.clientId = clientId
        param?.customId = customId
        // Set before the talk starts, so isTalking reports true even while the connection is still
        // being made.
        mRoomId = roomId
        startVideoTalk(param)
    }

    /**
     * quit talking
     */
    fun quitMeeting() {
        // Order matters: the talk is stopped, then resources are released, and only then is the
        // room cleared, so isTalking stays true until teardown completes.
        thread {
            stopVideoTalk()
            release()
            mRoomId = null
        }
    }

    /**
     * Non-null means a meeting was started; it is the only state isTalking checks.
     */
    private var mRoomId: Int? = null

    /**
     * 创建视频通话
     */
    fun createMeetingWithDevice(deviceSerial: String, channel: Int = 1, password: String? = null, customId: String?, limit: String?) {
        // With a non-empty serial the device's encryption flag is checked first, and the device is
        // named as the other party in param.
        createOrJoinMeeting(
            EvcParamValueEnum.EvcOperationEnum.CALL,
            deviceSerial = deviceSerial,
            channel = channel,
            password = password,
            customId = customId,
            limit = limit
        )
    }

    /**
     * An empty device serial is passed, so no device check runs and room-password auth is used.
     */
    fun createMeeting(password: String? = null, customId: String?, limit: String?) {
        createOrJoinMeeting(EvcParamValueEnum.EvcOperationEnum.CALL, password = password,customId = customId,limit = limit)
    }

    /**
     * ANSWER uses the given roomId for lookup; limit keeps its empty-string default because
     * joining does not pass it.
     */
    fun joinMeeting(roomId: Int, password: String? = null, customId: String?) {
        createOrJoinMeeting(EvcParamValueEnum.EvcOperationEnum.ANSWER, roomId, password = password,customId=customId)
    }

    /**
     * Maps native events onto CallBack; onRoomCreated and onJoinRoom read clientId and customId
     * from the param that startVideoTalk filled before the talk began.
     */
    private class InnerCallback(
        val callback: CallBack?,
        val param: EvcParam?
    ) : EvcMsgCallback() {

        private val TAG = "InnerCallback"
        override fun onMessage(code: Int, desc: String) {
            LogUtil.e(TAG, "onMessage: $code\n$desc")
            // Every native message is reported to the caller as an error with its code and
            // description.
            callback?.onError(code, desc)
        }

        override fun onRcvLucidMsg(msg: String) {
            LogUtil.e(TAG, "onRcvLucidMsg: $msg")
        }

        override fun onRoomCreated(roomId: Int) {
            LogUtil.d(TAG, "onRoomCreated: $roomId")
            callback?.onRoomCreated(roomId, param!!.clientId, param!!.customId)
        }

        override fun onCallEstablished(width: Int, height: Int, clientId: Int) {
            LogUtil.d(TAG, "onCallEstablished: width=$width, height=$height clientId=$clientId")
            callback?.onFirstFrameDisplayed(width, height, clientId)
        }

        /**
         * Unanswered, hung-up and refused events produce no callback in meeting mode.
         */
        override fun onOtherNoneAnswered() {}

        override fun onOtherHangedUp() {}

        override fun onOtherRefused() {}

        override fun onJoinRoom(joinInfo: JNAApi.BavJoinInfo) {
            LogUtil.d(
                TAG,
                "onJoinRoom: ${joinInfo.m_uRoomId}, ${joinInfo.m_uClientId}, ${joinInfo.m_szUserName}"
            )
            callback?.onJoinRoom(joinInfo, param!!.customId)
        }

        override fun onQuitRoom(roomId: Int, clientId: Int) {
            LogUtil.d(TAG, "onQuitRoom: $roomId, $clientId")
            callback?.onQuitRoom(roomId, clientId)
        }

        override fun onClientStat(clientId: Int, volume: Int) {
            callback?.onClientStat(clientId, volume)
        }

        override fun onClientUpdated(bavJoinInfo: JNAApi.BavJoinInfo?) {
            callback?.onClientUpdated(bavJoinInfo)
        }

        override fun onBadNet(delayTimeMs: Int) {
            LogUtil.d(TAG, "onBadNet: $delayTimeMs")
            callback?.onBadNet(delayTimeMs)
        }
    }

    /**
     * onError can be called from the worker thread started by createOrJoinMeeting, so
     * implementations must not assume the main thread.
     */
    interface CallBack {
        fun onRoomCreated(roomId: Int, clientId: Int, customId: String)

        fun onFirstFrameDisplayed(width: Int, height: Int, clientId: Int)

        fun onJoinRoom(joinInfo: JNAApi.BavJoinInfo,customId: String?)

        fun onQuitRoom(roomId: Int, clientId: Int)

        fun onClientStat(clientId: Int, volume: Int)

        fun onClientUpdated(bavJoinInfo: JNAApi.BavJoinInfo?)
        fun onBadNet(delayTimeMs: Int)

        /**
         * @param code 接口返回的错误码
         * @param message 接口返回的错误信息
         */
        fun onError(code: Int, message: String)
    }

    /**
     * 会议录制相关接口
     *
     * @param accessToken 用户访问令牌
     * @param projectId 项目 id
     * @param projectName 项目名称
     */
    @Throws(BaseException::class)
    fun createProject(accessToken: String, projectId: String, projectName: String): String {
        // Passes straight through to HttpApi on the caller's thread with a fixed last argument of
        // 20; no worker thread is started, and any BaseException reaches the caller.
        return HttpApi.createProject(accessToken, projectId, projectName, 20)
    }

    /**
     * 开始录制
     * @param accessToken 用户访问令牌
     * @param roomId 会议ID
     * @param recUsers 录制用户，会议中的 clientId
     * @param projectId 项目 id
     * @param field 录制域
     */
    @Throws(BaseException::class)
    fun startConRecord(
        accessToken: String, roomId: Int,
        recUsers: String, projectId: String,
        field: String, customId: String?
    ): String {
        // A direct pass-through on the caller's thread; recUsers holds meeting clientIds, and the
        // server's response string is returned unchanged.
        return HttpApi.startConRecord(accessToken, roomId, recUsers, projectId, field, customId)
    }


    @Throws(BaseException::class)
    fun stopConRecord(accessToken: String, roomId: Int, customId: String?): String {
        // Stops recording for the room in the same way, returning the server's response string and
        // throwing BaseException on failure.
        return HttpApi.stopConRecord(accessToken, roomId, customId)
    }

    @Throws(BaseException::class)
    fun searchConRecord(
        accessToken: String,
        projectId: String,
        field: String
    ): String {
        // Looks up recordings by project and field; like the other recording calls it is
        // synchronous on the caller's thread.
        return HttpApi.searchConRecord(accessToken, projectId, field)
    }

}
