package com.oblatix.videotalk.videomeeting;

/**
 * 入会参数
 */
public class VideoMeetingParam {
    /** 要加入的会议号，0 为创建新会议 */
    public int roomId;
}
