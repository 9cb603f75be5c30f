// Stand-in for the camera/encoder library's audio (AAC) encoder settings; the stand-in engine takes them as given.
package com.oblatix.mediarecoder.configuration;

public class AudioConfiguration {
}
