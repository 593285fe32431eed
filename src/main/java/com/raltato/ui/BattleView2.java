/*
 * A ViewGroup that runs a card battle screen with one stamina value and two excitement values.
 * startBattle creates the child views and listeners once and reuses them on later calls. On every
 * call it resets the stats from the database, loads three portraits, deals four cards and re-adds
 * the children. playCard takes a card slot and hands it to resolveTurn, which scores the card
 * against three random hints and then ends the battle, redraws that slot, or writes the win
 * rewards to SQLite. onLayout positions each child by its view id and refreshes the texts and bars
 * from the same fields.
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
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class BattleView2 extends ViewGroup{
	
	/**
	 * Read only by onLayout, which moves the heart's bottom edge down by animOffset*9 pixels from
	 * the selected card's top plus 20.
	 */
	int animOffset								=0;//爱心图片的动画偏移
	
	/**
	 * Filled by resolveTurn with the stamina and excitement outcome text of the last turn.
	 */
	String statusText,log;
	String wish,partnerWish;
	
	/**
	 * Both excitement values must reach this number to win. It is set to 2200 per battle, or to
	 * 2200*4/5 = 1760 when skill1 equals 2.
	 */
	int excitementLimit;
	
	public BattleView2(Context context) {
		super(context);
		this.context					=context;
	}
	
	/**
	 * Shows a MessageDialog in a full-screen, focusable PopupWindow centred on the screen. The OK
	 * and cancel buttons each get a listener built from this view and the popup. It always returns
	 * true.
	 */
	public Boolean showMessageDialog(String title,String message1,String message2,AlertDialog.Builder abuilder) {
	     MessageDialog messagePopupWindview=new MessageDialog(context);
	     messagePopupWindview.setContent(2,title,message1,message2);
	     final PopupWindow pop = new PopupWindow(messagePopupWindview,
	    		 GameState.screenWidth, GameState.screenHeight, true);
	     pop.setAnimationStyle(android.R.anim.fade_in);
	     pop.showAtLocation(messagePopupWindview, Gravity.CENTER, 0, 0);
	     
	     messagePopupWindview.okButton.setOnClickListener
	     (new DismissAndResetListener(this, pop));
	     
	     messagePopupWindview.cancelButton.setOnClickListener
	     (new DismissPopupListener(this, pop));
	     return true;
	}
	
	ImageButton cardButtons[]					=new ImageButton[4];//四个指令按钮
	
	Message pendingMessage;
	Bitmap heartBitmap;//爱心
	Context context; 
	Button swapButton,exitButton;
	
	TextView	wishText,strengthText,excitementText,partnerWishText,partnerExcitementText;
	ImageButton closeButton;
	
	ImageView emperorImage,heartImage,girlImageOne,girlImageTwo;
	ProgressBar strengthBar,excitementBar;
	Point point								=new Point();
	public Timer timer 						=null;
	Boolean fighting						=false;
	/**
	 * strengthCap starts as strength plus GameState.checkKey(). Every stamina cost is taken from
	 * strength, strengthCap and strengthTarget together. resolveTurn refuses a win unless
	 * strengthCap is still at least checkKey() and strength equals strengthTarget, so changing
	 * only one of the three triggers the data-error message.
	 */
	int maxStrength,strengthTarget,strengthCap;
	int strength							=100;
	int excitement							=0;
	int partnerExcitement					=0;
	/**
	 * Three values from 0 to 3, rolled again every turn. Index 0 drives wishText; indexes 1 and 2
	 * are scored against the first and second partner.
	 */
	int[] sexHints							=new int[3];//姿势提示
	Random random							=new Random();
	int[]  portraitIds						=new int[2];
	int sexClass,sexExperience,chosenCard;
	int rank								;
	/**
	 * Each entry indexes GameState.cardImages and is what resolveTurn scores for that slot.
	 */
	int [] cardIndexes						=new int[4];
	/**
	 * Pixels by which onLayout lifts each card above its resting bottom edge of b-5.
	 */
	int[] cardOffsets						=new int[4];//选中的指令牌上移量
	int[] cardTable							=new int[81];
	/**
	 * layoutRight stores the bottom coordinate and layoutWidth the right coordinate from the last
	 * onLayout. playCard reads layoutWidth to size the lift.
	 */
	int selectedIndex,layoutRight,layoutWidth				;
	int hitCount							=0;
	int missCount							=0;
	int battleType;
	
	GameDatabase dbHelper;
	TimerTask timerTask		=new ScrollTask(this);
	final Handler handler	=new MessageHandler(this);
	public void startBattle(int type) {
    	// exitButton doubles as a first-run flag. Views, listeners, dbHelper and the background
    	// are created only while it is still null.
    	if(exitButton==null){
    		GameState.init(context);
    		
    	    dbHelper			= new GameDatabase();
    	    
    	    exitButton		=new Button(context);
    	    exitButton.setBackgroundColor(Color.TRANSPARENT);
    	    exitButton.setBackgroundResource(R.drawable.button_background);
    	    exitButton.setText("退出战斗");
    	    exitButton.setTextSize(GameState.scaledTextSize(17));
    	    exitButton.setTextColor(Color.WHITE);
    	    // These ids are the keys onLayout switches on, so each must stay unique and match a
    	    // case there.
    	    exitButton.setId(-3);
    	    
    	    swapButton		=new Button(context);
    	    swapButton.setBackgroundResource(R.drawable.button_background);
    	    swapButton.setText("换牌");
    	    swapButton.setTextSize(GameState.scaledTextSize(17));
    	    swapButton.setTextColor(Color.WHITE);
    	    swapButton.setId(-4);
    	    swapButton.setOnClickListener
    	     (new ActionClickListener2(this));
    	    
    	    // The maximum is 100 because onLayout sets the progress as a percentage.
    	    strengthBar		= new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
    		strengthBar.setId(13);
    		strengthBar.setMax(100);
    		strengthBar.setClickable(false);//不响应点击事件
    		
    		excitementBar	= new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
    		excitementBar.setId(-14);
    		excitementBar.setMax(100);
    		excitementBar.setClickable(false);//不响应点击事件
    		
    		portraitIds[0]	=R.drawable.xingxiang;
    		
    		heartBitmap		=BitmapFactory.decodeResource(this.getResources(), R.drawable.heart);

    		closeButton		=new ImageButton(context);
    		closeButton.setBackgroundColor(Color.TRANSPARENT);	
    		closeButton.setId(-2);
    		
    		cardButtons[0]	= new ImageButton(context);
    		cardButtons[0].setBackgroundColor(Color.TRANSPARENT);
    		cardButtons[0].setId(4);
    		
    		cardButtons[1]	= new ImageButton(context);
    		cardButtons[1].setBackgroundColor(Color.TRANSPARENT);
    		cardButtons[1].setId(5);
    		
    	    cardButtons[2]	= new ImageButton(context);
    	    cardButtons[2].setBackgroundColor(Color.TRANSPARENT);
    		cardButtons[2].setId(6);
    		
    		cardButtons[3]	= new ImageButton(context);
    		cardButtons[3].setBackgroundColor(Color.TRANSPARENT);
    		cardButtons[3].setId(61);
    		
    		emperorImage	= new ImageView(context);
    		emperorImage.setId(11);
    		
		    girlImageOne    = new ImageView(context);
		    girlImageOne.setId(12);
		    
		    girlImageTwo    = new ImageView(context);
		    girlImageTwo.setId(121);
		    
		    heartImage		= new ImageView(context);
    		heartImage.setId(10);
    		heartImage.setImageBitmap(heartBitmap);
    		
    		strengthText	= new TextView(context);
    		strengthText.setText("体力:"+strength);
    		strengthText.setTextSize(GameState.scaledTextSize(20));
    		// Screens narrower than 1280 pixels use text size 17 instead of 20; the same rule is
    		// applied to each text view below.
    		if(GameState.screenWidth<1280)
    			strengthText.setTextSize(GameState.scaledTextSize(17));
    		strengthText.setId(7);
    		strengthText.setTextColor(Color.WHITE);
    		
    		excitementText	= new TextView(context);
    		excitementText.setText("兴奋:"+excitement);
    		excitementText.setTextSize(GameState.scaledTextSize(20));
    		if(GameState.screenWidth<1280)
    			excitementText.setTextSize(GameState.scaledTextSize(17));
    		excitementText.setId(8);
    		excitementText.setTextColor(Color.WHITE);
    		
    		partnerExcitementText	= new TextView(context);
    		partnerExcitementText.setText("兴奋:"+excitement);
    		partnerExcitementText.setTextSize(GameState.scaledTextSize(20));
    		if(GameState.screenWidth<1280)
    			partnerExcitementText.setTextSize(GameState.scaledTextSize(17));
    		partnerExcitementText.setId(14);
    		partnerExcitementText.setTextColor(Color.WHITE);
    		
    		
    		wishText	= new TextView(context);
    		wishText.setText("希望:"+wish);
    		wishText.setTextSize(GameState.scaledTextSize(20));
    		if(GameState.screenWidth<1280)
    			wishText.setTextSize(GameState.scaledTextSize(17));
    		wishText.setId(15);
    		wishText.setTextColor(Color.WHITE);
    		
    		partnerWishText	= new TextView(context);
    		partnerWishText.setText("希望:"+partnerWish);
    		partnerWishText.setTextSize(GameState.scaledTextSize(20));
    		if(GameState.screenWidth<1280)
    			partnerWishText.setTextSize(GameState.scaledTextSize(17));
    		partnerWishText.setId(16);
    		partnerWishText.setTextColor(Color.WHITE);
    		

    		exitButton.setOnClickListener
    	     (new ExitConfirmListener(this));
    		
    		cardButtons[0].setOnClickListener
   	     (new OptionZeroListener(this));
    		cardButtons[1].setOnClickListener
   	     (new OptionOneListener(this));
    		cardButtons[2].setOnClickListener
    	     (new OptionTwoListener(this));
    		cardButtons[3].setOnClickListener
    	     (new OptionThreeListener(this));
    		
    		setBackgroundDrawable(GameState.battleBackground);
    	}
    	
    	// Per-battle counters and the battle type are reset on every call, including the first.
    	battleType=type;
    	hitCount=0;
    	missCount=0;
    	
		GameState.battleActive=true;
		// Clears the children so the addView calls below never add a view that already has a
		// parent, which Android rejects with an IllegalStateException.
		removeAllViews();

	     // A stored path shorter than 10 characters counts as no custom image. In that case the
	     // sex column picks between two bundled drawables.
	     String empImgPath=dbHelper.queryString("select images from army").trim();
	     if(empImgPath.length()<10){
	    	 if(dbHelper.queryInt("select sex from emperor")==1){
	    		 emperorImage.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.raltato2));
	    	 }else
	    		 emperorImage.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), portraitIds[0]));
	     }else{

			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.RGB_565;   
			//inPurgeable与inInputShareable同时设置才有效，内存不足时位图可被回收
			options.inPurgeable = true;
			options.inInputShareable = true;
			//文件越大，缩小的倍数越大
	    	 File f = new File(empImgPath);
	    	 // Larger files are decoded at a coarser sample size. For example, a 100 KB file
	    	 // (102400 bytes) fails the 51200 test but passes the 307200 test, so it gets
	    	 // inSampleSize 4.
	    	 if(f.length()<20480)//<20K
	    		 options.inSampleSize = 1;
	    	 else if(f.length()<51200)//<50K
				options.inSampleSize = 2;
			else if(f.length()<307200)//<300K
				options.inSampleSize = 4;
			else if(f.length()<819200)//<800K
				options.inSampleSize = 6;
	    	 else if(f.length()<1048576)//<1M
	    		 options.inSampleSize = 8;
	    	 else
	    		 options.inSampleSize = 10;
	    	 
	    	 Bitmap bitmap   = BitmapFactory.decodeFile(empImgPath, options);
	    	 emperorImage.setImageBitmap(bitmap);
	     }
	    
	    // Stamina is reset to 3000 each battle, and the derived integrity values are rebuilt from
	    // it.
	    maxStrength	=3000;
	    
	    strength	=maxStrength;//取初始值用
	    strengthTarget	=maxStrength;//取初始值用
	    strengthCap		=strength+GameState.checkKey();
	    
		sexClass=dbHelper.queryInt("select sex_class from emperor");
		sexExperience=dbHelper.queryInt("select sex_jingyan from emperor");
		// rank is the game level minus one; resolveTurn raises it to the fourth power.
		rank=GameState.level-1;
		
	    excitement=0;
	    partnerExcitement=0;
		
	    excitementLimit	=2200;//兴奋度上限
	    
	    //技能降低兴奋度上限
	    if(dbHelper.queryInt("select skill1 from emperor")==2)
	    	excitementLimit=excitementLimit*4/5;
	    
	    //重新启用指令牌
	    cardButtons[0].setClickable(true);
	    cardButtons[1].setClickable(true);
	    cardButtons[2].setClickable(true);
	    cardButtons[3].setClickable(true);
	    
	    dbHelper.queryString("select img_path from gongzhu where id="+GameState.firstGirlId);
	    int imgId  = dbHelper.queryInt("select img_id from gongzhu where id="+GameState.firstGirlId);
	    String idStr=""+imgId;
	    // Pads the image id to three digits: 7 becomes "007", 42 becomes "042", and 123 stays
	    // "123".
	    if(imgId<10)
	    	idStr="00"+imgId;
	    else if(imgId<100)
		    	idStr="0"+imgId;

	    // Looks first for the file under raltato on external storage and falls back to the asset
	    // of the same name. Any exception is swallowed, so the view keeps its previous bitmap.
	    try {
		    String filePath=Environment.getExternalStorageDirectory().getAbsolutePath()+
		    		"/raltato/girl_fs"+idStr+".hdcg";
		    File f=new File(filePath);
		    if(!f.exists()){
				 filePath="girl_fs"+idStr+".hdcg";
	        	 girlImageOne.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(filePath)));
		    }else
		    	girlImageOne.setImageBitmap(BitmapFactory.decodeFile(filePath));
		} catch (Exception e) {}
		
	    // The same lookup as above, repeated for the second partner's portrait.
	    imgId  = dbHelper.queryInt("select img_id from gongzhu where id="+GameState.secondGirlId);
	    idStr=""+imgId;
	    if(imgId<10)
	    	idStr="00"+imgId;
	    else if(imgId<100)
	    	idStr="0"+imgId;
	    try {
		    String filePath=Environment.getExternalStorageDirectory().getAbsolutePath()+
		    		"/raltato/girl_fs"+idStr+".hdcg";
		    File f=new File(filePath);
		    if(!f.exists()){
				 filePath="girl_fs"+idStr+".hdcg";
	        	 girlImageTwo.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(filePath)));
		    }else
		        girlImageTwo.setImageBitmap(BitmapFactory.decodeFile(filePath));
		} catch (Exception e) {}
		
	    
	    //设置卡的类型
		cardIndexes[0]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		cardIndexes[1]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		cardIndexes[2]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		cardIndexes[3]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		
		cardButtons[0].setImageBitmap(GameState.cardImages[cardIndexes[0]]);
		cardButtons[1].setImageBitmap(GameState.cardImages[cardIndexes[1]]);
		cardButtons[2].setImageBitmap(GameState.cardImages[cardIndexes[2]]);
		cardButtons[3].setImageBitmap(GameState.cardImages[cardIndexes[3]]);
					
	    // Later children draw on top. onLayout also depends on this order, because a child may
	    // only read positions of children added before it in the same pass.
	    addView(cardButtons[0]);
		addView(cardButtons[1]);
		addView(cardButtons[2]);
		addView(cardButtons[3]);
		addView(emperorImage);
	    addView(girlImageTwo);
	    addView(girlImageOne);

	    addView(strengthText);
	    addView(excitementText);
	    addView(strengthBar);
	    addView(partnerExcitementText);
	    // Hints are rolled before the first layout so that wishText and partnerWishText show them
	    // straight away.
	    sexHints[0]=random.nextInt(4);
	    sexHints[1]=random.nextInt(4);
	    sexHints[2]=random.nextInt(4);
	    addView(wishText);
	    addView(partnerWishText);
	    addView(exitButton);
	    addView(swapButton);

	}
	
	//把爱心图片移到最上层
	void raiseHeart() {
		// Removing and re-adding the heart makes it the last child, so it draws above every other
		// view.
		removeView(heartImage);
		addView(heartImage);
	}
	

	/**
	 * Only the slot last played is redealt; the other three cards stay. Re-adding strengthText
	 * moves it to the top of the drawing order.
	 */
	void redrawCard(){

		cardIndexes[selectedIndex] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
		
		cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardIndexes[selectedIndex]]);
		removeView(strengthText);
		addView(strengthText);
		
	    //重新启用指令牌
	    cardButtons[0].setClickable(true);
	    cardButtons[1].setClickable(true);
	    cardButtons[2].setClickable(true);
	    cardButtons[3].setClickable(true);
	}
	
    void playCard(int no){
    	// While battleActive is false the call does nothing. A slot outside 0 to 3 throws when
    	// cardIndexes is read.
    	if(GameState.battleActive){
    		
    		//出牌期间禁用指令牌
    	    cardButtons[0].setClickable(false);
    	    cardButtons[1].setClickable(false);
    	    cardButtons[2].setClickable(false);
    	    cardButtons[3].setClickable(false);
	    	animOffset=0;
	    	fighting=true;
	    	
	    	chosenCard =cardIndexes[no];
	    	
	    	// The lift is 50 pixels, or 100 pixels on layouts wider than 700. For example, slot 2
	    	// on an 800-pixel layout gives {0,0,100,0}.
	    	int offsetY=50;
	    	if(layoutWidth>700){
	    		offsetY=100;
	    	}
	    	
			if(no==0){
				cardOffsets[0]=offsetY;
				cardOffsets[1]=0;
				cardOffsets[2]=0;
				cardOffsets[3]=0;
			}else if(no==1){
				cardOffsets[0]=0;
				cardOffsets[1]=offsetY;
				cardOffsets[2]=0;
				cardOffsets[3]=0;
			}else if(no==2){
				cardOffsets[0]=0;
				cardOffsets[1]=0;
				cardOffsets[2]=offsetY;
				cardOffsets[3]=0;
			}else if(no==3){
				cardOffsets[0]=0;
				cardOffsets[1]=0;
				cardOffsets[2]=0;
				cardOffsets[3]=offsetY;
			}
			
			selectedIndex=no;
			resolveTurn();
    	}
	}
    
    void resolveTurn(){
		//指令牌回到原位
		cardOffsets[0]=0;
		cardOffsets[1]=0;
		cardOffsets[2]=0;
		cardOffsets[3]=0;
		int mk;
		// Cards above maxNormalCard skip hint scoring entirely: both excitement values gain 100
		// and stamina is unchanged.
		if(chosenCard> GameState.maxNormalCard()){
			excitement+=100;
			partnerExcitement+=100;
		}else{
			// Each of the three sexkou results is compared to 0 for a penalty and to 1 for a
			// reward; any other value changes nothing.
			int ms=JNILib.sexkou(chosenCard,sexHints[0]);
			int ma=JNILib.sexkou(chosenCard,sexHints[1]);
			int mg=JNILib.sexkou(chosenCard,sexHints[2]);
			statusText="体力不变";
			log="";
			
			if(ms==0){//体力方面惩罚
				// A stamina penalty is taken from all three stamina fields, keeping the integrity
				// check in step.
				strength-=GameState.staminaPenalty;
				strengthCap-=GameState.staminaPenalty;
				strengthTarget-=GameState.staminaPenalty;
				statusText="姿势错误，体力减"+GameState.staminaPenalty;
			}
			if(ms==1){
				strength+=0;
			}
			
			// Excitement changes only while it is below the limit, so a value that has reached the
			// limit is frozen. log is assigned for the first partner and appended to for the
			// second.
			if(ma==0&&excitement<excitementLimit){//兴奋方面惩罚
				excitement-=GameState.excitementPenalty;
				log=GameState.firstGirlName+"姿势错误，兴奋减"+GameState.excitementPenalty+"\n";
			}
			if(ma==1&&excitement<excitementLimit){//兴奋方面奖励
				excitement+=GameState.excitementBonus;
				log=GameState.firstGirlName+"姿势正确，兴奋加"+GameState.excitementBonus+"\n";
			}
			if(mg==0&&partnerExcitement<excitementLimit){//兴奋方面惩罚
				partnerExcitement-=GameState.excitementPenalty;
				log+=GameState.secondGirlName+"姿势错误，兴奋减"+GameState.excitementPenalty;
			}
			if(mg==1&&partnerExcitement<excitementLimit){//兴奋方面奖励
				partnerExcitement+=GameState.partnerExcitementBonus;
				log+=GameState.secondGirlName+"姿势正确，兴奋加"+GameState.partnerExcitementBonus;
			}
			
			// When all three results are 1, each excitement still below the limit gains another
			// 150. The log is then replaced by the combined message.
			if(ms==1&&ma==1&&mg==1){
				if(excitement<excitementLimit)//兴奋方面奖励
					excitement+=150;
				if(partnerExcitement<excitementLimit)//兴奋方面奖励
					partnerExcitement+=150;
				log="三人姿势正确，兴奋加150";
			}

		}
		
	    // Clamps negative values. For example, excitement 30 minus a larger penalty becomes 0, not
	    // a negative number.
	    if(excitement<0){
	    	excitement=0;
	    }
	    if(partnerExcitement<0){
	    	partnerExcitement=0;
	    }
	    if(strength>maxStrength){//体力不超过最大值
	    	strength		=maxStrength;
	    }

	    // Hints are rolled again after scoring, so the next layout shows the hints for the next
	    // turn.
	    sexHints[0]=random.nextInt(4);
	    sexHints[1]=random.nextInt(4);
	    sexHints[2]=random.nextInt(4);
	    GameState.playSound(2,context);
	    
		// mk is 5*rank^4, plus a tenth of itself at level 4. Level 3 gives 5*16 = 80; level 4
		// gives 5*81 = 405, plus 40, which is 445.
		int m=rank*rank*rank*rank;
		mk=m*5;
		

		if(GameState.level==4)
			mk+=mk/10;
		
    	// Exhaustion is checked first, so running out of stamina ends the battle even when both
    	// excitement values have reached the limit.
    	if(strength<=0){
			Toast.makeText(context, "皇帝体力耗尽了，皇威减少了20%。", Toast.LENGTH_LONG).show();
			
			excitement=0;
    		maxStrength-=10;
    		endBattle();
    	}else if(excitement<excitementLimit||partnerExcitement<excitementLimit){
    		redrawCard();
    	}else if(strengthCap<GameState.checkKey()||strength!=strengthTarget){
			GameState.showMessage("数据异常！",
					"确定",new AlertDialog.Builder(context),context);
    	}else {
    		// ckId is used as a lower bound: the person updates below apply only when chosenId is
    		// greater than it.
    		int ckId		= GameState.maxPersonId;
    		
    		SQLiteDatabase sqdb  = dbHelper.openDatabase();
			// Battle type 10 appends a shengwang update to the statement text from getText(-7). It
			// then grants the lowest-id shipu row whose status is 0.
			if(battleType==10){
				
				String rowSql		= GameState.getText(-7);
				rowSql					+=" shengwang=shengwang*10/9";
				sqdb.execSQL(rowSql);
				
				rowSql=GameState.getText(33);
				sqdb.execSQL(rowSql);
				
				ckId=dbHelper.queryInt("select min(id) from shipu where status=0");
				 // Only a positive id is granted. The row's status becomes 3*checkKey(), so it no
				 // longer matches status 0.
				 if(ckId>0){
					rowSql="select name from shipu  where id="+ckId;
					String desc  = dbHelper.queryString(rowSql);
					rowSql="update shipu set status=3*"+GameState.checkKey()+" where id="+ckId;
					sqdb.execSQL(rowSql);
					GameState.showMessage("你获胜了，获得了食谱："+desc,
							"确定",new AlertDialog.Builder(context),context);
					int count=dbHelper.queryInt("select count(*) from shipu where status=0");
					// When no shipu row with status 0 remains, skill row 21 is updated and a
					// second message is shown.
					if(count==0){//食谱获取全部完毕
						String newSql="update skill set gongji="+GameState.checkKey()*21+" where id=21";//奇淫合欢散
						sqdb.execSQL(newSql);
						GameState.showMessage("获得了必杀技：奇淫合欢散",
								"确定",new AlertDialog.Builder(context),context);
					}
				 }
			}else{
				
				String childName=dbHelper.queryText("select name from person where id="+GameState.chosenId);
				int myLife=dbHelper.queryInt("select base_life from person where  id="+GameState.chosenId);
				int myPower=dbHelper.queryInt("select base_power from person where  id="+GameState.chosenId);
				
				// At or above these attribute limits, only status and diqu are written and the
				// stats are left unchanged.
				if(myLife>96600||myPower>94200){//属性已到上限
					String rowSql		= GameState.getText(-8);
					rowSql				+=" status="+GameState.checkKey()+",diqu=''";
					rowSql				+=" where id>"+ckId+" and id="+GameState.chosenId;
					sqdb.execSQL(rowSql);
					
					GameState.showMessage("你救出了儿子"+childName+
							"，他的属性已经无法增加了！",
							"确定",new AlertDialog.Builder(context),context);
					
				}else{
					// Raises base_power by 50 and the other listed stats by 150, each in a single
					// UPDATE.
					String rowSql		= GameState.getText(-8);
					rowSql				+="  status="+GameState.checkKey()+",diqu=''"
							+",base_power=base_power+50";
					rowSql				+=",base_wisdom=base_wisdom+150,power=power+150,wisdom=wisdom+150,life=life+150";
					rowSql				+=",base_life=base_life+150";
					rowSql				+=" where id>"+ckId+" and id="+GameState.chosenId;
					sqdb.execSQL(rowSql);
					
					rowSql=GameState.getText(-8);
					// Recomputes ck from the new stats as the sum of wisdom%22, base_wisdom%22,
					// power%33, base_power%33, life%11 and base_life%11.
					rowSql				+="  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11";
					sqdb.execSQL(rowSql);
	
					GameState.showMessage("你救出了儿子"+childName+
							"，他的属性全部增加了150点！",
							"确定",new AlertDialog.Builder(context),context);
				}
			}
			// The database opened for the win is closed before the view is torn down.
			sqdb.close();
			
			endBattle();
    	}				
    	
	}
	
   void changeCards(){
	   // Stamina must be strictly greater than swapCost. With a cost of 50, a stamina of 50 is
	   // refused and 51 is allowed, leaving 1.
	   if(strength<GameState.swapCost+1){
			GameState.showMessage("你的体力要超过"+GameState.swapCost+"，换牌需要"+GameState.swapCost+
				"体力。","确定",new AlertDialog.Builder(context),
				context);
	   }else{
			// The cost is taken from all three stamina fields so that the win check still matches.
			strength-=GameState.swapCost;
			strengthCap-=GameState.swapCost;
			strengthTarget-=GameState.swapCost;
			strengthText.setText("体力: "+strength+" / "+maxStrength);

			// All four slots are redealt. Hints and the clickable state stay as they were.
			cardIndexes[0]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			cardIndexes[1]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			cardIndexes[2]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			cardIndexes[3]	= GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
			
			cardButtons[0].setImageBitmap(GameState.cardImages[cardIndexes[0]]);
			cardButtons[1].setImageBitmap(GameState.cardImages[cardIndexes[1]]);
			cardButtons[2].setImageBitmap(GameState.cardImages[cardIndexes[2]]);
			cardButtons[3].setImageBitmap(GameState.cardImages[cardIndexes[3]]);
	   }
   }

	public void endBattle() {
			// Raises the refresh flag and empties the view; battleActive is not changed here.
			GameState.needsRefresh=true;
			removeAllViews();
	}
    
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Saves the bounds for playCard and rebuilds every label and bar from the current fields
		// on each layout pass.
		layoutRight=b;
		layoutWidth=r;
		
		strengthText.setText("体力: "+strength+" / "+maxStrength);
		String excitementStr=excitement+"";
		// A full-width space pads values below 100.
		if(excitement<100)
			excitementStr="　"+excitementStr;
		excitementText.setText(GameState.firstGirlName+"兴奋: "+excitementStr+" / "+excitementLimit);
		partnerExcitementText.setText(GameState.secondGirlName+"兴奋: "+partnerExcitement+" / "
				+excitementLimit);
		// Integer percentages: stamina 2400 of 3000 gives 80, and excitement 550 of 2200 gives 25.
		strengthBar.setProgress(strength*100/maxStrength);
		excitementBar.setProgress(excitement*100/excitementLimit);
		wishText.setText("想要:"+JNILib.fetchString(sexHints[0],0));
		partnerWishText.setText(GameState.firstGirlName+"想:"+JNILib.fetchString(sexHints[1],1)+
				"\n"+GameState.secondGirlName+"想:"+JNILib.fetchString(sexHints[2],1));

		// Portraits are 60x80, or 120x160 when the right edge exceeds 700.
		int portraitWidth=60,portraitHeight=80;
		if(r>700){
			portraitWidth=120;
			portraitHeight=160;
		}
		for (int i = 0, j = this.getChildCount(); i < j; i++) {
			View child = this.getChildAt(i);
			switch (child.getId()) {
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(0, 0, r, b);
				break;
			case -2:
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(r/2, b-50-child.getMeasuredHeight(), 
						r/2+child.getMeasuredWidth(),b-50);
				break;
			// Sits just above the card row. cardButtons[0] is added first, so its height is
			// already known here.
			case -3://退出战斗按钮
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(5, b-5-cardButtons[0].getHeight()-child.getMeasuredHeight(), 
						child.getMeasuredWidth()+5,b-5-cardButtons[0].getHeight());
				break;
		    case -4://换牌
		    	child.setVisibility(VISIBLE);
		    	child.measure(r-l,b-t);
		    	// Placed to the right of the exit button with its bottom at the first card's top.
		    	// The exit button is added earlier, so its right edge is already current.
		    	child.layout(exitButton.getRight(), cardButtons[0].getTop()-child.getMeasuredHeight(),
		    			exitButton.getRight()+child.getMeasuredWidth(),cardButtons[0].getTop());
		    	break;
			case 4://指令牌1
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				// The first card sits 20 pixels from the left. Its bottom is b-5 minus the lift,
				// so with b=480 and a lift of 100 the bottom is 375.
				child.layout(20, b-5-child.getMeasuredHeight()-cardOffsets[0],
						20+child.getMeasuredWidth(), b-5-cardOffsets[0]);
				break;
			case 5://指令牌2
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				// Each following card starts 10 pixels right of the card before it and uses its
				// own entry in cardOffsets.
				child.layout(cardButtons[0].getRight()+10, b-5-
						child.getMeasuredHeight()-cardOffsets[1],
						cardButtons[0].getRight()+10+child.getMeasuredWidth(), 
						b-5-cardOffsets[1]);
				break;
			case 41:
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(exitButton.getRight()+10, cardButtons[0].getTop()-child.getMeasuredHeight(),
						exitButton.getRight()+10+child.getMeasuredWidth(),cardButtons[0].getTop());
				break;
			case 6://指令牌3
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(cardButtons[1].getRight()+10, b-5-
						child.getMeasuredHeight()-cardOffsets[2],
						cardButtons[1].getRight()+10+child.getMeasuredWidth(), b-5-cardOffsets[2]);
				break;
			case 61://指令牌4
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(cardButtons[2].getRight()+10, b-5-
						child.getMeasuredHeight()-cardOffsets[3],
						cardButtons[2].getRight()+10+child.getMeasuredWidth(), b-5-cardOffsets[3]);
				break;
			case 7://体力文字提示
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(emperorImage.getRight(), 10, 
						emperorImage.getRight()+child.getMeasuredWidth(),10+child.getMeasuredHeight());
				break;
			case 8://兴奋文字提示
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(girlImageOne.getLeft()-child.getMeasuredWidth(), 10, 
						girlImageOne.getLeft(),10+child.getMeasuredHeight());
				break;
			case 9:
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(100, b/3, child.getMeasuredWidth()+100, b/3+child.getMeasuredHeight());
				break;
			case 15://希望文字提示
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(emperorImage.getRight(), strengthBar.getBottom(),
						emperorImage.getRight()+
						child.getMeasuredWidth(),strengthBar.getBottom()+child.getMeasuredHeight());
				break;
			case 16://希望文字提示
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(girlImageOne.getLeft()-child.getMeasuredWidth(), partnerExcitementText.getBottom(),
						girlImageOne.getLeft(),
						partnerExcitementText.getBottom()+child.getMeasuredHeight());
				break;
		    case 11:
		    	child.setVisibility(VISIBLE);
		    	child.measure(r-l,b-t);
				child.layout(1, 1, portraitWidth, portraitHeight);
				break;
		    case 12:
		    	child.setVisibility(VISIBLE);
		    	child.measure(r-l,b-t);
				// girlImageTwo is added before girlImageOne, so its left edge is already set. With
				// r=800 and width 120, the second portrait spans 680 to 800 and this one spans 560
				// to 680.
				child.layout(girlImageTwo.getLeft()-portraitWidth, 1, r-portraitWidth
						,  portraitHeight);
				break;
		    case 121:
		    	child.setVisibility(VISIBLE);
		    	child.measure(r-l,b-t);
				child.layout(r-portraitWidth, 1, r, portraitHeight);
				break;
		    case 13:
		    	child.setVisibility(VISIBLE);
		    	child.measure(r-l,b-t);
				child.layout(strengthText.getLeft(), strengthText.getBottom(),strengthText.getRight(),
						strengthText.getBottom()+child.getMeasuredHeight());
				break;
		    // partnerExcitementText carries id 14, so it is placed directly under excitementText.
		    case 14:
		    	child.setVisibility(VISIBLE);
		    	child.measure(r-l,b-t);
				child.layout(excitementText.getLeft(), excitementText.getBottom(),excitementText.getRight(),
						excitementText.getBottom()+child.getMeasuredHeight());
				break;
			case 17:
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(emperorImage.getLeft(), emperorImage.getBottom(), 
						emperorImage.getLeft()+
						child.getMeasuredWidth(),emperorImage.getBottom()+child.getMeasuredHeight());
				break;
			case 18:
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				child.layout(r-child.getMeasuredWidth(), girlImageOne.getBottom(), r,
						girlImageOne.getBottom()+child.getMeasuredHeight());
				break;
			case 10://爱心
				child.setVisibility(VISIBLE);
				child.measure(r-l,b-t);
				// The heart is aligned with the selected card's left edge, with its bottom at the
				// card top plus 20 plus animOffset*9. For example, animOffset 3 puts the bottom 47
				// pixels below the card top.
				child.layout(cardButtons[selectedIndex].getLeft(), cardButtons[selectedIndex].getTop()+20
						+animOffset*9-child.getMeasuredHeight(),
						cardButtons[selectedIndex].getLeft()+child.getMeasuredWidth(),
						cardButtons[selectedIndex].getTop()+20+
						animOffset*9);
				break;
			default:
				break;
			}
		}	
	}

}
