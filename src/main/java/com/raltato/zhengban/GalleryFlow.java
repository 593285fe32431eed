package com.raltato.zhengban;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery that tilts each child about its vertical axis by its distance from the centre, and
 * pushes the centre child forward.
 */
public class GalleryFlow extends Gallery {

	/**
	 * Graphics Camera used for transforming the matrix of child views
	 */
	private Camera mCamera = new Camera();

	/**
	 * The maximum angle the child view will be rotated by
	 */
	private int mMaxRotationAngle = 60;//转动角度

	/**
	 * The maximum zoom on the centre Child
	 */
	private int mMaxZoom = -120;//远离或者进入

	/**
	 * The Centre of the Coverflow
	 */
	private int mCoveflowCenter;

	public GalleryFlow(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without this flag the framework never calls getChildStaticTransformation, so children
		// draw flat.
		this.setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	/**
	 * Get the Centre of the Coverflow
	 * @return The centre of this Coverflow.
	 */
	private int getCenterOfCoverflow() {
		// Midpoint of the content area, so uneven padding shifts it: width 500, left padding 20,
		// right 0 gives 240 + 20 = 260.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 
				+ getPaddingLeft();
	}

	/**
	 * Get the Centre of the View
	 * @return The centre of the given view.
	 */
	private static int getCenterOfView(View view) {

		return view.getLeft() + view.getWidth() / 2;
	}

	/**
	 * Called for every child on each draw. It reads mCoveflowCenter, which stays 0 until the first
	 * onSizeChanged.
	 */
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		final int childCenter = getCenterOfView(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		// The framework reuses the Transformation, so the previous child's matrix is cleared
		// first.
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == mCoveflowCenter) {
			transformImageBitmap(child, t, 0);
		} else {
			// One child width of offset maps to the full angle. With a 200 px wide child centred
			// 100 px left of centre, the angle is 0.5 * 60 = 30. A width of 0 gives an infinite
			// quotient, which the clamp below turns into ±60.
			rotationAngle = (int) (((float) (mCoveflowCenter - childCenter)
					/ childWidth ) * mMaxRotationAngle);
			if (Math.abs(rotationAngle) > mMaxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle 
						: mMaxRotationAngle;
			}
			transformImageBitmap(child, t, rotationAngle);
		}

		// True tells the parent to apply t when drawing this child.
		return true;
	}

	/**
	 * This is called during layout when the size of this view has changed. If
	 * you were just added to the view hierarchy, you're called with the old
	 * values of 0.
	 * 
	 * @param w Current width of this view.
	 * @param h Current height of this view.
	 * @param oldw Old width of this view.
	 * @param oldh Old height of this view.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Cached here because the centre is only valid once the width is known.
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}
	/**
	 * Transform the child view by the Angle passed
	 */
	private void transformImageBitmap(View child, Transformation t, 
			int rotationAngle) {
		// save/restore keeps one child's translate and rotate calls out of the next child's
		// matrix.
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);
		//初始摆开的形状
		mCamera.translate(0.0f, 0.0f,100.0f);
		// Below the maximum angle, the base depth of 100 is reduced by 120 - 1.5 * angle. Angle 0
		// ends at -20 (nearest), angle 40 at 40, and angle 60 stays at 100.
		if ( rotation < mMaxRotationAngle ) {
			float zoomAmount = (float) (mMaxZoom + (rotation * 1.5));
			mCamera.translate(0, 0.0f, zoomAmount);
		}

		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(imageMatrix);
		// Moves the pivot from the top-left corner to the child's centre, using the layout-param
		// width and height.
		imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
		imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
		mCamera.restore();
	}
}
