// Stand-in for the camera/encoder library's camera settings (preview size, frame rate, orientation).
package com.oblatix.mediarecoder.configuration;

public class CameraConfiguration {
    public enum Orientation { PORTRAIT }

    public final int fps, height, width;

    private CameraConfiguration(Builder b) {
        fps = b.fps;
        height = b.height;
        width = b.width;
    }

    public static class Builder {
        private int fps = 15, height = 720, width = 1280;

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setPreview(int height, int width) {
            this.height = height;
            this.width = width;
            return this;
        }

        /** 替身只有竖屏 */
        public Builder setOrientation(Orientation orientation) {
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
