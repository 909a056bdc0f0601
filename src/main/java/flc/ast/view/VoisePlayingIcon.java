/*
 * Custom view that draws three bars. start() sets a flag and redraws; while the flag is set, each
 * onDraw advances a frame counter and schedules the next draw 50 ms later. The bars therefore
 * animate until stop() clears the flag.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small "playing" animation: three bars that rise and fall while start() has it running, and
 * rest low after stop().
 */
public class VoisePlayingIcon extends View {

    private final Paint paint = new Paint();
    private boolean playing;
    private int frame;

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#5578F6"));
    }

    public void start() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            // Bars are phased 4 frames apart. At frame 0, bar 0 has level 0 and bar 1 has
            // |sin(4/6)|, about 0.62.
            float level = playing ? Math.abs((float) Math.sin((frame + i * 4) / 6f)) : 0;
            // Level 0 fills the bottom 30%, level 1 the full height.
            float top = getHeight() * (0.7f - 0.7f * level);
            canvas.drawRect(2 * i * width, top, (2 * i + 1) * width, getHeight(), paint);
        }
        if (playing) {
            frame++;
            postInvalidateDelayed(50);
        }
    }
}
