/*
 * Full-screen menu container that holds six IconButtons and three sub-panels, and places its
 * children by view id in onLayout. buildMenu creates the buttons and panels on its first call
 * only. On every call it rewires each button to a listener that calls back into this layout, and
 * leaves just the buttons as children. The show methods replace every child with one panel and
 * then rebuild or page it. onLayout runs buildMenu whenever GameState.refreshNeeded is set, and
 * buildMenu must have run before any show method, because the panels are null until then.
 */
package com.raltato.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import com.raltato.army.ContentLayout;
import com.raltato.army.OfficerSkillView;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

/**
 * 主菜单布局类
 */
public class MainMenuLayout extends ViewGroup {

	/**
	 * List panel shown by the browse button; buildMenu creates it with id -2.
	 */
	ContentLayout  listView;

	Button         btnStart, btnExit, btnHelp, btnBrowse, btnSettings, btnHome;

	/**
	 * 关于布局
	 */
	OfficerSkillView    aboutView;

	/**
	 * 详细内容布局
	 */
	PalacePanel    detailView;
	/**
	 * 随机数
	 */
	Random         random          = new Random();

	/**
	 * 数据库帮助类
	 */
	GameDatabase   dbHelper        = new GameDatabase();

	/**
	 * 上下文
	 */
	Context        context;

	/**
	 * 含参构造函数
	 * 
	 * @param con
	 */
	public MainMenuLayout(Context con) {
		super(con);
		context = con;
	}

	/**
	 * 显示列表布局
	 */
	void showListView() {

		// Clearing first leaves the list panel as the only child, so onLayout stretches just this
		// panel over the whole layout.
		removeAllViews();
		addView(listView);

		listView.rebuild();
	}

	/**
	 * 显示详细布局
	 * 
	 * @param mIndex 显示主页码
	 * 
	 */
	void showDetailView(int mIndex) {
		// The index comes from the three tab listeners as 0, 1 or 2.
		removeAllViews();
		addView(detailView);

		detailView.showPage(mIndex);
	}

	/**
	 * 显示关于布局
	 */
	void showAboutView() {

		removeAllViews();
		addView(aboutView);

		aboutView.buildLayout();
	}

	/**
	 * 构建主体界面
	 */
	public void buildMenu() {
		// btnStart marks whether the one-time setup has run: buttons and panels are built only on
		// the first call, while later calls just reattach listeners and children.
		if (btnStart == null) {
			// 初始化按钮
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bg_taizi);
			setBackgroundDrawable(GameState.backgroundDrawable);

			// The drawable stays set on this view; only the shared GameState reference is cleared.
			GameState.backgroundDrawable = null;

			btnHome = new IconButton(context, 22);

			btnStart = new IconButton(context, 59);

			btnHelp = new IconButton(context, 60);

			btnExit = new IconButton(context, 61);

			btnBrowse = new IconButton(context, 62);

			btnSettings = new IconButton(context, 63);

			listView = new ContentLayout(context);
			// The negative ids -1, -2 and -3 fall into the onLayout case that stretches a child
			// over the whole layout.
			listView.setId(-2);

			aboutView = new OfficerSkillView(context);
			aboutView.setId(-3);

			detailView = new PalacePanel(context);
			detailView.setId(-1);

		}

		// New listener objects are made on every call and replace the ones set before.
		btnHome.setOnClickListener(new HomeClickListener(MainMenuLayout.this));

		btnBrowse.setOnClickListener(new ShowListClickListener(MainMenuLayout.this));
		btnSettings.setOnClickListener(new ShowAboutClickListener(MainMenuLayout.this));
		btnStart.setOnClickListener(new TabOneClickListener(MainMenuLayout.this));
		btnHelp.setOnClickListener(new TabTwoClickListener(MainMenuLayout.this));
		btnExit.setOnClickListener(new TabThreeClickListener(MainMenuLayout.this));

