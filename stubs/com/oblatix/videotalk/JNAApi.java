// Stand-in for the native video-talk engine's JNA bindings: the same structures as plain Java objects
// (fixed-size zero-filled byte fields as in native memory); write() has no native memory to fill.
package com.oblatix.videotalk;

public class JNAApi {

    /** 通话参数 */
    public static class EZ_TALK_PARAM {
        public int m_iCltRole, m_iRoomId, m_iOtherCltType, m_iCltType, m_iStreamType, m_iDevStreamType;
        public int m_szIsNpq, m_iType, m_iAudio, m_iVideo, m_iMaxBitrate, m_iMinBitrate;
        public int m_iStsPort, m_iChanel, m_iReason, m_iAuthType, m_iVcPort, m_iClientId;
        public byte[] m_szFilePath = new byte[256];
        public byte[] m_szStsAddr = new byte[64];
        public byte[] m_szAuthToken = new byte[512];
        public byte[] m_szOterId = new byte[64];
        public byte[] m_szSelfId = new byte[64];
        public byte[] m_szPassword = new byte[64];
        public byte[] m_szVcAddr = new byte[64];
        public byte[] m_szCustomId = new byte[64];

        public void write() {
        }

        public static class ByReference extends EZ_TALK_PARAM {
        }
    }

    /** 入会用户信息 */
    public static class BavJoinInfo {
        public int m_uRoomId;
        public int m_uClientId;
        public String m_szUserName;
    }
}
