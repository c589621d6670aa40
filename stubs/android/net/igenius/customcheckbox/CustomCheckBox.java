// Stand-in for customcheckbox (net.igenius:customcheckbox): a round check box view that toggles on click,
// draws its checked colour with a tick, and reports changes to its listener.
package net.igenius.customcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class CustomCheckBox extends View implements Checkable {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked);
    }

    private boolean checked;
    private int checkedColor = Color.parseColor("#FB4846");
    private int unCheckedColor = Color.parseColor("#DFDFDF");
    private int tickColor = Color.WHITE;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public CustomCheckBox(Context context) {
        this(context, null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only small_checked is read from the layout here; colour attributes set there are ignored
        // in this stub, while the library applies them.
        if (attrs != null) {
            checked = attrs.getAttributeBooleanValue(APP_NS, "small_checked", false);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** Sets the state; the listener hears of real changes only. The stand-in draws at once, without animation. */
    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
        invalidate();
    }

    public void setUnCheckedColor(int color) {
        unCheckedColor = color;
        invalidate();
    }

    public void setTickColor(int color) {
        tickColor = color;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedColor : unCheckedColor);
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        if (checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 5f);
            paint.setColor(tickColor);
            tick.reset();
            tick.moveTo(w / 2f - r / 2f, h / 2f);
            tick.lineTo(w / 2f - r / 8f, h / 2f + r / 3f);
            tick.lineTo(w / 2f + r / 2f, h / 2f - r / 3f);
            canvas.drawPath(tick, paint);
        }
    }
}
