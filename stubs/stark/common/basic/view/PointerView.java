package stark.common.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the maker's track pointer view: a() sweeps a vertical line along the track, b()
 * stops it and puts it back at the start.
 */
public class PointerView extends View {

    private final Paint paint = new Paint();
    private float x;
    private boolean moving;

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public void setPointerColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void a() {
        moving = true;
        invalidate();
    }

    public void b() {
        moving = false;
        x = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(x, 0, x, getHeight(), paint);
        if (moving) {
            x = x + 2 > getWidth() ? 0 : x + 2;
            postInvalidateOnAnimation();
        }
    }
}
