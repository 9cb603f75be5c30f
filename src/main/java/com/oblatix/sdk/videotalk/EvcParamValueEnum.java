/*
 * Holds the enums behind EvcParam's fields. EZBaseCall writes each constant's code, not its
 * ordinal, into the engine parameters.
 */
package com.oblatix.sdk.videotalk;

/**
 * EvcParam 的取值，code 为传给底层的值
 */
public class EvcParamValueEnum {

    /** 主叫、接听、拒接、未接听 */
    public enum EvcOperationEnum {
        /**
         * The code becomes the engine's client role value.
         */
        CALL(1), ANSWER(2), REFUSE(3), NONE_ANSWER(4);

        public final int code;

        EvcOperationEnum(int code) {
            this.code = code;
        }
    }

    public enum EvcClientType {
        /**
         * Serves both selfClientType and otherClientType.
         */
        ANDROID_PHONE(1), CHILD_WATCH(2), MEETING_DEVICE(3), MEETING_APP(4);

        public final int code;

        EvcClientType(int code) {
            this.code = code;
        }
    }

    /** 点对点通话、多方会议 */
    public enum EvcStreamType {
        VIDEO_TALK(1), MEETING_TALK(2);

        public final int code;

        EvcStreamType(int code) {
            this.code = code;
        }
    }

    public enum EvcDevStreamType {
        /**
         * This is the only value, and a null devStreamType leaves the engine field unset.
         */
        MAIN_STREAM(1);

        public final int code;

        EvcDevStreamType(int code) {
            this.code = code;
        }
    }

    /** 设备令牌鉴权、会议密码鉴权 */
    public enum EvcAuthType {
        /**
         * Written to the engine only when authType is not null.
         */
        DEVICE_TOKEN(1), ROOM_PASSWORD(2);

        public final int code;

        EvcAuthType(int code) {
            this.code = code;
        }
    }
}
