/*
 * A view that paints a hue strip over its top two thirds and a swatch of the current colour below
 * it. Any touch replaces the colour with the hue under the finger's x. setColor lets a dialog seed
 * the choice and getColor reads it back; every change triggers a redraw.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock.colorpiker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A strip of every hue from left to right, with the chosen colour shown below it. A touch picks
 * the hue under it, at full saturation and brightness.
 */
public class ColorPicker extends View {

    private final Paint paint = new Paint();
    private int color;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    private int colorAt(float x) {
        // Hue grows linearly with x. At a width of 360, x 240 gives hue 240, pure blue, and x 120
        // gives pure green. The view needs a non-zero width before this is called.
        return Color.HSVToColor(new float[]{360f * x / getWidth(), 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bottom third, below stripBottom, is the swatch.
        float stripBottom = getHeight() * 2 / 3f;
        for (int x = 0; x < getWidth(); x++) {
            paint.setColor(colorAt(x));
            canvas.drawRect(x, 0, x + 1, stripBottom, paint);
        }
        paint.setColor(color);
        canvas.drawRect(0, stripBottom, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event type picks a colour, moves included, so a drag follows the finger. Returning
        // true keeps the rest of the gesture coming to this view.
        setColor(colorAt(event.getX()));
        return true;
    }
}
