// Stand-in for the native engine's JNI entry that takes encoded media: it keeps the bytes it is given and
// the last timestamp, per talk handle and stream type, instead of sending them.
package com.oblatix.videotalk;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class NativeAPI {
    private static final Map<String, ByteArrayOutputStream> received = new HashMap<>();
    private static final Map<String, Long> lastPts = new HashMap<>();

    public static synchronized void inputData(long handle, byte[] data, int offset, int len, int streamType, long pts) {
        String key = handle + ":" + streamType;
        if (!received.containsKey(key)) {
            received.put(key, new ByteArrayOutputStream());
        }
        received.get(key).write(data, offset, len);
        lastPts.put(key, pts);
    }
}
