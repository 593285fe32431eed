/*
 * Runs one card battle inside a custom ViewGroup that positions every child by hand. startBattle
 * builds the widgets on its first call. On every call it reloads portraits and stats from
 * GameDatabase, deals four cards and adds the children. onLayout then places each child by its
 * view id and refreshes the stat texts and bars. A card tap goes through playCard, which locks the
 * hand and calls resolveRound to score the card against three random postures, then either writes
 * the intimacy result to the gongzhu table and calls endBattle, or redraws the played slot.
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

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameState;
import common.GameDatabase;
import common.JNILib;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * onLayout matches children to placement rules by the ids assigned in startBattle, and it
 * dereferences strengthText and the other widgets, so startBattle must run before the first layout
 * pass.
 */
public class BattleView3 extends ViewGroup{
	/**
	 * The four hand slots; index i lines up with cardIds[i] and cardOffsets[i], and their view ids
	 * are 4, 5, 6 and 61.
	 */
	ImageButton cardButtons[] = new ImageButton[4];
	ImageView heartView;
	ImageView leftPortrait;
	ImageView girlPortrait;
	ImageView taijianPortrait;
	GameDatabase dbHelper;
	Bitmap heartBitmap;
	int[] deck = new int[81];
	//体力
	int strength = 100;
	//体力
	int strengthTarget;
	//体力最大值
	int strengthMax;
	//体力上线
	int strengthLimit;
	//兴奋
	int excitement = 0;
	//兴奋
	int partnerExcitement = 0;
	//小动画
	int animOffset = 0;
	Point screenSize = new Point();
    
    /**
     * 当前进度
     */
    int stage;
    Button quitButton;
    Button swapButton;
    /**
     * 关数
     */
    int levelIndex;
    /**
     * 经验
     */
    int sexExperience;
    /**
     * 体位类别
     */
    int sexClass;
    public Timer timer = null;
    
    Boolean busy = false;
    Message handlerMessage;
    Random random = new Random();
    /**
     * 现有手牌
     */
    int[] cardIds = new int[4];
    /**
     * 选择后的小动画
     */
    int[] cardOffsets = new int[4];
    /**
     * onLayout sets its progress from excitement as a percentage of excitementGoal.
     */
    ProgressBar partnerExcitementBar;
    //进度
    ProgressBar strengthBar;
    TextView strengthText;
    TextView excitementText;
    TextView partnerExcitementText;
    /**
     * 公主动力推荐
     */
    TextView wishText;
    /**
     * 斜眼推荐
     */
    TextView partnerWishText;
    /**
     * Card id of the card just played; resolveRound compares it with the three postures.
     */
    int currentPosture;
    /**
     * 体位
     */
    int[] postures = new int[3];
    /**
     * Both excitement counters must reach this value for a win; startBattle sets it to 2400, or
     * 1920 when skill1 is 2.
     */
    int excitementGoal;
    /**
     * 选择的卡槽
     */
    int selectedSlot;
    /**
     * Only index 0 is filled, with the drawable used for the left portrait when no custom image
     * path is stored.
     */
    int[] portraitIds = new int[2];
    int pressX = 0;
    int pressY = 0;
    ImageButton closeButton;
    int layoutHeight;
    int layoutWidth;
    Context context;
    /**
     * Only used for the initial text of wishText and partnerWishText, which onLayout overwrites.
     */
    String wish;
    String partnerWish;
    TimerTask timerTask = new ScrollCheckTask(this);
    final Handler handler = new MessageHandler(this);
    
    /**
     * Only stores the context; all widgets are created later by startBattle.
     */
    public BattleView3(Context context) {
        super(context);
        this.context = context;
    }
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutHeight = bottom;
		layoutWidth = right;
		
		strengthText.setText("体力: "+strength+" / "+strengthMax);
		
