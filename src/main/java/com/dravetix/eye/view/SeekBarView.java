/*
 * Draws a horizontal slider with a rounded track that fades from transparent at the left to one
 * color at the right, and a bitmap thumb that is dragged along it. A touch clamps the thumb to the
 * track, updatePosition turns its offset into a fraction of the track length, and the listener is
 * told. onDraw then works out the thumb position again from that fraction, so position, not the
 * touch point, decides where the thumb is drawn. onSizeChanged sets the layout values, and it
 * needs the thumb bitmap that the constructor decodes.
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

public class SeekBarView extends View {

    private int thumbResId;
    private Bitmap thumbBitmap;
    
    private float viewHeight;
    private float viewWidth;

    /**
     * Centre x of the thumb in view pixels; drawThumb overwrites it from position on every draw.
     */
    private float thumbX;
    private float thumbWidth;
    private float thumbHeight;

    private float trackLength;
    private float trackLeft;
    private float trackTop;
    private float barHeight;

    /**
     * Fraction of the track, 0 at the left end and 1 at the right. A touch gives values from 1 /
     * trackLength up to 1, while setCurrentPosition stores any value as given.
     */
    private float position;

    /**
     * Each slider has its own gradient, so setBackgroundColor changes only this instance.
     */
    private int[] gradientColors;
    // 0: not touched yet, 1: touched
    private static int touchFlag;

    private Paint trackPaint;
    private Paint thumbPaint;

    private OnPositionChangeListener positionListener;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: readAttributes sets thumbResId before loadThumbBitmap decodes it.
        initPaints(context);
        readAttributes(context, attrs);
        loadThumbBitmap();

    }

    private void updatePosition() {
        // Example: an offset of 230 on a 460 px track gives 0.5.
        position = (thumbX - thumbWidth / 2) / trackLength;
    }

    private void drawTrack(Canvas canvas) {
        // A two-stop gradient along the track's centre line, spread evenly over its length.
        trackPaint.setShader(new LinearGradient(
                trackLeft, trackTop + barHeight / 2,
                trackLeft + trackLength, trackTop + barHeight / 2,
                gradientColors, null, Shader.TileMode.CLAMP));

        canvas.drawRoundRect(
                new RectF(trackLeft, trackTop, trackLeft + trackLength, trackTop + barHeight),
                barHeight / 2, barHeight / 2, trackPaint);

    }

    private void drawThumb(Canvas canvas) {
        // This works out to position * trackLength + thumbWidth / 2. With trackLength 400 and
        // thumbWidth 40, position 0.25 puts the thumb centre at 120. Positions outside 0 to 1 draw
        // the thumb past the ends of the track.
        thumbX = trackLength - (1-position)*trackLength + thumbWidth / 2;
        canvas.drawBitmap(thumbBitmap, null, getThumbRect(), thumbPaint);
    }
    
    private void initPaints(Context context) {
        initGradientColors();
        touchFlag = 0;
        
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    private void initGradientColors() {
        // Color 0 is fully transparent, so the default track fades from clear to black.
        gradientColors = new int[]{0, Color.BLACK};
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads the ColorBarView attribute set with the same defaults: a 30 px bar, an 80 px thumb
        // and the default thumb drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dravetix.eye.R.styleable.ColorBarView);
        if (typedArray != null) {
            thumbResId = typedArray.getResourceId(com.dravetix.eye.R.styleable.ColorBarView_colorThumb, R.drawable.color_icon_button);
            barHeight = typedArray.getDimension(com.dravetix.eye.R.styleable.ColorBarView_colorBarHeight, 30);
            thumbHeight = typedArray.getDimension(com.dravetix.eye.R.styleable.ColorBarView_colorThumbHeight, 80);
            typedArray.recycle();
        }
    }

    private void loadThumbBitmap() {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
    }

    private float getCurrentPosition() {
        return position;
    }

    private RectF getThumbRect() {
        // The thumb is centred on thumbX horizontally and on the view's vertical middle.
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
            // AT_MOST returns the thumb height or the padded bar height, whichever is larger;
            // UNSPECIFIED returns the spec size.
            result = Math.max((int) thumbHeight, (int) barHeight + getPaddingTop() + getPaddingBottom());
        }

        return result;

    }

    /**
     * EXACTLY uses the given width; UNSPECIFIED and AT_MOST both give 200 px whatever the limit
     * is.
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
        // The track is drawn first so the thumb is painted on top of it.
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

        // The thumb keeps its bitmap's aspect ratio at thumbHeight.
        float ratio = (float) thumbBitmap.getWidth() / (float) thumbBitmap.getHeight();
        thumbWidth = thumbHeight * ratio;

        // The track is inset by half a thumb on each side so the thumb centre can reach both ends
        // without being clipped.
        trackLeft = thumbWidth / 2;
        trackTop = viewHeight / 2 - barHeight / 2;
        trackLength = viewWidth - thumbWidth;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch x is cut to whole pixels and clamped, so the offset stays between 1
                // and trackLength.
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

        // Runs for every action, including UP and CANCEL, so the listener can get the same
        // position more than once.
        updatePosition();
        if (positionListener != null) {
            positionListener.onPositionChanged(position);
        }
        invalidate();

        // Returning true claims the whole gesture, so MOVE events keep arriving after DOWN.
        return true;

    }

    /**
     * Replaces the right-hand stop of the track gradient and does not call super, so the view
     * background itself stays as it was; the left end stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        gradientColors = new int[]{0, color};
        invalidate();
    }

    public void setCurrentPosition(float position) {
        // The thumb moves on the next draw, since drawThumb works out thumbX from position. No
        // clamping happens here, and the listener fires even when the value is unchanged.
        this.position = position;
        if (positionListener != null) {
            positionListener.onPositionChanged(this.position);
        }
        invalidate();
    }

    public void setOnCurrentPositionListener(OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Receives the track fraction after each touch event and each setCurrentPosition call.
     */
    public interface OnPositionChangeListener {
        void onPositionChanged(float position);
    }
    
}
