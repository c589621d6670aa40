// Stand-in for PinView (com.chaos.view:pinview): an edit text that takes at most itemCount characters and draws
// them in a row of boxes.
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int itemCount;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only itemCount is read, straight from the raw attribute set. The library reads its
        // styleable attributes, so item width, height, spacing, radius, line color and view type
        // set in XML are ignored here, and the sizes stay at the fixed values below.
        itemCount = attrs == null ? 4 : attrs.getAttributeIntValue(APP_NS, "itemCount", 4);
        itemWidth = dp(48);
        itemHeight = dp(48);
        itemSpacing = dp(5);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        setCursorVisible(false);
        setBackground(null);
        applyMaxLength();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void applyMaxLength() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(Math.max(itemCount, 0))});
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int count) {
        itemCount = count;
        applyMaxLength();
        requestLayout();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
        requestLayout();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int height) {
        itemHeight = height;
        requestLayout();
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + itemCount * itemWidth
                + Math.max(itemCount - 1, 0) * itemSpacing;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        TransformationMethod transformation = getTransformationMethod();
        if (transformation != null) {
            text = transformation.getTransformation(text, this);
        }
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        boxPaint.setColor(getCurrentTextColor());
        float baseline = getPaddingTop() + itemHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (itemWidth + itemSpacing);
            box.set(left, getPaddingTop(), left + itemWidth, getPaddingTop() + itemHeight);
            // Boxes are always stroked rectangles in the text color, and no cursor is drawn; the
            // library also offers line and no-box view types and draws its own cursor.
            canvas.drawRect(box, boxPaint);
            if (i < text.length()) {
                String c = String.valueOf(text.charAt(i));
                canvas.drawText(c, box.centerX() - textPaint.measureText(c) / 2f, baseline, textPaint);
            }
        }
    }
}