		String excitementString=""+excitement;
		if(excitement<100){
			excitementString="　"+excitementString;
		}
		excitementText.setText(GameState.princessName+"兴奋: "+excitementString+" / "+excitementGoal);
		partnerExcitementText.setText(GameState.partnerName+"兴奋: "+partnerExcitement+
									" / "+excitementGoal);
		// Integer percentage, e.g. strength 2400 of 3000 gives 80; strengthMax and excitementGoal
		// must be non-zero here.
		strengthBar.setProgress(strength*100/strengthMax);
		// Excitement 1200 of a 2400 goal gives 50; values past the goal are not capped here.
		partnerExcitementBar.setProgress(excitement*100/excitementGoal);
		// postures[0] is rendered through the native fetchString with table 0, and postures[1] and
		// [2] with table 1.
		wishText.setText("想要:"+JNILib.fetchString(postures[0],0));
		partnerWishText.setText(GameState.princessName+"想:"+JNILib.fetchString(postures[1],1)+
								"\n"+GameState.partnerName+"想:"+JNILib.fetchString(postures[2],1));
		// Portrait slots are 60 wide and 80 high, doubled to 120 by 160 when the right edge is
		// beyond 700.
		int cardSize = 60;
		int photoHeight = 80;
		if (right > 700) {
            cardSize = 120;
            photoHeight = 160;
        } 
		
