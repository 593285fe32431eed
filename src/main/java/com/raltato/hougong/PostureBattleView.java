/*
 * Runs a card battle in which the player matches postures against two girls, shown as a custom
 * ViewGroup. The start method builds the widgets on its first call and, on every call, resets the
 * battle and reads player data and images from the game database. Picking a card raises it and
 * shows the heart icon. settleRound then compares the card with three random postures, adjusts
 * stamina and both excitement values, and either ends the battle, awards experience, or posts a
 * delayed message to messageHandler. onLayout refreshes the texts and places each child by its
 * view id, reading the shared cardOffsets, selectedIndex and heartOffset.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * 姿势对战界面：玩家与两个女孩
 */
public class PostureBattleView extends ViewGroup {

    // ========== UI相关实例变量 ==========

    // 退出战斗按钮
    Button exitButton;

    // 换牌按钮
    Button swapButton;

    // 声音开关复选框
    CheckBox soundCheckBox;

    // 体力显示文本视图
    TextView staminaText;

    // 第一个女孩兴奋度显示文本视图
    TextView excitementText;

    // 第二个女孩兴奋度显示文本视图
    TextView partnerExcitementText;

    // 姿势描述文本视图
    TextView desireText;       // 玩家的想要
    /**
     * onLayout fills this with both girls' wished postures, one per line, after the first girl's
     * name and after the second girl's name.
     */
    TextView thoughtText;      // 两个女孩的想

    // 体力进度条
    ProgressBar staminaBar;

    // 兴奋度进度条
    ProgressBar excitementBar;

    // 四个扑克牌按钮数组
    ImageButton[] cardButtons = new ImageButton[4];

    // 图片按钮（未添加到界面）
    ImageButton closeButton;

    // ========== 图片资源相关实例变量 ==========

    // 玩家、左女、右女、心形图标
    ImageView playerImage;      // 玩家图标
    ImageView leftGirlImage;    // 左边女孩图标
    ImageView rightGirlImage;   // 右边女孩图标
    ImageView heartImage;       // 心形图标

    // 心形位图
    Bitmap heartBitmap;

    // 图标资源ID
    int[] imageResources = new int[2];

    // ========== 游戏状态相关实例变量 ==========

    // 体力值：当前/最大/用于校验的体力
    int stamina = 100;
    /**
     * Read from the database in start. It is the divisor for the stamina bar percentage and the
     * cap applied after each round.
     */
    int maxStamina;
    /**
     * Starts equal to stamina, and every deduction in this class is applied to both. A win only
     * pays out when the two values still match.
     */
    int expectedStamina;

    // 两个女孩的兴奋度及目标
    int excitement = 0;
    /**
     * Second girl's excitement. It moves only while it is below excitementGoal and is clamped at 0
     * from below, but it can exceed the goal.
     */
    int partnerExcitement = 0;
    /**
     * Both girls must reach this to win. start sets it to 500, or to 400 (500*4/5) when the
     * player's skill1 column equals 2.
     */
    int excitementGoal;

    // 加成后的体力
    int staminaCap;

    // 心形图标的下落偏移
    int heartOffset = 0;

    // ========== 屏幕变量 ==========

    // 屏幕宽度和高度
    int width;
    /**
     * Both width and height are stored by onLayout; selectCard reads width to choose how far a
     * card is lifted.
     */
    int height;

    // 游戏数据库
    GameDatabase gameDatabase;

    // 玩家性能力等级
    int sexClass;

    // 玩家性经验
    int sexExperience;

    // 等级
    int level;

    //已选的牌
    int selectedCard;

    // 已选牌的位置
    int selectedIndex;

    // 两个女孩的希望描述（左右）
    String wishLeft;
    /**
     * Both wish strings are used only for the placeholder text set in start; onLayout replaces
     * that text with posture names.
     */
    String wishRight;

    // 当前状态提示文本
    String statusMessage;

    // 当前状态详述文本
    String statusDetail;

    // ========== 辅助变量 ==========

    Point point = new Point();

    // 游戏计时器
    public java.util.Timer timer = null;

    // 卡片是否已选择
    Boolean cardChosen = false;

    // 随机数生成器
    java.util.Random random = new java.util.Random();

    // 扑克牌的编号
    int[] cardValues = new int[4];

    // 扑克牌按钮的位置偏移（用于滑动动画）
    int[] cardOffsets = new int[4];

    //三人的姿势
    int[] postures = new int[3];

    // 胜利轮次计数（用于奖励计算）
    int roundWins = 0;
    /**
     * Reset to 0 together with roundWins at the start of every battle.
     */
    int pendingCount = 0;

    /**
     * 延迟消息
     */
    Message pendingMessage;

