// Stand-in for StepView (com.shuhart.stepview), which no registry serves: a row of numbered circles
// joined by lines. Steps before the current one show as done, the current one is highlighted, the
// rest are pending; a tap on a step is reported to the step click listener.
package com.shuhart.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StepView extends View {

    public interface OnStepClickListener {
        void onStepClick(int step);
    }

    private static final int DONE_COLOR = 0xFF43A047;
    private static final int CURRENT_COLOR = 0xFF1E88E5;
    private static final int PENDING_COLOR = 0xFF757575;
    private static final int NUMBER_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /** The layouts set no count; the longest wizard has three steps. */
    private int stepsNumber = 3;
    private int currentStep = 0;
    /** Grows from 0 to 1 while the current step's circle appears. */
    private float appear = 1f;
    private OnStepClickListener onStepClickListener;

    public StepView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches View here, so colors, text size and step count come from the
     * constants and defaults in this class, whereas the library's StepView reads its sv_
     * attributes from the layout XML.
     */
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        numberPaint.setColor(NUMBER_COLOR);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(14 * density);
        numberPaint.setFakeBoldText(true);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setStepsNumber(int stepsNumber) {
        this.stepsNumber = Math.max(0, stepsNumber);
        currentStep = Math.max(0, Math.min(currentStep, this.stepsNumber - 1));
        invalidate();
    }

    /** Makes step the current one; a step outside the row is ignored. */
    public void go(int step, boolean animate) {
        if (step < 0 || step >= stepsNumber) return;
        currentStep = step;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(250);
            animator.addUpdateListener(a -> {
                appear = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            appear = 1f;
            invalidate();
        }
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        onStepClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / stepsNumber;
    }

    private int colorOf(int step) {
        if (step < currentStep) return DONE_COLOR;
        return step == currentStep ? CURRENT_COLOR : PENDING_COLOR;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepsNumber <= 0) return;
        float cell = cellWidth();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(16 * density, cell / 3);
        for (int i = 0; i + 1 < stepsNumber; i++) {
            float from = getPaddingLeft() + cell * (i + 0.5f);
            paint.setColor(i < currentStep ? DONE_COLOR : PENDING_COLOR);
            canvas.drawLine(from + radius, cy, from + cell - radius, cy, paint);
        }
        float textOffset = (numberPaint.descent() + numberPaint.ascent()) / 2;
        // Every circle shows its number, done steps included, and no title is drawn under any
        // step, unlike the library's StepView, which marks done steps with a check and draws step
        // titles.
        for (int i = 0; i < stepsNumber; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            float r = i == currentStep ? radius * (0.6f + 0.4f * appear) : radius * 0.8f;
            paint.setColor(colorOf(i));
            canvas.drawCircle(cx, cy, r, paint);
            canvas.drawText(String.valueOf(i + 1), cx, cy - textOffset, numberPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onStepClickListener == null || stepsNumber <= 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int step = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
            onStepClickListener.onStepClick(Math.max(0, Math.min(step, stepsNumber - 1)));
            performClick();
        }
        return true;
    }
}
