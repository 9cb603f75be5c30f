// Stand-in for the camera/encoder library's camera settings (preview size, frame rate, orientation).
package com.oblatix.mediarecoder.configuration;

public class CameraConfiguration {
    public enum Orientation { PORTRAIT }

    public final int fps, height, width;
    public final Orientation orientation;

    private CameraConfiguration(Builder b) {
        fps = b.fps;
        height = b.height;
        width = b.width;
        orientation = b.orientation;
    }

    public static class Builder {
        private int fps = 15, height = 720, width = 1280;
        private Orientation orientation = Orientation.PORTRAIT;

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setPreview(int height, int width) {
            this.height = height;
            this.width = width;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
