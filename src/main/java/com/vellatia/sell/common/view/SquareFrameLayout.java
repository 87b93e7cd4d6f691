/*
 * A FrameLayout that forces its own size to a fixed ratio of squareWidth to squareHeight. In
 * onMeasure, one side keeps the size the parent offers and the other side is derived from the
 * ratio. Both sides are then passed to FrameLayout as EXACTLY specs. The three-argument
 * constructor reads the ratio and the leading side from XML, defaulting to 1:1 with width leading.
 */
package com.vellatia.sell.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vellatia.sell.R;

public class SquareFrameLayout extends FrameLayout {

    private int squareWidth;
    private int squareHeight;
    private int standard;

    public static final int WIDTH = 1;

    public SquareFrameLayout(Context context) {
        super(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout, defStyleAttr, 0);

        // The TypedArray is recycled only after all three attributes are read, because values
        // cannot be read from it once it is recycled.
        squareWidth = array.getInt(R.styleable.SquareFrameLayout_squareWidth, 1);
        squareHeight = array.getInt(R.styleable.SquareFrameLayout_squareHeight, 1);
        // Only the value WIDTH (1) makes width lead; any other value makes height lead.
        standard = array.getInt(R.styleable.SquareFrameLayout_standard, WIDTH);
        array.recycle();
    }

    /**
     * The setters only store the value, so a new ratio takes effect at the next measure pass.
     */
    public void setSquareWidth(int squareWidth) {
        this.squareWidth = squareWidth;
    }

    public void setSquareHeight(int squareHeight) {
        this.squareHeight = squareHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if(standard == WIDTH) {
            // The float cast avoids integer division: with squareWidth 4 and squareHeight 3, width
            // 400 gives height 300, whereas int division 3/4 would give 0.
            height = (int) (width * ((float)squareHeight / squareWidth));
        } else {
            // Otherwise width follows height. For example, height 300 with 4:3 gives width 400.
            width = (int) (height * ((float)squareWidth / squareHeight));
        }

        // EXACTLY replaces whatever mode the parent passed, so children are measured against the
        // derived size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }
}
