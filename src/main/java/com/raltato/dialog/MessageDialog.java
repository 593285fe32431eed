/*
 * A hand-laid-out dialog body with a message, up to three buttons and an optional top image. Each
 * setContent variant lazily creates the children through initViews, stores mode and extraText, and
 * re-adds only the children the mode needs; onLayout then reads mode and extraText to place each
 * child by its id. Callers attach button listeners after setContent, since the buttons exist only
 * from then on.
 */
package com.raltato.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;

/** 自定义对话框.
 *  @see MessageDialog
 *  @see setContent
 *  @see onLayout
 */
public class MessageDialog extends ViewGroup {
	public Button cancelButton;
	TextView messageText;
	public Button okButton;
	public Button thirdButton;
	Context context;// 绘图上下文
	String extraText;// 第三按钮文字
	ImageView imageView;// 图像
	/**
	 * Read by onLayout: 1 centers the confirm button alone, 2 puts it left of center, 3 or more
	 * shifts it further left to leave room for two more buttons.
	 */
	int mode = 2;// 显示模式,0为1为确定与取消，3确定取消与第三个按钮
	GameDatabase
			helper = new GameDatabase();// 游戏数据库对象

	/** 构造函数
	 * 
	 * @param context
	 *            绘图上下文
	 */
	public MessageDialog(Context context) {
		super(context);
		this.context = context;
	}

	void initViews() {
		// 初始化对象:图片、文字、确定按钮至动作响应
		if (this.okButton == null) {
			this.imageView = new ImageView(this.context);
			this.imageView.setId(5);
			this.messageText = new TextView(this.context);
			this.messageText.setTextColor(android.graphics.Color.BLACK);
			this.messageText.setId(1);
			this.messageText.setTextSize(GameState.scaledTextSize(18));
			this.okButton = new Button(this.context);
			this.okButton
					.setBackgroundResource(R.drawable.button_1);
			this.okButton.setTextColor(android.graphics.Color.WHITE);
			this.okButton.setId(2);
			this.okButton.setGravity(Gravity.CENTER);
			this.okButton.setTextSize(GameState.scaledTextSize(18));
			this.cancelButton = new Button(this.context);
			this.cancelButton
					.setBackgroundResource(R.drawable.button_1);
			this.cancelButton.setTextColor(android.graphics.Color.WHITE);
			this.cancelButton.setId(3);
			this.cancelButton.setGravity(Gravity.CENTER);
			this.cancelButton.setTextSize(GameState.scaledTextSize(18));
			this.thirdButton = new Button(this.context);
			this.thirdButton
					.setBackgroundResource(R.drawable.button_1);
			this.thirdButton.setTextColor(android.graphics.Color.WHITE);
			this.thirdButton.setId(4);
			this.thirdButton.setGravity(Gravity.CENTER);
			this.thirdButton.setTextSize(GameState.scaledTextSize(18));
			// Loads bg_alert only when no background is set yet, then clears the shared
			// GameState.backgroundDrawable so that static field stops holding the drawable.
			if (this.getBackground() == null) {
				GameState.backgroundDrawable = GameState.loadDrawable(
						this.context, R.drawable.bg_alert);
				setBackgroundDrawable(GameState.backgroundDrawable);
				GameState.backgroundDrawable = null;
			}

		}
	}

	/** 设置对话框的内容
	 * 
	 * @param m
	 *            显示模式,0为1为确定与取消，3确定取消与第三个按钮
	 * @param mes
	 *            消息内容
	 * @param b1
	 *            第一个按钮的文字
	 * @param b2
	 *            第二个按钮的文字
	 */
	public void setContent(int m, String mes, String b1, String b2) {
		initViews();
		this.extraText = b2;
		// Mode 4 is mapped to 1, giving a single confirm button; the text size is 18 either way.
		if (m == 4) {
			m = 1;
			this.messageText.setTextSize(18);
		} else
			this.messageText.setTextSize(18);
		this.mode = m;
		// Lets the same dialog be refilled, since adding a view that already has a parent throws
		// IllegalStateException.
		this.removeAllViews();
		this.messageText.setText(mes);
		this.okButton.setText(b1);
		this.cancelButton.setText(b2);
		addView(this.messageText);
		addView(this.okButton);
		if (m == 2 || m == 3)
			addView(this.cancelButton);
		if (m == 3)
			addView(this.thirdButton);
	}

	/** 设置对话框的内容
	 * 
	 * @param m
	 *            显示模式,0为1为确定与取消，3确定取消与第三个按钮
	 * @param mes
	 *            消息内容
	 * @param b1
	 *            第一个按钮的文字
	 * @param b2
	 *            第二个按钮的文字
	 * @param b3
	 *            第三个按钮的文字
	 */
	public void setContentWithThird(int m, String mes, String b1, String b2,
			String b3) {
		initViews();
		// extraText changes only in mode 3; otherwise it keeps an earlier value, which onLayout
		// uses to place the third button.
		if (m == 3)
			this.extraText = b3;
		this.mode = m;
		this.removeAllViews();
		this.messageText.setText(mes);
		this.okButton.setText(b1);
		this.cancelButton.setText(b2);
		this.thirdButton.setText(b3);
		addView(this.messageText);
		addView(this.okButton);
		if (m == 2 || m == 3)
			addView(this.cancelButton);
		if (m == 3)
			addView(this.thirdButton);
	}

