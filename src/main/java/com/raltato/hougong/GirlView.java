/*
 * Screen for one girl record, selected by GameState.girlId and read from the gongzhu table.
 * refresh builds the buttons and sub-views once, then on each call reloads the portrait, name,
 * intimacy and child count, and re-adds only the children that GameState.listMode allows. Actions
 * such as tameGirl and proposeMarriage run database checks and either show a message through
 * GameState.showMessage or open a full-screen PopupWindow built on a MessageDialog. The listeners
 * attached to those popups call back into showAfterEvent, showMenuPanel or showSceneView, which
 * add a sub-view on top. onLayout places children purely by their view id, and it re-runs refresh
 * once whenever GameState.battleOver is raised.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import com.raltato.ui.CardGameView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;
import common.StyledTextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class GirlView extends ViewGroup {

	/**
	 * Used only by removeGifts, which opens and closes it within a single call.
	 */
	Cursor cur;
	ImageView head;
	Context context;
	/**
	 * backBtn also acts as the built-yet marker in refresh. onLayout reads the tops of backBtn,
	 * peiyuBtn and jiehunBtn to place children with ids 1 to 3.
	 */
	Button backBtn, peiyuBtn;
	Button yidongBtn, jiehunBtn;
	Button liehuoBtn;
	TextView infoTextView;
	/**
	 * These four views are created once in refresh with id 0, so onLayout stretches whichever of
	 * them is added to fill the whole view.
	 */
	CardGameView cardGameView;
	GirlGameView girlGameView;
    BattleView girlMenuView;
	ActionHost childrenView;

	/**
	 * Every query in this view goes through this helper. removeGifts and RenameConfirmListener
	 * also open raw SQLiteDatabase handles from it and close them themselves.
	 */
	GameDatabase database = new GameDatabase();
	/**
	 * Drives the 20 percent refusal roll in tameGirl.
	 */
	Random rand = new Random();
	// 1 when the girl declined and the forced scene follows, 0 for the normal scene
	int forceSex = 0;

	/**
	 * Only stores the context. The buttons and sub-views stay null until refresh has run once, so
	 * showSceneView, showAfterEvent and the panel methods depend on that first call.
	 */
	public GirlView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Full-screen, focusable popup. OK dismisses it and continues through showAfterEvent, cancel
	 * only dismisses it, and the method always returns true.
	 */
	public Boolean showTwoButtonDialog(String text,
			String buttonText1, String buttonText2, Builder adBuilder) {
		MessageDialog mv=new MessageDialog(context);
		   mv.setContent(2, text, buttonText1, buttonText2);
		   PopupWindow pw=new PopupWindow(mv,GameState.screenWidth,GameState.screenHeight,true);
		   pw.setAnimationStyle(android.R.anim.fade_in);
		   
		   pw.showAtLocation(mv, Gravity.CENTER, 0, 0);
		   mv.okButton.setOnClickListener(new DismissAndContinueListener(this, pw));
		   mv.cancelButton.setOnClickListener(new CancelPopupListener(this, pw));
		   return true;
	}

	/**
	 * Same popup as showTwoButtonDialog, except that OK hands this view, the popup and the shop id
	 * of the requested gift to PopupPositionListener.
	 */
	public Boolean showTwoButtonDialogForGirl(String text,
			String buttonText1, String buttonText2, Builder adBuilder,
			int shangdianId) {
		MessageDialog mv=new MessageDialog(context);
		   mv.setContent(2, text, buttonText1, buttonText2);
		   PopupWindow pw=new PopupWindow(mv,GameState.screenWidth,GameState.screenHeight,true);
		   pw.setAnimationStyle(android.R.anim.fade_in);
		   
		   pw.showAtLocation(mv, Gravity.CENTER, 0, 0);
		   mv.okButton.setOnClickListener(new PopupPositionListener(this, pw, shangdianId));
		   mv.cancelButton.setOnClickListener(new DismissPopupListener(this, pw));
		   return true;
	}

	

	/**
	 * Popup used by tameGirl. OK sets gameMode to 0 and cancel sets it to 69, and both then run
	 * showAfterEvent; the third button only closes the popup.
	 */
	public Boolean showThreeButtonDialog(String title, String text,
			String buttonText1, String buttonText2, Builder adBuilder,
			Context cc, int flag, String message) {
		MessageDialog cd=new MessageDialog(context);
		cd.setContentWithThird(3, message, text, buttonText1, buttonText2);
		PopupWindow pw=new PopupWindow(cd,GameState.screenWidth,GameState.screenHeight,true);
		pw.setAnimationStyle(android.R.anim.fade_in);
		pw.showAtLocation(cd, Gravity.CENTER, 0, 0);
		cd.okButton.setOnClickListener(new DismissAndSetModeZeroListener(this, pw));
		cd.cancelButton.setOnClickListener(new DismissAndSetModeSixtyNineListener(this, pw));
		cd.thirdButton.setOnClickListener(new CancelDialogListener(this, pw));
		return true;
	}

	/**
	 * Same three-button layout as above, wired to PopupConfirmListener2, PopupCancelListener2 and
	 * PopupDismissListener5, each of which receives this view and the popup.
	 */
	public Boolean showThreeButtonTextDialog(String title, String text,
			String buttonText1, String buttonText2, Builder adBuilder,
			Context cc, String message) {
		MessageDialog cd=new MessageDialog(context);
		cd.setContentWithThird(3, message, text, buttonText1, buttonText2);
		PopupWindow pw=new PopupWindow(cd,GameState.screenWidth,GameState.screenHeight,true);
		pw.setAnimationStyle(android.R.anim.fade_in);
		pw.showAtLocation(cd, Gravity.CENTER, 0, 0);
		cd.okButton.setOnClickListener(new PopupConfirmListener2(this, pw));
		cd.cancelButton.setOnClickListener(new PopupCancelListener2(this, pw));
		cd.thirdButton.setOnClickListener(new PopupDismissListener5(this, pw));
		return true;
	}

	/**
	 * Can be called repeatedly: the construction block runs only while backBtn is null, and
	 * removeAllViews below clears the previous set of children before they are added again.
	 */
	public void refresh() {
		if (backBtn == null) {
			cardGameView = new CardGameView(context);
			// Id 0 makes onLayout measure and lay out each of these views across the full size of
			// this view.
			cardGameView.setId(0);
			childrenView = new ActionHost(context);
			childrenView.setId(0);
			girlGameView = new GirlGameView(context);
			girlGameView.setId(0);

			girlMenuView = new BattleView(context);
			girlMenuView.setId(0);
			setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bgsz));
			infoTextView = new StyledTextView(context, -7);
			
			yidongBtn = new IconButton(context, 111);
			peiyuBtn = new IconButton(context, 108);
			jiehunBtn = new IconButton(context, 109);
			liehuoBtn = new IconButton(context, 110);
			backBtn = new IconButton(context, 22);
			// Each listener keeps a reference to this view so it can call back into tameGirl,
			// removeAllViews or other members.
			backBtn.setOnClickListener(new ExitClickListener(this));
			peiyuBtn.setOnClickListener(new TrainClickListener(this));
			liehuoBtn.setOnClickListener(new OpenFileClickListener(this));
			yidongBtn.setOnClickListener(new HomeButtonListener(this));
			jiehunBtn.setOnClickListener(new MarriageProposeListener(this));

		}

		// A new ImageView is created on every call. Id 0 makes it full screen, and the MATRIX
		// scale type draws the bitmap through the image matrix instead of fitting it to the view.
		head = new ImageView(context);
		head.setId(0);
		head.setOnTouchListener(new ImageZoomTouchListener2(this));
		head.setScaleType(ImageView.ScaleType.MATRIX);
		// The id is stored as a string because proposeMarriage and tameGirl build queries from
		// GameState.selectedGirlId and parse it back with parseInt.
		GameState.selectedGirlId = GameState.girlId + "";
		int headIndex = database.queryInt("select img_id from gongzhu where id=" + GameState.girlId);
		String num = headIndex + "";
		// Pads img_id to three digits: 7 becomes "007", 42 becomes "042" and 123 stays "123".
		// Values of 1000 or more are left unpadded.
		if (headIndex < 10)
			num = "00" + headIndex;
		else if (headIndex < 100)
			num = "0" + headIndex;
		
		// the picture on external storage wins over the one bundled in the assets
		String pathName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/raltato/girl_fs" + num + ".hdcg";
		File f = new File(pathName);
		// assetName keeps the full external path when that file exists, so GameState.girlImagePath
		// ends up holding either an absolute path or a bare asset name.
		String assetName = pathName;
		if (f.exists() == false) {
			assetName = "girl_fs" + num + ".hdcg";
			InputStream is = null;
			// A missing asset is swallowed silently: the head shows no bitmap, but girlImagePath
			// and girlImageId are still updated below.
			try {
				is = context.getAssets().open(assetName);
				Bitmap bm = BitmapFactory.decodeStream(is);
				head.setImageBitmap(bm);
			} catch (IOException e) {
			}
		} else {
			// BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
			// head blank.
			Bitmap bm = BitmapFactory.decodeFile(pathName);
			head.setImageBitmap(bm);
		}
		GameState.girlImagePath = assetName;
		GameState.girlImageId = headIndex;

		String name = database.queryText("select name from gongzhu where id="+ GameState.girlId);
		int son = database.queryInt("select count(*) from children where mother="+GameState.girlId);
		int haogan = database.queryInt("select haogan from gongzhu where id=" + GameState.girlId);
		// The info text is the name plus the intimacy value, and the child count from the children
		// table is appended only in listMode 0.
		String attrStard = name + "\n亲密度" + haogan;
		if (GameState.listMode == 0)
			attrStard += "\n生小孩"+son+"个";

		infoTextView.setText(attrStard);

		// Children are rebuilt from scratch. listMode 0 adds the train, marriage and file buttons,
		// listMode 2 adds only the move button, and the head, back button and info text are added
		// in every mode.
		this.removeAllViews();
		this.addView(head);
		this.addView(backBtn);
		if (GameState.listMode == 0) {
			this.addView(peiyuBtn);
			this.addView(jiehunBtn);
			this.addView(liehuoBtn);
		}
		if(GameState.listMode==2)this.addView(yidongBtn);
		this.addView(infoTextView);

	}

	/**
	 * Needs at least 10 rows of the given shop id in baowu; with fewer, it only shows a message
	 * and returns. Example: with 12 rows the count check passes, the query below returns 10 ids,
	 * those rows are deleted, and 2 remain.
	 */
	void removeGifts(int shangdianId) {
		int num = database.queryInt("select count(*) from baowu where shangdian_id="+shangdianId);
		if (num < 10) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = "你的礼物不够10个，\n请到商店购买。";
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		SQLiteDatabase sd = database.openDatabase();
		// "limit 0,10" means offset 0 and at most 10 rows, so once the count check above has held,
		// exactly ten rows are removed.
		cur = sd.rawQuery("select id from baowu where  shangdian_id="
				+ shangdianId + "  limit 0,10", null);
		if (cur.moveToFirst()) {
			do {
				int index = cur.getInt(0);
				sd.execSQL("delete from baowu where id=" + index);
			} while (cur.moveToNext());

		}

		cur.close();
		sd.close();
		// Event step and game mode are reset to 0 before the card round starts.
		GameState.eventStep=0;
		GameState.gameMode = 0;
		showSceneView();
	}

	/**
	 * The title argument is shown as the popup's main text. OK dismisses the popup and adds the
	 * menu panel, while cancel only dismisses it.
	 */
	public Boolean showSimpleDialog(String title, String text, String buttonText,
								  Builder adBuilder) {
		  MessageDialog mv=new MessageDialog(context);
		   mv.setContent(2, title, text, buttonText);
		   PopupWindow pw=new PopupWindow(mv,GameState.screenWidth,GameState.screenHeight,true);
		   pw.setAnimationStyle(android.R.anim.fade_in);
		   
		   pw.showAtLocation(mv, Gravity.CENTER, 0, 0);
		   mv.okButton.setOnClickListener(new DismissAndShowMenuListener(this, pw));
		   mv.cancelButton.setOnClickListener(new CloseDialogListener(this, pw));
		 
		return true;
	}

	/**
	 * Checks only registration, then sets mode 69 and starts the card scene. None of the
	 * conditions in proposeMarriage apply here.
	 */
	void marry() {
		if (!isRegistered()) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = GameState.getText(43);
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		GameState.gameMode = 69;
		showSceneView();
	}

	void showSceneView() {
		this.removeAllViews();
		this.addView(cardGameView);
		cardGameView.startRound(15);
	}

	/**
	 * Runs its checks in order, and the first failure shows a message and returns: arena level,
	 * the extra requirements for four special girls, intimacy, province ownership, province
	 * reputation, then registration. Only when every check passes does it ask for ten of the
	 * girl's wanted item.
	 */
	void proposeMarriage() {
		// The required level comes from the girl id itself. Id 8 gives 8 % 4 + 3 = 3 and id 13
		// gives 4, so for any non-negative id the requirement lies between 3 and 6.
		int cost = Integer.parseInt(GameState.selectedGirlId);
		int suitableReputation = cost % 4 + 3;
		// The province's techan value minus 100, floored at 0, is compared with that requirement.
		// For example, techan 104 gives 4, which satisfies a requirement of 3 or 4.
		int tianchang = database.queryInt("select techan from province where en_name='"
				+ GameState.currentProvince + "'") - 100;
		if (tianchang < 0)
			tianchang = 0;
		if (tianchang < suitableReputation) {
			Builder adBuilder = new AlertDialog.Builder(
					context);
			String content = "你在" + GameState.provinceName + "的竞技场等级不能低于"
					+ suitableReputation;
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		int girlId = GameState.girlId;
		// Girls 8, 12, 51 and 79 first need the army_skill flag of fuqi row 10 to equal 222, and
		// then at least one baowu item from shop 48, 49, 50 or 64 respectively.
		if (girlId == 8 || girlId == 12 || girlId == 51 || girlId == 79) {
			int qianshouFlag = database
					.queryInt("select army_skill from fuqi where id=10");
			if (qianshouFlag != 222) {
				Builder adBuilder = new AlertDialog.Builder(
						context);
				String content = "要先在西门庆那里申请考核才能求婚";
				String p = content;
				GameState.showMessage(p, "确定", adBuilder, context);
				return;
			} else {
				if (girlId == 8) {
					int hasLongman = database
							.queryInt("select count(*) from baowu where shangdian_id=48");
					if (hasLongman < 1) {
						Builder adBuilder = new AlertDialog.Builder(
								context);
						String content = "你要有龙鳞甲才能求婚。";
						String p = content;
						GameState.showMessage(p, "确定", adBuilder, context);
						return;
					}
				} else if (girlId == 12) {
					int hasLongman = database
							.queryInt("select count(*) from baowu where shangdian_id=49");
					if (hasLongman < 1) {
						Builder adBuilder = new AlertDialog.Builder(
								context);
						String content = "你要有龙鳞靴才能求婚。";
						String p = content;
						GameState.showMessage(p, "确定", adBuilder, context);
						return;
					}
				} else if (girlId == 51) {
					int hasLongman = database
							.queryInt("select count(*) from baowu where shangdian_id=50");
					if (hasLongman < 1) {
						Builder adBuilder = new AlertDialog.Builder(
								context);
						String content = "你要有凤羽盔才能求婚。";
						String p = content;
						GameState.showMessage(p, "确定", adBuilder, context);
						return;
					}
				} else if (girlId == 79) {
					int hasLongman = database
							.queryInt("select count(*) from baowu where shangdian_id=64");
					if (hasLongman < 1) {
						Builder adBuilder = new AlertDialog.Builder(
								context);
						String content = "你要有人鱼腰带才能求婚。";
						String p = content;
						GameState.showMessage(p, "确定", adBuilder, context);
						return;
					}
				}

			}

		}
		int haogan = database.queryInt("select haogan from gongzhu where id="
				+ GameState.selectedGirlId);
		if (haogan < 1) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = "亲密至少1才能求婚。";
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		int guojia = database.queryInt("select status from province where en_name='"
				+ GameState.currentProvince + "'");
		// Only province status 2 blocks the proposal; any other status passes this check.
		if (guojia == 2) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = "你必须占领" + GameState.provinceName + "，才能求婚。";
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		int shengwang = database
				.queryInt("select shengwang from province where en_name='"
						+ GameState.currentProvince + "'");
		// A reputation of 100 or more passes this check.
		if (shengwang < 100) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = "你必须在" + GameState.provinceName + "的声望\n大于100才能求婚。";
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		if (!isRegistered()) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = GameState.getText(43);
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}
		// The girl's huaiyin column holds a shangdian id. The shop's name and the province of that
		// shop fill the request text, and the same id is handed to the popup's OK listener.
		int jinshidianId = database.queryInt("select huaiyin from gongzhu where id="
				+ GameState.selectedGirlId);
		String shopName = database.queryString("select name from shangdian where id="
				+ jinshidianId);
		String pName = database
				.queryText("select a.name from province a,shangdian b where a.en_name=b.guojia and b.id="
						+ jinshidianId);

		String text = "【" + GameState.girlName + "】： "
				+ "我想要10个" + shopName
				+ "，\n你能买给我吗？\n" + shopName + "是在" + pName + "的杂货店购买。";
		showTwoButtonDialogForGirl(text,
				"赠送礼物", "取消", new AlertDialog.Builder(
						context), jinshidianId);

	}

	/**
	 * Gates come first: an sword_skill flag of 111 in fuqi row 10 blocks the action, and girl 169
	 * additionally needs a num of at least 1 in danyao row 9. After that, the girl's status and a
	 * random roll decide which popup appears and what value forceSex holds.
	 */
	void tameGirl() {
		int flag = database
				.queryInt("select sword_skill from fuqi where id=10");
		if (flag == 111) {
			Builder adBuilder = new AlertDialog.Builder(context);
			String content = "你已经修炼葵花宝典，无法就寝\n找西门庆要黑玉断续膏可恢复性功能";
			String p = content;
			GameState.showMessage(p, "确定", adBuilder, context);
			return;
		}

		GameState.selectedGirlId = "" + GameState.girlId;
		GameState.girlName = database.queryText("select name from gongzhu where id="+GameState.selectedGirlId);
		
		if (GameState.girlId == 169) {
			int num = database.queryInt("select num from danyao where id=9");
			if (num < 1) {
				Builder adBuilder = new AlertDialog.Builder(
						context);
				String content = "需要人仙交合丹才能就寝，\n要在日耳曼杂货店找葛洪炼制。";
				String p = content;
				GameState.showMessage(p, "确定", adBuilder, context);
				return;
			}
		}
		int status = database
				.queryInt("select status from gongzhu where id="
						+ GameState.selectedGirlId);
		// Status 2 or 3 opens showSimpleDialog, whose OK adds the menu panel. gameMode is reset to
		// 0 here, and forceSex is left unchanged.
		if (status == 2 || status == 3) {
			GameState.gameMode = 0;
			Builder adBuilder = new AlertDialog.Builder(
					context);
			String text = GameState.girlName+"：皇上，臣妾已怀孕，\n无法侍候您，请原谅。";
			showSimpleDialog(text, "强行就寝", GameState.getText(-2),
					adBuilder);
		} else {
			// nextInt(100) returns 0 to 99, so the values 0 to 19 (a 20 percent chance) set
			// forceSex to 1. showTwoButtonDialog's OK then leads showAfterEvent to the children
			// panel instead of the girl game.
			if (rand.nextInt(100) < 20) {
				forceSex = 1;
				String p = GameState.girlName+"：皇上，今天臣妾月事来了，\n无法侍候您，请原谅。";
				showTwoButtonDialog(p, "强行就寝", "离开",
						new AlertDialog.Builder(context));
			} else {
				int jinshuFlag = database
						.queryInt("select status from gongzhu where id=173");
				int susehuiyuan = database
						.queryInt("select sword_skill from fuqi where id=11");

				// Continues only when girl 173 has status 0 or fuqi row 11 has sword_skill 666;
				// otherwise a message is shown and no popup opens. forceSex is set to 0, so either
				// mode button leads to girlGameView.
				if (jinshuFlag == 0 || susehuiyuan == 666) {
					forceSex = 0;
					String m = "调教成功加亲密，不会怀孕。\n就寝成功随机怀孕，不加亲密。";
					showThreeButtonDialog(null, "就寝", "调教", "离开",
							new AlertDialog.Builder(context), context, 0,
							m);
				} else {
					String p = "由于房事过度，你已经不举。\n需要找不列颠的华佗治疗。";
					GameState.showMessage(p, "确定", 
							new AlertDialog.Builder(context), context);
				}
			}
		}
	}

	/**
	 * forceSex 0 adds and starts girlGameView, 1 adds childrenView, and any other value adds
	 * nothing. In every case the panel is added on top of the existing children without replacing
	 * them.
	 */
	void showAfterEvent() {
		if (forceSex == 0) {
			this.addView(girlGameView);
			girlGameView.initViews(10);
		}
		if (forceSex == 1) {
			showChildrenPanel();
		}
	}

	/**
	 * Adds the menu view on top of the current children; its id 0 makes it full screen.
	 */
	void showMenuPanel() {

		this.addView(girlMenuView);
		girlMenuView.initBattle(10);
	}

	/**
	 * Entered through showAfterEvent when forceSex is 1, and it also stacks on top of the existing
	 * children.
	 */
	void showChildrenPanel() {

		this.addView(childrenView);
		childrenView.startBattle(10);
	}

	/**
	 * setCancelable(false) and the single positive button mean the dialog closes only through
	 * RenameConfirmListener, which writes the trimmed name and calls refresh.
	 */
	void renameGirl() {
		int index = GameState.girlId;
		String name = database.queryText("select name from gongzhu where id="+index);
		String title = "修改姓名";
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		String ms = "限制4个汉字";
		builder.setMessage(ms);
		EditText et = new EditText(context);
		et.setText(name);
		builder.setView(et);
		builder.setCancelable(false);
		builder.setPositiveButton("确定修改", new RenameConfirmListener(this, et));
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * Compares GameState.getText(10) with "ok". marry, proposeMarriage and TrainClickListener all
	 * gate on this result.
	 */
	Boolean isRegistered() {
		String s = GameState.getText(10);
		if (s.equals("ok")) {
			return true;
		} else
			return false;
	}

	// children are placed by id: 0 full screen, 1-3 right-aligned above the matching button,
	// -1 centered horizontally, 7 top right, 1000 bottom right
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// A raised GameState.battleOver makes the next layout pass rebuild the view through
		// refresh, and clearing the flag afterwards limits this to one rebuild each time it is
		// raised.
		if (GameState.battleOver) {
			refresh();
			GameState.battleOver = false;
		}
		int count = getChildCount();
		for (int k = 0; k < count; k++)
			switch (this.getChildAt(k).getId()) {
			case 0:
				this.getChildAt(k).setVisibility(VISIBLE);
				// The raw pixel sizes are passed as measure specs with no mode bits, which is the
				// UNSPECIFIED mode, so each child reports its own preferred size within that hint.
				this.getChildAt(k).measure(right-left, bottom-top);
				this.getChildAt(k).layout(0, 0,
						right, bottom);
				break;
			case 1:
				this.getChildAt(k).setVisibility(VISIBLE);
				this.getChildAt(k).measure(right-left, bottom-top);
				// Ids 1 to 3 read the current top of backBtn, peiyuBtn and jiehunBtn, so they end
				// up just above wherever those buttons currently sit.
				this.getChildAt(k).layout(right - this.getChildAt(k).getMeasuredWidth(), backBtn.getTop()-this.getChildAt(k).getMeasuredHeight(), right, backBtn.getTop());
				break;
			case 2:
				this.getChildAt(k).setVisibility(VISIBLE);
				this.getChildAt(k).measure(right-left, bottom-top);
				this.getChildAt(k).layout(right - this.getChildAt(k).getMeasuredWidth(), peiyuBtn.getTop()-this.getChildAt(k).getMeasuredHeight(), right, peiyuBtn.getTop());
				break;
			case 3:
				this.getChildAt(k).setVisibility(VISIBLE);
				this.getChildAt(k).measure(right-left, bottom-top);
				this.getChildAt(k).layout(right - this.getChildAt(k).getMeasuredWidth(), jiehunBtn.getTop()-this.getChildAt(k).getMeasuredHeight(), right, jiehunBtn.getTop());
				break;
			 case -1:
				this.getChildAt(k).setVisibility(VISIBLE);
				this.getChildAt(k).measure(right-left, bottom-top);
				int wt=this.getChildAt(k).getMeasuredWidth();
				// Centers horizontally on right/2. For example, right 800 and width 301 give the
				// range 250 to 550, because the integer division drops the odd pixel.
				this.getChildAt(k).layout(right/2-wt/2, 0, right/2+wt/2, bottom);
				break;
			case 7:
				this.getChildAt(k).setVisibility(VISIBLE);
				this.getChildAt(k).measure(right-left, bottom-top);
				this.getChildAt(k).layout(right-this.getChildAt(k).getMeasuredWidth(), 0, right, 0+this.getChildAt(k).getMeasuredHeight());
				break;
			case 1000:
				this.getChildAt(k).setVisibility(VISIBLE);
				this.getChildAt(k).measure(right-left, bottom-top);
				this.getChildAt(k).layout(right-this.getChildAt(k).getMeasuredWidth(), bottom-this.getChildAt(k).getMeasuredHeight(), right, bottom);
				break;
			}

	}

}
