/*
 * Pairs each numeric result code of a video call with a fixed description. getMessage searches the
 * constants in order and returns UNKNOWN for any code that is not listed, so callers never get
 * null.
 */
package com.oblatix.sdk.videotalk;

/**
 * 视频通话错误码及描述，回调 onMessage(code, desc) 时使用
 */
public enum EvcErrorMessage {
    FAILED_TO_INIT_VIDEO_CALL_OBJECT(40001, "视频通话对象初始化失败"),
    INVALID_VIDEO_CALL_PARAM(40002, "视频通话参数无效"),
    FAILED_TO_GET_INFO_FROM_PLATFORM(40003, "从平台获取信息失败"),
    MULTI_CALL_FAILED_DEVICE_ENCRYPT(40004, "设备视频已加密，无法加入会议"),
    LACK_OF_RECORD_AUDIO_PERMISSION(10152, "缺少录音权限"),
    LACK_OF_CAMERA_PERMISSION(20153, "缺少摄像头权限"),
    OTHER_REFUSED(50101, "对方拒绝接听"),
    OTHER_NONE_ANSWER(50102, "对方无应答"),
    CALL_TIMEOUT(50016, "呼叫超时，对方无应答"),
    OTHER_HANGED_UP(50201, "对方已挂断"),
    OTHER_LEFT(50021, "对方已离开"),
    UNKNOWN(-1, "未知错误");

    public final int code;
    public final String desc;

    EvcErrorMessage(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 按错误码取描述，未收录的错误码返回 UNKNOWN
     */
    public static EvcErrorMessage getMessage(int code) {
        // This is a linear scan in declaration order. A code of -1 matches UNKNOWN itself, and an
        // unlisted code falls through to the UNKNOWN return.
        for (EvcErrorMessage message : values()) {
            if (message.code == code) {
                return message;
            }
        }
        return UNKNOWN;
    }
}
