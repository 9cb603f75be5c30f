// Stand-in for the camera/encoder library's video encoder settings.
package com.oblatix.mediarecoder.configuration;

public class VideoConfiguration {
    public int width, height, bps, maxBps, fps, ifi;
    public String mime;

    public static class Builder {
        private final VideoConfiguration c = new VideoConfiguration();

        public Builder() {
            c.width = 360;
            c.height = 640;
            c.bps = 512 * 1024;
            c.maxBps = 1024 * 1024;
            c.fps = 15;
            c.ifi = 2;
            c.mime = "video/avc";
        }

        public Builder setSize(int width, int height) {
            c.width = width;
            c.height = height;
            return this;
        }

        public Builder setBps(int bps, int maxBps) {
            c.bps = bps;
            c.maxBps = maxBps;
            return this;
        }

        public Builder setFps(int fps) {
            c.fps = fps;
            return this;
        }

        public Builder setIfi(int ifi) {
            c.ifi = ifi;
            return this;
        }

        public Builder setMime(String mime) {
            c.mime = mime;
            return this;
        }

        public VideoConfiguration build() {
            return c;
        }
    }
}
