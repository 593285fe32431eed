/*
 * Runs one card battle as a custom view group: startGame builds the widgets once, reads stats from
 * the database and deals four cards, and onLayout places every child by its view id. Tapping a
 * card lifts it and starts the heart animation; TickTask advances that animation on a timer, and
 * BattleHandler brings control back to settleTurn. settleTurn scores the card against two random
 * wishes, then either deals a replacement through message 3 or ends the battle. Stamina,
 * staminaCap and expectedStamina move together, so a win can be checked against them before
 * results are written to the database.
 */
package com.raltato.battle3;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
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
import common.JNILib;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainScreen extends ViewGroup
{
	ImageButton closeButton;
	/**
	 * Four card buttons; their view ids 4, 5, 6 and 61 tell onLayout which slot each one fills.
	 */
	ImageButton cards[] = new ImageButton[4];
	Button exitButton;
	Button swapButton;
	Button itemButton;
	ProgressBar staminaBar;
	ProgressBar excitementBar;
	/**
	 * Reset by startGame and lowered by swaps and missed cards; settleTurn caps it at maxStamina,
	 * and zero or below ends the battle.
	 */
	int stamina=100;
	int maxStamina;
	/**
	 * Clamped at zero after each turn; reaching excitementGoal in settleTurn wins the battle.
	 */
	int excitement=0;
	int excitementGoal;
	/**
	 * Index 0 is the emperor's current wish and index 1 the girl's, each 0 to 3; they are redrawn
	 * every turn and shown through JNILib.fetchString in onLayout.
	 */
	int desires[]=new int[2];
	int imageIds[]=new int[2];
	ImageView emperorImage;
	ImageView girlImage;
	ImageView heartView;
	/**
	 * Counts timer ticks since a card was lifted; onLayout drops the heart 9 pixels per tick.
	 */
	int cardOffset=0;
	Point screenSize=new Point();
	Bitmap heartBitmap;
	Timer timer=null;
	/**
	 * Set by liftCard and cleared by TickTask when the heart reaches the card; it is read on the
	 * timer thread.
	 */
	Boolean animating=false;
	/**
	 * Slot lifted by the last tap; dealCard refills this slot and onLayout anchors the heart to
	 * it.
	 */
	int selectedIndex;
	TextView staminaText;
	TextView excitementText;
	TextView emperorWishText;
	TextView girlWishText;
	String emperorWish;
	String girlWish;
	Random random=new Random();
	String emperorName;
	String girlName;
	/**
	 * Last message posted to the handler, either by the timer task or by settleTurn.
	 */
	Message pendingMessage;
	/**
	 * Copied when the card is lifted and scored later in settleTurn.
	 */
	int selectedValue;
	/**
	 * Each entry indexes GameState.cardImages, so it must stay within that array.
	 */
	int cardValues[]=new int[4];
	/**
	 * Pixels each card is raised; liftCard sets at most one non-zero entry and settleTurn clears
	 * them all.
	 */
	int cardLifts[]=new int[4];
	int pendingDraws;
	GameDatabase dataHelper;
	int level;
	int power;
	int grade;
	int experience;
	/**
	 * Starts as stamina plus GameState.checkKey() and falls by the same amounts as stamina; a win
	 * is refused if it drops below checkKey().
	 */
	int staminaCap;
	/**
	 * Starts equal to stamina and is lowered alongside it; settleTurn refuses a win unless the two
	 * still match.
	 */
	int expectedStamina;
	SQLiteDatabase database;
	Context context;
	
	public  MainScreen(Context context)
	{
		super(context);
		this.context=context;
	}
	
	/**
	 * Scheduled once, in startGame's first-run block; a TimerTask can be scheduled only once, so
	 * that block must not run twice.
	 */
	TimerTask tickTask=new TickTask(this);
	
	/**
	 * Shows a popup with the given title and button labels; confirm ends the battle and cancel
	 * only closes it. The result is always true.
	 */
	public Boolean showConfirmPopup(String title,String ok_button,String cancel_button,AlertDialog.Builder dialog)
	{
		MessageDialog popupView=new MessageDialog(context);
		popupView.setContent(2, title, ok_button, cancel_button);
		// Sized to the full screen from GameState and focusable, so it takes input until one of
		// its buttons dismisses it.
		final PopupWindow popup=new PopupWindow(popupView,GameState.screenWidth,GameState.screenHeight,true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(popupView,Gravity.CENTER, 0, 0);
		popupView.okButton.setOnClickListener(new PopupConfirmListener(this, popup));
		popupView.cancelButton.setOnClickListener(new PopupCancelListener(this, popup));
		return true;
	}
	
	/**
	 * Needs stamina strictly above the swap cost: with a cost of 10, stamina 10 is refused and 11
	 * leaves 1. The cost comes out of stamina and both shadow counters, then all four slots are
	 * redrawn.
	 */
	void swapCards()
	{
		if(stamina<=GameState.swapCost)
		{
			GameState.showMessage("你的体力要超过"+GameState.swapCost+"，换牌需要"+GameState.swapCost+"体力。", 
					"确定",new AlertDialog.Builder(context),context);
			return;
		}
		stamina-=GameState.swapCost;
		// Both shadow counters must fall by the same amount as stamina, or the win check in
		// settleTurn fails.
		staminaCap-=GameState.swapCost;
		expectedStamina-=GameState.swapCost;
		// drawCard gets the player's grade, a rank from 1 to 13 and a roll from 0 to 99; the value
		// it returns indexes cardImages.
		cardValues[0]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cardValues[1]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cardValues[2]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cardValues[3]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cards[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
		cards[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
		cards[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
		cards[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
		// The next onLayout replaces this text with the wish line plus stamina.
		staminaText.setText("体力: "+stamina+" / "+maxStamina);
	}
	
	/**
	 * Locks all four cards until dealCard unlocks them, so only one card is in play per turn, then
	 * raises the tapped card and starts the heart drop.
	 */
	void liftCard(int index)
	{
		cards[0].setClickable(false);
		cards[1].setClickable(false);
		cards[2].setClickable(false);
		cards[3].setClickable(false);
		cardOffset=0;
		animating=true;
		selectedValue=cardValues[index];
		// The lift is 50 px, or 100 px when the screen is wider than 700 px.
		int liftHeight=50;
		if(GameState.screenWidth>700)
		{
			liftHeight=100;
		}
		// Only the tapped slot is raised; the others are zeroed so an earlier lift never lingers.
		if(index==0)
		{
			cardLifts[0]=liftHeight;
			cardLifts[1]=0;
			cardLifts[2]=0;
			cardLifts[3]=0;
		}
		else if(index==1)
		{
			cardLifts[0]=0;
			cardLifts[1]=liftHeight;
			cardLifts[2]=0;
			cardLifts[3]=0;
		}
		else if(index==2)
		{
			cardLifts[0]=0;
			cardLifts[1]=0;
			cardLifts[2]=liftHeight;
			cardLifts[3]=0;
		}
		else if(index==3)
		{
			cardLifts[0]=0;
			cardLifts[1]=0;
			cardLifts[2]=0;
			cardLifts[3]=liftHeight;
		}
		selectedIndex=index;
		// Removing and re-adding moves the heart to the end of the child list, so it draws above
		// the cards and a new layout is requested.
		removeView(heartView);
		addView(heartView);
	}
	
	/**
	 * Runs through handler message 2 once the heart reaches the card. A card above
	 * GameState.maxNormalCard() adds a flat 100 excitement. Otherwise JNILib.sexkou compares it
	 * with each wish: a 0 costs stamina for the emperor or excitement for the girl, and a 1 from
	 * the girl adds a bonus, which is larger when the emperor also returns 1.
	 */
	void settleTurn()
	{
		// Lowers every card first; the next layout puts the lifted card back in line.
		cardLifts[0]=0;
		cardLifts[1]=0;
		cardLifts[2]=0;
		cardLifts[3]=0;
		if(selectedValue>GameState.maxNormalCard())
		{
			excitement+=100;
		}
		else
		{
			int emperor_result=JNILib.sexkou(selectedValue, desires[0]);
			int girl_result = JNILib.sexkou(selectedValue, desires[1]);
			Log.v("raltato_log", ""+selectedValue+","+desires[0]+","+desires[1]);

			// Stamina and its two shadow counters fall together so the win check stays balanced.
			if (emperor_result == 0) {
				stamina -= GameState.staminaPenalty;
				staminaCap -= GameState.staminaPenalty;
				expectedStamina -= GameState.staminaPenalty;
			}
			if (girl_result == 0) {
				excitement -= GameState.excitementPenalty;
			}
			// Example: both results 1 add bothMatchBonus only; a girl result of 1 with an emperor
			// result of 0 adds matchBonus and also costs the stamina penalty.
			if (emperor_result == 1 && girl_result == 1) {
				excitement += GameState.bothMatchBonus;
			}
			else if (girl_result == 1) {
				excitement += GameState.matchBonus;
			}
		}
		// A penalty larger than the current excitement just empties the bar instead of going
		// negative.
		if(excitement<0)
			excitement=0;
		if (stamina > maxStamina)
		{
			stamina = maxStamina;
		}
		// New wishes for the next turn, each 0 to 3.
		desires[0]=random.nextInt(4);
		desires[1]=random.nextInt(4);
		GameState.playSound(1,context);
		// The experience reward grows with the fourth power of level: level 2 gives 10*16 = 160
		// and level 3 gives 810.
		int exptodb=10*(level*level*level*level);
		// Running out of stamina ends the battle with a lower stamina limit and no reward, even if
		// excitement also reached the goal.
		if (stamina <= 0)
		{
			Toast.makeText(context, "皇帝体力耗尽。", Toast.LENGTH_LONG).show();
			excitement=0;
			maxStamina-=10;//体力上限降低
			endGame();//退出做爱
		}
		else
		{
			if(excitement >= excitementGoal)
			{
				// A win is recorded only if staminaCap has not fallen below checkKey() and stamina
				// still equals expectedStamina. Otherwise a warning is shown, no message 3 is sent
				// and the cards stay locked.
				if(staminaCap < GameState.checkKey())
				{
					GameState.showMessage("数据异常！请放弃作弊！", 
							"确定",new AlertDialog.Builder(context),context);
				}else if(stamina != expectedStamina)
				{
					GameState.showMessage("数据异常！请放弃作弊！", 
							"确定",new AlertDialog.Builder(context),context);
				}else
				{//完事
					// Opens a local connection that shadows the field and closes it before
					// endGame.
					SQLiteDatabase database=dataHelper.openDatabase();
					// Marks row 205 with status 1; the statement prefix comes from GameState text
					// -5.
					database.execSQL(GameState.getText(-5)+"  status=1 where id=205");
					Toast.makeText(context, "皇帝体力未耗尽，\n做爱经验增加"+ exptodb+"点。", Toast.LENGTH_LONG).show();
					GameState.showMessage("龙女成为你的妃子！", 
						"确定",new AlertDialog.Builder(context),context);
					excitement=0;
					maxStamina-=10;//体力上限降低
					// A grade-up needs experience plus 10 to reach 2000 times grade squared (grade
					// 3 needs 18000) and a grade below 50; otherwise the level-based reward is
					// added.
					if(experience+10 >= grade*grade*2000 && grade < 50)
					{//升级
						GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。", 
								"确定",new AlertDialog.Builder(context),context);
						// Levelling up resets experience to zero instead of adding this battle's
						// reward.
						database.execSQL(GameState.getText(-7)+"  sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");//做爱经验升级和体力上限增加
						database.execSQL(GameState.getText(33));
					}
					else
					{
						database.execSQL(GameState.getText(-7)+"  sex_jingyan=sex_jingyan+"+exptodb);//做爱经验增加
					}
					database.close();
					endGame();//退出做爱
				}
			}
			else
			{
				// Not won yet: message 3 after 100 ms deals a replacement into the played slot and
				// unlocks the cards.
				pendingMessage=new Message();
				pendingMessage.what=3;
				handler.sendMessageDelayed(pendingMessage,100);
			}
		}
	}
	
	/**
	 * Created during construction, so it binds to the looper of the thread that builds the screen.
	 */
	final Handler handler=new BattleHandler(this);
	
	/**
	 * Called on each animation tick; re-adding the heart requests a layout, and onLayout draws it
	 * lower using cardOffset.
	 */
	void raiseCardView()
	{
		removeView(heartView);
		addView(heartView);
	}
	
	/**
	 * Replaces only the card in selectedIndex, takes the heart off screen and unlocks all four
	 * cards for the next turn.
	 */
	void dealCard()
	{
		cardValues[selectedIndex]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cards[selectedIndex].setImageBitmap(GameState.cardImages[cardValues[selectedIndex]]);
		removeView(heartView);
		cards[0].setClickable(true);
		cards[1].setClickable(true);
		cards[2].setClickable(true);
		cards[3].setClickable(true);
	}
	
	/**
	 * Needs at least one of item 7 in the danyao table. It adds 500 excitement, spends one item
	 * and rewrites shouming in every row from the new count and checkKey().
	 */
	void useItem()
	{
		if(dataHelper.queryInt("select num from danyao where id=7")<1)
		{
			GameState.showMessage("没有名将丹。",
					"确定",new AlertDialog.Builder(context),context);
			return;
		}
		// There is no goal check here; a win is judged only in settleTurn, after the next card is
		// played.
		excitement+=500;
		excitementText.setText("兴奋: "+excitement+" / "+excitementGoal);
		database=dataHelper.openDatabase();
		database.execSQL("update danyao set num=num-1 where id=7");
		database.execSQL("update danyao set shouming=num%7+num*num+"+GameState.checkKey());
		database.close();
	}
	
	/**
	 * Builds the widgets, listeners and timer only on the first call, detected by exitButton still
	 * being null. Every call then clears the children, reloads stats from the database, deals four
	 * fresh cards and adds the views back.
	 */
	public void startGame(int level)
	{
		
		if(exitButton==null)
		{
			GameState.init(context);
			dataHelper=new GameDatabase();
			exitButton= new Button(context);
			exitButton.setBackgroundColor(0);
			exitButton.setBackgroundResource(R.drawable.button_background);
			exitButton.setText("退出战斗");
			exitButton.setTextSize(17);
			exitButton.setTextColor(Color.WHITE);
			// These view ids are how onLayout recognises each child, so they must match its switch
			// cases.
			exitButton.setId(-3);
			swapButton= new Button(context);
			swapButton.setBackgroundResource(R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
			swapButton.setTextColor(Color.WHITE);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new SwapClickListener(this));
			itemButton=new Button(context);
			itemButton.setBackgroundResource(R.drawable.button_background);
			itemButton.setText("用名将丹");
			itemButton.setTextSize(GameState.scaledTextSize(17));
			itemButton.setTextColor(Color.WHITE);
			itemButton.setId(-5);
			itemButton.setOnClickListener(new ItemClickListener(this));
			staminaBar=new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
			staminaBar.setId(13);
			staminaBar.setMax(100);
			staminaBar.setClickable(false);
			excitementBar=new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);
			imageIds[0]=R.drawable.xingxiang;
			heartBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.heart);
			closeButton=new ImageButton(context);
			closeButton.setBackgroundColor(0);
			closeButton.setId(-2);
			cards[0]=new ImageButton(context);
			cards[0].setBackgroundColor(0);
			cards[0].setId(4);
			cards[1]=new ImageButton(context);
			cards[1].setBackgroundColor(0);
			cards[1].setId(5);
			cards[2]=new ImageButton(context);
			cards[2].setBackgroundColor(0);
			cards[2].setId(6);
			cards[3]=new ImageButton(context);
			cards[3].setBackgroundColor(0);
			cards[3].setId(61);
			emperorImage=new ImageView(context);
			emperorImage.setId(11);
			girlImage=new ImageView(context);
			girlImage.setId(12);
			heartView=new ImageView(context);
			heartView.setId(10);
			heartView.setImageBitmap(heartBitmap);
			staminaText=new TextView(context);
			staminaText.setTextSize(20);
			staminaText.setId(7);
			staminaText.setTextColor(Color.BLACK);
			staminaText.setGravity(Gravity.CENTER);
			staminaText.setBackgroundResource(R.drawable.chat);
			excitementText=new TextView(context);
			excitementText.setTextSize(20);
			excitementText.setId(8);
			excitementText.setTextColor(Color.BLACK);
			excitementText.setGravity(Gravity.CENTER);
			excitementText.setBackgroundResource(R.drawable.chat);
			emperorWishText=new TextView(context);
			emperorWishText.setText("希望:"+ emperorWish);
			emperorWishText.setTextSize(GameState.scaledTextSize(20));
			emperorWishText.setId(15);
			emperorWishText.setTextColor(Color.BLACK);
			girlWishText=new TextView(context);
			girlWishText.setText("希望:"+ girlWish );
			girlWishText.setTextSize(GameState.scaledTextSize(20));
			girlWishText.setId(16);
			girlWishText.setTextColor(Color.BLACK);
			exitButton.setOnClickListener(new ExitClickListener(this));
			cards[0].setOnClickListener(new CardClickListener(this, 0));
			cards[1].setOnClickListener(new CardClickListener(this, 1));
			cards[2].setOnClickListener(new CardClickListener(this, 2));
			cards[3].setOnClickListener(new CardClickListener(this, 3));
			// A daemon timer fires tickTask every 50 ms for the life of the screen.
			timer=new Timer(true);
			timer.schedule(tickTask,50,50);
			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}
		
		// Clearing first lets repeated calls re-add the same views without any of them still
		// having a parent.
		this.removeAllViews();
		addView(girlImage);
		emperorName=dataHelper.queryText("select name from emperor");
		girlName=dataHelper.queryText("select name from gongzhu where id="+GameState.girlId);
		this.level=level;
		excitementGoal=9000;
		// Skill 2 lowers the goal by a fifth: 9000 becomes 7200.
		if(dataHelper.queryInt("select skill1 from emperor")==2)
		{
			excitementGoal=excitementGoal*4/5;
		}
		try
		{
			maxStamina=dataHelper.getMaxTili();
			maxStamina = 3000;
			stamina=3000;
			// Both shadow counters start from the same value as stamina; swaps and misses lower
			// all three together.
			expectedStamina=maxStamina;
			staminaCap=stamina+GameState.checkKey();
			grade=Integer.parseInt(dataHelper.queryText("select sex_class from emperor"));
			experience=Integer.parseInt(dataHelper.queryText("select sex_jingyan from emperor"));
			}catch(NumberFormatException e){}
		this.level=level;
		excitement=0;
		cards[0].setClickable(true);
		cards[1].setClickable(true);
		cards[2].setClickable(true);
		cards[3].setClickable(true);
		try
		{
			// Prefers a portrait file on external storage and falls back to the bundled asset; any
			// exception leaves the image unchanged.
			String xingdiCardPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/girl_fs211.hdcg";
			File xingDi=new File(xingdiCardPath);
			if( !xingDi.exists() )
				girlImage.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("girl_fs211.hdcg")));
			else
				girlImage.setImageBitmap(BitmapFactory.decodeFile(xingdiCardPath));
		}catch(Exception e)
		{
			
		}
		// Fresh hand of four, drawn with the grade read above.
		cardValues[0]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cardValues[1]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cardValues[2]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cardValues[3]=GameState.drawCard(grade,random.nextInt(13)+1,random.nextInt(100));
		cards[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
		cards[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
		cards[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
		cards[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
		addView(cards[0]);
		addView(cards[1]);
		addView(cards[2]);
		addView(cards[3]);
		addView(staminaText);
		addView(staminaBar);
		addView(excitementText);
		addView(excitementBar);
		// Initial wishes for the first turn.
		desires[0]=random.nextInt(4);
		desires[1]=random.nextInt(4);
		addView(exitButton);
		addView(swapButton);
		addView(itemButton);
		// One to three.
		pendingDraws=random.nextInt(3)+1;
	}
	
	/**
	 * Refreshes both status texts and bars on every layout, then positions each child by its view
	 * id. Cards sit on the bottom edge 10 px apart and are raised by cardLifts; the buttons stack
	 * above the first card.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		staminaText.setText("皇帝 想要："+JNILib.fetchString(desires[0],0)+"\n体力： "+stamina+" / "+maxStamina);
		excitementText.setText("龙女 想要："+JNILib.fetchString(desires[1],1)+"\n兴奋："+excitement+" / "+excitementGoal);
		// Progress is a percentage, e.g. 1500 stamina of 3000 gives 50; integer division rounds
		// down.
		staminaBar.setProgress(stamina*100/maxStamina);
		excitementBar.setProgress(excitement*100/excitementGoal);
		int count=getChildCount();
		// Children whose id has no case here are left where they were.
		for(int i=0;i < count; i++)
		{
			View view=getChildAt(i);
			switch(view.getId())
			{
			case -2:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(r/2,b-50-view.getMeasuredHeight(),
						r/2+view.getMeasuredWidth(), b-50);
				break;
			// Slot 0 is pinned 20 px from the left, and each later slot starts 10 px right of the
			// previous one. This relies on the cards being added, and so laid out, in slot order.
			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(20,b-5-view.getMeasuredHeight()-cardLifts[0],view.getMeasuredWidth()+20,
						b-5-cardLifts[0]);
				break;
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(cards[0].getRight()+10,b-5-view.getMeasuredHeight()-cardLifts[1],
						cards[0].getRight()+10+view.getMeasuredWidth(), b-5-cardLifts[1]);
				break;
			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(cards[1].getRight()+10,b-5-view.getMeasuredHeight()-cardLifts[2],
						cards[1].getRight()+10+view.getMeasuredWidth(), b-5-cardLifts[2]);
				break;
			case 61:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(cards[2].getRight()+10,b-5-view.getMeasuredHeight()-cardLifts[3],
						cards[2].getRight()+10+view.getMeasuredWidth(), b-5-cardLifts[3]);
				break;
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(0,0,r,b);
				break;
			case -3:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				// Sits 5 px from the left just above the card row, using card 0's height; the swap
				// and item buttons chain to its right in the order they were added.
				view.layout(5,b-5-cards[0].getHeight()-view.getMeasuredHeight(),view.getMeasuredWidth()+5,b-5-cards[0].getHeight());
				break;
			case -4:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(exitButton.getRight(),cards[0].getTop()-view.getMeasuredHeight(),exitButton.getRight()+view.getMeasuredWidth(), cards[0].getTop());
				break;
			case -5:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(swapButton.getRight(),swapButton.getTop(),swapButton.getRight()+view.getMeasuredWidth(), swapButton.getBottom());
				break;
			case 7:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(5,5,view.getMeasuredWidth()+5,
						5+view.getMeasuredHeight());
				break;
			case 8:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(5,staminaBar.getBottom(),view.getMeasuredWidth()+5,
						staminaBar.getBottom()+view.getMeasuredHeight());
				break;
			case 9:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(100,b/3,view.getMeasuredWidth()+100,
						b/3+view.getMeasuredHeight());
				break;
			case 10:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				// The heart's bottom starts 20 px below the selected card's top and moves down 9
				// px per tick, so 5 ticks put it 65 px below. The heart is the last child, so the
				// cards are already placed.
				view.layout(cards[selectedIndex].getLeft(),cards[selectedIndex].getTop()+20+cardOffset*9-view.getMeasuredHeight(),
						+cards[selectedIndex].getLeft()+view.getMeasuredWidth(),cards[selectedIndex].getTop()+20+cardOffset*9);
				break;
			case 12:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(r-view.getMeasuredWidth(),0,r,
						view.getMeasuredHeight());
				break;
			case 13:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				// The bars hang under their status texts at the same width.
				view.layout(staminaText.getLeft(),staminaText.getBottom(),staminaText.getRight(),
						staminaText.getBottom()+view.getMeasuredHeight());
				break;
			case 14:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(excitementText.getLeft(),excitementText.getBottom(),excitementText.getRight(),
						excitementText.getBottom()+view.getMeasuredHeight());
				break;
			case 15:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(emperorImage.getRight(),staminaBar.getBottom(),emperorImage.getRight()+view.getMeasuredWidth(),
						staminaBar.getBottom()+view.getMeasuredHeight());
				break;
			case 16:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(girlImage.getLeft()-view.getMeasuredWidth(),excitementBar.getBottom(),girlImage.getLeft(),
						excitementBar.getBottom()+view.getMeasuredHeight());
				break;
			case 17:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(emperorImage.getLeft(),emperorImage.getBottom(),emperorImage.getLeft()+view.getMeasuredWidth(),
						emperorImage.getBottom()+view.getMeasuredHeight());
				break;
			case 18:
				view.setVisibility(View.VISIBLE);
				view.measure(r-l,b-t);
				view.layout(r-view.getMeasuredWidth(),girlImage.getBottom(),r,
						girlImage.getBottom()+view.getMeasuredHeight());
				break;
			}
		}
	}
	/**
	 * Sets the shared GameState.battleOver flag and removes every child view; a later startGame
	 * rebuilds the layout.
	 */
	public void endGame()
	{
		GameState.battleOver=true;
		removeAllViews();
	}

}
