// Stand-in for the ShadowHelper library: a rounded background with a solid shadow shifted by the offsets.
package cn.davidsu.library;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class ShadowHelper {

    public static void setShadowBgForView(View view, ShadowConfig.Builder config) {
        int x = config.offsetX;
        int y = config.offsetY;
        LayerDrawable background = new LayerDrawable(new Drawable[]{
                rounded(config.shadowColor, config.radius), rounded(config.color, config.radius)});
        background.setLayerInset(0, Math.max(x, 0), Math.max(y, 0), Math.max(-x, 0), Math.max(-y, 0));
        background.setLayerInset(1, Math.max(-x, 0), Math.max(-y, 0), Math.max(x, 0), Math.max(y, 0));
        view.setBackground(background);
    }

    private static GradientDrawable rounded(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
