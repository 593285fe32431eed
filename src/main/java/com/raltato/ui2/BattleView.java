/*
 * A custom ViewGroup that runs a card battle. startBattle builds the widgets on its first call,
 * then on every call reads starting values from the database, deals four cards and adds the
 * children; onLayout refreshes the stat texts and places each child by its id. Picking a card
 * disables the card buttons, sets animating and lifts that card, and onLayout places the heart
 * icon 9 pixels lower for each tick counted by BattleTickTask. resolveRound scores the picked card
 * against three random pose choices, clamps the values, and then ends the battle, awards a skill
 * or posts a delayed message code 3 to the handler. strength, strengthChecksum and strengthShadow
 * are set together in startBattle and compared at victory.
 */
package com.raltato.ui2;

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

public class BattleView extends ViewGroup {
	
	ImageButton backButton;
	ImageView armyImage;
	
	ProgressBar strengthBar,excitementBar;
	TextView strengthText,excitementText,hopeText;
	TextView hopeTextTwo;
	TextView excitementTextTwo;
	int maxStrength;
	
	ImageView girlImage,taihouImage,heartIcon;
	int selectedCard;
	Bitmap heartBitmap;
	int level;
	int layoutHeight,selectedIndex,layoutWidth;
	int sexClass,experience;
	GameDatabase database;
	String hopeLabelOne,hopeLabelTwo;
	String statusMessage,excitementMessage;
	/**
	 * Four card buttons, indexed 0 to 3; their ids 4, 5, 6 and 61 are what onLayout switches on to
	 * place them.
	 */
	ImageButton[] cardButtons = new ImageButton[4];
	/**
	 * strength is the shown value; startBattle sets strengthShadow equal to it and
	 * strengthChecksum to it plus GameState.checkKey(), and the swap and wrong-pose paths subtract
	 * from all three.
	 */
	int strength = 100,strengthChecksum,strengthShadow;
	int excitementOne = 0,excitementTwo = 0;
 
	/**
	 * Animation frames since the last card pick; reset in selectCard, raised by BattleTickTask and
	 * read by onLayout to place the heart icon.
	 */
	int ticks = 0;
	Point screenSize=new Point();
	Context context;
	public Timer timer=null;
	/**
	 * Set by selectCard and cleared by BattleTickTask, so it is read and written from both the UI
	 * thread and the timer thread.
	 */
	Boolean animating=false;
	Random random=new Random();
	Button quitButton,swapButton;
	/**
	 * Indices into GameState.cardImages for the four dealt cards, in button order.
	 */
	int[] cardIndices=new int[4];
	/**
	 * Vertical lift in pixels per card; selectCard gives only the picked card a nonzero value, and
	 * resolveRound resets all four to 0.
	 */
	int[] cardOffsets=new int[4];
	/**
	 * Excitement both meters must reach to win: 12000, or 9600 when skill1 is 2.
	 */
	int threshold;
	/**
	 * Three values in 0..3, rerolled each round; the picked card is scored against them and the
	 * hope texts show them.
	 */
	int[] poseChoices=new int[3];
	int[] drawableIds=new int[2];
	int pendingCount=0,pendingCountTwo=0,stage;
	/**
	 * Created with the view and scheduled only inside startBattle's first-call block, since a
	 * TimerTask can be scheduled only once.
	 */
	TimerTask tickTask=new BattleTickTask(this);
	Message message;
	final Handler handler=new MenuMessageHandler(this);
	
/**
 * Only stores the context; the widgets are built by the first startBattle, and onLayout
 * dereferences them, so startBattle must run before the first layout.
 */
public BattleView(Context context) {
	
		super(context);
		this.context=context;
	}
	
