/*
 * The construction screen: a BuildingGallery in the lower eight ninths, a back button at the
 * bottom right and a build-all button at the bottom left, on black. initViews creates the three
 * children once and re-adds them on each call; onLayout places them by the ids 0, 1 and 2 set
 * there. No click listener is set on either button here; both fields are public.
 */
package com.raltato.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameState;

/** 建设界面.
 * @see BuildingGrid
 * @see BuildingGallery
 */
public class GalleryPanel extends ViewGroup {
	public Button backButton;// 返回按钮
	public Button buildButton;// 建设按钮
	BuildingGallery gallery;// 画廊视图
	Context context;// 绘图上下文

	/**构造函数
	 * @param context 绘图上下文
	 */
	public GalleryPanel(Context context) {
		super(context);
		this.context = context;
	}

	/** 初始化对象 */
	public void initViews() {
		// 初始化按钮
		if (this.backButton == null) {
			// Runs only on first use; constructing the gallery already loads building data through
			// its adapter.
			this.gallery = new BuildingGallery(this.context);
			this.gallery.setId(0);
			this.backButton = new Button(this.context);
			this.backButton.setBackgroundResource(R.drawable.button_4);
			this.backButton.setTextColor(Color.WHITE);
			this.backButton.setId(1);
			this.backButton.setGravity(Gravity.CENTER);
			this.backButton.setTextSize(GameState.scaledTextSize(26));
			this.backButton.setText(this.context.getResources().getText(
					R.string.back));
			this.buildButton = new Button(this.context);
			this.buildButton.setBackgroundResource(R.drawable.button_1);
			this.buildButton.setTextColor(Color.WHITE);
			this.buildButton.setId(2);
			this.buildButton.setGravity(Gravity.CENTER);
			this.buildButton.setTextSize(GameState.scaledTextSize(18));
			this.buildButton.setText(this.context.getResources().getText(
					R.string.all_jianshe));
			setBackgroundColor(Color.BLACK);
		}
		// Clearing first avoids IllegalStateException when the same children are added again.
		removeAllViews();
		addView(this.gallery);
		addView(this.backButton);
		addView(this.buildButton);
	}

	/** 布置画廊视图
	 * 
	 * @param changed
	 *            布局是否改变，这里可以忽略
	 * @param l
	 *            对话框左边坐标
	 * @param t
	 *            对话框顶端坐标
	 * @param r
	 *            对话框右边坐标
	 * @param b
	 *            对话框底端坐标
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case 0: // 画廊视图
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, b / 9, r, b);
				break;
			case 1: // 返回按钮
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Anchored at the bottom-right corner with its measured size, e.g. a 120×60 button
				// on an 800×480 panel spans x 680–800, y 420–480.
				child
						.layout(r - child.getMeasuredWidth(), b
								- child.getMeasuredHeight(), r, b);
				break;
			case 2: // 建设按钮
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Mirrors the back button at the bottom-left corner, from x 0 to its measured
				// width.
				child
						.layout(0, b - child.getMeasuredHeight(),
								child.getMeasuredWidth(), b);
				break;
			}
		}
	}
}
