package net.peltevan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside a list: "#" and A to Z. Touching a letter reports it and shows it in
 * the overlay TextView.
 */
public class SideBar extends View {
    /**
     * Drawn top to bottom in this order: index 0 is "#", the key PinyinComparator gives to digits.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height. Text is 80% of a slice, with its baseline
        // 80% down the slice. At 540 px a slice is 20 px, the text 16 px, and the baseline of "A"
        // sits at 36.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Release and cancel only hide the overlay. Nothing is reported, so the last letter sent
        // stands.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
            return true;
        }
        // Uses the same slices as drawing. At 540 px, y 30 gives 1.5, so index 1 and "A". The
        // clamp keeps drags above or below the bar on "#" or "Z".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        if (textView != null) {
            textView.setText(letter);
            textView.setVisibility(VISIBLE);
        }
        // The listener hears every down and move, even when the letter has not changed.
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
