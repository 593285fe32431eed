/*
 * Runs a card battle screen: setupGame builds the views once, then resets the stats, deals four
 * cards and adds the children in an order that onLayout relies on. A tap on a card goes through
 * playCard to resolveTurn, which scores the card against two random hints, updates health and
 * excitement, and then either refills the slot, ends the game on exhaustion or writes the rewards
 * to the database on victory. health, staminaLimit and fullHealthCopy always drop by the same
 * amounts, so the gaps between them stay fixed. onLayout refreshes the texts and bars, then places
 * each child by its view id.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;
import common.JNILib;
import common.StyledTextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameView extends ViewGroup {	
	Button swapButton;
	Button exitButton;
	ImageButton[] cardButtons=new ImageButton[4];
	ImageButton centerButton;
	
	GameDatabase db;
	ImageView heartView;
		
	Bitmap heartBitmap;
	
	int sexClass;
	int sexExp;
	
	int health=100;
	int staminaLimit;
	
	int climaxThreshold;
	int maxHealth;
	int fullHealthCopy;	
	int excitement=0;
	int power;
	int tickCount=0;
	int currentCard;
	int selectedIndex;
	
	Context context;
	ImageView emperorPic;
	ImageView girlPic;
	TextView emperorText;
	TextView fishText;
	ProgressBar healthBar;
	ProgressBar excitementBar;
	Point screenSize=new Point();
	Message pendingMessage;
	
	Timer timer = null;
	/**
	 * Built once per instance, so if it is scheduled on a Timer it can only be scheduled once.
	 */
	TimerTask timerTask = new GameTimerTask(this);
	
	Boolean animating=false;
	Random random=new Random();
	int[] cardValues=new int[4];
	int[] cardOffsets=new int[4];
	int[] hints=new int[2];
	int[] resIds=new int[2];

	int screenWidth;
	int delayTicks=0;
	
	final Handler handler = new PanelMessageHandler(this);
	
	public GameView(Context _context){
		super(_context);
		context=_context;
	}
	
	/**
	 * Shows a MessageDialog in a focusable full-screen popup centred on the screen; OK and cancel
	 * each get a listener that holds the popup so it can be dismissed. The builder argument is not
	 * read, and the method returns true in every case.
	 */
	public Boolean showDialog(String title, String text, String choice,AlertDialog.Builder alert){
		MessageDialog md=new MessageDialog(context);		
		md.setContent(2, title, text, choice);
	
		PopupWindow mPopup = new PopupWindow(md, GameState.screenWidth, GameState.screenHeight,true);
		mPopup.setAnimationStyle(android.R.anim.fade_in);		
		mPopup.showAtLocation(md, Gravity.CENTER, 0, 0);
		
		md.okButton.setOnClickListener(new PopupDismissAndEndListener(this,mPopup));
		md.cancelButton.setOnClickListener(new PopupDismissListener3(this,mPopup));	

		return true;
	}
	
	/**
	 * Redraws all four cards for a price. health must be at least swapCost+1, so with a cost of 50
	 * a health of 50 is refused and 51 is allowed, leaving 1.
	 */
	void dealCards(){
		if(health<GameState.swapCost+1){

			GameState.showMessage("你的体力要超过"+GameState.swapCost+"，换牌需要"+GameState.swapCost+"体力。", "确定", 
			new AlertDialog.Builder(context), context);
		}else{
			// The cost is taken from all three stamina counters so the equality and offset checked
			// at victory still hold.
			health-=GameState.swapCost;	
			staminaLimit-=GameState.swapCost;	
			fullHealthCopy-=GameState.swapCost;
			
			// Each draw passes the player's class, a rank from 1 to 13 and a roll from 0 to 99;
			// the result also indexes GameState.cardImages.
			cardValues[0] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			cardValues[1] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			cardValues[2] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			cardValues[3] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			
			cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);		
			
			emperorText.setText("体力: "+health+" / "+maxHealth);
		}
	}
	
	/**
	 * Locks all four cards so further taps are ignored while the turn resolves; replaceCard
	 * unlocks them again when the battle continues.
	 */
	void playCard(int index){
		cardButtons[0].setClickable(false);
		cardButtons[1].setClickable(false);
		cardButtons[2].setClickable(false);
		cardButtons[3].setClickable(false);
		
		tickCount=0;
		animating=true;
		currentCard=cardValues[index];
		// The lift for the chosen card is 100 px on screens wider than 700 px and 50 px otherwise.
		int displacement=screenWidth>700?100:50;
		
		if(index==0){
			cardOffsets[0]=displacement;
			cardOffsets[1]=0;
			cardOffsets[2]=0;
			cardOffsets[3]=0;
		}else if(index==1){
			cardOffsets[0]=0;
			cardOffsets[1]=displacement;
			cardOffsets[2]=0;
			cardOffsets[3]=0;
		}else if(index==2){
			cardOffsets[0]=0;
			cardOffsets[1]=0;
			cardOffsets[2]=displacement;
			cardOffsets[3]=0;
		}else if(index==3){
			cardOffsets[0]=0;
			cardOffsets[1]=0;
			cardOffsets[2]=0;
			cardOffsets[3]=displacement;
		}
		
		// replaceCard and the heart layout in onLayout both use selectedIndex to find the played
		// slot.
		selectedIndex=index;
		resolveTurn();
	}

	
	void resolveTurn(){
		cardOffsets[0]=0;
		cardOffsets[1]=0;
		cardOffsets[2]=0;
		cardOffsets[3]=0;

		// Cards above GameState.maxNormalCard skip hint matching and add a flat 100 excitement.
		if(currentCard>GameState.maxNormalCard()){
			excitement+=100;
		}else{
			// Checks the card against the emperor hint and the mermaid hint; each call yields 0 or
			// 1 and drives the penalties and bonuses below.
			int sexkouValue=JNILib.sexkou(currentCard,hints[0]);
			int sexkouFish=JNILib.sexkou(currentCard,hints[1]);

			Log.v("raltato_log",currentCard+","+hints[0]+","+hints[1]);				
			// A missed emperor hint costs stamina on all three counters at once, which keeps them
			// in step.
			if(sexkouValue==0) {health-=GameState.staminaPenalty;staminaLimit-=GameState.staminaPenalty;fullHealthCopy-=GameState.staminaPenalty;}
			if(sexkouFish==0) excitement-=GameState.excitementPenalty;

			// Matching both hints gives bothMatchBonus alone; matching only the mermaid hint gives
			// matchBonus.
			if(sexkouValue==1 && sexkouFish==1) excitement+=GameState.bothMatchBonus;
			else{
				if(sexkouFish==1) excitement+=GameState.matchBonus;
			}
		}
		
		// Excitement is floored at 0, so a miss never leaves the bar negative.
		if(excitement<0) excitement=0;
		if(health>maxHealth) health=maxHealth;			
		
		// New hints for the next turn are drawn before any end check, so onLayout always shows the
		// next request.
		hints[0]=random.nextInt(4);
		hints[1]=random.nextInt(4);
		
		GameState.playSound(1,context);
		// The reward grows as power to the fourth: power 20 gives 10*160000 = 1,600,000. int
		// arithmetic overflows once power is above 121.
		int new_jingyan=10*(power*power*power*power);

		// Exhaustion ends the battle at once; finishGame removes every view, so replaceCard is not
		// called.
		if(health<=0){
			Toast.makeText(context, "皇帝体力耗尽。", Toast.LENGTH_LONG).show();			
			excitement=0;
			maxHealth-=10;
			finishGame();
			return;
		}
		
		if(excitement>=climaxThreshold){

			// the shadow stamina values must still agree with the real one
			if(staminaLimit>=GameState.checkKey() && health==fullHealthCopy){
				// staminaLimit began as health + checkKey and has dropped by the same amounts as
				// health, so the first test holds while health is not negative.
				SQLiteDatabase db2 = db.openDatabase();

				// The item reward is 2 or 3.
				int jgs=random.nextInt(2)+2;

				db2.execSQL("update yaocai set num=num+"+jgs+" where id=29");
				db2.execSQL("update yaocai set ck=num%7+num*num+"+GameState.checkKey());
				db2.execSQL("update fuqi set sex=1 where id=2 and sex<2");
				db2.execSQL(GameState.getText(121));

				db2.execSQL("update skill set gongji="+GameState.checkKey()*23+" where id=23");
				
				Toast.makeText(context, "皇帝体力未耗尽，"+"\n做爱经验增加"+new_jingyan+"点。", Toast.LENGTH_LONG).show();			

				GameState.showMessage("美人鱼被你击败了，"+"\n获得"+jgs+"个人鱼尾。" 
				+"\n学会了必杀技-素女心经。"
				, "确定", 
				new AlertDialog.Builder(context), context);
				
				excitement=0;
				maxHealth-=10;	
				
				// Levels up when sexExp+10 reaches 2000*sexClass², and only below class 50; at
				// class 3 the bar is 18000. Otherwise the experience is added to sex_jingyan.
				if(sexExp+10>=sexClass*sexClass*2000&&sexClass<50){
					
					GameState.showMessage("你的做爱升级了,"+ "\n最大体力也增加了10点。", 
					"确定", new AlertDialog.Builder(context), context);

					db2.execSQL(GameState.getText(-7)+"  sex_jingyan=0,sex_class=sex_class+1,"
							+ "max_tili=max_tili+10");
					db2.execSQL(GameState.getText(33));														
				}else db2.execSQL(GameState.getText(-7)+"  sex_jingyan=sex_jingyan+"+new_jingyan);
				
				// The database is closed before finishGame tears down the view.
				db2.close();
				finishGame();
			}else{
		      // On a failed check the game is not finished and the cards stay locked, because the
		      // method returns below without calling replaceCard.
		      GameState.showMessage("数据异常！"+"请放弃作弊！" , "确定", 
		      new AlertDialog.Builder(context), context);
			}
			return;
		}		
		
		replaceCard();				
	}	
	
	/**
	 * value becomes power, which sets the victory reward. The first call builds every view and
	 * listener, using swapButton as the guard; later calls reuse them and only reset the stats and
	 * the deal.
	 */
	public void setupGame(int value){
		if(swapButton == null){	
			GameState.init(context);
			
			db = new GameDatabase();
			
			swapButton = new IconButton(context,37);	
			exitButton = new IconButton(context,38);

			emperorText = new StyledTextView(context, -4);
			fishText = new StyledTextView(context, -5);
			
			exitButton.setOnClickListener(new PanelMainClickListener(this));
			
			healthBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			// The ids set here and below are the keys that onLayout switches on to place each
			// child.
			healthBar.setId(13);
			healthBar.setMax(100);
			healthBar.setClickable(false);
			
			excitementBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);
			
			resIds[0]=R.drawable.xingxiang;
			
				heartBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.heart);
	
				centerButton = new ImageButton(context);
				centerButton .setBackgroundColor(Color.argb(0, 0, 0, 0));
				centerButton.setId(-2);
	
				cardButtons[0] = new ImageButton(context);
				cardButtons[0].setBackgroundColor(Color.argb(0, 0, 0, 0));		
				cardButtons[0].setId(4);
				cardButtons[1] = new ImageButton(context);
				cardButtons[1].setBackgroundColor(Color.argb(0, 0, 0, 0));				
				cardButtons[1].setId(5);
				
				cardButtons[2] = new ImageButton(context);
				cardButtons[2].setBackgroundColor(Color.argb(0, 0, 0, 0));		
				cardButtons[2].setId(6);
				cardButtons[3] = new ImageButton(context);
				cardButtons[3].setBackgroundColor(Color.argb(0, 0, 0, 0));
				cardButtons[3].setId(61);
				
				emperorPic = new ImageView(context);		
				emperorPic.setId(11);
				
				girlPic = new ImageView(context);		
				girlPic.setId(12);				

				heartView = new ImageView(context);
				heartView.setId(10);
				heartView.setImageBitmap(heartBitmap);
			
			emperorText = new TextView(context);
			emperorText.setTextSize(20);
			emperorText.setId(7);
			emperorText.setTextColor(Color.BLACK);
			emperorText.setGravity(Gravity.CENTER);
			emperorText.setBackgroundResource(R.drawable.chat);
			
			fishText = new TextView(context);
			fishText.setTextSize(20);
			fishText.setId(8);
			fishText.setTextColor(Color.BLACK);
			fishText.setGravity(Gravity.CENTER);
			fishText.setBackgroundResource(R.drawable.chat);
			
			swapButton.setOnClickListener(new QuitConfirmClickListener(this));
			cardButtons[0].setOnClickListener(new PanelChoice0Listener(this));
			cardButtons[1].setOnClickListener(new PanelChoice1Listener(this));			
			cardButtons[2].setOnClickListener(new PanelChoice2Listener(this));
			cardButtons[3].setOnClickListener(new PanelChoice3Listener(this));	
			
				this.setBackgroundDrawable(GameState.backgroundDrawable);
		}
		
		// Children are re-added in a fixed order: each card is placed from the right edge of the
		// card before it, and the bars and the mermaid text read the bounds of the view above
		// them, so each depends on the earlier one being laid out first in the same pass.
		removeAllViews();	
		addView(girlPic);

		power=20;
		// The threshold is 6000, or 4800 when the emperor's skill1 is 2; the compound assignment
		// casts the product back to int.
		climaxThreshold=6000;
		if(db.queryInt("select skill1 from emperor")==2)
			climaxThreshold*=0.8;
		
	      try{
	    	  maxHealth=db.getMaxTili();
	    	  maxHealth=3000;
	    	  health = maxHealth;
	    	  fullHealthCopy = maxHealth;
	    	  // Sets up the fixed offset between staminaLimit and health that resolveTurn checks
	    	  // at victory.
	    	  staminaLimit = health+GameState.checkKey();

	    	  sexClass= Integer.parseInt(db.queryText
	    	  ("select sex_class from emperor"));
	      
	    	  sexExp = Integer.parseInt(db.queryText
	    	  ("select sex_jingyan from emperor"));
	      }catch(NumberFormatException ex){
	        ex.printStackTrace();
	      }	
	    
		power=value;
		excitement=0;
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
		
		girlPic.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.girl_renyu));
		
		cardValues[0] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		cardValues[1] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		cardValues[2] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		cardValues[3] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		
		cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);		
		cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);		
		cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);		
		cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);		

		addView(cardButtons[0]);	
		addView(cardButtons[1]);	
		addView(cardButtons[2]);	
		addView(cardButtons[3]);	
		
		addView(this.emperorText);	
		addView(this.healthBar);	
		addView(this.fishText);	
		addView(excitementBar);
		
		hints[0]=random.nextInt(4);
		hints[1]=random.nextInt(4);
		
		addView(swapButton);	
		addView(exitButton);

		// Between 1 and 3.
		delayTicks = random.nextInt(3) + 1;
	}
	
	/**
	 * Removes and re-adds the heart so it is last in the child list and draws over the cards.
	 */
	void bringHeartToFront(){
		this.removeView(heartView);
		this.addView(heartView);		
	}
	
	/**
	 * Replaces only the played slot, then unlocks all four cards for the next turn.
	 */
	void replaceCard(){
		cardValues[selectedIndex] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));		
		cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardValues[selectedIndex]]);	
		
		// Moving emperorText to the end of the child list means the health bar and the mermaid
		// text now read its bounds from the previous layout pass.
		this.removeView(emperorText);
		this.addView(emperorText);
		
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}

	/**
	 * The GameState.battleOver flag is how code outside this view learns that the battle has
	 * ended.
	 */
	public void finishGame(){
		GameState.battleOver=true;
		this.removeAllViews();		
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Texts and bars are refreshed on every layout pass. The bars use integer percent: 1500 of
		// 3000 health gives 50.
		this.emperorText.setText("皇帝 想要："+JNILib.fetchString(hints[0],0)+"\n体力： "+health+" / "+maxHealth);
		this.fishText.setText("人鱼 想要："+JNILib.fetchString(hints[1],1)+"\n兴奋："+excitement+" / "+climaxThreshold);
		this.healthBar.setProgress(health* 100/maxHealth);
		this.excitementBar.setProgress(excitement* 100/climaxThreshold);
		
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
		
		View vChild = getChildAt(i);			
		switch (vChild.getId()) {
		
		case -1:			
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);			
			vChild.layout(0, 0, r, b);
			break;		

		case -2:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);			
			vChild.layout(r/2, b-50-vChild.getMeasuredHeight(), r/2+vChild.getMeasuredWidth(), b-50);
			break;	
			
		case -4:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);			
			vChild.layout(this.swapButton.getRight(), cardButtons[0].getTop() -vChild.getMeasuredHeight(), 
					this.swapButton.getRight()+vChild.getMeasuredWidth(), cardButtons[0].getTop());
			break;			

		case -3:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);
			vChild.layout(5, b-5-cardButtons[0].getHeight()-vChild.getMeasuredHeight(), 
					5+vChild.getMeasuredWidth(), b-5-cardButtons[0].getHeight());
			break;				

		// The four cards sit in a row along the bottom, 5 px up, the first 20 px from the left and
		// each next one 10 px to the right of its neighbour, raised by its cardOffsets entry.
		case 4:			
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);	
			
			vChild.layout(20, b-5-vChild.getMeasuredHeight()-cardOffsets[0],
					20+vChild.getMeasuredWidth(), b-5-cardOffsets[0]);					
			break;	

		case 5:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(cardButtons[0].getRight()+10, b-5-vChild.getMeasuredHeight()-cardOffsets[1]
			, cardButtons[0].getRight()+10+vChild.getMeasuredWidth(), b-5-cardOffsets[1]);
			break;	

		case 6:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(cardButtons[1].getRight()+10, b-5-vChild.getMeasuredHeight()-cardOffsets[2]
			, cardButtons[1].getRight()+10+vChild.getMeasuredWidth(), b-5-cardOffsets[2]);
			break;

		case 61:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(cardButtons[2].getRight()+10, b-5-vChild.getMeasuredHeight()-cardOffsets[3]
			, cardButtons[2].getRight()+10+vChild.getMeasuredWidth(), b-5-cardOffsets[3]);
			break;			
					
		// The emperor text sits at the top left; the health bar goes below it, then the mermaid
		// text, then the excitement bar.
		case 7:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(5, 5, 5+vChild.getMeasuredWidth(), 
					5+vChild.getMeasuredHeight());
			break;

		case 8:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(5, healthBar.getBottom(), 5+vChild.getMeasuredWidth(), 
					healthBar.getBottom()+vChild.getMeasuredHeight());
			break;		

		case 9:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(100, b/3, 100+vChild.getMeasuredWidth(), 
					b/3+vChild.getMeasuredHeight());
			break;			

		// The heart sits over the played card and moves down 9 px per tick: at tickCount 5 its
		// bottom is 65 px below the card's top.
		case 10:			
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);	
			
			vChild.layout(cardButtons[selectedIndex].getLeft(), cardButtons[selectedIndex].getTop()+20+tickCount*9-vChild.getMeasuredHeight(),
					cardButtons[selectedIndex].getLeft()+vChild.getMeasuredWidth(), cardButtons[selectedIndex].getTop()+20+tickCount*9);					
			break;						

		// The mermaid picture is pinned to the top right corner.
		case 12:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(r-vChild.getMeasuredWidth(), 0, r, vChild.getMeasuredHeight());
			break;		

		case 13:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(emperorText.getLeft(), emperorText.getBottom(), emperorText.getRight(), 
					emperorText.getBottom()+vChild.getMeasuredHeight());
			break;
			
		case 14:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(fishText.getLeft(), fishText.getBottom(), fishText.getRight(), 
					fishText.getBottom()+vChild.getMeasuredHeight());
			break;

		case 15:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(emperorPic.getRight(), healthBar.getBottom(), emperorPic.getRight()+vChild.getMeasuredWidth(), 
					healthBar.getBottom()+vChild.getMeasuredHeight());
			break;	

		case 16:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(girlPic.getLeft()-vChild.getMeasuredWidth(), this.excitementBar.getBottom(), girlPic.getLeft(), 
					this.excitementBar.getBottom()+vChild.getMeasuredHeight());
			break;		

		case 17:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(emperorPic.getLeft(), emperorPic.getBottom(), emperorPic.getLeft()+vChild.getMeasuredWidth(), 
					emperorPic.getBottom()+vChild.getMeasuredHeight());
			break;			

		case 18:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(r-vChild.getMeasuredWidth(), girlPic.getBottom(), r, 
					girlPic.getBottom()+vChild.getMeasuredHeight());
			break;				
		}
		}
	}
}
