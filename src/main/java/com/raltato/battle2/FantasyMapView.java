package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameState;

import java.util.Random;

public class FantasyMapView extends ViewGroup {
	public Resources resources;
	
	public int baseX=0;
	public int offsetX=0;
	public int offsetY=0;
	public int selectedIndex;
	
	Point[] cityPoints=new Point[40];  

	Context context;
	
	Boolean mapLoaded=false; 
	Boolean mapReady=false;
	
	Button[] cityButtons=new Button[41];
	Button cursorButton;
	
	String[] cityLabels=new String[11];
	String[] cityKeys={"nverguo", "jinglingguo", "loulan", "tiankong", 
			"gulong", "liangshan", "hailongguo"};
	common.GameDatabase database=new common.GameDatabase();
	Random random=new Random();
	
	public FantasyMapView(Context context)
	{
		super(context);
		
	  this.context=context;
	  
	  //未初始化
	  if(cursorButton==null){
		  this.cursorButton=new Button(context);	  
			resources=getResources();
			 
			for(int i=0; i<6; i++){
				cityLabels[i]=GameState.getText(i+103);
			}
			cityLabels[6]="海龙国";
			
			//按钮及坐标设置
		  for(int i=0; i<GameState.mapX(5).length; i++){
			  cityButtons[i]=new Button(context);
			  cityButtons[i].setBackgroundColor(Color.TRANSPARENT);   //0
			  cityButtons[i].setTextColor(Color.WHITE);
			  cityButtons[i].setTextSize(22);
			  cityButtons[i].setId(i);
			  cityButtons[i].setText(cityLabels[i]);
			  
			  cityPoints[i]=new Point();
			  cityPoints[i].x=GameState.mapX(5)[i];
			  cityPoints[i].y=GameState.mapY(5)[i];
			  
			  final String label=cityLabels[i];
			  final int index=i;
			  final String countryKey=cityKeys[i];
			  cityButtons[i].setOnClickListener(new FantasyCityClickListener(this, label, 
					  index, countryKey, i));
		  }
		  
		  //背景图
			if(getBackground()==null){
				GameState.backgroundDrawable=GameState.loadDrawable(context, R.drawable.world_map5);
				setBackgroundDrawable(GameState.backgroundDrawable);
				GameState.backgroundDrawable=null;	
			}
			
			this.refreshButtons();	  
	  }  //end if
	}

	//是否结盟
	Boolean hasTreaty(){
		if(GameState.getText(10).equals("ok")){
			return true;
		}
		else{
			return false;
		}
	}
	
	//弹窗：一般确认弹窗
	public Boolean showConfirmDialog(String body, String title, String btnOk, String btnCancel){
		MessageDialog dialog=new MessageDialog(context);
		dialog.setContentWithThird(3, body, title, btnOk, btnCancel);
		
		PopupWindow popup=new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight,true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
				
		dialog.okButton.setOnClickListener(new FantasyAttackClickListener(this, popup));
		dialog.cancelButton.setOnClickListener(new FantasyCancelClickListener(this,popup));
		dialog.thirdButton.setOnClickListener(new FantasyCloseListener(this, popup));
		
		return true;
	}
	
	void onCityClicked(String body, int i, final String label, String country, int i2){
		GameState.currentProvince=country;
			GameState.selectedCityName=label;
			int status=database.queryInt("select status from province where id=31");
			int jiaohe=database.queryInt("select maoyi from keji where guojia='meilijian'");
			if(status==2 && jiaohe==0){
				GameState.showMessage("要占领美利坚，\n或者和美利坚签订了通商往来条约，\n才能旅行到"+label+"！", 
						"确定", new AlertDialog.Builder(context), context);			
			}
			else if(GameState.currentProvince.equals("gulong")){
				this.showArrowLeft();
			}
			else if(GameState.currentProvince.equals("tiankong")){  //天空
				checkMarriageRequirement();
			}
			else if(GameState.currentProvince.equals("hailongguo")){
				this.showArrowDown();
			}
			else{
				status=database.queryInt("select status from province where en_name='"
						+GameState.currentProvince+"'");
				jiaohe=database.queryInt("select maoyi from keji where en_name='"
						+GameState.currentProvince+"'");
				if(jiaohe==0 && status==2){
					showConfirmDialog(GameState.selectedCityName+"是外国，\n"
							+"进攻占领这个国家，"
							+"可获得3000皇威。", "进攻城市", "进入城市", "取消");
				}
				else{
					showPointer();
				}
				
			}
	}
	