		// Removing first discards any panel a show method added, so the menu returns to just the
		// six buttons.
		this.removeAllViews();
		addView(btnStart);
		addView(btnHelp);
		addView(btnExit);
		addView(btnBrowse);
		addView(btnSettings);
		addView(btnHome);
	}

	/**
	 * 布局摆放
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The rebuild happens during layout, and the flag is cleared after buildMenu so that the
		// next layout pass does not rebuild again.
		if (GameState.refreshNeeded == true) {
			buildMenu();
			GameState.refreshNeeded = false;
		}

		// 获得控件数量
		int cntChildCount = getChildCount();
		int iWidthTop;
		int iHeightTop;
		int iWidthLeft;
		int iHeightLeft;
		// 摆放子控件
		for (int i = 0; i < cntChildCount; i++) {
			// 获得当前控件
			View viewChild = getChildAt(i);
			// Each child is measured with the parent width and height and placed by its id. Ids
			// that match no case are neither measured nor laid out.
			switch (viewChild.getId()) {
				// Centered horizontally with its top edge at mid-height. E.g. with r=1080, b=1920
				// and a measured width of 200, the child spans left 440 to right 640 and starts at
				// top 960.
				case 2:
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);
					// 摆放控件
					viewChild.layout(r / 2 - viewChild.getMeasuredWidth() / 2, b / 2, r / 2 + viewChild
							.getMeasuredWidth()
							/ 2, b / 2 + viewChild.getMeasuredHeight());
					break;
				// Right edge at two thirds of the width, top edge at one ninth of the height.
				case 3:
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);
					// 摆放控件
					viewChild.layout(r * 2 / 3 - viewChild.getMeasuredWidth(), b / 9, r * 2 / 3, b / 9
							+ viewChild.getMeasuredHeight());
					break;
				// Left edge at r/30, bottom edge at mid-height.
				case 4:
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);
					// 摆放控件
					viewChild.layout(r / 30, b / 2 - viewChild.getMeasuredHeight(), r / 30
							+ viewChild.getMeasuredWidth(), b / 2);
					break;
				// Right edge at 19/20 of the width, bottom edge at mid-height, mirroring case 4 on
				// the other side.
				case 6:
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);
					viewChild.layout(r * 19 / 20 - viewChild.getMeasuredWidth(), b / 2 - viewChild.getMeasuredHeight(), r * 19 / 20, b / 2);
					break;

				// Right edge at the horizontal center, bottom edge at 8/9 of the height.
				case 7:
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);
					// 摆放控件
					viewChild.layout(r / 2 - viewChild.getMeasuredWidth(), b *8/9 - viewChild.getMeasuredHeight(), r / 2, b *8/9);
					break;
				// Full-screen case; it covers the three panel ids set in buildMenu.
				case -6:
				case -5:
				case -4:
				case -3:
				case -2:
				case -1:
					// 设置可见
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);
					// 摆放控件
					viewChild.layout(0, 0, r - 0, b - 0);
					break;
				// Pinned to the bottom-right corner at its measured size.
				case 1000:
					// 设置可见
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);

					iWidthTop = viewChild.getMeasuredWidth();
					iHeightTop = viewChild.getMeasuredHeight();
					// 摆放控件
					viewChild.layout(r - iWidthTop, b - iHeightTop, r, b);
					break;

				// Cases 10 and 100 both pin the child to the bottom-left corner with a 10 pixel
				// margin.
				case 10:
					// 设置可见
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);

					iWidthLeft = viewChild.getMeasuredWidth();
					iHeightLeft = viewChild.getMeasuredHeight();
					// 摆放控件
					viewChild.layout(10, b - iHeightLeft - 10, iWidthLeft + 10, b - 10);
					break;

				case 100:
					// 设置可见
					viewChild.setVisibility(VISIBLE);
					// 设置大小
					viewChild.measure(r - l, b - t);

					iWidthLeft = viewChild.getMeasuredWidth();
					iHeightLeft = viewChild.getMeasuredHeight();
					// 摆放控件
					viewChild.layout(10, b - iHeightLeft - 10, iWidthLeft + 10, b - 10);
					break;
				
				default:
					break;
			}
		}

	}

}