	/**
	 * Shows a full-screen MessageDialog in a focusable PopupWindow, wiring its OK and cancel
	 * buttons to listeners that receive this view and the popup, and returns true once it is
	 * shown.
	 */
	public Boolean showPopup(String title,String message,String standard,AlertDialog.Builder b){
		
		MessageDialog messageDialog = new MessageDialog(context);
	      	      messageDialog.setContent(2,title,message,standard);
	      	      PopupWindow popupWindow = new PopupWindow(messageDialog, GameState.screenWidth, GameState.screenHeight,true);
	      	      popupWindow.setAnimationStyle(android.R.anim.fade_in);
	      	      popupWindow.showAtLocation(messageDialog, Gravity.CENTER| Gravity.CENTER, 0, 0);
	      	      messageDialog.okButton.setOnClickListener(new DismissAndCloseListener(this,popupWindow));
	      	      messageDialog.cancelButton.setOnClickListener(new DismissPopupListener(this,popupWindow));
	return true;	
	}
	
	/**
	 * Swap action: refuses unless strength exceeds GameState.swapCost, so with a cost of 10 a
	 * strength of 10 is refused and 11 leaves 1; otherwise it subtracts the cost from all three
	 * strength values and redeals all four cards.
	 */
	void spendStrength(){
		if(strength<GameState.swapCost+1){
			GameState.showMessage("你的体力要超过"+GameState.swapCost+"，换牌需要"+GameState.swapCost+"体力。","确定",new AlertDialog.Builder(context),context);
			return;
		}
			strength-=GameState.swapCost;
			strengthChecksum-=GameState.swapCost;
			strengthShadow-=GameState.swapCost;
			strengthText.setText("体力: "+strength+" / "+maxStrength);
			// Each draw passes sexClass, a value in 1..13 and a value in 0..99 to
			// GameState.drawCard, whose returned index picks the bitmap set below.
			cardIndices[0]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
			cardIndices[1]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
			cardIndices[2]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
			cardIndices[3]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
			cardButtons[0].setImageBitmap(GameState.cardImages[cardIndices[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardIndices[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardIndices[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardIndices[3]]);
		
	}
	
	/**
	 * Does nothing unless GameState.battleActive; otherwise it disables all four cards so no
	 * second pick starts during the animation, restarts the tick count and lifts the chosen card.
	 */
	void selectCard(int choice){
		if(GameState.battleActive){
			cardButtons[0].setClickable(false);
			cardButtons[1].setClickable(false);
			cardButtons[2].setClickable(false);
			cardButtons[3].setClickable(false);
		ticks=0;
		animating=true;
		selectedCard=cardIndices[choice];
		// The lift is 50 pixels, or 100 when the last layout was wider than 700; layoutWidth is
		// set only in onLayout.
		int offset=50;
		if(layoutWidth>700){offset=100;}
		if(choice==0){
			cardOffsets[0]=offset;
			cardOffsets[1]=0;
			cardOffsets[2]=0;
			cardOffsets[3]=0;
		}else if(choice==1){
			cardOffsets[0]=0;			
			cardOffsets[1]=offset;
			cardOffsets[2]=0;
			cardOffsets[3]=0;
		}else if(choice==2){
			cardOffsets[0]=0;
			cardOffsets[1]=0;
			cardOffsets[2]=offset;
			cardOffsets[3]=0;
		}else if(choice==3){
			cardOffsets[0]=0;
			cardOffsets[1]=0;
			cardOffsets[2]=0;
			cardOffsets[3]=offset;
		}
	
		// selectedIndex must be set before the heart is re-added, because layout positions the
		// heart from cardButtons[selectedIndex].
		selectedIndex=choice;
		// Removing and re-adding the heart makes it the last child, so it draws over the cards and
		// is laid out after them.
		this.removeView(heartIcon);
		this.addView(heartIcon);
		
	 }
	}
	
	/**
	 * Scores the picked card: a card above GameState.maxNormalCard() adds 100 to both meters;
	 * otherwise JNILib.sexkou compares the card against each of the three pose choices, and a
	 * result of 0 or 1 drives the penalties and bonuses below.
	 */
	void resolveRound(){
		
		cardOffsets[0]=0;
		cardOffsets[1]=0;
		cardOffsets[2]=0;
		cardOffsets[3]=0;
		int evaluation,evaluationTwo,evaluationThree;
		
		if(selectedCard>GameState.maxNormalCard()){
				excitementOne+=100;excitementTwo+=100;
		 }else{
				evaluation=JNILib.sexkou(selectedCard,poseChoices[0]);
				evaluationTwo=JNILib.sexkou(selectedCard,poseChoices[1]);
				evaluationThree=JNILib.sexkou(selectedCard,poseChoices[2]);
				statusMessage="体力不变";
				excitementMessage="";

					// A 0 against the first pose costs strength from all three copies, which keeps
					// the victory comparison intact.
					if(evaluation==0){
						strength-=GameState.wrongPosturePenalty;
						strengthChecksum-=GameState.wrongPosturePenalty;
						strengthShadow-=GameState.wrongPosturePenalty;		
						statusMessage="姿势错误，体力减"+GameState.wrongPosturePenalty;
					}
					
					if(evaluation==1){
						strength+=0;	
					}
						
					
				// A meter changes only while it is below threshold, so a full meter stays put; at
				// 12000 a meter of 11990 still gains its bonus and may pass the threshold.
				if(evaluationTwo==0&&(excitementOne < (threshold+0))){
					excitementOne-=GameState.excitementPenalty;
					excitementMessage=GameState.princessName+"姿势错误，兴奋减"+GameState.excitementPenalty+"\n";
				}
				if(evaluationTwo==1&&(excitementOne < (threshold+0)))
				{
					excitementOne+=GameState.excitementBonus;
					excitementMessage=GameState.princessName+"姿势正确，兴奋加"+GameState.excitementBonus+"\n";
				}		
				if(evaluationThree==0&&(excitementTwo < (threshold+0))){
					excitementTwo-=GameState.excitementPenalty;excitementMessage+=GameState.partnerName+"姿势错误，兴奋减"+GameState.excitementPenalty;
				}
				if(evaluationThree==1&&(excitementTwo < (threshold+0))){
					excitementTwo+=GameState.partnerExcitementBonus;	excitementMessage+=GameState.partnerName+"姿势正确，兴奋加"+GameState.partnerExcitementBonus;					
				}
				// When all three results are 1, each unfinished meter gains 150 more and the
				// message text is replaced.
				if(evaluation==1&&evaluationTwo==1&&evaluationThree==1){
						if((excitementOne < (threshold+0))){excitementOne+=150;}				
						if((excitementTwo < (threshold+0))){excitementTwo+=150;}
						excitementMessage="三人姿势正确，兴奋加150";
				}
			}
		// Meters are clamped at 0 and strength at maxStrength before the pose choices for the next
		// round are rolled.
		if(excitementOne<0){excitementOne=0;}		
		if(excitementTwo<0){excitementTwo=0;}
		if(strength>maxStrength){strength=maxStrength;}
		poseChoices[0]=random.nextInt(4);
		poseChoices[1]=random.nextInt(4);
		poseChoices[2]=random.nextInt(4);
		
		
		GameState.playSound(2,context);
		
		
		int exp=(level*level*level*level)*5;
		
		if(GameState.level==4){
			int tiliToDelete=exp/10;
		}
		
			
		
		// Defeat: sets shengwang to 0, runs the SQL from GameState.getText(33), resets the first
		// meter, lowers maxStrength by 10 and ends the battle.
		if(strength<=0){
			Toast.makeText(context, "皇帝体力耗尽了，皇威清零。", Toast.LENGTH_LONG).show();
			SQLiteDatabase db=database.openDatabase();
			db.execSQL("update emperor set shengwang=0");				
			db.execSQL(GameState.getText(33));
			db.close();	
			excitementOne=0;
			maxStrength-=10;
			endBattle();
		}else{
		// Victory needs both meters at threshold; strengthChecksum must also be at least
		// GameState.checkKey() and strength must equal strengthShadow, otherwise a message is
		// shown and the method returns without ending the battle.
		if(excitementOne >=threshold && excitementTwo >=threshold){
		
			if(strengthChecksum<GameState.checkKey()){
				GameState.showMessage("数据异常！请放弃作弊！","确定",new AlertDialog.Builder(context),context);
				return;
			}
			if(strength!=strengthShadow){
				GameState.showMessage("数据异常！请放弃作弊！","确定",new AlertDialog.Builder(context),context);
				return;
			}
						
			// Sets sword_skill to -99 on fuqi row 7, then ends the battle.
			SQLiteDatabase db=database.openDatabase();
			db.execSQL("update fuqi set sword_skill=-99 where id=7");
			GameState.showMessage("你获得必杀技丘比特之箭！","确定",new AlertDialog.Builder(context),context);
			db.close();	
			endBattle();
	 }else{
		 // Otherwise the round goes on: message code 3 reaches the handler after 100 ms.
		 message=new Message();
		 message.what=3;
		 handler.sendMessageDelayed(message, 100);

	 }
	}
				
	}
	
	/**
	 * Builds the widgets, listeners and timer only on the first call, detected by quitButton being
	 * null; every call then resets the counters, clears the children, loads images and stats from
	 * the database, deals four cards and adds the children back.
	 */
	public void startBattle(int stage){
		if(quitButton==null){
			
			GameState.loadResources(context);
			database=new GameDatabase();	
			
			quitButton=new Button(context);
			quitButton.setBackgroundColor(0);
			quitButton.setBackgroundResource(R.drawable.button_background);
			quitButton.setText("退出战斗");
			quitButton.setTextSize(GameState.scaledTextSize(17));
			quitButton.setTextColor(Color.WHITE);
			// These ids are the keys onLayout switches on to place each child.
			quitButton.setId(-3);
			
			swapButton=new Button(context);
			swapButton.setBackgroundResource(R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
			swapButton.setTextColor(Color.WHITE);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new MenuActionListener(this));
		
			strengthBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			strengthBar.setId(13);
			strengthBar.setMax(100);
			strengthBar.setClickable(false);
			excitementBar=new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(-14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);	
			
			drawableIds[0]=R.drawable.xingxiang;	

			heartBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.heart);
			backButton=new ImageButton(context);
			backButton.setBackgroundColor(0);
			backButton.setId(-2);
			cardButtons[0]=new ImageButton(context);
			cardButtons[0].setBackgroundColor(0);
			cardButtons[0].setId(4);
			cardButtons[1]=new ImageButton(context);
			cardButtons[1].setBackgroundColor(0);
			cardButtons[1].setId(5);
			cardButtons[2]=new ImageButton(context);
			cardButtons[2].setBackgroundColor(0);
			cardButtons[2].setId(6);
			cardButtons[3]=new ImageButton(context);
			cardButtons[3].setBackgroundColor(0);
			cardButtons[3].setId(61);
			armyImage = new ImageView(context);
			 armyImage.setId(11);
			 
			 girlImage = new ImageView(context);
			 girlImage.setId(12);
			 
			 taihouImage = new ImageView(context);
			 taihouImage.setId(121);
			 
			 heartIcon = new ImageView(context);
			 heartIcon.setId(10);
			 heartIcon.setImageBitmap(heartBitmap);
			 
			 strengthText=new TextView(context);
			strengthText.setText("体力:"+strength);
			strengthText.setTextSize(GameState.scaledTextSize(20));
			if(GameState.screenWidth<1280)strengthText.setTextSize(GameState.scaledTextSize(17));
			 strengthText.setId(7);
			 strengthText.setTextColor(Color.WHITE);
			 
			 excitementText=new TextView(context);
			excitementText.setText("兴奋:"+excitementOne);
			excitementText.setTextSize(GameState.scaledTextSize(20));
			if(GameState.screenWidth<1280)excitementText.setTextSize(GameState.scaledTextSize(17));
			excitementText.setId(8);
			excitementText.setTextColor(Color.WHITE);
			
			 excitementTextTwo=new TextView(context);
			excitementTextTwo.setText("兴奋:"+excitementOne);
			excitementTextTwo.setTextSize(GameState.scaledTextSize(20));
			if(GameState.screenWidth<1280)excitementTextTwo.setTextSize(GameState.scaledTextSize(17));
			excitementTextTwo.setId(14);
			excitementTextTwo.setTextColor(Color.WHITE);
			
			 hopeText=new TextView(context);
			hopeText.setText("希望:"+hopeLabelOne);
			hopeText.setTextSize(GameState.scaledTextSize(20));
			if(GameState.screenWidth<1280)hopeText.setTextSize(GameState.scaledTextSize(17));
			 hopeText.setId(15);
			 hopeText.setTextColor(Color.WHITE);
			 
			 hopeTextTwo=new TextView(context);
			hopeTextTwo.setText("希望:"+hopeLabelTwo);
			hopeTextTwo.setTextSize(GameState.scaledTextSize(20));
			if(GameState.screenWidth<1280)hopeTextTwo.setTextSize(GameState.scaledTextSize(17));
			 hopeTextTwo.setId(16);
			 hopeTextTwo.setTextColor(Color.WHITE);
			 
			quitButton.setOnClickListener(new ExitConfirmListener(this));					
			cardButtons[0].setOnClickListener(new SelectZeroListener(this));
			cardButtons[1].setOnClickListener(new SelectOneListener(this));
			cardButtons[2].setOnClickListener(new SelectTwoListener(this));
			cardButtons[3].setOnClickListener(new SelectThreeListener(this));
			
			// A daemon timer that fires tickTask every 50 ms after a 50 ms delay, on its own
			// thread rather than the UI thread.
			timer=new Timer(true);
			timer.schedule(tickTask,50,50);
			
			this.setBackgroundDrawable(GameState.battleBackground);					
		}
		
		this.stage=stage;
				pendingCount=0;
				pendingCountTwo=0;
				GameState.battleActive=true;
				this.removeAllViews();
				String finalLoc;
				
				// army.images holds an image path; a value shorter than 10 characters falls back
				// to a bundled drawable chosen by the emperor's sex column.
				finalLoc= database.queryString("select images from army").trim();	
						
				if(finalLoc.length()<10){
				if(database.queryInt("select sex from emperor")==1)armyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.raltato2));
				else{
			     armyImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),drawableIds[0]));}
				} else{
					BitmapFactory.Options opts = new BitmapFactory.Options(); 
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					opts.inPurgeable = true; 
					opts.inInputShareable = true;
					// Downsample larger files more strongly
					File fileCheck=new File(finalLoc);
					// A 100 KB file falls in the under-300 KB band and decodes at a quarter of its
					// width and height.
					if(fileCheck.length()<20*1024){opts.inSampleSize = 1;}
					else if(fileCheck.length()<50*1024){opts.inSampleSize = 2;}
					else if(fileCheck.length()<300*1024){opts.inSampleSize = 4;}
					else if(fileCheck.length()<800*1024){opts.inSampleSize = 6;}
					else if(fileCheck.length()<1024*1024){opts.inSampleSize = 8;}
					else{opts.inSampleSize = 10;}					 
				 armyImage.setImageBitmap(BitmapFactory.decodeFile(finalLoc,opts));
			}
	
			// strength and strengthShadow start at maxStrength and strengthChecksum at strength
			// plus the check key, the relation that resolveRound tests on victory.
			maxStrength=database.getMaxTili();
			strength=maxStrength;
			strengthShadow=maxStrength;

			strengthChecksum=strength+GameState.checkKey();
			sexClass=database.queryInt("select sex_class from emperor");			
			experience=database.queryInt("select sex_jingyan from emperor");
			
				// level is one below GameState.level.
				level=(GameState.level-1);
				excitementOne=0;excitementTwo=0;
					
					// The threshold is 12000, cut to 12000*4/5 = 9600 when skill1 equals 2.
					threshold=12000;
					
					if(database.queryInt("select skill1 from emperor")==2){threshold=(threshold*4/5);}
					 
					cardButtons[0].setClickable(true);
					cardButtons[1].setClickable(true);
					cardButtons[2].setClickable(true);
					cardButtons[3].setClickable(true);
					// The girl image is read from external storage if that file exists, else from
					// the bundled asset; any exception skips setting it.
					try
					{
						String girlImageLoc=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+"girl_fs076.hdcg";
						File file=new File(girlImageLoc);
					if(!file.exists()){
				    girlImage.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open("girl_fs076.hdcg")));}
					else{
					girlImage.setImageBitmap(BitmapFactory.decodeFile(girlImageLoc));}}catch(Exception e){}
					// taihou.jpg is read only from external storage; BitmapFactory.decodeFile
					// gives null when the file cannot be decoded.
					String taihouImageLoc=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+"taihou.jpg";
					taihouImage.setImageBitmap(BitmapFactory.decodeFile(taihouImageLoc));						
				
					
					// Sets the two display names used in the meter texts and round messages.
					GameState.princessName="冠希";GameState.partnerName="太后";
					cardIndices[0]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
					cardIndices[1]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
					cardIndices[2]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
					cardIndices[3]=GameState.drawCard(sexClass, random.nextInt(13)+1, random.nextInt(100));
					
					cardButtons[0].setImageBitmap(GameState.cardImages[cardIndices[0]]);
					cardButtons[1].setImageBitmap(GameState.cardImages[cardIndices[1]]);
					cardButtons[2].setImageBitmap(GameState.cardImages[cardIndices[2]]);	
					cardButtons[3].setImageBitmap(GameState.cardImages[cardIndices[3]]);				
					// The cards are the first four children, so later layout cases can read their
					// bounds; the heart icon is not added until selectCard.
					this.addView(cardButtons[0]);
					this.addView(cardButtons[1]);
					this.addView(cardButtons[2]);
					this.addView(cardButtons[3]);
					this.addView(armyImage);
					this.addView(taihouImage);
					this.addView(girlImage);
					this.addView(strengthText);
					this.addView(excitementText);		
					this.addView(strengthBar);
					this.addView(excitementTextTwo);
					
					poseChoices[0]=random.nextInt(4);
					poseChoices[1]=random.nextInt(4);
					poseChoices[2]=random.nextInt(4);
					this.addView(hopeText);
					this.addView(hopeTextTwo);
					
					this.addView(quitButton);	
					this.addView(swapButton);

	}
	
	/**
	 * Moves the heart icon to the last child position so it stays on top; if it was not a child,
	 * this simply adds it.
	 */
	void raiseHeart(){
		this.removeView(heartIcon);
		this.addView(heartIcon);
	}
	
	/**
	 * After a round, redeals only the selected slot, removes the heart icon and re-enables all
	 * four cards for the next pick.
	 */
	void replaceCard(){
		cardIndices[selectedIndex]=GameState.drawCard(sexClass,random.nextInt(13)+1, random.nextInt(100));	
		cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardIndices[selectedIndex]]);
		this.removeView(heartIcon);
		cardButtons[0].setClickable(true);
		cardButtons[1].setClickable(true);
		cardButtons[2].setClickable(true);
		cardButtons[3].setClickable(true);
	}
	
	/**
	 * Sets GameState.pendingRefresh and clears the view; the tick task stays scheduled and does
	 * nothing while animating is false.
	 */
	public void endBattle(){
GameState.pendingRefresh=true;
 		
		this.removeAllViews();
		
	}
	
	/**
	 * Records the layout size, refreshes the stat and pose texts, then places each child by its
	 * id; many cases read bounds of children placed earlier in the same pass, so the order
	 * children are added in matters.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		layoutHeight=bottom;
		layoutWidth=right;
		strengthText.setText("体力: "+strength+" / "+maxStrength);
		String exciteOneString=""+excitementOne;
		// A meter below 100 gets a leading full-width space, so 50 shows as U+3000 followed by 50.
		if(excitementOne<100){exciteOneString="\u3000"+exciteOneString;}
		excitementText.setText(GameState.princessName+"兴奋: "+exciteOneString+" / "+threshold);
		excitementTextTwo.setText(GameState.partnerName+"兴奋: "+excitementTwo+" / "+threshold);
		
		// The bars show percentages: strength 45 of 90 gives 50, and excitement 6000 of 12000
		// gives 50; maxStrength and threshold must be nonzero.
		strengthBar.setProgress(strength*100/maxStrength);
		excitementBar.setProgress(excitementOne*100/threshold);
			
		// JNILib.fetchString turns each pose choice into label text; its second argument is 0 for
		// the first pose and 1 for the other two.
		hopeText.setText("想要:"+JNILib.fetchString(poseChoices[0], 0));
		hopeTextTwo.setText(GameState.princessName+"想:"+JNILib.fetchString(poseChoices[1], 1)+"\n"+GameState.partnerName+"想:"+JNILib.fetchString(poseChoices[2],1));
		int iconWidth=60,iconHeight=80;
		
		// The portrait size grows from 60x80 to 120x160 on layouts wider than 700.
		if(right>700){iconWidth=120;iconHeight=160;}
int count=this.getChildCount();
for (int i = 0; i < count; i++) { 
	View child = this.getChildAt(i);			
	switch(child.getId()){		
	case -2:
	child.setVisibility(View.VISIBLE);
	
	child.measure(right-left, bottom-top);
	child.layout((right)/2, (bottom)-50-child.getMeasuredHeight(), (right)/2+child.getMeasuredWidth(), (bottom)-50);
	 break;	
	case -3:
		child.setVisibility(View.VISIBLE);
		child.measure(right-left, bottom-top);
		// The quit button sits 5 pixels above the card row, measured by the first card's current
		// height.
		child.layout(5, (bottom)-5-cardButtons[0].getHeight()-child.getMeasuredHeight(), 
				 child.getMeasuredWidth()+5, (bottom)-5-cardButtons[0].getHeight());
		break;
	case -4:
		child.setVisibility(View.VISIBLE);
		child.measure(right-left, bottom-top);
		// The swap button sits right of the quit button, which is added earlier, with its bottom
		// on the first card's top.
		child.layout(quitButton.getRight(), cardButtons[0].getTop()-child.getMeasuredHeight(),
				quitButton.getRight()+child.getMeasuredWidth(),cardButtons[0].getTop());
		break;
		case -1:
		child.setVisibility(View.VISIBLE);
		child.measure(right-left, bottom-top);
		child.layout(0, 0, (right), (bottom));	
			 break;		
		case 4:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// Cards sit 5 pixels above the bottom and each starts 10 pixels right of the one
			// before; cardOffsets lifts the picked card.
			child.layout(20, (bottom)-5-child.getMeasuredHeight()-cardOffsets[0], 0+child.getMeasuredWidth()+20, (bottom)-5-cardOffsets[0]);		
			break;
			
			case 5:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			child.layout(cardButtons[0].getRight()+10, (bottom)-5-child.getMeasuredHeight()-cardOffsets[1], cardButtons[0].getRight()+10+child.getMeasuredWidth(), (bottom)-5-cardOffsets[1]);
			
			break;
			
			case 41:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			child.layout(quitButton.getRight()+10, cardButtons[0].getTop()-child.getMeasuredHeight(),
				 	quitButton.getRight()+10+child.getMeasuredWidth(),cardButtons[0].getTop());
		break;
			case 6:
			child.setVisibility(View.VISIBLE);
			 child.measure(right-left, bottom-top);
			 child.layout(cardButtons[1].getRight()+10, (bottom)-5-child.getMeasuredHeight()-cardOffsets[2], cardButtons[1].getRight()+10+child.getMeasuredWidth(), (bottom)-5-cardOffsets[2]);
			break;	
			
			case 61:
			child.setVisibility(View.VISIBLE);
			 child.measure(right-left, bottom-top);
			 child.layout(cardButtons[2].getRight()+10, (bottom)-5-child.getMeasuredHeight()-cardOffsets[3], cardButtons[2].getRight()+10+child.getMeasuredWidth(), (bottom)-5-cardOffsets[3]);
			break;
		
		case 7:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The strength text sits right of the army portrait, which is added before the texts,
			// so its bounds are current.
			child.layout(armyImage.getRight(), 10,armyImage.getRight()+ child.getMeasuredWidth(), child.getMeasuredHeight()+10);								
	     break;
        
		case 8:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The first excitement text ends at the girl image's left edge, 10 pixels from the
			// top.
			child.layout(girlImage.getLeft()-child.getMeasuredWidth(), 10, girlImage.getLeft(), child.getMeasuredHeight()+10);
			break;
        
        case 13:
        	{
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The strength bar spans the strength text's width directly below it.
			child.layout(strengthText.getLeft(), strengthText.getBottom(), strengthText.getRight(),strengthText.getBottom()+child.getMeasuredHeight());
		
		break;
        	}
        
        case 14:
        	{
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The second excitement text sits directly below the first.
			child.layout(excitementText.getLeft(), excitementText.getBottom(), excitementText.getRight(),excitementText.getBottom()+child.getMeasuredHeight());
		
		break;
        	}
		
		case 15:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The first hope text goes below the strength bar, right of the army portrait.
			child.layout(armyImage.getRight(), strengthBar.getBottom(),  armyImage.getRight()+child.getMeasuredWidth(),strengthBar.getBottom()+child.getMeasuredHeight());		
			break;
			
			case 16:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The second hope text ends at the girl image's left edge, below the second excitement
			// text.
			child.layout( girlImage.getLeft()-child.getMeasuredWidth(), excitementTextTwo.getBottom(),  girlImage.getLeft(), excitementTextTwo.getBottom()+child.getMeasuredHeight());		
			break;
			
			case 17:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			child.layout(armyImage.getLeft(), armyImage.getBottom(), armyImage.getLeft()+child.getMeasuredWidth(),armyImage.getBottom()+child.getMeasuredHeight());		
			break;
			
			case 18:
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			child.layout(right-child.getMeasuredWidth(), girlImage.getBottom(), right, girlImage.getBottom()+child.getMeasuredHeight());		
			break;
			
		case 9:{
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			child.layout(100, bottom/3, 100+child.getMeasuredWidth(), bottom/3+child.getMeasuredHeight());	
			break;}		
			case 10:{
				child.setVisibility(View.VISIBLE);					
				child.measure(right-left, bottom-top);
				// The heart's bottom edge is at the card top plus 20+9*ticks; for a 160-pixel card
				// the quarter mark is 40, which the layout at ticks 3 passes (47), so
				// BattleTickTask then ends the animation.
				child.layout(cardButtons[selectedIndex].getLeft(),(int)( cardButtons[selectedIndex].getTop()+20+(9*ticks)-child.getMeasuredHeight()),
						cardButtons[selectedIndex].getLeft()+child.getMeasuredWidth(), (int)( cardButtons[selectedIndex].getTop()+20+(9*ticks)));
				
			break;}
		case 11:{
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// The army portrait takes the top-left corner.
			child.layout(1,1,iconWidth,iconHeight);
			break;
		}
		case 12:
		{
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// taihouImage is added and placed before girlImage, so on a 1280-wide layout with
			// 120-pixel icons taihou spans 1160 to 1280 and girl spans 1040 to 1160.
			child.layout(taihouImage.getLeft()-iconWidth,1,right-iconWidth,iconHeight);
			break;
		}
		case 121:
		{
			child.setVisibility(View.VISIBLE);
			child.measure(right-left, bottom-top);
			// taihouImage is pinned to the top-right corner.
			child.layout(right-iconWidth,1,right,iconHeight);
			break;
		}
		
   }
}
}

}
