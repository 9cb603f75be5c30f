// Stand-in for the camera/encoder library's AAC encoder; its ADTS header writer does the real work.
package com.oblatix.mediarecoder.audio;

public class AudioEncoder {
    /** 在 packet 前 7 字节写入 ADTS 头（AAC LC，44100 Hz，单声道），packetLen 含头长度 */
    public static void addADTStoPacket(byte[] packet, int packetLen) {
        int profile = 2;
        int freqIdx = 4;
        int chanCfg = 1;
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