	//显示出征设置面板
	void showTroopPanel(){
		com.raltato.battle5.SettingsView settingsPanel=GameState.settingsView;
		settingsPanel.refresh();
		PopupWindow setting=new PopupWindow(settingsPanel, GameState.screenWidth, 
				GameState.screenHeight, true);
		setting.setAnimationStyle(android.R.anim.fade_in);
		setting.showAtLocation(settingsPanel, Gravity.CENTER, 0, 0);
				
		settingsPanel.closeButton.setOnClickListener(new FantasyCloseTroopListener(this,setting));
	}
	
	//一般拜访弹窗
	public Boolean showPrompt(String body, String title, String btnOk, String btnCancel){
		MessageDialog dialog=new MessageDialog(context);
		dialog.setContentWithThird(3, body, title, btnOk, btnCancel);
		
		PopupWindow popup=new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight,true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
				
		dialog.okButton.setOnClickListener(new FantasyTianguoClickListener(this, popup));
		dialog.cancelButton.setOnClickListener(new FantasyTianguoCancelListener(this,popup));
		dialog.thirdButton.setOnClickListener(new FantasyTianguoCloseListener(this, popup));
		
		return true;
	}
	
	//进攻天空前的联姻条件检查
	void checkMarriageRequirement(){
		int shinv=0;
		shinv=database.queryInt("select status from wanghou where id=10");
		
		if(shinv!=GameState.checkKey()*3){
			showPrompt(GameState.selectedCityName+"\n"
					+"进攻天国，"
					+"需要先娶到织女。", "进攻天国", "进入天国", "取消");
		}
		else{
			this.showArrowRight();
		}
	}
	
	//显示指针
	public void showPointer(){
		GameState.showKejiRequested=true;
		this.removeView(cursorButton);
		this.addView(cursorButton);
	}
	
	//显示左方箭头
	public void showArrowLeft(){
		GameState.showYaocaiRequested=true;
		this.removeView(cursorButton);
		this.addView(cursorButton);
	}
	
	//显示右方箭头-闯天国
	public void showArrowRight(){
		GameState.showShipuRequested=true;
		this.removeView(cursorButton);
		this.addView(cursorButton);
	}
	
	//显示下方箭头
	public void showArrowDown(){
		GameState.showShangdianRequested=true;
		this.removeView(cursorButton);
		this.addView(cursorButton);
	}	
	
	//显示国名，重置button
	public void refreshButtons(){
		this.removeAllViews();
		for(int i=0;i<GameState.mapX(5).length;i++){
			if(cityKeys[i].equals(GameState.currentProvince)){
				cityButtons[i].setText(cityLabels[i]+"*");				
			}
			addView(cityButtons[i]);
		}
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
    	if(GameState.needsRefresh){
    		this.refreshButtons();
    		GameState.needsRefresh=false;
    	}
    	
    	int childCount=getChildCount();
    	
    	for(int i=0; i<childCount; i++){
    		//设定某一孩子
    		View child=this.getChildAt(i);
    		
    		child.setVisibility(View.VISIBLE);
    		
    		child.measure(r-l, b-t);    		

    		if(child.getId()<=-4){
    			child.layout(0, 0, r, b);
    		}
    		
    		//标记
    		if(child.getId()==-3){
    			if(cityPoints[this.selectedIndex]==null){
    				this.selectedIndex=0;
    			}
    			
        		child.layout(cityPoints[this.selectedIndex].x-offsetX-child.getMeasuredWidth()/2, 
        				cityPoints[this.selectedIndex].y-offsetY-child.getMeasuredHeight()/2,
        				cityPoints[this.selectedIndex].x-offsetX+child.getMeasuredWidth()/2, 
        				cityPoints[this.selectedIndex].y-offsetY+child.getMeasuredHeight()/2);    			
    		}
    		
    		//地点标记
    		for(int k=0; k<GameState.mapX(5).length; k++){
    			if(child.getId()==k){
    				child.layout(GameState.mapX(5)[k]-child.getMeasuredWidth()/2,
    						GameState.mapY(5)[k]-child.getMeasuredHeight()/2, 
    						GameState.mapX(5)[k]+child.getMeasuredWidth(),
    						GameState.mapY(5)[k]+child.getMeasuredHeight()/2); 
    				break;
    			}
    		}
    	}
    }
}
