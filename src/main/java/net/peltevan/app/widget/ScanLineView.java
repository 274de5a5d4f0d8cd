package net.peltevan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The green line that moves over the camera frame while scanning.
 */
public class ScanLineView extends View {
    private final Paint paint = new Paint();

    public ScanLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line spans the full width and is drawn at least 2 px tall, even when the view is
        // shorter.
        canvas.drawRect(0, 0, getWidth(), Math.max(2, getHeight()), paint);
    }
}