    /**
     * 定时刷新任务
     */
    TimerTask refreshTask = new ScrollCheckTask(this);

    /**
     * 消息处理器
     */
    final Handler messageHandler = new PanelMessageHandler(this);

    /**
     * 显示弹窗，确认和取消按钮都会关闭弹窗
     *
     * @param message 弹窗内容
     * @param dialogType 弹窗内容
     * @param data 弹窗内容
     * @param builder AlertDialog构建器（未使用）
     * @return 总是返回true
     */
    public Boolean showPopup(String message, String dialogType, String data, AlertDialog.Builder builder) {
        // Wraps a MessageDialog of type 2 in a focusable PopupWindow the size of the screen,
        // centred over this view. The builder argument is ignored and the result is always true.
        MessageDialog dialog = new MessageDialog(context);
        dialog.setContent(2, message, dialogType, data);
        PopupWindow popupWindow = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
        popupWindow.setAnimationStyle(android.R.anim.fade_in);
        popupWindow.showAtLocation(dialog, Gravity.CENTER, 0, 0);
        // Each listener is given this view and the popup window, so it can act on both.
        dialog.okButton.setOnClickListener(new PopupDismissAndProceedListener(this, popupWindow));
        dialog.cancelButton.setOnClickListener(new PopupCancelListener(this, popupWindow));
        return true;
    }

    // ========== 构造函数 ==========

    /**
     * 构造函数
     * @param context - 应用上下文
     */
    public PostureBattleView(Context context) {
        super(context);
        // The field declared below is set here and is later used for dialogs, sounds, assets and
        // database-driven images.
        this.context = context;
    }

    /**
     * 上下文,用于访问系统资源
     */
    Context context;

