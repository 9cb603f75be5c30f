/*
 * A callback for two meeting events: entering a room, with its id, and leaving the meeting.
 */
package com.oblatix.videotalk;

/**
 * 视频会议消息回调
 */
public interface EZVideoMeetingCallBack {
    void onEnterMeeting(int roomId);

    void onExitMeeting();
}