	/** 设置对话框信息,带图像
	 * 
	 * @param m
	 *            对话框模式 1：单按钮方式，2：双按钮方式,3:第三个按钮时为信息框确定位置
	 * @param mes
	 *            消息文字
	 * @param b1
	 *            第一个按钮的文字
	 * @param b2
	 *            第二个按钮的文字
	 */
	public void setContentWithImage(int m, String mes, String b1, String b2) {
		initViews();
		this.extraText = b2;
		this.mode = m;
		this.removeAllViews();
		// Unlike setContent, mode 4 stays 4 here, so the image is added and onLayout places the
		// confirm button by the three-button rule.
		if (m == 4) {
			this.imageView.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), GameState.dialogImageResId));
			addView(this.imageView);
		}
		this.messageText.setText(mes);
		this.okButton.setText(b1);
		this.cancelButton.setText(b2);
		addView(this.messageText);
		addView(this.okButton);
		// The cancel button appears only when mode exceeds 1 and b2 has at least two characters;
		// null, empty or one-character text leaves it out.
		if (m > 1 && b2 != null && b2.length() > 1)
			addView(this.cancelButton);
		// 80 << 24 is 0x50000000, black with alpha 80, replacing the bg_alert background with a
		// translucent shade.
		setBackgroundColor(80 << 24);
	}

	/** 设置对话框的内容
	 * 
	 * @param m
	 *            显示模式,0为1为确定与取消，3确定取消与第三个按钮
	 * @param mes
	 *            消息内容
	 * @param b1
	 *            第一个按钮的文字
	 * @param b2
	 *            第二个按钮的文字
	 * @param b3
	 *            第三个按钮的文字
	 */
	public void setContentWithExtra(int m, String mes, String b1, String b2,
			String b3) {
		initViews();
		this.extraText = b2;
		// Same mode-4 mapping as setContent, with the third button's text also set; extraText
		// takes b2, not b3.
		if (m == 4) {
			m = 1;
			this.messageText.setTextSize(18);
		} else
			this.messageText.setTextSize(18);
		this.mode = m;
		this.removeAllViews();
		this.messageText.setText(mes);
		this.okButton.setText(b1);
		this.cancelButton.setText(b2);
		this.thirdButton.setText(b3);
		addView(this.messageText);
		addView(this.okButton);
		if (m == 2 || m == 3)
			addView(this.cancelButton);
		if (m == 3)
			addView(this.thirdButton);
	}

	/** 布置对话框视图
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
			case 1: // 置顶为信息文本框
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Centered horizontally with its top at a sixth of the height; e.g. r = 600, b =
				// 600 and a 200 px wide text give x 200–400 from y 100.
				child.layout(r / 2 - child.getMeasuredWidth() / 2, b / 6, r / 2
						+ child.getMeasuredWidth() / 2, b / 6
						+ child.getMeasuredHeight());
				break;
			case 2: // 信息框底端为确定按钮，第一个按钮
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// With r = 600 and a 100 px button: mode 2 gives x 200–300, mode 1 gives 250–350,
				// mode 3 or 4 gives 150–250; any other mode leaves it unplaced.
				if (this.mode == 2) {
					// 信息框底端为取消时的布置
					child.layout(r / 2 - child.getMeasuredWidth(), b - 0
							- child.getMeasuredHeight(), r / 2, b - 0);
				} else if (this.mode == 1) {
					// 信息框底端为确定时的布置
					child.layout(r / 2 - child.getMeasuredWidth() / 2, b - 0
							- child.getMeasuredHeight(), r / 2
							+ child.getMeasuredWidth() / 2, b - 0);
				} else if (this.mode >= 3) {
					// 3个按钮时得布置
					child.layout(r / 2 - child.getMeasuredWidth() * 3 / 2, b - 0
							- child.getMeasuredHeight(), r / 2
							- child.getMeasuredWidth() / 2, b - 0);
				}
				break;
			case 3: // 第二个按钮
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// 取消按钮的布置
				child.layout(this.okButton.getRight() + 10,
						this.okButton.getTop(),
						this.okButton.getRight() + 10
								+ child.getMeasuredWidth(),
						this.okButton.getBottom());
				break;
			case 4:// 第三个按钮
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Sits right of the cancel button when extraText has more than one character,
				// otherwise right of the confirm button, 10 px apart and level with it.
				if (this.extraText != null && this.extraText.length() > 1)
					// 3个按钮时得布置
					child.layout(this.cancelButton.getRight() + 10,
							this.okButton.getTop(),
							this.cancelButton.getRight() + 10
									+ child.getMeasuredWidth(),
							this.okButton.getBottom());
				else
					child.layout(this.okButton.getRight() + 10,
							this.okButton.getTop(),
							this.okButton.getRight() + 10
									+ child.getMeasuredWidth(),
							this.okButton.getBottom());
				break;
			case 5: // 置顶图像
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r / 2 - child.getMeasuredWidth() / 2, 0, r / 2
						+ child.getMeasuredWidth() / 2,
						child.getMeasuredHeight());
				break;
			}
		}
	}
}
