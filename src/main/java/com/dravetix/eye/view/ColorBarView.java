/*
 * Draws a horizontal hue picker: a rounded bar with a gradient that runs from red through the hue
 * circle down to orange and ends in black, and a bitmap thumb that is dragged along it. A touch
 * moves the thumb, updateCurrentColor turns the thumb's offset along the track into a fully
 * saturated HSV color, and the listener is told. onDraw then works out the thumb position again
 * from that color's hue, so currentColor, not the touch point, decides where the thumb is drawn.
 * onSizeChanged sets the layout values, and it needs the thumb bitmap that the constructor
 * decodes.
 */
package com.dravetix.eye.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.duoduohuyan.weishi.R;

public class ColorBarView extends View {

    private int thumbResId;
    private Bitmap thumbBitmap;
    
    private float viewHeight;
    private float viewWidth;

    /**
     * Centre x of the thumb in view pixels. A touch clamps it to thumbWidth / 2 + 1 through
     * trackLength + thumbWidth / 2, and drawThumb overwrites it from currentColor on every draw.
     */
    private float thumbX;
    private float thumbWidth;
    private float thumbHeight;

    /**
     * onSizeChanged sets this to the view width minus one thumb width, so a thumb centred at
     * either end of the track stays inside the view.
     */
    private float trackLength;
    private float trackLeft;
    private float trackTop;
    private float barHeight;

    private int currentColor;

    /**
     * Static, so all ColorBarView instances share one array, and each constructor call builds it
     * again. It holds thirteen hue stops followed by black.
     */
    private static int[] gradientColors;
    // 0: not touched yet, 1: touched
    private static int touchFlag;

    private Paint trackPaint;
    private Paint thumbPaint;

