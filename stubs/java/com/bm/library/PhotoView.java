// Stands in for bm PhotoView (com.bm.library), which no registry here serves: an ImageView that
// zooms with a pinch once enable() is called.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
	private boolean enabled;
	private final Matrix zoom = new Matrix();
	private final ScaleGestureDetector detector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// The zoom has no lower or upper bound here, and the image can't be dragged or
				// double-tapped, unlike the library's PhotoView.
				zoom.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				invalidate();
				return true;
			}
		});
	}

	public void enable() {
		enabled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) return super.onTouchEvent(event);
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		canvas.save();
		canvas.concat(zoom);
		super.onDraw(canvas);
		canvas.restore();
	}
}