		int count = getChildCount();
		for(int i = 0; i < count; i++){
			View child = getChildAt(i);
			switch (child.getId()) {
			// -4 is swapButton, just right of quitButton, with its bottom on the top edge of the
			// first card.
			case -4:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(quitButton.getRight(), 
						cardButtons[0].getTop()-child.getMeasuredHeight(), 
						quitButton.getRight()+child.getMeasuredWidth(), 
						cardButtons[0].getTop());
			}
			break;
			// -3 is quitButton, at the lower left, raised by the height of the first card.
			case -3:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(5, 
						bottom-5-cardButtons[0].getHeight()-child.getMeasuredHeight(), 
						5+child.getMeasuredWidth(), 
						bottom-5-cardButtons[0].getHeight());
			}
			break;
			// -2 is closeButton, with its left edge at the horizontal middle and its bottom 50
			// pixels above the view's bottom.
			case -2:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(right/2, 
						bottom-50-child.getMeasuredHeight(),
						right/2+child.getMeasuredWidth(), 
						bottom-50);
			}
			break;
			case -1:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(0, 
						0,
						right, 
						bottom);
			}
			
			break;
			// 10 is heartView, over the selected card; its bottom sits 20 pixels below the card's
			// top plus 9 pixels per animOffset step.
			case 10:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(cardButtons[selectedSlot].getLeft(),
						cardButtons[selectedSlot].getTop()+20+9*animOffset-child.getMeasuredHeight(),
						cardButtons[selectedSlot].getLeft()+child.getMeasuredWidth(),
						cardButtons[selectedSlot].getTop()+20+9*animOffset);
			}
			break;
			// 121 is taijianPortrait, in the top right corner.
			case 121:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(right-cardSize,1,right, photoHeight);
			}
			break;

			// 18 is placed at the right edge under girlPortrait, and 17 under leftPortrait.
			case 18:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(right-child.getMeasuredWidth(),
						girlPortrait.getBottom(), 
						right, 
						girlPortrait.getBottom()+child.getMeasuredHeight());
			}
			break;
			case 17:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(leftPortrait.getLeft(), 
						leftPortrait.getBottom(), 
						leftPortrait.getLeft()+child.getMeasuredWidth() , 
						leftPortrait.getBottom()+child.getMeasuredHeight());
			}
			break;
			// 16 is partnerWishText, left of girlPortrait and below partnerExcitementText.
			case 16:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(girlPortrait.getLeft()-child.getMeasuredWidth(), 
						partnerExcitementText.getBottom(), 
						girlPortrait.getLeft() , 
						partnerExcitementText.getBottom()+child.getMeasuredHeight());
			}
			break;
			// 15 is wishText, right of leftPortrait and below strengthBar.
			case 15:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(leftPortrait.getRight(), 
						strengthBar.getBottom(), 
						leftPortrait.getRight()+child.getMeasuredWidth() , 
						strengthBar.getBottom()+child.getMeasuredHeight());
			}
			break;
			// 14 is partnerExcitementText, stacked under excitementText with the same width.
			case 14:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(excitementText.getLeft(), 
						excitementText.getBottom(), 
						excitementText.getRight() , 
						excitementText.getBottom()+child.getMeasuredHeight());
			}
			
			break;
			// 13 is strengthBar, stacked under strengthText with the same width.
			case 13:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(strengthText.getLeft(), 
						strengthText.getBottom(), 
						strengthText.getRight(), 
						strengthText.getBottom()+child.getMeasuredHeight());
			}
			
			break;
			// 12 is girlPortrait, one slot left of taijianPortrait, so taijianPortrait's left edge
			// must already be laid out.
			case 12:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(taijianPortrait.getLeft()-cardSize,1,right-cardSize, photoHeight);
			}
			break;
			// 11 is leftPortrait, in the top left corner.
			case 11:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(1,1, cardSize,photoHeight); 
			}
			
			break;
			case 9:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(100,
						bottom/3, 
						100+child.getMeasuredWidth(), 
						bottom/3+child.getMeasuredHeight());
			}
			break;
			// 8 is excitementText, ending at girlPortrait's left edge; 7 is strengthText, starting
			// at leftPortrait's right edge.
			case 8:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(girlPortrait.getLeft()-child.getMeasuredWidth(),
						10,
						girlPortrait.getLeft(),
						10+child.getMeasuredHeight()) ;
			}
			break;
			case 7:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(leftPortrait.getRight(),
						10,
						leftPortrait.getRight()+child.getMeasuredWidth(),
						10+child.getMeasuredHeight()) ;
			}
			break;
			case 6:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(cardButtons[1].getRight()+10,
						bottom-5-child.getMeasuredHeight()-cardOffsets[2],
						cardButtons[1].getRight()+10+child.getMeasuredWidth(),
						bottom-5-cardOffsets[2]) ;
			}
					
			break;
			case 5:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(cardButtons[0].getRight()+10,
						bottom-5-child.getMeasuredHeight()-cardOffsets[1],
						cardButtons[0].getRight()+10+child.getMeasuredWidth(),
						bottom-5-cardOffsets[1]) ;
			}
		
			break;
			// 4, 5, 6 and 61 form the card row from x=20, each card 10 pixels right of the
			// previous one; cardOffsets lifts a card by that many pixels above the 5-pixel bottom
			// margin.
			case 4:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(20, 
						bottom-5-child.getMeasuredHeight()-cardOffsets[0],
						20+child.getMeasuredWidth(),
						bottom-5-cardOffsets[0]) ;
			}
			break;
			case 41:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(quitButton.getRight()+10,
						cardButtons[0].getTop()-child.getMeasuredHeight(),
						quitButton.getRight()+10+child.getMeasuredWidth(),
						cardButtons[0].getTop()) ;
			}	
			break;
			case 61:{
				child.setVisibility(View.VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(cardButtons[2].getRight()+10+0,
						bottom-5-child.getMeasuredHeight()-cardOffsets[3],
						cardButtons[2].getRight()+10+0+child.getMeasuredWidth(),
						bottom-5-cardOffsets[3]) ;
			}
			
			break;
			}
			
			
		}
	}
	/**
	 * Shows a full-screen, focusable MessageDialog popup of type 2. OK goes to
	 * IntimacyResetListener and cancel to PopupDismissListener2, both handed the popup. The return
	 * value is always true.
	 */
	public Boolean showConfirmPopup(String title, String message, String buttonName, AlertDialog.Builder builder) {
        MessageDialog view = new MessageDialog(context);
        view.setContent(2, title, message, buttonName);
        PopupWindow pw = new PopupWindow(view,GameState.screenWidth,GameState.screenHeight, true);
        pw.setAnimationStyle(android.R.anim.fade_in);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.okButton.setOnClickListener(new IntimacyResetListener(this,pw));
        view.cancelButton.setOnClickListener(new PopupDismissListener2(this,pw));
        return true;
    }
	/**
	 * 交换按钮
	 */
    void swapCards(){
    	// Needs strictly more strength than swapCost, so a swap can't bring strength to zero; e.g.
    	// with a cost of 100, strength 100 is refused and 101 leaves 1.
    	if(strength<GameState.swapCost+1){
    		GameState.showMessage("你的体力要超过"+GameState.swapCost+"，换牌需要"+GameState.swapCost+"体力。", "确定", 
    			new AlertDialog.Builder(context), context);
    	}else{
    		// All three strength fields drop by the same amount, so the consistency check in
    		// resolveRound still holds after a swap.
    		strength-=GameState.swapCost;
    		strengthLimit-=GameState.swapCost;
    		strengthTarget-=GameState.swapCost;
    		strengthText.setText("体力: "+strength+" / "+strengthMax);
    		// Each draw passes sexClass, a random value from 1 to 13 and one from 0 to 99; the
    		// returned id indexes GameState.cardImages.
    		cardIds[0] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
    		cardIds[1] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
    		cardIds[2] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
    		cardIds[3] = GameState.drawCard(sexClass,random.nextInt(13)+1,random.nextInt(100));
    		cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
    		cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
    		cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
    		cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
    	}
    }
    /**
     * 普通卡片
     * @param slot
     */
    void playCard(int slot) {
        // Taps are ignored while battleActive is false; startBattle sets it to true.
        if (!GameState.battleActive)
        {
            return;
        }

        // The hand stays unclickable until redrawCard re-enables it, so a second card can't be
        // played while one is resolving.
        cardButtons[0].setClickable(false);
        cardButtons[1].setClickable(false);
        cardButtons[2].setClickable(false);
        cardButtons[3].setClickable(false);

        animOffset = 0;
        busy = true;

        currentPosture = cardIds[slot];
        // Lift is 50 pixels, or 100 when the last layout width was over 700; only the played slot
        // gets it.
        int cardSize = 50;

        if (layoutWidth > 700) {
            cardSize = 100;
        }

        if(slot==0){
        	cardOffsets[0]=cardSize;
            cardOffsets[1]=0;
            cardOffsets[2]=0;
            cardOffsets[3]=0;
        }else if(slot==1){
        	cardOffsets[0]=0;
            cardOffsets[1]=cardSize;
            cardOffsets[2]=0;
            cardOffsets[3]=0;
        }else if(slot==2){
        	cardOffsets[0]=0;
            cardOffsets[1]=0;
            cardOffsets[2]=cardSize;
            cardOffsets[3]=0;
        }else if(slot==3){
        	cardOffsets[0]=0;
            cardOffsets[1]=0;
            cardOffsets[2]=0;
            cardOffsets[3]=cardSize;
        }
        

        selectedSlot = slot;

        // resolveRound zeroes cardOffsets at its start.
        resolveRound();
    }

    /**
     * Round summary strings, rebuilt by resolveRound for each normal card.
     */
    String resultText;
    String message;
    /**
     * Scores currentPosture, clamps the counters, rolls new postures and plays sound 2. It then
     * picks exactly one outcome: a loss on strength, a win when both counters reach the goal, or a
     * redraw of the played slot.
     */
    void resolveRound() {
    	cardOffsets[0] = 0;
    	cardOffsets[1] = 0;
    	cardOffsets[2] = 0;
    	cardOffsets[3] = 0;
    	
        // Card ids above maxNormalCard skip the posture checks and add 100 to both counters, even
        // past the goal.
        if (currentPosture > GameState.maxNormalCard())
        {
            excitement += 100;
            partnerExcitement += 100;
        }
        else
        {
            // Each native sexkou call compares the played card with one wanted posture; the code
            // treats 0 as a miss and 1 as a match, and any other value changes nothing.
            int strengthResult = JNILib.sexkou(currentPosture, postures[0]);
            int exciteResult   = JNILib.sexkou(currentPosture, postures[1]);
            int partnerResult  = JNILib.sexkou(currentPosture, postures[2]);

            resultText = "体力不变";
            message = "";
            if (strengthResult == 0)
            {
            	// The penalty hits all three strength fields together to keep the check values
            	// consistent.
            	strength -= GameState.wrongPosturePenalty;
                strengthLimit -= GameState.wrongPosturePenalty;
                strengthTarget -= GameState.wrongPosturePenalty;
                resultText = "姿势错误，体力减"+GameState.wrongPosturePenalty;
            }
            if (strengthResult == 1)
            {
                strength += 0;
            }
            // Excitement only moves while still below the goal, so a counter that has reached it
            // is untouched by later misses or matches.
            if (exciteResult == 0 && excitement < excitementGoal)
            {
                excitement -= GameState.excitementPenalty;
                message = GameState.princessName+"姿势错误，兴奋减"+GameState.excitementPenalty+"\n";
            }
            
            if (exciteResult == 1 && excitement < excitementGoal)
            {
                excitement += GameState.excitementBonus;
                // The princess line replaces message and the partner lines are appended, so a
                // princess miss with a partner match yields both lines.
                message = GameState.princessName+"姿势正确，兴奋加"+GameState.excitementBonus+"\n";
            }
            
            
            if (partnerResult == 0 && partnerExcitement < excitementGoal)
            {
                partnerExcitement -= GameState.excitementPenalty;
                message += GameState.partnerName+"姿势错误，兴奋减"+GameState.excitementPenalty;
            }
            
            if (partnerResult == 1 && partnerExcitement < excitementGoal)
            {
                partnerExcitement += GameState.partnerExcitementBonus;
                message += GameState.partnerName+"姿势正确，兴奋加"+GameState.partnerExcitementBonus;
            }

           
            // A full match adds another 150 on top of the per-counter bonuses, but only to
            // counters still below the goal, and replaces the message.
            if (strengthResult == 1 && exciteResult == 1 && partnerResult == 1)
            {
                if (excitement < excitementGoal)
                {
                    excitement += 150;
                }
               
                if (partnerExcitement < excitementGoal)
                {
                    partnerExcitement += 150;
                }
              
                message = "三人姿势正确，兴奋加150";
            }
        }

        // Penalties can push a counter below zero, e.g. 10 minus a larger penalty, so both are
        // floored at 0.
        if (excitement < 0)
        {
            excitement = 0;
        }
      
        if (partnerExcitement < 0)
        {
            partnerExcitement = 0;
        }
       
        if (strength > strengthMax)
        {
            strength = strengthMax;
        }
      
        // New wishes from 0 to 3 each round; onLayout shows them on the next pass.
        postures[0] = random.nextInt(4);
        postures[1] = random.nextInt(4);
        postures[2] = random.nextInt(4);
       
        GameState.playSound(2, context);

        // Grows with the fourth power of levelIndex, e.g. level 3 gives levelIndex 2 and 5 × 16 =
        // 80.
        int scoreGain = 5 * (levelIndex * levelIndex * levelIndex * levelIndex);
        
        if (GameState.level == 4){
        	int reducedGain = scoreGain / 10;
        }
        // Loss is tested before victory, so running out of strength wins over both goals being met
        // in the same round. It zeroes excitement, lowers strengthMax by 10 and sets this
        // princess's haogan to 0.
        if (strength <= 0){
        	excitement = 0;
            strengthMax -= 10;
            SQLiteDatabase db;
            db=dbHelper.openDatabase();
            db.execSQL(
            		"update gongzhu set " +
            		"haogan=0 where id="+GameState.gongzhuId);
            db.close();
            GameState.showMessage(GameState.princessName+"的亲密度归零", "确定", new AlertDialog.Builder(context), context);
            endBattle();		
        }else if (excitement >= excitementGoal && partnerExcitement >= excitementGoal){
        	// 体力校验值不符时视为数据被篡改
        	if(strengthLimit >= GameState.checkKey() && strength == strengthTarget){
        		SQLiteDatabase db;
                db=dbHelper.openDatabase();
                // Adds 30 to haogan of the row for the current gongzhuId.
                db.execSQL(
                		"update gongzhu set " +
                		"haogan=haogan+30 where id="+GameState.gongzhuId);
                db.close();
                GameState.showMessage(GameState.princessName+"的亲密度增加30点", "确定", new AlertDialog.Builder(context), context);
                endBattle();					
        	}else{
	        	// Neither endBattle nor redrawCard runs on this path, so the hand stays
	        	// unclickable.
	        	GameState.showMessage("数据异常！", "确定", new AlertDialog.Builder(context), context);
        	}


        }else{
            // Otherwise the battle goes on with a fresh card in the played slot.
            redrawCard();
        }
    }

    /**
     * Removing and re-adding heartView makes it the last child, which the ViewGroup draws on top
     * of the others.
     */
    void raiseHeart() {
        removeView(heartView);
        addView(heartView);
    }
    /**
     * 弃牌后重抽
     */
    void redrawCard() {
        // Only the played slot is replaced; the other three cards stay.
        cardIds[selectedSlot] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));

        cardButtons[selectedSlot].setImageBitmap(GameState.cardImages[cardIds[selectedSlot]]);

        // Removing and re-adding a child requests a new layout, and that pass is where onLayout
        // refreshes texts, bars and the heart position.
        removeView(strengthText);

        addView(strengthText);

        // Unlocks the hand that playCard locked.
        cardButtons[0].setClickable(true);
        cardButtons[1].setClickable(true);
        cardButtons[2].setClickable(true);
        cardButtons[3].setClickable(true);
    }

    /**
     * 部分参数初始化
     * @param stage
     */
    public void startBattle(int stage) {
	   	 // Widgets are built only while quitButton is still null; later calls reuse them and only
	   	 // reset stats, images and cards.
	   	 if(quitButton==null){
	   		GameState.loadResources(context);
	   		 dbHelper = new GameDatabase();
	   		quitButton = new Button(context);
	        quitButton.setBackgroundColor(Color.TRANSPARENT);
	        quitButton.setBackgroundResource(R.drawable.button_background);
	        quitButton.setText("退出战斗");
	        quitButton.setTextSize(GameState.scaledTextSize(17));
	        quitButton.setTextColor(Color.WHITE);
	        // These ids select the placement cases in onLayout.
	        quitButton.setId(-3);
	        swapButton = new Button(context);
	        swapButton.setBackgroundResource(R.drawable.button_background);
	        swapButton.setText("换牌");
	        swapButton.setTextSize(GameState.scaledTextSize(17));
	        swapButton.setTextColor(Color.WHITE);
	        swapButton.setId(-4);
	        swapButton.setOnClickListener(new RetreatClickListener(this));
	        //两条bar
	        strengthBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	        strengthBar.setId(13);
	        strengthBar.setMax(100);
	        strengthBar.setClickable(false);
	        partnerExcitementBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	        partnerExcitementBar.setId(-14);
	        partnerExcitementBar.setMax(100);
	        partnerExcitementBar.setClickable(false);
	        
	        portraitIds[0] = R.drawable.xingxiang;
	        heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
	        
	        closeButton = new ImageButton(context);
	        closeButton.setBackgroundColor(Color.TRANSPARENT);
	        closeButton.setId(-2);
	        //四张手牌
	        cardButtons[0] = new ImageButton(context);
	        cardButtons[0].setBackgroundColor(Color.TRANSPARENT);
	        cardButtons[0].setId(4);
	        cardButtons[1] = new ImageButton(context);
	        cardButtons[1].setBackgroundColor(Color.TRANSPARENT);
	        cardButtons[1].setId(5);
	        cardButtons[2] = new ImageButton(context);
	        cardButtons[2].setBackgroundColor(Color.TRANSPARENT);
	        cardButtons[2].setId(6);
	        cardButtons[3] = new ImageButton(context);
	        cardButtons[3].setBackgroundColor(Color.TRANSPARENT);
	        cardButtons[3].setId(61);
	        //四张头像
	        leftPortrait = new ImageView(context);
	        leftPortrait.setId(11);
	        girlPortrait = new ImageView(context);
	        girlPortrait.setId(12);
	        taijianPortrait = new ImageView(context);
	        taijianPortrait.setId(121);
	        heartView = new ImageView(context);
	        heartView.setId(10);
	        heartView.setImageBitmap(heartBitmap);
	        strengthText = new TextView(context);
	        strengthText.setText("体力:"+strength);
	        strengthText.setTextSize(GameState.scaledTextSize(20));
	        // Text drops from scaled size 20 to 17 on screens narrower than 1280.
	        if (GameState.screenWidth < 1280)
	        {
	        	strengthText.setTextSize(GameState.scaledTextSize(17));
	        }
	        strengthText.setId(7);
	        strengthText.setTextColor(Color.WHITE);
	        excitementText = new TextView(context);
	        excitementText.setText("兴奋:"+excitement);
	        excitementText.setTextSize(GameState.scaledTextSize(20));
	        if (GameState.screenWidth < 1280)
	        {
	        	excitementText.setTextSize(GameState.scaledTextSize(17));
	        }
	        excitementText.setId(8);
	        excitementText.setTextColor(Color.WHITE);
	        partnerExcitementText = new TextView(context);
	        partnerExcitementText.setText("兴奋:"+excitement);
	        partnerExcitementText.setTextSize(GameState.scaledTextSize(20));
	        if (GameState.screenWidth < 1280)
	        {
	        	partnerExcitementText.setTextSize(GameState.scaledTextSize(17));
	        }
	        partnerExcitementText.setId(14);
	        partnerExcitementText.setTextColor(Color.WHITE);
	        wishText = new TextView(context);
	        wishText.setText("希望:"+wish);
	        wishText.setTextSize(GameState.scaledTextSize(20));
	        if (GameState.screenWidth < 1280)
	        {
	        	wishText.setTextSize(GameState.scaledTextSize(17));
	        }
	        wishText.setId(15);
	        wishText.setTextColor(Color.WHITE);
	        partnerWishText = new TextView(context);
	        partnerWishText.setText("希望:"+partnerWish);
	        partnerWishText.setTextSize(GameState.scaledTextSize(20));
	        if (GameState.screenWidth < 1280)
	        {
	        	partnerWishText.setTextSize(GameState.scaledTextSize(17));
	        }
	        
	        partnerWishText.setId(16);
	        partnerWishText.setTextColor(Color.WHITE);
	        
	        quitButton.setOnClickListener(new ExitClickListener(this));
	    	cardButtons[0].setOnClickListener(new OptionZeroListener(this));
	        cardButtons[1].setOnClickListener(new OptionOneListener(this));
	        cardButtons[2].setOnClickListener(new OptionTwoListener(this));
	        cardButtons[3].setOnClickListener(new OptionThreeListener(this));
	        //边框图片
	        this.setBackgroundDrawable(GameState.battleBackground);

	   	 }
    	// pressX and pressY restart at 0 for each battle.
    	this.stage=stage;
    	pressX=pressY=0;
    	
    	
    	GameState.battleActive = true;

        // Clears the previous battle's children; the add order below sets the drawing order.
        removeAllViews();
        
		// army.images is read as a file path, and anything shorter than 10 characters after
		// trimming counts as no custom image.
		String images = 
			dbHelper.queryString("select images from army").trim();
		if(images.length()<10){
	        // An emperor sex of 1 picks raltato2; any other value uses portraitIds[0].
	        int tian=dbHelper.queryInt("select sex from emperor");
	    	if(tian==1){
	   	    	leftPortrait.
	   	    		setImageBitmap(BitmapFactory.decodeResource(getResources(),
	    				R.drawable.raltato2));
	    		
		   	 }else{
				leftPortrait.
					setImageBitmap(BitmapFactory.decodeResource(getResources(),
							portraitIds[0]));
		   	 }
		}else{
			BitmapFactory.Options bfOptions=new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4, so decoded portraits take less
			// memory.
			bfOptions.inPreferredConfig=Bitmap.Config.RGB_565;
			bfOptions.inPurgeable = true;
			bfOptions.inInputShareable = true;
			File file1 = new File(images);
			// Bigger files decode at a coarser sample size; e.g. a 102400-byte file is below
			// 307200 and gets 4, a quarter of the width and height.
			if(file1.length()<20480){
				bfOptions.inSampleSize=1;
			}else if(file1.length()<51200){
				bfOptions.inSampleSize=2;
			}else if(file1.length()<307200){
				bfOptions.inSampleSize=4;
			}else if(file1.length()<819200){
				bfOptions.inSampleSize=6;
			}else if(file1.length()<1048576){
				bfOptions.inSampleSize=8;
			}else{
				bfOptions.inSampleSize=10;

			}
	
		
			leftPortrait.setImageBitmap(BitmapFactory.decodeFile(images, bfOptions));
		}
    	
        // Every battle starts at 3000 strength, so a strengthMax cut by an earlier loss is
        // restored here.
        strengthMax = 3000;
        strength = strengthMax;
        
        strengthTarget = strength;
        // Seeds the check values tested on victory in resolveRound.
        strengthLimit = strength + GameState.checkKey();
        
        sexClass = dbHelper.queryInt("select sex_class from emperor");
        sexExperience = dbHelper.queryInt("select sex_jingyan from emperor");

        // Level 1 gives levelIndex 0.
        levelIndex = GameState.level - 1;

        excitement = 0;
        partnerExcitement = 0;
        excitementGoal = 2400;
        //fixed at 2400
        
        int ab=dbHelper.queryInt("select skill1 from emperor");
        if(ab==2){
        	// 2400 * 4 / 5 = 1920.
        	excitementGoal=excitementGoal*4/5;
        }
        
        cardButtons[0].setClickable(true);
        cardButtons[1].setClickable(true);
        cardButtons[2].setClickable(true);
        cardButtons[3].setClickable(true);
        
        String gzpath = dbHelper.queryString("select img_path from " +
        		"gongzhu where id="+GameState.gongzhuId);
        int gzimg=dbHelper.queryInt("select img_id from gongzhu where id="+GameState.gongzhuId);
        String gzimgstring=""+gzimg;
        // Pads the image number to three digits, e.g. 7 becomes "007" and 42 becomes "042"; 100
        // and up are unchanged.
        if(gzimg<10){
        	gzimgstring="00"+gzimg;
        }else if(gzimg<100){
          	gzimgstring="0"+gzimg;
        }
        // A girl_fs file under the raltato folder on external storage is preferred, with the asset
        // of the same name as fallback. Any exception is swallowed and leaves girlPortrait
        // unchanged.
        try{
        	//先尝试读取大图
        	gzpath=Environment.getExternalStorageDirectory().getAbsolutePath() + 
        			"/raltato/girl_fs" + gzimgstring + ".hdcg";
        	File iimg1=new File(gzpath);
        	if(!iimg1.exists()){
        		gzpath="girl_fs" + gzimgstring + ".hdcg";
        		girlPortrait.setImageBitmap(BitmapFactory.
        				decodeStream(context.getAssets().open(gzpath)));       
        	}else{
        		girlPortrait.setImageBitmap(BitmapFactory.decodeFile(gzpath));       
        	}
        }catch(Exception e){
        	
        }
        
		
			
			try{
	        	//先尝试读取大图
				int taijianid=GameState.taijianId;
		        String taijiannum=taijianid+"";
		        // Pads to two digits, e.g. 5 becomes "05".
		        if(taijianid<10){
		        	taijiannum="0"+taijianid;
		        }
	        	String taijianpath=Environment.getExternalStorageDirectory().getAbsolutePath()+
	        			"/raltato/taijian"+taijiannum+".jpg";
	        	File iimg1=new File(taijianpath);
	        	if(!iimg1.exists()){
	        		taijianpath="taijian"+taijiannum+".jpg";
	        		taijianPortrait.setImageBitmap(BitmapFactory.decodeStream(
	        				context.getAssets().open(taijianpath)));       
	        	}else{
	        		taijianPortrait.setImageBitmap(BitmapFactory.decodeFile(taijianpath));       
	        	}
	        }catch(Exception e){
	        	
	        }
	        
		
		
			
		// Deals a fresh four-card hand with the same draw arguments as swapCards and redrawCard.
		cardIds[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardIds[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardIds[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardIds[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        
        cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
        cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
        cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
        cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
        
        addView(cardButtons[0]);
        addView(cardButtons[1]);
        addView(cardButtons[2]);
        addView(cardButtons[3]);
        
        addView(leftPortrait);
        addView(taijianPortrait);
        addView(girlPortrait);
        
        addView(strengthText);
        addView(excitementText);

        addView(strengthBar);
        
        addView(partnerExcitementText);
        // postures are filled before the layout pass that addView requests, where onLayout turns
        // them into the wish texts.
        postures[0]=random.nextInt(4);
        postures[1]=random.nextInt(4);
        postures[2]=random.nextInt(4);
        
        addView(wishText);
        addView(partnerWishText);
        addView(quitButton);
        addView(swapButton);
        }
    
    /**
     * Sets GameState.refreshGameView and drops all children; the widgets stay in their fields for
     * the next startBattle.
     */
    public void endBattle() {
        GameState.refreshGameView = true;
        
        removeAllViews();

    }
}
