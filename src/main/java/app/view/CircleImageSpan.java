/*
 * Overrides ImageSpan drawing to place the drawable centred between the line's top and bottom,
 * instead of ImageSpan's own alignment. The span's width still comes from ImageSpan's measurement.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span for a small round mark before a line of text, drawn centred on the line's height.
 */
public class CircleImageSpan extends ImageSpan {

    public CircleImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and drawable height 24 give an offset of 18. save and restore
        // undo the translate for the text drawn after.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
