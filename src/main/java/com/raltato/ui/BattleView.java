/*
 * Builds and runs one card battle screen. build() creates the child views once; then, for each
 * battle, it resets stamina (timer0) and excitement, loads both portraits and deals four cards. A
 * card play goes through allon(), which locks the cards and hands the card value to settleRound().
 * settleRound() scores it against two random wishes and then does one of three things: ends the
 * battle with a database penalty when stamina runs out, writes the rewards when excitement reaches
 * rsa, or redraws the played card. onLayout() places every child by its view id and refreshes the
 * labels and bars from the same fields, which BattleTickTask also reads.
 */
package com.raltato.ui;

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

public class BattleView extends ViewGroup {

	String wish1, wish2, lastResult,hintText;
	Timer timer=null;
	/**
	 * Set by allon() when a card is played; read and cleared by BattleTickTask on the timer
	 * thread.
	 */
	Boolean animating=false;
	Random rd=new Random();
	/**
	 * The four playable card buttons; tianfu_i holds the card index shown on each, used as an
	 * index into GameState.cardImages.
	 */
	ImageButton[] cards=new ImageButton[4];
	int[] slots=new int[80];
	ImageButton show;
	Button quitButton,swapButton,famous;
	ProgressBar staminaBar,excitementBar;
	ImageView playerImage,eunuchImage,heart;
	Bitmap heart_b;
	TextView staminaText,excitementText,wishText1,wishText2;
	Context context;
	SQLiteDatabase db;
	GameDatabase data;
	/**
	 * timer0 is the current stamina, capped at maxTili after each round; shanghai holds the card
	 * index played this round; tick counts animation steps, each moving the heart 9 pixels down in
	 * onLayout.
	 */
	int excitement=0,shanghai,timer0=100,tick=0;
	/**
	 * staminaCopy mirrors every deduction from timer0, and staminaCheck carries the same
	 * deductions on top of GameState.checkKey(); the win branch of settleRound writes no rewards
	 * unless both still agree with timer0.
	 */
	int maxTili,staminaCopy,staminaCheck;
	/**
	 * rank scales the experience gain in settleRound; layoutBottom and layoutRight keep the last
	 * bounds from onLayout, and layoutRight picks the card lift size in allon.
	 */
	int rank,layoutBottom,layoutRight;
	Point p=new Point();
	Message msg;
	/**
	 * xuanzhong holds the two wish indices, each 0 to 3, redrawn every round; lastPosition holds
	 * per-card upward offsets in pixels used by onLayout; biaoqing_id[0] is the fallback player
	 * portrait.
	 */
	int[] tianfu_i=new int[4],lastPosition=new int[4],xuanzhong=new int[2],biaoqing_id=new int[2];
	int juqingID=0,selected;
	int level,experience;
	/**
	 * Excitement needed to win: 3000, or 5000 for target id 26, then four fifths of that when
	 * skill1 equals 2 (2400 or 4000).
	 */
	int rsa;
	TimerTask tickTask=new BattleTickTask(this);
	final Handler handler=new MenuHandler(this);
	
