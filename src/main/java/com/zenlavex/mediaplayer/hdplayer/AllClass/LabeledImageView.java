package com.zenlavex.mediaplayer.hdplayer.AllClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that writes its content description, a short word, over its image, in white
 * with a dark shadow so that it reads on any colour. A long word is made smaller to fit.
 */
public class LabeledImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float padding;

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Scaled density follows the user's font size, so this is 12 sp.
        textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        padding = 2 * density;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // No description means just the image.
        if (word == null) {
            return;
        }
        // Reset on every draw, so an earlier shrink doesn't carry over to a shorter word.
        paint.setTextSize(textSize);
        float room = getWidth() - 2 * padding;
        float width = paint.measureText(word.toString());
        if (width > room) {
            // Shrinks in proportion: a 120 px word in 96 px of room is drawn at 0.8 of the size.
            paint.setTextSize(textSize * room / width);
        }
        // The ascent is negative, so this baseline puts the middle of the glyphs at the view's
        // middle.
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
