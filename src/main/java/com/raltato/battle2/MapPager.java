/*
 * A swipeable pager holding five map pages, created once by initPages and served by a
 * SummonPagerAdapter that is given this pager.
 */
package com.raltato.battle2;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/*
 * 划动式 图册
 */
public class MapPager extends ViewPager {
	
	Context context;
	
	//分页内容
	WesternMapView militaryPage;
	MapView2 diplomacyPage;
	EasternMapView economyPage;
	GameScreen2 europeMap;
	FantasyMapView fantasyMap;
	
	//页面集
	ArrayList<View> pages=null;
	
	Handler handler=new Handler();
	android.support.v4.view.PagerAdapter summonListener=new SummonPagerAdapter(this);
	
	public MapPager(Context context){
		super(context);
		
		this.context=context;
	}
	
	//初始化分页
	public void initPages(){
		
		//分页初始化
		if(militaryPage==null){
			militaryPage=new WesternMapView(context);
			diplomacyPage=new MapView2(context);
			economyPage=new EasternMapView(context);
			europeMap=new GameScreen2(context);
			fantasyMap=new FantasyMapView(context);
			
			//分页内容
			pages=new ArrayList<View>();
			pages.add(europeMap);		
			pages.add(militaryPage);
			pages.add(diplomacyPage);
			pages.add(economyPage);
			pages.add(fantasyMap);
			
			super.setAdapter(summonListener);
			
			super.setOnPageChangeListener(new PageChangeListener(this));
			super.setCurrentItem(2);
		}
	}
}