    /**
     * 换牌操作
     * 花费体力换取四张新牌，体力不足时弹出提示
     */
    void swapCards() {
        // Swapping needs more stamina than the cost. With a swapCost of 10, stamina 10 is refused,
        // while stamina 11 is allowed and leaves 1.
        if (stamina < GameState.swapCost + 1) {
            GameState.showMessage("你的体力要超过" + GameState.swapCost + "，换牌需要" + GameState.swapCost + "体力。",
                "确定", new AlertDialog.Builder(context), context);
        } else {
            // stamina, staminaCap and expectedStamina are lowered together, so the equality check
            // in settleRound still passes after a swap.
            stamina -= GameState.swapCost;
            staminaCap -= GameState.swapCost;
            expectedStamina -= GameState.swapCost;
            staminaText.setText("体力: " + stamina + " / " + maxStamina);
            // Each card comes from GameState.drawCard using sexClass, a rank from 1 to 13 and a
            // roll from 0 to 99. The returned value indexes GameState.cardImages.
            cardValues[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardValues[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardValues[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardValues[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
            cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
            cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
            cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
            cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);
        }
    }

    /**
     * 选择卡牌
     * 战斗进行中时：禁用所有卡牌点击，记录所选牌，
     * 将所选牌上移，并把心形图标移到最前面
     *
     * @param i 卡牌索引（0-3）
     */
    void selectCard(int i) {
        // Ignored unless a battle is active, so taps after endBattle do nothing.
        if (GameState.battleActive) {
            // All four cards stay unclickable until refreshSelectedCard re-enables them, so only
            // one card can be in play at a time.
            cardButtons[0].setClickable(false);
            cardButtons[1].setClickable(false);
            cardButtons[2].setClickable(false);
            cardButtons[3].setClickable(false);

            // A zero offset puts the heart's bottom edge 20 px below the chosen card's top in
            // onLayout.
            heartOffset = 0;
            cardChosen = true;
            // An index outside 0 to 3 throws here, before any layout state changes.
            selectedCard = cardValues[i];
            // Lift distance in pixels. width is only set by onLayout, so before the first layout
            // it is 0 and the lift is 50.
            int position = 50;
            if (width > 700)
                position = 100;
            // Only the chosen card gets a lift; the other three are reset to 0, so a previously
            // raised card drops back.
            if (i == 0) {
                cardOffsets[0] = position;
                cardOffsets[1] = 0;
                cardOffsets[2] = 0;
                cardOffsets[3] = 0;
            } else if (i == 1) {
                cardOffsets[0] = 0;
                cardOffsets[1] = position;
                cardOffsets[2] = 0;
                cardOffsets[3] = 0;
            } else if (i == 2) {
                cardOffsets[0] = 0;
                cardOffsets[1] = 0;
                cardOffsets[2] = position;
                cardOffsets[3] = 0;
            } else if (i == 3) {
                cardOffsets[0] = 0;
                cardOffsets[1] = 0;
                cardOffsets[2] = 0;
                cardOffsets[3] = position;
            }
            // onLayout reads this to place the heart, and refreshSelectedCard reads it to redeal
            // that slot.
            selectedIndex = i;
            // Removing the heart and adding it again makes it the last child, so it is drawn above
            // the cards.
            removeView(heartImage);
            addView(heartImage);
        }
    }

    /**
     * 回合结算
     * 根据所选牌与三个姿势的匹配结果调整体力和兴奋度，
     * 然后重新生成姿势，并判断战斗失败、胜利或继续
     */
    void settleRound() {



        // Lowers whichever card was lifted by selectCard before the next layout.
        cardOffsets[0] = 0;
        cardOffsets[1] = 0;
        cardOffsets[2] = 0;
        cardOffsets[3] = 0;
        // A card above the normal range adds 100 to both girls without any posture checks or
        // stamina change, and leaves the status texts unchanged.
        if (selectedCard > GameState.maxNormalCard()) {
            excitement += 100;
            partnerExcitement += 100;
        } else {
            // Each JNILib.sexkou result is tested against 0 (mismatch) and 1 (match). t1 compares
            // the card with the player's posture and t2 and t3 with the girls'. Any other result
            // changes nothing.
            int t1 = JNILib.sexkou(selectedCard, postures[0]);
            int t2 = JNILib.sexkou(selectedCard, postures[1]);
            int t3 = JNILib.sexkou(selectedCard, postures[2]);
            statusMessage = "体力不变";
            statusDetail = "";

            // 与第一个姿势不符时扣体力
            if (t1 == 0) {
                stamina -= GameState.staminaPenalty;
                staminaCap -= GameState.staminaPenalty;
                expectedStamina -= GameState.staminaPenalty;
                statusMessage = "姿势错误，体力减" + GameState.staminaPenalty;
            }
            if (t1 == 1)
                stamina += 0;
            // Excitement changes only while a girl is below the goal. The first girl's line
            // replaces statusDetail and the second girl's line is appended to it.
            if (t2 == 0 && excitement < excitementGoal) {
                excitement -= GameState.excitementPenalty;
                statusDetail = GameState.firstGirlName + "姿势错误，兴奋减" + GameState.excitementPenalty + "\n";
            }
            if (t2 == 1 && excitement < excitementGoal) {
                excitement += GameState.matchBonus;
                statusDetail = GameState.firstGirlName + "姿势正确，兴奋加" + GameState.matchBonus + "\n";
            }
            if (t3 == 0 && partnerExcitement < excitementGoal) {
                partnerExcitement -= GameState.excitementPenalty;
                statusDetail = statusDetail + GameState.secondGirlName + "姿势错误，兴奋减" + GameState.excitementPenalty;
            }
            if (t3 == 1 && partnerExcitement < excitementGoal) {
                partnerExcitement += GameState.matchBonus;
                statusDetail = statusDetail + GameState.secondGirlName + "姿势正确，兴奋加" + GameState.matchBonus;
            }
            // A triple match adds 150 on top of matchBonus and replaces the detail text. For
            // example, with a goal of 500, excitement 440 and a bonus of 60, the first step
            // reaches 500 and the extra 150 is skipped.
            if (t1 == 1 && t2 == 1 && t3 == 1) {
                if (excitement < excitementGoal)
                    excitement += 150;
                if (partnerExcitement < excitementGoal)
                    partnerExcitement += 150;
                statusDetail = "三人姿势正确，兴奋加150";
            }
        }
        // Excitement is clamped at 0 from below only; stamina is capped only from above.
        if (excitement < 0)
            excitement = 0;
        if (partnerExcitement < 0)
            partnerExcitement = 0;
        if (stamina > maxStamina)
            stamina = maxStamina;
        // New postures from 0 to 3 are drawn for the next round and shown by onLayout through
        // JNILib.fetchString.
        postures[0] = random.nextInt(4);
        postures[1] = random.nextInt(4);
        postures[2] = random.nextInt(4);

        GameState.playSound(2, context);
        int tili_dv = 5 * (level * level * level * level);

        if (GameState.difficulty == 4)
            tili_dv = tili_dv / 10;
        // When stamina runs out, the battle ends and this view's maxStamina drops by 10. The
        // database is not changed here.
        if (stamina <= 0) {
            excitement = 0;
            maxStamina = -10 + maxStamina;
            endBattle();
        } else {
            // Both girls must be at or above the goal for a win.
            if (excitement >= excitementGoal && partnerExcitement >= excitementGoal) {
                // On a mismatch only the message is shown: no experience is given and endBattle is
                // not called.
                if (stamina != expectedStamina) {
                    GameState.showMessage("数据异常！请放弃作弊！", "确定",
                            new AlertDialog.Builder(context), context);
                } else {
                    // roundWins is reset to 0 in start and awardLoveExperience ends the battle, so
                    // the first win multiplies the experience by 1.
                    roundWins++;
                    awardLoveExperience();
                }


            } else {
                // When the battle neither ends nor is won, message 3 goes to messageHandler after
                // 100 ms.
                pendingMessage = new Message();
                pendingMessage.what = 3;
                messageHandler.sendMessageDelayed(pendingMessage, 100);// 延迟0.1秒
            }

        }
    }


    /**
     * 开始姿势对战
     * 首次调用时创建所有界面组件，之后每次调用都会重置状态、
     * 从数据库读取玩家数据、加载头像和两个女孩的图像并发牌
     */
    public void start(int gameMode) {
        // A null exitButton marks the first call, so the widgets, listeners and timer are created
        // only once per view.
        if (exitButton == null) {
            // GameState.init and the database helper come first, because later steps read screen
            // size, text scaling and tables through them.
            GameState.init(context);
            gameDatabase = new GameDatabase();
            exitButton = new Button(context);
            exitButton.setBackgroundColor(Color.TRANSPARENT);
            exitButton.setBackgroundResource(R.drawable.button_background);
            exitButton.setText("退出战斗");
            exitButton.setTextSize(GameState.scaledTextSize(17));
            exitButton.setTextColor(Color.WHITE);
            // Each id set in this block selects a case in onLayout's switch, so ids and cases must
            // stay in step.
            exitButton.setId(-3);
            swapButton = new Button(context);
            swapButton.setBackgroundResource(R.drawable.button_background);
            swapButton.setText("换牌");
            swapButton.setTextSize(GameState.scaledTextSize(17));
            swapButton.setTextColor(Color.WHITE);
            swapButton.setId(-4);
            swapButton.setOnClickListener(new ActionClickListener(this));
            soundCheckBox = new CheckBox(context);
            soundCheckBox.setId(41);
            soundCheckBox.setText("声音");
            soundCheckBox.setTextSize(16);
            soundCheckBox.setTextColor(Color.BLACK);
            soundCheckBox.setOnCheckedChangeListener(new EarphoneWarningListener(this));

            staminaBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            staminaBar.setId(13);
            staminaBar.setMax(100);
            staminaBar.setClickable(false);

            excitementBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            excitementBar.setId(-14);
            excitementBar.setMax(100);
            excitementBar.setClickable(false);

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

            playerImage = new ImageView(context);
            playerImage.setId(11);
            leftGirlImage = new ImageView(context);
            leftGirlImage.setId(12);
            rightGirlImage = new ImageView(context);
            rightGirlImage.setId(121);
            imageResources[0] = R.drawable.xingxiang;

            heartImage = new ImageView(context);
            heartImage.setId(10);
            heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
            heartImage.setImageBitmap(heartBitmap);
            staminaText = new TextView(context);
            staminaText.setText("体力:" + stamina);
            staminaText.setTextSize(GameState.scaledTextSize(20));
            // Screens narrower than 1280 px get the smaller scaled text size; the same rule is
            // applied to every text below.
            if (GameState.screenWidth < 1280)
                staminaText.setTextSize(GameState.scaledTextSize(17));
            staminaText.setId(7);
            staminaText.setTextColor(Color.WHITE);//设置字体颜色为白色
            excitementText = new TextView(context);
            excitementText.setText("兴奋:" + excitement);
            excitementText.setTextSize(GameState.scaledTextSize(20));
            if (GameState.screenWidth < 1280)
                excitementText.setTextSize(GameState.scaledTextSize(17));
            excitementText.setId(8);
            excitementText.setTextColor(Color.WHITE);

            partnerExcitementText = new TextView(context);
            partnerExcitementText.setText("兴奋:" + excitement);
            partnerExcitementText.setTextSize(GameState.scaledTextSize(20));
            if (GameState.screenWidth < 1280)
                partnerExcitementText.setTextSize(GameState.scaledTextSize(17));
            partnerExcitementText.setId(14);
            partnerExcitementText.setTextColor(Color.WHITE);
            desireText = new TextView(context);
            // The placeholder text is replaced by posture wishes on the first onLayout.
            desireText.setText("希望:" + wishLeft);
            desireText.setTextSize(GameState.scaledTextSize(20));
            if (GameState.screenWidth < 1280)
                desireText.setTextSize(GameState.scaledTextSize(17));
            desireText.setId(15);
            desireText.setTextColor(Color.WHITE);
            thoughtText = new TextView(context);
            thoughtText.setText("希望:" + wishRight);
            thoughtText.setTextSize(GameState.scaledTextSize(20));
            if (GameState.screenWidth < 1280)
                thoughtText.setTextSize(GameState.scaledTextSize(17));
            thoughtText.setId(16);
            thoughtText.setTextColor(Color.WHITE);

            exitButton.setOnClickListener(new QuitConfirmClickListener(this));

            cardButtons[0].setOnClickListener(new ModeZeroClickListener(this));

            cardButtons[1].setOnClickListener(new ModeOneClickListener(this));

            cardButtons[2].setOnClickListener(new ModeTwoClickListener(this));

            cardButtons[3].setOnClickListener(new ModeThreeClickListener(this));
            // A java.util.TimerTask can be scheduled only once, so this stays inside the
            // first-call block. The timer is a daemon and runs refreshTask every 50 ms after a 50
            // ms delay.
            timer = new java.util.Timer(true);
            timer.schedule(refreshTask, 50, 50);
            this.setBackgroundDrawable(GameState.battleBackground);

        }
        // From here on, every call to start resets the state of one battle.
        roundWins = 0;
        pendingCount = 0;
        GameState.battleActive = true;
        // Children are cleared first because addView throws if a view already has a parent, and
        // every widget is added again below.
        this.removeAllViews();
        // A stored path shorter than 10 characters means there is no custom avatar. In that case
        // one of two bundled drawables is used, chosen by the sex column.
        String imgFile = gameDatabase.queryString("select images from army").trim();
        if (imgFile.length() < 10) {
            if (gameDatabase.queryInt("select sex from " + GameState.getText(14)) == 1) {
                playerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.raltato2));
            } else
                playerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), imageResources[0]));
        } else {
            // RGB_565 halves the memory per pixel, and the sample size grows with file size. For
            // example, a 100 KB file gets 4 and is decoded at a quarter of its width and height.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            File file = new File(imgFile);
            if (file.length() < 20 * 1024)
                opts.inSampleSize = 1;
            else if (file.length() < 50 * 1024)
                opts.inSampleSize = 2;
            else if (file.length() < 300 * 1024)
                opts.inSampleSize = 4;
            else if (file.length() < 800 * 1024)
                opts.inSampleSize = 6;
            else if (file.length() < 1024 * 1024)
                opts.inSampleSize = 8;
            else
                opts.inSampleSize = 10;
            playerImage.setImageBitmap(BitmapFactory.decodeFile(imgFile, opts));
        }

