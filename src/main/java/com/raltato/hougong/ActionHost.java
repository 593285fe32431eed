/*
 * Runs a turn-based card round inside a custom ViewGroup. startBattle builds the views once, loads
 * stats and images, and deals four cards. Tapping a card calls selectCard, which leads to
 * resolveTurn, where the played card is scored against two random wishes through JNILib.sexkou and
 * health and excitement change. The round ends in endGame when health reaches zero, or when
 * excitement reaches its maximum after enough health was spent, with database writes for the
 * outcome; otherwise drawNewCards replaces the played card. onLayout places each child by its view
 * id from the shared fields, and a TimerTask with a Handler animates a sprite onto the chosen
 * card.
 */
package com.raltato.hougong;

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

public class ActionHost extends ViewGroup {
    Context context;
    int stage;
    int layoutWidth;
    int layoutHeight;

    int maxHealth;
    /**
     * Current health; it and healthTracker must always be changed together, because resolveTurn
     * refuses the reward when they differ.
     */
    int health = 100;
    int excitement = 0;
    /**
     * Win threshold for excitement, set to 2500 by startBattle; it is also the divisor for the
     * excitement bar percentage in onLayout.
     */
    int excitementMax;

    ProgressBar healthBar;
    ProgressBar excitementBar;

    ImageView backgroundView;
    ImageView girlView;
    ImageButton[] cardButtons = new ImageButton[4];

    Button swapButton;
    TextView healthText;
    TextView excitementText;
    ImageView spriteView;
    ImageButton closeButton;
    Button quitButton;

    TextView wishText;
    TextView secondWishText;

    /**
     * Sprite fall counter: onLayout moves the sprite down 9 pixels per tick, and PositionCheckTask
     * increments it while animating is true.
     */
    int animTicks = 0;
    Point screenSize = new Point();
    Timer timer = null;
    /**
     * Set by selectCard and read and cleared by PositionCheckTask on the timer thread; once
     * cleared, the task does nothing until the next selection.
     */
    Boolean animating = false;
    Random random = new Random();
    /**
     * Id of the played card as returned by GameState.drawCard, unlike selectedIndex, which is its
     * slot from 0 to 3.
     */
    int selectedCard;
    /**
     * Card ids of the four slots; each is also an index into GameState.cardImages.
     */
    int[] cardIds = new int[4];
    /**
     * Per-slot upward shift in pixels used by onLayout; a nonzero entry lifts that card above the
     * bottom row.
     */
    int[] cardOffsets = new int[4];
    /**
     * The two current wishes, each from 0 to 3 and rerolled after every turn; the first decides
     * the health penalty, the second the excitement change.
     */
    int[] wishIds = new int[2];
    int[] wishImages = new int[2];
    int selectedIndex;

    int sexClass;
    int sexExperience;
    String wishName1;
    String wishName2;

    int extraCounter = 0;
    int penaltyTotal = 0;

    String penaltyMessage;
    String bonusMessage;

    TimerTask animTask = new PositionCheckTask(this);

    Bitmap heartBitmap;
    /**
     * Shadow copy of health that every deduction also updates; a mismatch at the win check blocks
     * the reward.
     */
    int healthTracker;
    GameDatabase database;
    Message pendingMessage;

    /**
     * Created while ActionHost is constructed, so it handles messages on that thread's looper,
     * which lets PositionCheckTask ask for view changes from the timer thread.
     */
    final Handler handler = new MessageHandler(this);

    public ActionHost(Context c) {
        super(c);
        context = c;
    }

    /**
     * Shows a MessageDialog in a focusable full-screen PopupWindow. Its OK button gets a
     * KillConfirmClick and its cancel button only dismisses the popup. The method returns true at
     * once, before the user chooses; the choice is handled later by those listeners.
     */
    public Boolean showConfirmDialog(String message, String cancelLabel,
                                     String okLabel, AlertDialog.Builder builder) {
        MessageDialog dialogContent = new MessageDialog(context);
        dialogContent.setContent(2, message, cancelLabel, okLabel);
        PopupWindow dialog = new PopupWindow(dialogContent, GameState.screenWidth, GameState.screenHeight, true);
        dialog.setAnimationStyle(android.R.anim.fade_in);
        dialog.showAtLocation(dialogContent, Gravity.CENTER, 0, 0);

        dialogContent.okButton.setOnClickListener(new KillConfirmClick(this, dialog));
        dialogContent.cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
        return true;
    }

