/*
 * Hub screen of the underworld: a background with buttons, each of which swaps the whole view for
 * one sub-screen, the prison, soul pool, yama hall or ghost general view. showMainMenu builds the
 * buttons and sub-screens once, then resets the children to the main buttons; each show method
 * replaces all children with one sub-screen and refreshes it. onLayout rebuilds the main menu when
 * the shared refreshUnderworld flag is raised, then positions every child by its id.
 */
package com.raltato.emperor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

public class UnderworldView extends ViewGroup{
	Button statusButton;
	public Button worldMapButton;
	Button dungeonButton,soulPoolButton,ghostHouseButton,yamaHallButton,ghostLordButton;
	RescuePanel prisonView;
	SoulPoolView soulPoolView;
	EmperorMenuView yamaHallView;
	GhostGeneralView ghostGeneralView;
	Context context;
	/**
	 * Shared query helper; PrisonEntryListener reads the membership value through it.
	 */
	GameDatabase database=new GameDatabase();
	
	public UnderworldView(Context context) {
		super(context);
		this.context = context;
	}
		
	// 情况3个按钮的对话框--<未处理按钮功能>
		public Boolean showDialog(String titleString,String contentString,String preButton,String nextButton,AlertDialog.Builder dialog,int situation,String name){
			final MessageDialog messageView = new MessageDialog(context);
			messageView.setContentWithThird(3,name,contentString,preButton,nextButton);
			final PopupWindow popupView = new PopupWindow(messageView, GameState.screenWidth,  GameState.screenHeight, true);
			popupView.setAnimationStyle(android.R.anim.fade_in);
			
			popupView.showAtLocation(messageView, Gravity.CENTER, 0, 0);
			
		    //点击确定关闭
			messageView.okButton.setOnClickListener(new DialogCloseListener(this,popupView));
			//点击取消关闭
			messageView.cancelButton.setOnClickListener(new DismissButtonListener(this,popupView));
			
			//点击不处理
			messageView.thirdButton.setOnClickListener(new PopupCloseListener(this,popupView));
			return true;
		}
		
		//点击地牢
		void showPrison(){
			removeAllViews();			
			addView(prisonView);
			prisonView.refresh();
			
		}
		
		//点击还魂池
		void showSoulPool(){
			removeAllViews();			
			addView(soulPoolView);
			soulPoolView.show();
		}
		
		//点击阎罗殿
		void showYamaHall(){
			removeAllViews();		
			addView(yamaHallView);	
			yamaHallView.setupMenu();
		}
		
		//点击鬼将屋
		void showGhostGeneral(){
			removeAllViews();			
			addView(ghostGeneralView);
			ghostGeneralView.show();
			
		}			
		
		public void showMainMenu(){
			
			// dungeonButton marks first use, so buttons, listeners and sub-screens are created
			// once and reused on later calls.
			if(dungeonButton==null){				
				
				soulPoolView = new SoulPoolView(context);
				// The prison and soul pool views share id -1; onLayout fills the whole view for
				// any id from -1 to -5.
				soulPoolView.setId(-1);
				
				prisonView = new RescuePanel(context);
				prisonView.setId(-1);
				yamaHallView = new EmperorMenuView(context);	
				yamaHallView.setId(-4);
				
				ghostGeneralView = new GhostGeneralView(context);
				ghostGeneralView.setId(-5);
				
				statusButton = new Button(context);
				statusButton.setTextColor(Color.WHITE);
				statusButton.setId(11);
				statusButton.setTextSize(GameState.scaledTextSize(18));
				statusButton.setText("状态");
				statusButton.setBackgroundResource(R.drawable.button_qiu1);
				statusButton.setOnClickListener(new BackMenuListener(this));
				
				worldMapButton = new Button(context);
				worldMapButton.setId(0);
				worldMapButton.setText("世界地图");
				worldMapButton.setTextColor(Color.WHITE);
				worldMapButton.setTextSize(GameState.scaledTextSize(25));
				worldMapButton.setBackgroundResource(R.drawable.button_1);
				worldMapButton.setOnClickListener(new WorldMapListener(this));
				

				
				dungeonButton = new Button(context);
				dungeonButton.setBackgroundColor(0);
				dungeonButton.setText("地牢");
				dungeonButton.setTextSize(GameState.scaledTextSize(30));
				dungeonButton.setTextColor(Color.WHITE);
				dungeonButton.setId(1);
				
				soulPoolButton = new Button(context);
				soulPoolButton.setBackgroundColor(0);
				soulPoolButton.setText("还魂池");
				soulPoolButton.setTextSize(GameState.scaledTextSize(30));
				soulPoolButton.setTextColor(Color.WHITE);
				soulPoolButton.setId(2);
				
				ghostHouseButton = new Button(context);
				ghostHouseButton.setBackgroundColor(0);
				ghostHouseButton.setText("鬼将屋");
				ghostHouseButton.setTextSize(GameState.scaledTextSize(30));
				ghostHouseButton.setTextColor(Color.WHITE);
				ghostHouseButton.setId(4);		
				
				yamaHallButton = new Button(context);
				yamaHallButton.setBackgroundColor(0);
				yamaHallButton.setText("阎罗殿");
				yamaHallButton.setTextSize(GameState.scaledTextSize(30));
				yamaHallButton.setTextColor(Color.WHITE);
				yamaHallButton.setId(5);
				
				ghostLordButton = new Button(context);
				ghostLordButton.setBackgroundColor(0);
				ghostLordButton.setText("鬼魂屋");
				ghostLordButton.setTextSize(GameState.scaledTextSize(30));
				ghostLordButton.setTextColor(Color.WHITE);
				ghostLordButton.setId(6);				
				
				ghostLordButton.setOnClickListener(new GhostLordListener(this));
				
				//点击地牢
				dungeonButton.setOnClickListener(new PrisonEntryListener(this));			
				
				//点击还魂池
				soulPoolButton.setOnClickListener(new SoulPoolListener(this));
				
				//点击鬼将屋
				ghostHouseButton.setOnClickListener(new GhostHouseListener(this));
				
				//点击阎罗殿
				yamaHallButton.setOnClickListener(new YamaHallListener(this));
				
				
				// The shared backgroundDrawable holds the loaded image only long enough to set it
				// here; it is null afterwards.
				GameState.backgroundDrawable = GameState.loadDrawable(context,R.drawable.bg_diyu2);
				this.setBackgroundDrawable(GameState.backgroundDrawable);
				
				GameState.backgroundDrawable = null;
				
			}			
			
			// Children added here: the status button, four place buttons and the world map button.
			this.removeAllViews();
			//增加按钮			
			this.addView(statusButton);
			
			this.addView(dungeonButton);
			this.addView(soulPoolButton);
			this.addView(ghostHouseButton);
			this.addView(yamaHallButton);
			
			this.addView(worldMapButton);
			
		}