// 从数据库读取体力、性能力等级和性经验
        try {
            // stamina, expectedStamina and staminaCap are set before the text columns are parsed.
            // A NumberFormatException is swallowed, leaving sexClass and sexExperience at their
            // previous values.
            maxStamina = gameDatabase.getMaxTili();// 获取最大体力上限
            stamina = maxStamina;// 游戏开始时，当前体力设为最大体力值
            expectedStamina = stamina;// 保存初始体力，用于防作弊检查
            // staminaCap is stamina plus GameState.checkKey(), and every stamina change in this
            // class is applied to it as well.
            staminaCap = stamina + GameState.checkKey();
            sexClass = Integer.parseInt(gameDatabase.queryText("select sex_class from " + GameState.getText(14)));// 获取玩家的性能力等级
            sexExperience = Integer.parseInt(gameDatabase.queryText("select sex_jingyan from " + GameState.getText(14)));// 获取玩家的性经验值
        } catch (NumberFormatException e) {
        }
        excitement = 0;
        partnerExcitement = 0;
        // The goal is reset to 500 on each call, so the 4/5 reduction below never compounds across
        // battles.
        excitementGoal = 500;
        if(gameDatabase.queryInt("select skill1 from "+GameState.getText(14))==2)
        	excitementGoal=excitementGoal*4/5;


