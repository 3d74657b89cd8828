/*
 * A LinearLayout whose children are clipped to a rounded rectangle filling the view, with the
 * corner radius in pixels set through setRadius; with radius 0 the clip is the plain bounds.
 */
package com.jf.integration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description: 圆角裁剪布局
 */
public class RadiusView extends LinearLayout {

    private int radius = 0;

    public RadiusView(Context context) {
        super(context);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        Path path = new Path();

        RectF rectF = new RectF();
        rectF.set(0, 0, getWidth(), getHeight());

        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        // Clipping before super.dispatchDraw affects only the children; the view's own background
        // is drawn earlier and keeps square corners.
        canvas.clipPath(path);

        super.dispatchDraw(canvas);
    }
}