    /**
     * Replaces all four cards for GameState.swapCost health, but only if health stays positive
     * afterwards: with a cost of 50, health must be at least 51. The cost also comes off
     * healthTracker, so the check in resolveTurn still passes.
     */
    void swapCards() {
        if (health < GameState.swapCost + 1) {
            GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost + "体力。",
                    "确定", new AlertDialog.Builder(context), context);
        } else {
            health -= GameState.swapCost;
            healthTracker -= GameState.swapCost;
            // Each draw passes the sex class, a random value from 1 to 13 and a random value from
            // 0 to 99 to GameState.drawCard.
            cardIds[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardIds[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardIds[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardIds[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
            cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
            cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
            cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);
            // Only the text is refreshed here; the health bar's progress is set only in onLayout.
            healthText.setText("体力: " + health + " / " + maxHealth);
        }
    }

    /**
     * Handles a tap on slot cardIndex. It locks all four cards until drawNewCards unlocks them,
     * sets the animation state, records the played card id and slot, lifts that slot, and then
     * resolves the turn at once.
     */
    void selectCard(int cardIndex) {
        int offsetY = 50;
        cardButtons[0].setClickable(false);
        cardButtons[1].setClickable(false);
        cardButtons[2].setClickable(false);
        cardButtons[3].setClickable(false);
        animTicks = 0;
        animating = true;
        selectedCard = cardIds[cardIndex];
        // The lift is 50 pixels, or 100 on layouts wider than 700 pixels, the same width at which
        // onLayout doubles the portrait size.
        if (layoutWidth > 700) {
            offsetY = 100;
        }
        // Only the chosen slot gets the lift; the other three are reset to zero.
        if (cardIndex == 0) {
            cardOffsets[0] = offsetY;
            cardOffsets[1] = 0;
            cardOffsets[2] = 0;
            cardOffsets[3] = 0;
        } else if (cardIndex == 1) {
            cardOffsets[0] = 0;
            cardOffsets[1] = offsetY;
            cardOffsets[2] = 0;
            cardOffsets[3] = 0;
        } else if (cardIndex == 2) {
            cardOffsets[0] = 0;
            cardOffsets[1] = 0;
            cardOffsets[2] = offsetY;
            cardOffsets[3] = 0;
        } else if (cardIndex == 3) {
            cardOffsets[0] = 0;
            cardOffsets[1] = 0;
            cardOffsets[2] = 0;
            cardOffsets[3] = offsetY;
        }
        // selectedIndex must be set before resolveTurn, because drawNewCards replaces the card in
        // that slot and onLayout places the sprite over it.
        selectedIndex = cardIndex;
        resolveTurn();
    }

    /**
     * Scores the played card, clamps the stats and rerolls the wishes. It then ends the round on
     * defeat or victory, or deals a replacement card.
     */
    void resolveTurn() {
        // The lifts are cleared first, so the next layout puts every card back on the bottom row.
        cardOffsets[0] = 0;
        cardOffsets[1] = 0;
        cardOffsets[2] = 0;
        cardOffsets[3] = 0;
        // Card ids above GameState.maxNormalCard() skip the wish checks and add a flat 100
        // excitement.
        if (selectedCard > GameState.maxNormalCard()) {
            excitement += 100;
        } else {
            // Each wish is tested on its own; only the results 0 and 1 are acted on below, and any
            // other value changes nothing.
            int result1 = JNILib.sexkou(selectedCard, wishIds[0]);
            int result2 = JNILib.sexkou(selectedCard, wishIds[1]);
            Log.v("raltato_log", selectedCard + "," + wishIds[0] + "," + wishIds[1]);
            penaltyMessage = "";
            bonusMessage = "";

            // A 0 for the first wish costs health; the cost is also counted in penaltyTotal and
            // taken from healthTracker.
            if (result1 == 0) {
                health -= GameState.staminaPenalty;
                penaltyTotal += GameState.staminaPenalty;
                healthTracker -= GameState.staminaPenalty;
                penaltyMessage = "姿势错误，体力减" + GameState.staminaPenalty;
            }
            if (result2 == 0) {
                excitement -= GameState.excitementPenalty;
                bonusMessage = "姿势错误，兴奋减" + GameState.excitementPenalty;
            }
            // A match on both wishes earns bothMatchBonus and a match on the second alone earns
            // matchBonus; a match on the first alone adds nothing. Example: results 1 and 0 cost
            // excitementPenalty and give no bonus.
            if (result1 == 1 && result2 == 1) {
                excitement += GameState.bothMatchBonus;
                bonusMessage = "姿势正确，兴奋加" + GameState.bothMatchBonus;
            } else if (result2 == 1) {
                excitement += GameState.matchBonus;
                bonusMessage = "姿势正确，兴奋加" + GameState.matchBonus;
            }
        }
        // Excitement has a floor of 0 and health a cap of maxHealth; health can still be zero or
        // negative here, which the defeat check below handles.
        if (excitement < 0) {
            excitement = 0;
        }
        if (health > maxHealth) {
            health = maxHealth;
        }
        // The new wishes are rolled independently, so both can be the same value.
        wishIds[0] = random.nextInt(4);
        wishIds[1] = random.nextInt(4);
        GameState.playSound(1, context);
        // The experience reward grows with the fourth power of stage: stage 2 gives 10 * 16 = 160,
        // and stage 3 gives 810.
        int expGain = 10 * (stage * stage * stage * stage);
        // Defeat: runs a statement built from GameState.getText(-5) that sets status=19 for id
        // GameState.girlId, shows the notice, resets excitement, lowers maxHealth by 10 and ends
        // the round.
        if (health <= 0) {
            SQLiteDatabase db = database.openDatabase();
            db.execSQL(GameState.getText(-5) + "  status=19 where id=" + GameState.girlId);
            db.close();
            GameState.showMessage("妃子" + GameState.girlName + "死亡了！", "确定",
                    new AlertDialog.Builder(context), context);
            excitement = 0;
            maxHealth -= 10;
            endGame();
        } else if (excitement >= excitementMax) {
            // Victory needs excitement at the maximum and at least 300 health spent. With
            // maxHealth 2000, health must be 1700 or less; otherwise play continues with a new
            // card.
            if (maxHealth - health >= 300) {
                // health must still match the separately tracked value, otherwise it was tampered with
                if (health != healthTracker) {
                    GameState.showMessage("数据异常！请放弃作弊！", "确定", new AlertDialog.Builder(context), context);
                } else {
                    SQLiteDatabase db = database.openDatabase();
                    Toast.makeText(context, "皇帝体力未耗尽，\n做爱经验增加" + expGain + "点。", Toast.LENGTH_LONG).show();
                    // Level-up rule: experience plus 10 must reach sexClass squared times 2000,
                    // and the class must be below 50; at class 2 the threshold is 8000. A level-up
                    // resets experience, raises the class and max_tili by 10, and runs the
                    // statement from GameState.getText(33).
                    if (sexExperience + 10 >= sexClass * sexClass * 2000 && sexClass < 50) {
                        Toast.makeText(context, "你的做爱升级了,\n最大体力也增加了10点。", Toast.LENGTH_LONG).show();
                        db.execSQL(GameState.getText(-7) + "  sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");
                        db.execSQL(GameState.getText(33));
                    } else {
                        // Without a level-up, only expGain is added.
                        db.execSQL(GameState.getText(-7) + "  sex_jingyan=sex_jingyan+" + expGain);
                    }
                    // Picks danyao row 4, 5 or 6 with equal chance: a roll of 0 keeps 4, 1 gives 5
                    // and 2 gives 6.
                    int randomBonus = random.nextInt(3);
                    int itemRow = 4;
                    if (randomBonus == 1) {
                        itemRow = 5;
                    }
                    if (randomBonus == 2) {
                        itemRow = 6;
                    }
                    // Grants two of the chosen item. The next update has no where clause, so it
                    // recomputes shouming on every danyao row from GameState.checkKey() and that
                    // row's num.
                    db.execSQL("update danyao set num=num+2 where id=" + itemRow);
                    db.execSQL("update danyao set  shouming=" + GameState.checkKey() + "+num%7+num*num");
                    db.close();

                    // The item name is read after db.close(), through database.queryText.
                    String itemName = database.queryText("select name from danyao where id=" + itemRow);
                    GameState.showMessage("获得2个" + itemName, "确定", new AlertDialog.Builder(context), context);
                    endGame();
                }
            } else {
                drawNewCards();
            }
        } else {
            drawNewCards();
        }
    }

    /**
     * Starts a round at the given stage. The first call builds every view and listener and creates
     * the GameDatabase; the quitButton null check guards this, and later calls reuse them. Each
     * call then shows the warning, loads images and stats, deals four cards and re-adds the
     * children in a fixed order that onLayout relies on.
     */
    public void startBattle(int stage) {
        if (quitButton == null) {
            GameState.init(context);
            database = new GameDatabase();
            quitButton = new Button(context);
            quitButton.setBackgroundColor(Color.TRANSPARENT);
            quitButton.setBackgroundResource(R.drawable.button_background);
            quitButton.setText("退出战斗");
            quitButton.setTextSize(17.0f);
            quitButton.setTextColor(Color.WHITE);
            // View ids are the keys onLayout switches on to place each child; changing one means
            // changing its case there too.
            quitButton.setId(-3);

            swapButton = new Button(context);
            swapButton.setBackgroundResource(R.drawable.button_background);
            swapButton.setText("换牌");
            swapButton.setTextSize(GameState.scaledTextSize(17));
            swapButton.setTextColor(Color.WHITE);
            swapButton.setId(-4);
            swapButton.setOnClickListener(new SwapClickListener(this));

            healthBar = new ProgressBar(context, null,
                    android.R.attr.progressBarStyleHorizontal);
            healthBar.setId(13);
            healthBar.setMax(100);
            healthBar.setClickable(false);

            excitementBar = new ProgressBar(context, null,
                    android.R.attr.progressBarStyleHorizontal);
            excitementBar.setId(14);
            excitementBar.setMax(100);
            excitementBar.setClickable(false);

            // Only the first entry is set; it is the fallback background image used below.
            wishImages[0] = R.drawable.xingxiang;
            heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);

            closeButton = new ImageButton(context);
            closeButton.setBackgroundColor(Color.TRANSPARENT);
            closeButton.setId(-2);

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

            backgroundView = new ImageView(context);
            backgroundView.setId(11);
            girlView = new ImageView(context);
            girlView.setId(12);

            spriteView = new ImageView(context);
            spriteView.setId(10);
            // The sprite is not added here; bringSpriteToFront adds it during the animation.
            spriteView.setImageBitmap(heartBitmap);

            healthText = new TextView(context);
            healthText.setText("体力:" + health);
            healthText.setTextSize(GameState.scaledTextSize(20));
            healthText.setId(7);
            healthText.setTextColor(Color.BLACK);

            excitementText = new TextView(context);
            excitementText.setText("兴奋:" + excitement);
            excitementText.setTextSize(GameState.scaledTextSize(20));
            excitementText.setId(8);
            excitementText.setTextColor(Color.BLACK);

            wishText = new TextView(context);
            wishText.setText("希望:" + wishName1);
            wishText.setTextSize(GameState.scaledTextSize(20));
            wishText.setId(15);
            wishText.setTextColor(Color.BLACK);

            secondWishText = new TextView(context);
            secondWishText.setText("希望:" + wishName2);
            secondWishText.setTextSize(GameState.scaledTextSize(20));
            secondWishText.setId(16);
            secondWishText.setTextColor(Color.BLACK);

            quitButton.setOnClickListener(new QuitClickListener2(this));

            // Each slot has its own listener; the first one calls selectCard(0).
            cardButtons[0].setOnClickListener(new CardClickListener(this));
            cardButtons[1].setOnClickListener(new ActionOneClick(this));
            cardButtons[2].setOnClickListener(new ActionTwoClick(this));
            cardButtons[3].setOnClickListener(new ActionThreeClick(this));
        }

        GameState.showMessage("注意失败则妃子死亡，获胜则获得随机属性丹药2个！", "确定",
                new AlertDialog.Builder(context), context);
        if (getBackground() == null) {
            setBackgroundDrawable(GameState.battleBackground);
        }
        // Clears the previous round's children before they are re-added below.
        removeAllViews();
        // A stored path shorter than 10 characters after trimming counts as absent, and the
        // bundled default image is shown.
        String imageFile = database.queryString("select images from army").trim();
        if (imageFile.length() < 10) {
            backgroundView.setImageBitmap(BitmapFactory.decodeResource(getResources(), wishImages[0]));
        } else {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four, which reduces memory for the
            // background.
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;
            File imageFileObj = new File(imageFile);
            // larger files are decoded at a lower resolution
            if (imageFileObj.length() < 20480) {
                // Example: a 30000-byte file falls in the second band and decodes with
                // inSampleSize 2; a 900000-byte file gets 8.
                bitmapOptions.inSampleSize = 1;
            } else if (imageFileObj.length() < 51200) {
                bitmapOptions.inSampleSize = 2;
            } else if (imageFileObj.length() < 307200) {
                bitmapOptions.inSampleSize = 4;
            } else if (imageFileObj.length() < 819200) {
                bitmapOptions.inSampleSize = 6;
            } else if (imageFileObj.length() < 1048576) {
                bitmapOptions.inSampleSize = 8;
            } else {
                bitmapOptions.inSampleSize = 10;
            }
            backgroundView.setImageBitmap(BitmapFactory.decodeFile(imageFile, bitmapOptions));
        }

        this.stage = stage;
        excitementMax = 2500;
        // maxHealth, health and healthTracker start equal here. A malformed class or experience
        // text is only logged, and the field keeps its previous value.
        try {
            maxHealth = database.getMaxTili();
            maxHealth = 2000;

            health = maxHealth;
            healthTracker = maxHealth;
            String classStr = database.queryText("select sex_class from emperor");
            sexClass = Integer.parseInt(classStr);
            String expStr = database.queryText("select sex_jingyan from emperor");
            sexExperience = Integer.parseInt(expStr);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.stage = stage;
        excitement = 0;
        cardButtons[0].setClickable(true);
        cardButtons[1].setClickable(true);
        cardButtons[2].setClickable(true);
        cardButtons[3].setClickable(true);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;
        // Zero-pads the image number to three digits: 7 becomes 007, 42 becomes 042, and 123 stays
        // 123.
        int index = GameState.girlImageId;
        String indexStr = "" + index;
        if (index < 10) {
            indexStr = "00" + index;
        } else if (index < 100) {
            indexStr = "0" + index;
        }
        try {
            // The copy on external storage is used when it exists, otherwise the asset of the same
            // name. Any failure is swallowed, and girlView keeps its previous image.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String filePath = path + "/raltato/girl_fs" + indexStr + ".hdcg";
            File file = new File(filePath);
            if (!file.exists()) {
                String assetPath = "girl_fs" + indexStr + ".hdcg";
                girlView.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(assetPath)));
            } else {
                girlView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            }
        } catch (Exception e2) {
        }
        cardIds[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardIds[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardIds[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));

        cardIds[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));

        cardButtons[0].setImageBitmap(GameState.cardImages[cardIds[0]]);
        cardButtons[1].setImageBitmap(GameState.cardImages[cardIds[1]]);
        cardButtons[2].setImageBitmap(GameState.cardImages[cardIds[2]]);
        cardButtons[3].setImageBitmap(GameState.cardImages[cardIds[3]]);

        // Add order matters, because onLayout positions later children from the bounds of earlier
        // ones: the cards come first, backgroundView before healthText, healthText before
        // healthBar, healthBar before wishText, and quitButton before swapButton.
        addView(cardButtons[0]);
        addView(cardButtons[1]);
        addView(cardButtons[2]);
        addView(cardButtons[3]);
        addView(backgroundView);
        addView(girlView);

        addView(healthText);
        addView(excitementText);
        addView(healthBar);
        addView(excitementBar);

        // The wishes are read back only in onLayout, which turns them into label text.
        wishIds[0] = random.nextInt(4);
        wishIds[1] = random.nextInt(4);
        addView(wishText);
        addView(secondWishText);
        addView(quitButton);
        addView(swapButton);
        penaltyTotal = 0;
        extraCounter = 0;
    }

