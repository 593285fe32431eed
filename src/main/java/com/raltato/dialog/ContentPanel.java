/*
 * A panel holding a TechGallery with a back button in the lower right corner. initViews builds
 * both children once, then on every call re-adds them and repopulates the gallery; onLayout places
 * them by the ids 0 and 1, and the back button's listener empties the panel.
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

/** 内容界面.
 * @see TechGallery
 * @see ContentCloseListener
 */
public class ContentPanel extends ViewGroup {
	public Button backButton;//关闭按钮
	TechGallery content;//画廊视图
	Context context;// 绘图上下文
	
	/**构造函数
	 * @param context 绘图上下文
	 */
	public ContentPanel(Context context) {
		super(context);
		this.context = context;
	}

	/** 构造界面
	 */
	public void initViews() {
		// backButton doubles as the marker that the children exist, so repeated calls reuse the
		// same gallery and button.
		if (this.backButton == null) {
			this.content = new TechGallery(this.context);
			this.content.setId(0);
			this.backButton = new Button(this.context);
			this.backButton.setBackgroundResource(R.drawable.button_4);
			this.backButton.setTextColor(Color.WHITE);
			this.backButton.setId(1);
			this.backButton.setGravity(Gravity.CENTER);
			this.backButton.setTextSize(GameState.scaledTextSize(26));
			this.backButton.setText(this.context.getResources().getText(
					R.string.back));
			this.backButton.setOnClickListener(new ContentCloseListener(this));
		}
		// Removing first is needed because adding a view that still has a parent throws
		// IllegalStateException.
		removeAllViews();
		addView(this.content);
		this.content.populate();
		addView(this.backButton);
	}

	/** 布置视图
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
			case 0: // 界面部分
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The content fills the lower eight ninths; e.g. with b = 900 it spans 100 to 900.
				child.layout(0, b / 9, r, b);
				break;
			case 1: // 返回按钮部分
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Both offsets use the measured width, so the button becomes a square of that side
				// anchored at the bottom-right corner.
				child
						.layout(r - child.getMeasuredWidth(), b
								- child.getMeasuredWidth(), r, b);
				break;
			}
		}
	}
}