    private OnColorChangeListener colorListener;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: readAttributes sets thumbResId, which loadThumbBitmap then decodes.
        initPaints(context);
        readAttributes(context, attrs);
        loadThumbBitmap();

    }

    /**
     * Maps the thumb's offset from the track start to a hue that falls from 360 to 0 from left to
     * right. With trackLength 400, an offset of 100 gives hue 360 - 0.25 * 360 = 270. At the right
     * end the offset equals trackLength, and that gives black instead, which matches the black
     * last stop of the gradient.
     */
    private void updateCurrentColor() {
        if (thumbX - thumbWidth / 2 != trackLength) {
            float hue = 360.0f - (thumbX - thumbWidth / 2) / trackLength * 360.0f;
            currentColor = Color.HSVToColor(new float[]{hue, 1.0f, 1.0f});
        } else {
            currentColor = Color.BLACK;
        }
    }

    private void drawTrack(Canvas canvas) {
        // The gradient runs along the track's horizontal centre line, and because the positions
        // array is null its stops are spaced evenly.
        trackPaint.setShader(new LinearGradient(
                trackLeft, trackTop + barHeight / 2,
                trackLeft + trackLength, trackTop + barHeight / 2,
                gradientColors, null, Shader.TileMode.CLAMP));

        // A corner radius of half the bar height makes both ends fully round.
        canvas.drawRoundRect(
                new RectF(trackLeft, trackTop, trackLeft + trackLength, trackTop + barHeight),
                barHeight / 2, barHeight / 2, trackPaint);

    }

    /**
     * Works as the inverse of updateCurrentColor: it reads the hue back from currentColor and
     * places the thumb at trackLength - hue / 360 * trackLength from the track start. Example: hue
     * 270 with trackLength 400 gives offset 100. This is how setCurrentColor moves the thumb on
     * the next draw.
     */
    private void drawThumb(Canvas canvas) {
        if (currentColor != Color.BLACK) {
            float[] hsv = new float[3];
            int red = Color.red(currentColor);
            int green = Color.green(currentColor);
            int blue = Color.blue(currentColor);
            Color.RGBToHSV(red, green, blue, hsv);
            thumbX = trackLength - hsv[0] * trackLength / 360 + thumbWidth / 2;
            canvas.drawBitmap(thumbBitmap, null, getThumbRect(), thumbPaint);
        } else {
            // Black counts as hue 0, which puts the thumb at the right end; any color whose hue is
            // 0 lands on the same spot.
            thumbX = trackLength - 0 * trackLength / 360 + thumbWidth / 2;
            canvas.drawBitmap(thumbBitmap, null, getThumbRect(), thumbPaint);
        }
    }
    
    private void initPaints(Context context) {
        initGradientColors();
        // touchFlag is static, so constructing any ColorBarView resets it for every instance.
        touchFlag = 0;
        
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    private void initGradientColors() {
        // Fills thirteen hues that step down 27 degrees at a time (360, 333, 306, ... 36) and puts
        // black last; the first hue, 360, is stored as 359.
        gradientColors = new int[14];
        float[] hsv = new float[]{0f, 1f, 1f};
        for (int i = 0; i < gradientColors.length - 1; i++) {
            hsv[0] = 360 - (i * 27) % 360;
            if (hsv[0] == 360) {
                hsv[0] = 359;
            }
            gradientColors[i] = Color.HSVToColor(hsv);
        }
        gradientColors[13] = Color.BLACK;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, the bar height defaults to 30 px and the thumb height to 80 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dravetix.eye.R.styleable.ColorBarView);
        if (typedArray != null) {
            // Falls back to the default thumb drawable when colorThumb is not set.
            thumbResId = typedArray.getResourceId(com.dravetix.eye.R.styleable.ColorBarView_colorThumb, R.drawable.color_icon_button);
            barHeight = typedArray.getDimension(com.dravetix.eye.R.styleable.ColorBarView_colorBarHeight, 30);
            thumbHeight = typedArray.getDimension(com.dravetix.eye.R.styleable.ColorBarView_colorThumbHeight, 80);
            typedArray.recycle();
        }
    }

    private void loadThumbBitmap() {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
    }

    private int getCurrentColor() {
        return currentColor;
    }

    private RectF getThumbRect() {
        // The thumb is centred on thumbX horizontally and on the view's vertical middle, sized
        // thumbWidth by thumbHeight.
        float left = thumbX - thumbWidth / 2;
        float top = viewHeight / 2 - thumbHeight / 2;
        float right = thumbX + thumbWidth / 2;
        float bottom = viewHeight / 2 + thumbHeight / 2;
        return new RectF(left, top, right, bottom);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode == MeasureSpec.EXACTLY) {
            // EXACTLY can return more than the given size, so the thumb and the bar always fit.
            result = Math.max(Math.max((int) thumbHeight, (int) barHeight), size);
        } else if (mode == MeasureSpec.AT_MOST) {
            // AT_MOST does not use the limit: it returns the thumb height or the padded bar
            // height, whichever is larger. For example, thumb 80, bar 30 and padding 10 + 10 give
            // max(80, 50) = 80. UNSPECIFIED falls through and returns the spec size.
            result = Math.max((int) thumbHeight, (int) barHeight + getPaddingTop() + getPaddingBottom());
        }

        return result;

    }

    /**
     * UNSPECIFIED and AT_MOST give a fixed 200 px.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            //the default width
            result = 200;
        } else if (mode == MeasureSpec.AT_MOST) {
            //the default width
            result = 200;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is drawn first so the thumb bitmap is painted on top of it.
        drawTrack(canvas);
        drawThumb(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = measureHeight(heightMeasureSpec);
        int measuredWidth = measureWidth(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        viewWidth = w;
        viewHeight = h;

        // The thumb keeps its bitmap's aspect ratio at thumbHeight. For example, a 40 x 80 bitmap
        // with thumbHeight 80 gives thumbWidth 40.
        float ratio = (float) thumbBitmap.getWidth() / (float) thumbBitmap.getHeight();
        thumbWidth = thumbHeight * ratio;

        // Insetting the track by half a thumb on each side lets the thumb centre reach both ends:
        // a 500 px view with thumbWidth 40 gives trackLeft 20 and trackLength 460.
        trackLeft = thumbWidth / 2;
        trackTop = viewHeight / 2 - barHeight / 2;
        trackLength = viewWidth - thumbWidth;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch x is cut to whole pixels and clamped. The +1 keeps the offset at 1 or
                // more, so the computed hue stays below 360.
                thumbX = (int) event.getX();
                if (thumbX <= thumbWidth / 2) {
                    thumbX = thumbWidth / 2 + 1;
                }
                if (thumbX >= trackLength + thumbWidth / 2) {
                    thumbX = trackLength + thumbWidth / 2;
                }
                touchFlag = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = (int) event.getX();
                if (thumbX <= thumbWidth / 2) {
                    thumbX = thumbWidth / 2 + 1;
                }
                if (thumbX >= trackLength + thumbWidth / 2) {
                    thumbX = trackLength + thumbWidth / 2;
                }
                break;
        }

        // Runs for every action, including UP and CANCEL, which keep the last thumbX, so the
        // listener can get the same color more than once.
        updateCurrentColor();
        if (colorListener != null) {
            colorListener.onColorChanged(currentColor);
        }
        invalidate();

        // Returning true claims the whole gesture, so MOVE events keep arriving after DOWN.
        return true;

    }

    /**
     * Does not move the thumb; drawThumb works out its position from this color on the redraw. The
     * listener fires even when the color is unchanged.
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        if (colorListener != null) {
            colorListener.onColorChanged(this.currentColor);
        }
        invalidate();
    }

    public void setOnColorChangerListener(OnColorChangeListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * Receives the packed ARGB color after each touch event and each setCurrentColor call.
     */
    public interface OnColorChangeListener {
        void onColorChanged(int currentColor);
    }
    
}