// 解锁四个扑克牌按钮，上一轮结束时按钮可能被禁用
        cardButtons[0].setClickable(true);
        cardButtons[1].setClickable(true);
        cardButtons[2].setClickable(true);
        cardButtons[3].setClickable(true);

// ========== 加载两个女孩的图像 ==========
// 先检查SD卡上的/raltato/girl_fs*.jpg，若不存在则从assets加载
		BitmapFactory.Options opts = new BitmapFactory.Options();  // 创建图像加载选项对象
		opts.inSampleSize = 2;  // 将图像尺寸缩小一半

// 从数据库获取左女的图像ID
		int t = gameDatabase.queryInt("select img_id from " + GameState.getText(13) + " where id=" + GameState.firstGirlId);
		// The image id is zero-padded to three digits: 7 becomes "007", 42 becomes "042" and 123
		// stays "123".
		String sp = "" + t;
		if (t < 10)
			sp = "00" + t;
		else if (t < 100)
			sp = "0" + t;
		// A file on external storage wins and is decoded at half size. Otherwise the asset of the
		// same name is decoded at full size. Any exception is swallowed, leaving the previous
		// bitmap.
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/girl_fs" + sp + ".jpg";
			File sf = new File(path);
			if (!sf.exists()) {  // 若SD卡中不存在，从assets加载内置图像
				sp = "girl_fs" + sp + ".jpg";
				leftGirlImage.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(sp)));
			} else  // SD卡中存在，直接加载
				leftGirlImage.setImageBitmap(BitmapFactory.decodeFile(path, opts));
		} catch (Exception e) {
		}

