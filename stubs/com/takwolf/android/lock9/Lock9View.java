// Stand-in for the lock9 pattern view library (not served by any registry): a working 3x3 pattern view. Nodes are
// numbered 1 to 9 row by row; a finger joins each node it passes over, onNodeConnected reports each join,
// onGestureFinished the finished pattern when the finger lifts, then the view clears. The joining line is hidden
// when lock9_lineHidden is true.
package com.takwolf.android.lock9;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.security.applocker.applock.R;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface GestureCallback {
        /** A node joined; the pattern so far. */
        void onNodeConnected(int[] nodes);

        /** The finger lifted; the finished pattern. */
        void onGestureFinished(int[] nodes);
    }

    private final List<Integer> nodes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean lineHidden;
    private GestureCallback callback;
    private float fingerX;
    private float fingerY;

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Lock9View);
        lineHidden = a.getBoolean(R.styleable.Lock9View_lock9_lineHidden, false);
        a.recycle();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setGestureCallback(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            h = resolveSize(w, heightMeasureSpec);
        } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            w = resolveSize(h, widthMeasureSpec);
        }
        setMeasuredDimension(w, h);
    }

    private float centerX(int node) {
        return ((node - 1) % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int node) {
        return ((node - 1) / 3 + 0.5f) * getHeight() / 3f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    private int[] pattern() {
        int[] result = new int[nodes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = nodes.get(i);
        }
        return result;
    }

    private void join(float x, float y) {
        for (int node = 1; node <= 9; node++) {
            if (!nodes.contains(node) && Math.hypot(x - centerX(node), y - centerY(node)) <= radius()) {
                nodes.add(node);
                if (callback != null) {
                    callback.onNodeConnected(pattern());
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the first point joins like a move
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    join(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                join(event.getX(), event.getY());
                fingerX = event.getX();
                fingerY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!nodes.isEmpty() && callback != null) {
                    callback.onGestureFinished(pattern());
                }
                // fall through: clear for the next try
            case MotionEvent.ACTION_CANCEL:
                nodes.clear();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        for (int node = 1; node <= 9; node++) {
            paint.setStyle(nodes.contains(node) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(centerX(node), centerY(node), r, paint);
        }
        if (lineHidden || nodes.isEmpty()) {
            return;
        }
        for (int i = 1; i < nodes.size(); i++) {
            canvas.drawLine(centerX(nodes.get(i - 1)), centerY(nodes.get(i - 1)), centerX(nodes.get(i)), centerY(nodes.get(i)), paint);
        }
        int last = nodes.get(nodes.size() - 1);
        canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
    }
}