	public BattleView(Context context){
		super(context);
		this.context=context;
	}
	/**
	 * Shows a full-screen MessageDialog popup and returns true at once, without waiting for a
	 * choice. Its OK button ends the battle with the prestige penalty through PopupCloseListener2,
	 * and its cancel button goes to PopupDismissListener2.
	 */
	public Boolean tanchu(String an,String an2,String an3,AlertDialog.Builder builder){
		
		MessageDialog dialog = new MessageDialog(context);//MessageDialog为你自定义的那个布局界面  
		
		dialog.setContent(2, an, an2, an3);
		final PopupWindow popupWindow = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);  
	    popupWindow.setAnimationStyle(android.R.anim.fade_in);  
	    popupWindow.showAtLocation(dialog, Gravity.CENTER, 0, 0);  
	    dialog.okButton.setOnClickListener(new PopupCloseListener2(this, popupWindow));  
	    dialog.cancelButton.setOnClickListener(new PopupDismissListener2(this, popupWindow));  
	    return true;
	}
	/**
	 * Spends one item from danyao row 7 to add 500 excitement. Only the label is updated here; the
	 * bar follows on the next layout. The win test runs only in settleRound, so reaching rsa here
	 * counts at the next card played.
	 */
	void fa500(){
		int count=data.queryInt("select num from danyao where id=7");
		// A count of zero or below only shows a message and changes nothing.
		if(count<1){
			GameState.showMessage("没有名将丹。","确定",new AlertDialog.Builder(context),context);
		}
		else{
			excitement+=500;
			hintText="名将丹兴奋加500";
			excitementText.setText("兴奋: "+excitement+" / "+rsa);
			db=data.openDatabase();
			db.execSQL("update danyao set num=num-1 where id=7");
			// Recomputes shouming on every danyao row from that row's new num plus
			// GameState.checkKey(); for num 3 that is 3%7+9 = 12, plus the key.
			db.execSQL("update danyao set shouming=num%7+num*num+"+GameState.checkKey());
			db.close();
		}
	}
	/**
	 * Plays card index 0 to 3. It blocks further clicks until refreshSelectedCard() re-enables
	 * them, starts the heart animation with tick at 0, records the card, and scores it at once
	 * through settleRound().
	 */
	void allon(int index){
		cards[0].setClickable(false);
		cards[1].setClickable(false);
		cards[2].setClickable(false);
		cards[3].setClickable(false);
		tick=0;
		animating=true;
		shanghai=tianfu_i[index];
		// Lift in pixels for the chosen card: 50, or 100 when the layout is wider than 700 pixels.
		int size_a = 50;
		if(layoutRight>700){
			size_a=100;
		}
		if(index==0){
			lastPosition[0]=size_a;
			lastPosition[1]=0;
			lastPosition[2]=0;
			lastPosition[3]=0;
		}
		else if(index==1){
			lastPosition[0]=0;
			lastPosition[1]=size_a;
			lastPosition[2]=0;
			lastPosition[3]=0;
		}
		else if(index==2){
			lastPosition[0]=0;
			lastPosition[1]=0;
			lastPosition[2]=size_a;
			lastPosition[3]=0;
		}
		else if(index==3){
			lastPosition[0]=0;
			lastPosition[1]=0;
			lastPosition[2]=0;
			lastPosition[3]=size_a;
		}
		// selected must be set before settleRound, which redraws this card, and before the next
		// layout, which hangs the heart on it.
		selected=index;

		settleRound();
	}
	/**
	 * Redraws all four cards for GameState.swapCost stamina, and stamina must stay above zero
	 * afterwards: with a cost of 50, a timer0 of 50 is refused and 51 is allowed, leaving 1.
	 */
	void huanpai(){
		if(timer0<GameState.swapCost+1){
			GameState.showMessage("你的体力要超过"+GameState.swapCost+"，换牌需要"+GameState.swapCost+"体力。", "确定", new AlertDialog.Builder(context),context);
		}
		else{
			// All three stamina counters take the same cost, so the consistency check in
			// settleRound still holds.
			timer0-=GameState.swapCost;
			staminaCheck-=GameState.swapCost;
			staminaCopy-=GameState.swapCost;
			// drawCard takes the level, a random 1 to 13 and a random 0 to 99, and returns an
			// index into GameState.cardImages.
			tianfu_i[0]=GameState.drawCard( level,rd.nextInt(13)+1,rd.nextInt(100));
			tianfu_i[1]=GameState.drawCard( level,rd.nextInt(13)+1,rd.nextInt(100));
			tianfu_i[2]=GameState.drawCard( level,rd.nextInt(13)+1,rd.nextInt(100));
			tianfu_i[3]=GameState.drawCard( level,rd.nextInt(13)+1,rd.nextInt(100));
			cards[0].setImageBitmap(GameState.cardImages[tianfu_i[0]]);
			cards[1].setImageBitmap(GameState.cardImages[tianfu_i[1]]);
			cards[2].setImageBitmap(GameState.cardImages[tianfu_i[2]]);
			cards[3].setImageBitmap(GameState.cardImages[tianfu_i[3]]);
			staminaText.setText("体力: "+timer0+" / "+maxTili);
		}
	}

	/**
	 * Prepares a new battle against the current GameState target at the given rank. Views and the
	 * database helper are made only on the first call, keyed on quitButton being null; later calls
	 * reuse them, remove all children and add them back in a fixed order.
	 */
	public void build(int newRank){
		if(quitButton==null){
			GameState.init(context);
			data=new GameDatabase();
			quitButton=new Button(context);
			quitButton.setBackgroundColor(0);//设置透明			
			quitButton.setBackgroundResource(R.drawable.button_background);
			quitButton.setText("退出战斗");	
			quitButton.setTextSize(17);
			quitButton.setTextColor(Color.WHITE);
			quitButton.setId(-3);
			swapButton = new Button(context);
			swapButton.setBackgroundResource(R.drawable.button_background);
			swapButton.setText("换牌");
			swapButton.setTextSize(GameState.scaledTextSize(17));
			swapButton.setTextColor(Color.WHITE);
			swapButton.setId(-4);
			swapButton.setOnClickListener(new OpenSecondaryClickListener(this));
			
			famous = new Button(context);
			famous.setBackgroundResource(R.drawable.button_background);
			famous.setText("用名将丹");
			famous.setTextSize(GameState.scaledTextSize(17));
			famous.setTextColor(Color.WHITE);
			famous.setId(-5);
			famous.setOnClickListener(new OpenPrimaryClickListener(this));
			
			staminaBar=new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
		    staminaBar.setId(13);
			staminaBar.setMax(100);
			staminaBar.setClickable(false);
			excitementBar=new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
			excitementBar.setId(14);
			excitementBar.setMax(100);
			excitementBar.setClickable(false);
			
			biaoqing_id[0]=R.drawable.xingxiang;

			
			heart_b=BitmapFactory.decodeResource(getResources(),R.drawable.heart);

			show=new ImageButton(context);
			show.setBackgroundColor(0);
			show.setId(-2);
			cards[0]=new ImageButton(context);
			cards[0].setBackgroundColor(0);//设置透明
			cards[0].setId(4);
			cards[1]=new ImageButton(context);
			cards[1].setBackgroundColor(0);//设置透明
			cards[1].setId(5);
			cards[2]=new ImageButton(context);
			cards[2].setBackgroundColor(0);//设置透明
			cards[2].setId(6);
			cards[3]=new ImageButton(context);
			cards[3].setBackgroundColor(0);//设置透明
			// These ids are the keys onLayout switches on; the fourth card uses 61 because id 7
			// belongs to staminaText.
			cards[3].setId(61);
			
			playerImage=new ImageView(context);
			playerImage.setId(11);
			eunuchImage=new ImageView(context);
			eunuchImage.setId(12);
			heart=new ImageView(context);
			heart.setId(10);
			heart.setImageBitmap(heart_b);
			staminaText=new TextView(context);
			staminaText.setText("体力:"+timer0);
			staminaText.setTextSize(GameState.scaledTextSize(20));
			staminaText.setId(7);
			staminaText.setTextColor(Color.BLACK);			
			excitementText=new TextView(context);
			excitementText.setText("兴奋:"+excitement);
			excitementText.setTextSize(GameState.scaledTextSize(20));
			excitementText.setId(8);
			excitementText.setTextColor(Color.BLACK);
			wishText1=new TextView(context);
			wishText1.setText("希望:"+wish1);
			wishText1.setTextSize(GameState.scaledTextSize(20));
			wishText1.setId(15);
			wishText1.setTextColor(Color.BLACK);
			wishText2=new TextView(context);
			wishText2.setText("希望:"+wish2);
			wishText2.setTextSize(GameState.scaledTextSize(20));
			wishText2.setId(16);
			wishText2.setTextColor(Color.BLACK);
			
			

			quitButton.setOnClickListener(new ExitConfirmClickListener2(this));

			cards[0].setOnClickListener(new SelectIndexZeroClickListener(this));
			
			cards[1].setOnClickListener(new SelectIndexOneClickListener(this));
			
			cards[2].setOnClickListener(new SelectIndexTwoClickListener(this));
			
			cards[3].setOnClickListener(new SelectIndexThreeClickListener(this));

			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}
		this.removeAllViews();

		// A path shorter than 10 characters is treated as no custom portrait, and the bundled
		// image is used instead.
		String nei=data.queryString("select images from army").trim();

		if(nei.length()<10){
			playerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),biaoqing_id[0]));
		}
		else{
			// Custom portraits are decoded at a reduced size chosen from the file length; a 100 KB
			// file falls in the 50 to 300 KB band and gets inSampleSize 4.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			File file0 = new File(nei);
			if(file0.length()<20480){ //0-20k大小的时候采样率为1
				options.inSampleSize = 1;
			}
			else if(file0.length()<50*1024){ //20-50k 大小的时候采样率 为2
				options.inSampleSize = 2;
			}
			else if(file0.length()<300*1024){ //50-300k大小时采样率为4 
				options.inSampleSize = 4;
			}
			else if(file0.length()<800*1024){ //300-800k大小的时候采样率为6
				options.inSampleSize = 6;
			}
			else if(file0.length()<1024*1024){ //800-1024k大小的时候采样率为8
				options.inSampleSize = 8;
			}
			else{
				options.inSampleSize = 10; //大于1M采样率10
			}
			playerImage.setImageBitmap(BitmapFactory.decodeFile(nei, options));
		}
		
		
		rank=newRank;
		rsa=3000;
		// rsa is reset on every build, so the target and skill checks apply per battle.
		if(GameState.targetId.equals("26")){
			rsa=5000;
		}
		if(data.queryInt("select skill1 from "+GameState.getText(14))==2){
			rsa=rsa*4/5;
		}
		String b1;		
		try{
			// Both maxTili and timer0 end up at 2000 here; staminaCheck starts at timer0 plus the
			// check key.
			maxTili = data.getMaxTili();
			maxTili=2000;
			timer0=2000;
			staminaCopy=maxTili;
			staminaCheck=timer0+GameState.checkKey();
			// Level and experience are read as text; if either fails to parse, the stack trace is
			// printed and the earlier values stay (0 on the first battle).
			b1=data.queryText("select sex_class from "+GameState.getText(14));
			level=Integer.parseInt(b1);
		    b1=data.queryText("select sex_jingyan from "+GameState.getText(14));
		    experience=Integer.parseInt(b1);
		
		}
		catch(NumberFormatException e){
			e.printStackTrace();
		}
		rank=newRank;
		excitement=0;
		cards[0].setClickable(true);
		cards[1].setClickable(true);
		cards[2].setClickable(true);
		cards[3].setClickable(true);
		try {	
			// Single-digit ids are padded, so target 7 looks for taijian07.jpg, first under
			// raltato on external storage, then in the assets. Any failure, such as a non-numeric
			// id or a missing asset, is swallowed, and the portrait keeps its last image.
			int userIndex=Integer.parseInt(GameState.targetId);
			String userID=""+userIndex;
			if(userIndex<10){
				userID="0"+userIndex;
			}
			String s=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/taijian"+userID+".jpg";
			File file2=new File(s);
			if(!file2.exists()){
				String s2="taijian"+userID+".jpg";
				eunuchImage.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(s2)));
			}
			else{
				eunuchImage.setImageBitmap(BitmapFactory.decodeFile(s));
			}
		} catch (Exception e) {
			
		}
		
		
		tianfu_i[0] = GameState.drawCard( level, rd.nextInt(13)+1,rd.nextInt(100));		
		tianfu_i[1] = GameState.drawCard( level, rd.nextInt(13)+1,rd.nextInt(100));
		tianfu_i[2] = GameState.drawCard( level, rd.nextInt(13)+1,rd.nextInt(100));
		tianfu_i[3] = GameState.drawCard( level, rd.nextInt(13)+1,rd.nextInt(100));
		cards[0].setImageBitmap(GameState.cardImages[tianfu_i[0]]);
		cards[1].setImageBitmap(GameState.cardImages[tianfu_i[1]]);
		cards[2].setImageBitmap(GameState.cardImages[tianfu_i[2]]);
		cards[3].setImageBitmap(GameState.cardImages[tianfu_i[3]]);
		
		// Order matters: onLayout places several children from the bounds of siblings (cards[0],
		// playerImage, staminaText, the bars, quitButton, swapButton), so those siblings are added
		// earlier. The heart is not added here; bringTouxiangToFront() adds it.
		this.addView(cards[0]);
		this.addView(cards[1]);  
		this.addView(cards[2]);  
		this.addView(cards[3]); 
		this.addView(playerImage);
		this.addView(eunuchImage);
		this.addView(staminaText);
		this.addView(excitementText);
		this.addView(staminaBar);
		this.addView(excitementBar);
		// Initial wishes; each is an index 0 to 3 passed to JNILib.fetchString and JNILib.sexkou.
		xuanzhong[0]=rd.nextInt(4);
		xuanzhong[1]=rd.nextInt(4);
		this.addView(wishText1);
		this.addView(wishText2);
		this.addView(quitButton);
		this.addView(swapButton);
		this.addView(famous);
		
		juqingID=rd.nextInt(3)+1;
	}

	/**
	 * Scores the card in shanghai against the two wishes, clamps the totals, draws new wishes and
	 * plays a sound, then decides the round. Stamina at or below zero loses, excitement at or
	 * above rsa wins, and anything else redraws the played card and unlocks the cards.
	 */
	void settleRound() {
		// Clears any card lift so the next layout puts all four cards back on the baseline.
		lastPosition[0]=0;
		lastPosition[1]=0;
		lastPosition[2]=0;
		lastPosition[3]=0;
		// Cards above GameState.maxNormalCard() skip the wish checks and always add 100
		// excitement.
		if(shanghai>GameState.maxNormalCard()){
			excitement+=100;
		}
		else{
			// The code treats a result of 1 as a match and 0 as a miss; any other value changes
			// nothing. The first wish affects only stamina and the second only excitement. Both
			// matched gives bothMatchBonus, only the second gives matchBonus, and only the first
			// gives no bonus.
			final int firstMatch=JNILib.sexkou(shanghai,xuanzhong[0]);
			final int secondMatch=JNILib.sexkou(shanghai,xuanzhong[1]);
			Log.v("raltato_log",shanghai+","+xuanzhong[0]+","+xuanzhong[1]);
			lastResult="";
			hintText="";
			
			if(firstMatch==0){
				timer0-=GameState.staminaPenalty;
				staminaCheck-=GameState.staminaPenalty;
				staminaCopy-=GameState.staminaPenalty;
				lastResult="姿势错误，体力减"+GameState.staminaPenalty;
			}
			if(secondMatch==0){
				excitement-=GameState.excitementPenalty;
				hintText="姿势错误，兴奋减"+GameState.excitementPenalty;
			}
			if(firstMatch==1&&secondMatch==1){	
				excitement+=GameState.bothMatchBonus;
				hintText="姿势正确，兴奋加"+GameState.bothMatchBonus;
			}
			else if(secondMatch==1){					
				excitement+=GameState.matchBonus;
				hintText="姿势正确，兴奋加"+GameState.matchBonus;
			}
		}
		
		// Excitement never stays below 0, and stamina is capped at maxTili.
		if(excitement<0){
			excitement=0;
		}
		if(timer0>maxTili){
			timer0=maxTili;
		}
		xuanzhong[0]=rd.nextInt(4);
		xuanzhong[1]=rd.nextInt(4);
		
		GameState.playSound(1,context);
	    // Experience gained on a win is 10 times rank to the fourth, so rank 2 gives 160 and rank
	    // 3 gives 810; above rank 121 the int overflows.
	    int gain=10*(rank*rank*rank*rank);
			// Loss: prestige in the table from GameState.getText(14) drops to nine tenths, the
			// statement from GameState.getText(33) runs, and the battle ends; the maxTili decrease
			// is kept only in this object.
			if(timer0<=0){
				excitement=0;
				maxTili-=10;
				SQLiteDatabase database=data.openDatabase();
				database.execSQL("update "+GameState.getText(14)+" set shengwang=shengwang*9/10");
				database.execSQL(GameState.getText(33));
				database.close();
				endBattle();
			}
	 	   else if(excitement>=rsa){
	 		   // staminaCheck below the key means the shadow counter has fallen under zero, and
	 		   // timer0 must equal staminaCopy; either mismatch returns before any database write.
	 		   if(staminaCheck<GameState.checkKey()){
	 			   GameState.showMessage( "数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(context), context);
	 	  	    	return;
	 	  	   }
	 	  	   if(timer0!=staminaCopy){
	 	  	    	GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(context), context);
	 	  	    	return;
	 	  	   }
	 		// Win: sets status 1 on the target's row in the table from GameState.getText(26) and
	 		// adds 500 prestige; target 26 also has skill row 19 written.
	 		SQLiteDatabase database=data.openDatabase();
	 		database.execSQL("update "+GameState.getText(26)+" set status=1 where id="+GameState.targetId);
   		    database.execSQL("update "+GameState.getText(14)+" set shengwang=shengwang+500");
   		    database.execSQL(GameState.getText(33));
   		    if(GameState.targetId.equals("26")){
   		    	database.execSQL("update skill set gongji="+(GameState.checkKey()*19)+" where id=19");
   		    	GameState.showMessage("获得了必杀技：金枪不倒","确定",new AlertDialog.Builder(context),context);
   		    }
   		    
			    Toast.makeText(context, "皇帝体力未耗尽，\n做爱经验增加" + gain + "点。",
					Toast.LENGTH_LONG).show();
   		      GameState.showMessage(GameState.targetName+"被招聘成功，加500皇威","确定",new AlertDialog.Builder(context),context);
		         GameState.playSound(4,context);
		         excitement=0;
		         maxTili-=10;
		         // At level 3 the threshold is 18000, so an experience of 17990 or more levels up:
		         // experience resets to 0 and max and current stamina each gain 10. At level 60
		         // and above, only experience grows.
		         if(experience+10>=level*level*2000&&level<60){
		        	 GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。","确定",new AlertDialog.Builder(context),context);
		        	 database.execSQL("update "+GameState.getText(14)+" set sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10,tili=tili+10");
		        	 database.execSQL(GameState.getText(33));
		         }
		         else{
		        	 String s="update "+GameState.getText(14)+" set sex_jingyan=sex_jingyan+"+gain;
		        	 database.execSQL(s);
		         }
		         database.close();
		         endBattle();
 		   
		 }
	else{			 
		refreshSelectedCard();
	
	}	

	}

	/**
	 * Removing and re-adding the heart makes it the last child, so it is drawn above the cards;
	 * onLayout places it by id 10 over the selected card. build() does not add it, so this call is
	 * what puts it on screen.
	 */
	public void bringTouxiangToFront() {
		
		this.removeView(heart);
		this.addView(heart);
	}

	/**
	 * Draws a replacement for the played card only and unlocks all four. staminaText moves to the
	 * last child, so it is drawn over the others and laid out after them.
	 */
	void refreshSelectedCard(){
		tianfu_i[selected]=GameState.drawCard( level,rd.nextInt(13)+1,rd.nextInt(100));
		cards[selected].setImageBitmap(GameState.cardImages[tianfu_i[selected]]);
		this.removeView(staminaText);
		this.addView(staminaText);
		cards[0].setClickable(true);
		cards[1].setClickable(true);
		cards[2].setClickable(true);
		cards[3].setClickable(true);
	}
	/**
	 * Sets GameState.checkTask and clears every child; build() must run again before another
	 * battle.
	 */
	public void endBattle(){
		GameState.checkTask=true;
		this.removeAllViews();	
	}
	/**
	 * Requires build() to have run, since it writes to the labels and bars unconditionally and
	 * divides by maxTili and rsa. Children are placed in child order, so a child that reads a
	 * sibling's bounds sees this pass's position only if that sibling comes earlier.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		layoutBottom=bottom;
		layoutRight=right;
		int imageWidth=60;
		int imageHeight=80;
		staminaText.setText("体力: "+timer0+" / "+maxTili);
		excitementText.setText("兴奋: "+excitement+" / "+rsa);
		// Bars run from 0 to 100: a timer0 of 1500 out of 2000 gives 75.
		staminaBar.setProgress(timer0*100/maxTili);
		excitementBar.setProgress(excitement*100/rsa);
		wishText1.setText("想要:"+JNILib.fetchString(xuanzhong[0],0));
		wishText2.setText("想要:"+JNILib.fetchString(xuanzhong[1],1));
		// Portraits double to 120 by 160 on layouts wider than 700 pixels.
		if(right>700){
			imageWidth=120;
			imageHeight=160;
		}
		int count=this.getChildCount();
		int i;
		for(i=0;i<count;i++)
		{
			View childv=getChildAt(i);
			switch(childv.getId())
			{
			case -1:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(0, 0,right,bottom);
				break;
			case -2:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(right/2, bottom-50-childv.getMeasuredHeight(),right/2+childv.getMeasuredWidth(),bottom-50);
				break;
			case -3:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				// Quit sits at the left, just above the card row; swap and the item button follow
				// it to the right at the same height.
				childv.layout(5, bottom-5-cards[0].getHeight()-childv.getMeasuredHeight(),childv.getMeasuredWidth()+5,bottom-5-cards[0].getHeight());
				break;
			case -4:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(quitButton.getRight(), cards[0].getTop()-childv.getMeasuredHeight(),quitButton.getRight()+childv.getMeasuredWidth(),cards[0].getTop());
				break;
			case -5:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(swapButton.getRight(), swapButton.getTop(),swapButton.getRight()+childv.getMeasuredWidth(),swapButton.getBottom());
				break;
			case 4:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				// Cards sit on a baseline 5 pixels above the bottom, each 10 pixels right of the
				// previous one, raised by its lastPosition offset.
				childv.layout(20, bottom-5-childv.getMeasuredHeight()-lastPosition[0],childv.getMeasuredWidth()+20,bottom-5-lastPosition[0]);
				break;
			case 5:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(cards[0].getRight()+10, bottom-5-childv.getMeasuredHeight()-lastPosition[1],cards[0].getRight()+10+childv.getMeasuredWidth(),bottom-5-lastPosition[1]);
				break;
			case 6:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(cards[1].getRight()+10, bottom-5-childv.getMeasuredHeight()-lastPosition[2],cards[1].getRight()+10+childv.getMeasuredWidth(),bottom-5-lastPosition[2]);
				break;
			case 61:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(cards[2].getRight()+10, bottom-5-childv.getMeasuredHeight()-lastPosition[3],cards[2].getRight()+10+childv.getMeasuredWidth(),bottom-5-lastPosition[3]);
				break;
			case 7:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(playerImage.getRight(), 10,playerImage.getRight()+childv.getMeasuredWidth(),10+childv.getMeasuredHeight());
				break;
			case 8:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(eunuchImage.getLeft()-childv.getMeasuredWidth(), 10,eunuchImage.getLeft(),10+childv.getMeasuredHeight());
				break;
			case 9:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(100, bottom/3,childv.getMeasuredWidth()+100,bottom/3+childv.getMeasuredHeight());
				break;
			case 10:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				// The heart hangs 20 pixels into the selected card and sinks 9 pixels per tick.
				// For a 160-pixel card, BattleTickTask stops it once the laid-out bottom passes
				// top+40, which first happens at tick 3 (20+27=47).
				childv.layout(cards[selected].getLeft(), cards[selected].getTop()+20+tick*9-childv.getMeasuredHeight(),cards[selected].getLeft()+childv.getMeasuredWidth(),cards[selected].getTop()+20+tick*9);
				break;
			case 11:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(1, 1,imageWidth,imageHeight);
				break;
			case 12:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(right-imageWidth, 1,right,imageHeight);
				break;
			case 13:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(staminaText.getLeft(), staminaText.getBottom(),staminaText.getRight(),staminaText.getBottom()+childv.getMeasuredHeight());
				break;
			case 14:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(excitementText.getLeft(), excitementText.getBottom(),excitementText.getRight(),excitementText.getBottom()+childv.getMeasuredHeight());
				break;
			case 15:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(playerImage.getRight(), staminaBar.getBottom(),playerImage.getRight()+childv.getMeasuredWidth(),staminaBar.getBottom()+childv.getMeasuredHeight());
				break;
			case 16:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(eunuchImage.getLeft()-childv.getMeasuredWidth(), excitementBar.getBottom(),eunuchImage.getLeft(),excitementBar.getBottom()+childv.getMeasuredHeight());
				break;
			case 17:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(playerImage.getLeft(), playerImage.getBottom(),playerImage.getLeft()+childv.getMeasuredWidth(),playerImage.getBottom()+childv.getMeasuredHeight());
				break;
			case 18:
				childv.setVisibility(View.VISIBLE);
				childv.measure(right - left, bottom - top);
				childv.layout(right-childv.getMeasuredWidth(), eunuchImage.getBottom(), right,eunuchImage.getBottom()+childv.getMeasuredHeight());
				break;
			default:
				break;
			}
		}
	}

}
