// Stand-in for the ShadowHelper library's config: background colour, corner radius, shadow colour and offset.
package cn.davidsu.library;

import android.graphics.Color;

public class ShadowConfig {

    public static class Builder {
        int color = Color.WHITE;
        int shadowColor = Color.GRAY;
        int radius;
        int offsetX;
        int offsetY;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
    }
}