// ========== 右女图像加载 ==========
// 流程与左女相同
		t = gameDatabase.queryInt("select img_id from " + GameState.getText(13) + " where id=" + GameState.secondGirlId);
		// The right girl's image is loaded with the same padding, lookup order and half-size
		// options as the left girl's.
		sp = "" + t;
		if (t < 10)
			sp = "00" + t;
		else if (t < 100)
			sp = "0" + t;
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/girl_fs" + sp + ".jpg";
			File sf = new File(path);
			if (!sf.exists()) {  // 若SD卡中不存在，从assets加载内置图像
				sp = "girl_fs" + sp + ".jpg";
				rightGirlImage.setImageBitmap(BitmapFactory.decodeStream(context.getAssets().open(sp)));
			} else  // SD卡中存在，直接加载
				rightGirlImage.setImageBitmap(BitmapFactory.decodeFile(path, opts));
		} catch (Exception e) {
		}

        // 生成初始牌
        cardValues[0] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        // Four fresh cards are dealt for the new battle in the same way as swapCards.
        cardValues[1] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardValues[2] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardValues[3] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardButtons[0].setImageBitmap(GameState.cardImages[cardValues[0]]);
        cardButtons[1].setImageBitmap(GameState.cardImages[cardValues[1]]);
        cardButtons[2].setImageBitmap(GameState.cardImages[cardValues[2]]);
        cardButtons[3].setImageBitmap(GameState.cardImages[cardValues[3]]);

        // 添加到UI
        addView(cardButtons[0]);
        // The order of addView sets drawing order and layout order. onLayout places views relative
        // to ones added earlier, such as the left girl relative to the right girl, and the swap
        // button relative to the exit button. The heart is added only when a card is selected.
        addView(cardButtons[1]);
        addView(cardButtons[2]);
        addView(cardButtons[3]);
        addView(playerImage);
        addView(rightGirlImage);
        addView(leftGirlImage);
        addView(staminaText);
        addView(excitementText);
        addView(staminaBar);
        addView(partnerExcitementText);
        // Postures are drawn before the first layout because onLayout turns them into text.
        postures[0] = random.nextInt(4);
        postures[1] = random.nextInt(4);
        postures[2] = random.nextInt(4);

        addView(desireText);
        addView(thoughtText);
        addView(exitButton);
        addView(swapButton);

    }

    /**
     * 将心形图标移到最前面
     */
    void bringHeartToFront() {
        // Moves the heart to the top of the drawing order in the same way as the end of
        // selectCard.
        removeView(heartImage);
        addView(heartImage);
    }

    /**
     * 为已选位置重新发一张牌，移除心形图标并恢复卡牌点击
     */
    void refreshSelectedCard() {
        // Only the played slot is redealt; the other three cards stay. This undoes selectCard's
        // lock by removing the heart and making all four cards clickable again.
        cardValues[selectedIndex] = GameState.drawCard(sexClass, random.nextInt(13) + 1, random.nextInt(100));
        cardButtons[selectedIndex].setImageBitmap(GameState.cardImages[cardValues[selectedIndex]]);
        removeView(heartImage);
        cardButtons[0].setClickable(true);
        cardButtons[1].setClickable(true);
        cardButtons[2].setClickable(true);
        cardButtons[3].setClickable(true);



    }

    /**
     * 战斗胜利结算
     * 每个胜利轮次获得20000点经验；
     * 经验达到 2000 × sexClass² 且 sexClass < 60 时升级，
     * 经验清零、等级加1、最大体力加10；否则直接累加经验。
     * 最后结束战斗。
     */
    void awardLoveExperience() {
        // Each counted win is worth 20000 experience.
        int experienceGain = roundWins * 20000;  // 获得的经验
        excitement = 0;
        // One connection serves both update branches and is closed before the battle ends.
        android.database.sqlite.SQLiteDatabase db = gameDatabase.openDatabase();  // 打开数据库

        Toast.makeText(context, "爱情经验增加" + experienceGain, Toast.LENGTH_LONG).show();
        // Level-up needs the total experience to reach 2000·sexClass² while sexClass is below 60.
        // For example, at sexClass 5 the threshold is 50000, so 35000 plus 20000 levels up.
        // Experience is then set to 0 rather than carried over.
        if ((sexExperience + experienceGain) >= 2000 * sexClass * sexClass && sexClass < 60) {// 检查升级条件
            GameState.showMessage("你的做爱升级了,\n最大体力也增加了10点。", "确定", new AlertDialog.Builder(context),
                    context);
            db.execSQL("update " + GameState.getText(14) + " set sex_jingyan=0,sex_class=sex_class+1,max_tili=max_tili+10");  // 升级
            // A second statement, taken from text entry 33, runs only on level-up.
            db.execSQL(GameState.getText(33));
        } else {
            // Without a level-up, the gain is added to the stored experience.
            String updateScript = "update " + GameState.getText(14) + " set sex_jingyan=sex_jingyan+" + experienceGain;  // 经验累加
            db.execSQL(updateScript);
        }
        db.close();  // 关闭数据库
        endBattle();  // 结束战斗
    }

    /**
     * 结束姿势对战
     * 标记战斗结束并清空所有UI组件
     */
    public void endBattle() {
        // Sets the shared battle-over flag and clears the children; the timer from start keeps
        // running.
        GameState.battleOver = true;
        this.removeAllViews();

    }

    /**
     * 布局管理
     * 刷新文字和进度条，并按ID摆放所有子视图
     */
    @Override
    protected void onLayout(boolean changed, int x, int y, int width, int height) {
        // Stored for selectCard's lift distance. These parameters shadow the fields, so the
        // assignments must use this.
        this.height = height;
        this.width = width;

        staminaText.setText("体力: " + stamina + " / " + maxStamina);
        // Values under 100 get a leading full-width space so the label width changes less as the
        // number grows.
        String t2 = excitement + "";
        if (excitement < 100)
            t2 = "\u3000" + t2;

        excitementText.setText(GameState.firstGirlName + "兴奋: " + t2 + " / " + excitementGoal);

        partnerExcitementText.setText(GameState.secondGirlName + "兴奋: " + partnerExcitement + " / " + excitementGoal);
        // Integer percentages: stamina 45 of 150 gives 30, and excitement 250 of 500 gives 50.
        staminaBar.setProgress(stamina * 100 / maxStamina);
        excitementBar.setProgress(excitement * 100 / excitementGoal);
        // fetchString is called with 0 for the player's posture and with 1 for the girls'.
        desireText.setText("想要:" + (JNILib.fetchString(postures[0], 0)));
        thoughtText.setText(GameState.firstGirlName + "想:" + (JNILib.fetchString(postures[1], 1)) + "\n" + GameState.secondGirlName + "想:" + (JNILib.fetchString(postures[2], 1)));
        // Avatar boxes are 60×80 px, or 120×160 px when the view is wider than 700 px.
        int sxc = 60;
        int sxe = 80;
        if (width > 700) {
            sxc = 120;
            sxe = 160;
        }

        // Children are placed in the order they were added. Relative cases read getLeft, getRight,
        // getTop and getBottom of views placed earlier in this pass or in the previous one.
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            switch (v.getId()) {
                case -4://换牌按钮
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The swap button sits just right of the exit button, with its bottom edge on
                    // the top of the first card.
                    v.layout(exitButton.getRight(), cardButtons[0].getTop() - v.getMeasuredHeight(), exitButton.getRight() + v.getMeasuredWidth(), cardButtons[0].getTop());//下方
                    break;

                case -2://底部中央
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // A view with id -2 is placed with its left edge at mid-width, 50 px above the
                    // bottom.
                    v.layout(width / 2, height - 50 - v.getMeasuredHeight(), width / 2 + v.getMeasuredWidth(), height - 50);//下方
                    break;
                // A view with id -1 is stretched over the whole view.
                case -1://铺满全屏
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    v.layout(0, 0, width, height);//充满
                    break;
                case -3://退出按钮
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The exit button sits 5 px from the left, above the card row, using the first
                    // card's height.
                    v.layout(5, height - 5 - cardButtons[0].getHeight() - v.getMeasuredHeight(), 5 + v.getMeasuredWidth(), height - 5 - cardButtons[0].getHeight());//底部左侧
                    break;
                case 41://声音复选框
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    v.layout(exitButton.getRight() + 10, cardButtons[0].getTop() - v.getMeasuredHeight(), exitButton.getRight() + 10 + v.getMeasuredWidth(), cardButtons[0].getTop());//在下方
                    break;

                case 4://第一张牌
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // Each card's bottom sits 5 px above the view's bottom, minus its lift, so a
                    // selected card rises by 50 or 100 px.
                    v.layout(20, height - 5 - v.getMeasuredHeight() - cardOffsets[0], 20 + v.getMeasuredWidth(), height - 5 - cardOffsets[0]);//底部左侧
                    break;
                case 5://第二张牌
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // Cards two to four are chained 10 px to the right of the previous card's
                    // right edge.
                    v.layout(cardButtons[0].getRight() + 10, height - 5 - v.getMeasuredHeight() - cardOffsets[1], cardButtons[0].getRight() + 10 + v.getMeasuredWidth(), height - 5 - cardOffsets[1]);
                    break;
                case 6://第三张牌
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    v.layout(cardButtons[1].getRight() + 10, height - 5 - v.getMeasuredHeight() - cardOffsets[2], cardButtons[1].getRight() + 10 + v.getMeasuredWidth(), height - 5 - cardOffsets[2]);
                    break;
                case 61://第四张牌
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    v.layout(cardButtons[2].getRight() + 10, height - 5 - v.getMeasuredHeight() - cardOffsets[3], cardButtons[2].getRight() + 10 + v.getMeasuredWidth(), height - 5 - cardOffsets[3]);
                    break;
                case 121://两个女人中的右侧
                    v.setVisibility(View.VISIBLE);

                    v.measure(width - x, height - y);
                    // The right girl fills the top-right box, sxc wide and from y=1 to y=sxe.
                    v.layout(width - sxc, 1, width, sxe);//在右上角
                    break;
                case 12://两个女人的左边
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The left girl's box ends where the right girl's box starts.
                    v.layout(rightGirlImage.getLeft() - sxc, 1, width - sxc, sxe);//右女左边
                    break;
                case 11://玩家头像
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    v.layout(1, 1, sxc, sxe);//左上角
                    break;
                case 10://心形图标
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
// 心形图标显示在用户选择的卡牌上方
                    v.layout(cardButtons[selectedIndex].getLeft(), cardButtons[selectedIndex].getTop() + 20 + heartOffset * 9 - v.getMeasuredHeight(), cardButtons[selectedIndex].getLeft() + v.getMeasuredWidth(), cardButtons[selectedIndex].getTop() + 20 + heartOffset * 9);
                    break;
                case 9:
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // A view with id 9 is placed 100 px from the left, a third of the way down.
                    v.layout(100, height / 3, 100 + v.getMeasuredWidth(), height / 3 + v.getMeasuredHeight());//距离顶部1/3处
                    break;
                case 8://第一个女孩的兴奋
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The first girl's excitement text ends at the left girl's left edge, 10 px
                    // from the top.
                    v.layout(leftGirlImage.getLeft() - v.getMeasuredWidth(), 10, leftGirlImage.getLeft(), 10 + v.getMeasuredHeight());//左女左边
                    break;
                case 7://体力文本
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    v.layout(playerImage.getRight(), 10, playerImage.getRight() + v.getMeasuredWidth(), 10 + v.getMeasuredHeight());//顶部
                    break;
                case 14://第二个女孩的兴奋
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The second girl's excitement text is stacked under the first and takes its
                    // left and right bounds.
                    v.layout(excitementText.getLeft(), excitementText.getBottom(), excitementText.getRight(), excitementText.getBottom() + v.getMeasuredHeight());//第一个兴奋文本下方
                    break;
                case 13://体力进度条
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The stamina bar takes the stamina text's width, directly beneath it.
                    v.layout(staminaText.getLeft(), staminaText.getBottom(), staminaText.getRight(), staminaText.getBottom() + v.getMeasuredHeight());//体力文本下方
                    break;

                case 18:
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // A view with id 18 is right-aligned just under the left girl's image.
                    v.layout(width - v.getMeasuredWidth(), leftGirlImage.getBottom(), width, leftGirlImage.getBottom() + v.getMeasuredHeight());//左女下方，靠右
                    break;

                case 17:
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // A view with id 17 is left-aligned just under the player's avatar.
                    v.layout(playerImage.getLeft(), playerImage.getBottom(), playerImage.getLeft() + v.getMeasuredWidth(), playerImage.getBottom() + v.getMeasuredHeight());//玩家头像下方，靠左
                    break;

                case 16://两个女孩的想
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The thought text is right-aligned to the left girl, under the second
                    // excitement text.
                    v.layout(leftGirlImage.getLeft() - v.getMeasuredWidth(), partnerExcitementText.getBottom(), leftGirlImage.getLeft(), partnerExcitementText.getBottom() + v.getMeasuredHeight());//第二个兴奋文本下方
                    break;

                case 15://玩家的想要
                    v.setVisibility(View.VISIBLE);
                    v.measure(width - x, height - y);
                    // The player's desire text starts at the avatar's right edge, under the
                    // stamina bar.
                    v.layout(playerImage.getRight(), staminaBar.getBottom(), playerImage.getRight() + v.getMeasuredWidth(), staminaBar.getBottom() + v.getMeasuredHeight());//体力进度条下方
                    break;

            }
        }
    }


}
