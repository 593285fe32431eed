/*
 * Lets the user drag the view's head image with one finger and pinch-zoom it with two, by
 * rewriting its image matrix. Each gesture snapshots the current matrix, and each move rebuilds
 * the new matrix from that snapshot, then applies it.
 */
package com.raltato.hougong;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

final class ImageZoomTouchListener2 implements View.OnTouchListener {

	final GirlView owner;

	ImageZoomTouchListener2(GirlView girlView) {
		owner = girlView;
	}

	/**
	 * 0 is idle, 1 is a drag, 2 is a zoom.
	 */
	private int mode = 0; // 初始状态
	private PointF startPoint = new PointF();
	private Matrix currentMatrix = new Matrix();
	/**
	 * Rebuilding from this snapshot on every move stops offsets from adding up across events.
	 */
	private Matrix savedMatrix = new Matrix();
	private float spacing;
	private PointF midPoint;

	/** 计算两指的距离 */
	private float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** 计算两指的中点坐标 */
	private PointF midPoint(MotionEvent event) {
		float x = (event.getX(1) + event.getX(0)) / 2;
		float y = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(x, y);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 手指压下屏幕
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			savedMatrix.set(owner.head.getImageMatrix());
			startPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 当有两个手指按在屏幕上时，计算两指之间的距离
			spacing = spacing(event);
			// If the fingers are 10 or fewer apart, the mode stays 1 and the gesture keeps
			// dragging; this also keeps the later division away from zero.
			if (spacing > 10) {
				mode = 2;
				midPoint = midPoint(event);
				savedMatrix.set(owner.head.getImageMatrix());
			}
			break;
		// 手指离开屏幕
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) { // 单指滑动事件
				float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
				float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(dx, dy);
			} else if (mode == 2) { // 多指滑动事件
				float scale;
				float newDistance = spacing(event);
				if (newDistance > 10) { // 当两点间距大于10时，计算实际缩放比例
					// For example, fingers 100 apart at the start and 150 now give a scale of 1.5
					// about the starting midpoint.
					scale = newDistance / spacing;
					currentMatrix.set(savedMatrix);
					currentMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}
			}
			break;
		}
		// Runs for every action, and returning true consumes the whole gesture.
		owner.head.setImageMatrix(currentMatrix);
		return true;
	}
}
