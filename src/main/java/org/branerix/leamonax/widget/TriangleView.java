package org.branerix.leamonax.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.branerix.leamonax.R;

/**
 * A small triangle that points down while its list is closed and turns up while it is open.
 */
public class TriangleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mOpen;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(context.getResources().getColor(R.color.triangle));
    }

    public boolean isOpen() {
        return mOpen;
    }

    /** Turns the triangle and returns whether it is now open. */
    public boolean toggle() {
        mOpen = !mOpen;
        setRotation(mOpen ? 180 : 0);
        return mOpen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.moveTo(0, getHeight() / 4f);
        mPath.lineTo(getWidth(), getHeight() / 4f);
        mPath.lineTo(getWidth() / 2f, getHeight() * 3 / 4f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
