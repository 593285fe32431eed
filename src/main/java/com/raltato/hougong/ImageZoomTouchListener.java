/*
 * Lets the user pan and pinch-zoom the activity's main portrait by rewriting its image matrix from
 * touch events. A first finger starts a drag from the portrait's current matrix. A second finger
 * more than 10 units away switches to zoom around the two fingers' midpoint. Each move rebuilds
 * the shown matrix from that saved base, and lifting any finger ends the gesture.
 */
package com.raltato.hougong;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

final class ImageZoomTouchListener implements View.OnTouchListener {
	final GirlGameView activity;
	ImageZoomTouchListener(GirlGameView activity){
		this.activity=activity;
		mode = NONE;
		startPoint = new PointF();
		currentMatrix = new Matrix();
		savedMatrix = new Matrix();
	}
	/**
	 * Zoom pivot, fixed when the second finger lands and not updated during the pinch.
	 */
	private PointF midPoint;
	// Remember some things for zooming
	private Matrix savedMatrix;
	/**
	 * Reset to savedMatrix on every move, so each move applies the total offset or scale since the
	 * gesture began.
	 */
	private Matrix currentMatrix;

	private PointF startPoint;
	

	// We can be in one of these 3 states
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode;

	private float initialDistance;

	/**
	 * Determine the space between the first two fingers
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		// Fingers at (0,0) and (30,40) give a spacing of 50.
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the mid point of the first two fingers
	 */
	private PointF calcMidPoint(MotionEvent event) {
		float x = (event.getX(1) + event.getX(0)) / 2;
		float y = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			savedMatrix.set(activity.mainPortrait.getImageMatrix());
			startPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			initialDistance = spacing(event);
			// If the fingers are 10 or less apart, the mode stays as it was and zoom never starts.
			if (initialDistance > 10f) {
				mode = ZOOM;
				midPoint = calcMidPoint(event);
				savedMatrix.set(activity.mainPortrait.getImageMatrix());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;		
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(dx, dy);			
			} else if (mode == ZOOM) {
				float dis = spacing(event);
				if (dis > 10f) {
					// Starting 50 apart and now 100 apart gives scale 2, doubling the image about
					// midPoint.
					float scale = dis / initialDistance;			
					currentMatrix.set(savedMatrix);
					currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		}
		// Runs for every event type, including down and up.
		activity.mainPortrait.setImageMatrix(currentMatrix);
		return true;
	}
}