		@Override
		protected void onLayout(boolean changed,int left, int top, int right, int bottom) {
			
			//根据变量重画界面
			if(GameState.refreshUnderworld){
				showMainMenu();
				GameState.refreshUnderworld=false;
			}
			
			int childCount =this.getChildCount();
			for(int i=0;i<childCount;i++){
				View child =this.getChildAt(i);
				switch(child.getId()){
					
					case -5:	
					case -4:	
					case -3:	
					case -2:	
					case -1:	
						//初始化此LAYOUT时，全部显示一遍，布局在左上
						  child.setVisibility(View.VISIBLE);
						  child.measure(right-left, bottom-top);
						  child.layout(0, 0,  right, bottom);
						  break;
						
						
						
					case 0:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// Id 0, the world map button, is pinned to the bottom-right corner.
						child.layout(right-child.getMeasuredWidth(),  bottom-child.getMeasuredHeight(), right, bottom);	
						break;
					
					case 1:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// With right 800, bottom 480 and a 120 by 60 button this gives (640, 48,
						// 760, 108): a right margin of a twentieth of the width and a top offset
						// of a tenth of the height.
						child.layout(right-child.getMeasuredWidth()-right/20, bottom/10, right-right/20, bottom/10+child.getMeasuredHeight());	
						break;
						
					case 2:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// Centres the button on a third of the width at two thirds of the height:
						// 800 by 480 with a 120 by 60 button gives (206, 320, 326, 380).
						child.layout(right/3-child.getMeasuredWidth()/2, bottom*2/3, right/3+child.getMeasuredWidth()/2, bottom*2/3+child.getMeasuredHeight());	
						break;	
						
					case 3:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						child.layout(10, bottom/10, child.getMeasuredWidth()+10, bottom/10+child.getMeasuredHeight());	
						break;	
						
					case 4:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// Starts one button width right of the centre at half height: (520, 240,
						// 640, 300) for the same sizes.
						child.layout(right/2+child.getMeasuredWidth(), bottom/2, right/2+child.getMeasuredWidth()*2, bottom/2+child.getMeasuredHeight());	
						break;
						
					case 5:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// Left edge at a tenth of the width, bottom edge on the vertical middle:
						// (80, 180, 200, 240) for the same sizes.
						child.layout(right/10, bottom/2-child.getMeasuredHeight(),  right/10+child.getMeasuredWidth(),bottom/2);	
						break;
						
					case 6:				
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// Right edge on the horizontal centre, a twentieth of the height down:
						// (280, 24, 400, 84) for the same sizes.
						child.layout(right/2-child.getMeasuredWidth(), bottom/20, right/2, bottom/20+child.getMeasuredHeight());	
						break;	
						
					case 11:
						child.setVisibility(View.VISIBLE);
						child.measure(right-left, bottom-top);
						// Id 11, the status button, sits in the bottom-left corner.
						child.layout(0, bottom-child.getMeasuredHeight() , child.getMeasuredWidth(), bottom);
						
						break;
					default:
						
				}
				
			}
			
		}		
}
