// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): dp conversion, text measuring and the
// image / axis-label drawing helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        // The density comes from the system resources here, so no init call is needed;
        // MPAndroidChart reads metrics set by Utils.init and returns dp unchanged before that
        // call.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height of the text's bounds. */
    public static float calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    public static float calcTextWidth(Paint paint, String demoText) {
        return paint.measureText(demoText);
    }

    /** Draws the drawable centred on x, y. */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(x - width / 2, y - height / 2, x - width / 2 + width, y - height / 2 + height);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
    }

    /**
     * Draws text whose box is placed by anchor (0..1 of its width and height) at x, y, turned by angleDegrees
     * around that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor,
                                      float angleDegrees) {
        Paint.Align originalAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float drawX = -paint.measureText(text) * anchor.x;
        float drawY = -fm.ascent - lineHeight * anchor.y;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, x + drawX, y + drawY, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawX, y + drawY, paint);
        }
        paint.setTextAlign(originalAlign);
    }
}