    /**
     * Re-adding the sprite makes it the last child, drawn above the others. The change in children
     * leads to a new layout pass, in which onLayout moves the sprite by the current animTicks.
     */
    void bringSpriteToFront() {
        removeView(spriteView);
        addView(spriteView);
    }

    /**
     * Replaces only the card in slot selectedIndex, moves healthText to the end of the child list,
     * and re-enables all four cards that selectCard locked.
     */
    void drawNewCards() {
        cardIds[selectedIndex] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardIds[selectedIndex]]);
        removeView(healthText);
        addView(healthText);
        cardButtons[0].setClickable(true);
        cardButtons[1].setClickable(true);
        cardButtons[2].setClickable(true);
        cardButtons[3].setClickable(true);
    }

    /**
     * Marks the battle finished in the shared GameState and removes all children; startBattle adds
     * them back for the next round.
     */
    public void endGame() {
        GameState.battleOver = true;
        removeAllViews();
    }

    /**
     * Each pass first refreshes the stat texts, bars and wish labels from the fields, then sizes
     * and places each child by its id. Bar progress is a percentage: health 1500 of 2000 gives 75.
     * Children are visited in add order, so a case that reads another view's edges gets this
     * pass's position only if that view was added earlier.
     */
    @Override
    protected void onLayout(boolean changed, int x, int y, int width, int height) {
        layoutHeight = height;
        layoutWidth = width;
        healthText.setText("体力: " + health + " / " + maxHealth);
        excitementText.setText("兴奋: " + excitement + " / " + excitementMax);
        healthBar.setProgress(health * 100 / maxHealth);
        excitementBar.setProgress(excitement * 100 / excitementMax);
        // Wish labels come from JNILib.fetchString with the wish value, passing 0 for the first
        // label and 1 for the second.
        wishText.setText("想要:" + JNILib.fetchString(wishIds[0], 0));
        secondWishText.setText("想要:" + JNILib.fetchString(wishIds[1], 1));
        // Size used for backgroundView and girlView in the top corners; it is doubled on layouts
        // wider than 700 pixels.
        int spriteWidth = 60;
        int spriteHeight = 80;

        if (width > 700) {
            spriteWidth = 120;
            spriteHeight = 160;
        }


        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childId = child.getId();
            switch (childId) {
                default:
                    break;
                case -1:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(0, 0, width, height);
                    break;
                case -2:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(width / 2, height - 50 - child.getMeasuredHeight(), width / 2 + child.getMeasuredWidth(), height - 50);
                    break;
                // Cards sit 5 pixels above the bottom edge, raised by their cardOffsets entry;
                // each later card starts 10 pixels right of the previous card's right edge.
                case 4:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(20, height - 5 - child.getMeasuredHeight() - cardOffsets[0],
                            20 + child.getMeasuredWidth(), height - 5 - cardOffsets[0]);
                    break;
                case 5:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(cardButtons[0].getRight() + 10, height - 5 - child.getMeasuredHeight() - cardOffsets[1],
                            cardButtons[0].getRight() + 10 + child.getMeasuredWidth(), height - 5 - cardOffsets[1]);
                    break;
                case 6:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(cardButtons[1].getRight() + 10, height - 5 - child.getMeasuredHeight() - cardOffsets[2],
                            cardButtons[1].getRight() + 10 + child.getMeasuredWidth(), height - 5 - cardOffsets[2]);
                    break;
                case 61:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(cardButtons[2].getRight() + 10, height - 5 - child.getMeasuredHeight() - cardOffsets[3],
                            cardButtons[2].getRight() + 10 + child.getMeasuredWidth(), height - 5 - cardOffsets[3]);
                    break;
                // The health text sits right of the top-left portrait, and the excitement text
                // left of the top-right portrait.
                case 7:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(backgroundView.getRight(), 10, backgroundView.getRight() + child.getMeasuredWidth(),
                            10 + child.getMeasuredHeight());
                    break;
                case 8:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(girlView.getLeft() - child.getMeasuredWidth(), 10,
                            girlView.getLeft(), 10 + child.getMeasuredHeight());
                    break;
                case 11:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(1, 1, spriteWidth, spriteHeight);
                    break;
                case 12:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(width - spriteWidth, 1, width,
                            spriteHeight);
                    break;
                case 15:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(backgroundView.getRight(), healthBar.getBottom(), backgroundView.getRight() + child.getMeasuredWidth(),
                            healthBar.getBottom() + child.getMeasuredHeight());
                    break;
                case 16:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(girlView.getLeft() - child.getMeasuredWidth(), excitementBar.getBottom(),
                            girlView.getLeft(), excitementBar.getBottom() + child.getMeasuredHeight());
                    break;
                case 17:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(backgroundView.getLeft(), backgroundView.getBottom(), backgroundView.getLeft() + child.getMeasuredWidth(),
                            backgroundView.getBottom() + child.getMeasuredHeight());
                    break;
                case 18:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(width - child.getMeasuredWidth(), girlView.getBottom(), width,
                            girlView.getBottom() + child.getMeasuredHeight());
                    break;
                case 9:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(100, height / 3, 100 + child.getMeasuredWidth(), height / 3 + child.getMeasuredHeight());
                    break;
                // The sprite lines up with the selected card's left edge. Its bottom starts 20
                // pixels below the card top and drops 9 pixels per tick, so at tick 5 it is 65
                // pixels below.
                case 10:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(cardButtons[selectedIndex].getLeft(), cardButtons[selectedIndex].getTop() + 20 + animTicks * 9 - child.getMeasuredHeight(),
                            cardButtons[selectedIndex].getLeft() + child.getMeasuredWidth(), cardButtons[selectedIndex].getTop() + 20 + animTicks * 9);
                    break;
                case 13:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(healthText.getLeft(), healthText.getBottom(), healthText.getRight(),
                            healthText.getBottom() + child.getMeasuredHeight());
                    break;
                case 14:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(excitementText.getLeft(), excitementText.getBottom(), excitementText.getRight(),
                            excitementText.getBottom() + child.getMeasuredHeight());
                    break;
                // The swap button sits right of the quit button, just above the first card; the
                // quit button sits above the card row at the left edge.
                case -4:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(quitButton.getRight(), cardButtons[0].getTop() - child.getMeasuredHeight(),
                            quitButton.getRight() + child.getMeasuredWidth(), cardButtons[0].getTop()
                    );
                    break;
                case -3:
                    child.setVisibility(View.VISIBLE);
                    child.measure(width - x, height - y);
                    child.layout(5, height - 5 - cardButtons[0].getHeight() - child.getMeasuredHeight(),
                            5 + child.getMeasuredWidth(), height - 5 - cardButtons[0].getHeight()
                    );
                    break;
            }
        }
    }
}
