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

public class GameScreen2 extends ViewGroup {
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
	String[] cityKeys={"jiataiji", "rierman", "buliedian", "falanke", 
			"maqidun", "gete", "diyu"};
	common.GameDatabase database=new common.GameDatabase();
	Random random=new Random();
	
	public GameScreen2(Context context)
	{
		super(context);
		
	  this.context=context;
	  
	  //未初始化
	  if(cursorButton==null){
		  this.cursorButton=new Button(context);	  
			resources=getResources();
			 
			for(int i=0; i<7; i++){
				cityLabels[i]=GameState.getText(i+96);
			}
			
			//按钮及坐标设置
		  for(int i=0; i<GameState.mapX(4).length; i++){
			  cityButtons[i]=new Button(context);
			  cityButtons[i].setBackgroundColor(Color.TRANSPARENT);   //0
			  cityButtons[i].setTextColor(Color.WHITE);
			  cityButtons[i].setTextSize(22);
			  cityButtons[i].setId(i);
			  cityButtons[i].setText(cityLabels[i]);
			  
			  cityPoints[i]=new Point();
			  cityPoints[i].x=GameState.mapX(4)[i];
			  cityPoints[i].y=GameState.mapY(4)[i];
			  
			  final String label=cityLabels[i];
			  final int index=i;
			  final String countryKey=cityKeys[i];
			  cityButtons[i].setOnClickListener(new CountryClickListener(this, label, 
					  index, countryKey, i));
		  }
		  
		  //背景图
			if(getBackground()==null){
				GameState.backgroundDrawable=GameState.loadDrawable(context, R.drawable.world_map4);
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
				
		dialog.okButton.setOnClickListener(new AttackClickListener(this, popup));
		dialog.cancelButton.setOnClickListener(new CancelClickListener(this,popup));
		dialog.thirdButton.setOnClickListener(new CloseCityDialogListener(this, popup));
		
		return true;
	}
	
	//显示指针
	public void showPointer(){
		GameState.showKejiRequested=true;
		this.removeView(cursorButton);
		this.addView(cursorButton);
	}
	
	
	void onCityClicked(String body, int i, final String label, String country, int i2){
		GameState.currentProvince=country;
			GameState.selectedCityName=label;
			int status=database.queryInt("select status from province where id=14");
			int jiaohe=database.queryInt("select maoyi from keji where guojia='luoma'");
			if(status==2 && jiaohe==0){
				GameState.showMessage("要占领罗马，\n或者和罗马签订了通商往来条约，\n才能旅行到"+label+"！", 
						"确定", new AlertDialog.Builder(context), context);			
			}
			else if(GameState.currentProvince.equals("diyu")){
				this.showArrow();  //地狱
			}
			else{
				status=database.queryInt("select status from province where en_name='"
						+GameState.currentProvince+"'");
				jiaohe=database.queryInt("select maoyi from keji where en_name='"
						+GameState.currentProvince+"'");
				if(jiaohe==0 && status==2){
					showConfirmDialog(GameState.selectedCityName+"是外国。", "进攻城市", "进入城市", "取消");
				}
				else{
					showPointer();
				}
			}
	}
	
	//显示右方箭头
	public void showArrow(){
		GameState.showGongzhuRequested=true;
		this.removeView(cursorButton);
		this.addView(cursorButton);
	}
	
	//显示出征设置面板
	void showAttackDialog(){
		com.raltato.battle5.SettingsView settingsPanel=GameState.settingsView;
		settingsPanel.refresh();
		PopupWindow setting=new PopupWindow(settingsPanel, GameState.screenWidth, 
				GameState.screenHeight, true);
		setting.setAnimationStyle(android.R.anim.fade_in);
		setting.showAtLocation(settingsPanel, Gravity.CENTER, 0, 0);
				
		settingsPanel.closeButton.setOnClickListener(new CloseTroopDialogListener(this,setting));
	}
	
	
	//显示国名，重置button
	public void refreshButtons(){
		this.removeAllViews();
		for(int i=0;i<GameState.mapX(4).length;i++){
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
    		for(int k=0; k<GameState.mapX(4).length; k++){
    			if(child.getId()==k){
    				child.layout(GameState.mapX(4)[k]-child.getMeasuredWidth()/2,
    						GameState.mapY(4)[k]-child.getMeasuredHeight()/2, 
    						GameState.mapX(4)[k]+child.getMeasuredWidth(),
    						GameState.mapY(4)[k]+child.getMeasuredHeight()/2); 
    				break;
    			}
    		}
    	}
    }
}
