/*
 * Settles a finished dice round on the message queue. Code 2 totals the dice, pays or charges the
 * stake for the chosen bet type scaled by the streak, and stores the streak. It then grants gems
 * at set streaks, checks the in-memory streak against the stored one, books winnings into the
 * game's money, refreshes the status line and clears the dice. All state lives on the shared
 * DiceGameView.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import common.GameState;

class GameHandler extends Handler {
	final DiceGameView mainScreen;

	GameHandler(DiceGameView mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 2:
			// Each die is held as 0 to 5, so adding 3 gives the usual three-dice total of 3 to 18;
			// rolls 0, 2, 5 give 10 points.
			int points = (mainScreen.rollResults[0] + mainScreen.rollResults[1] + mainScreen.rollResults[2]) + 3;
			String result = "";
			// the stake grows with the square of the current winning streak
			int multiplier = ((mainScreen.sessionId - GameState.checkKey()) + 1)
					* ((mainScreen.sessionId - GameState.checkKey()) + 1);
			// The streak is sessionId minus GameState.checkKey(); with a streak of 2 the
			// multiplier is 9, so a 1,000,000 stake moves 9,000,000. Bet 0 wins on an odd total
			// and bet 1 on an even one.
			if (mainScreen.multiplierValue == 0) {
				if (points % 2 == 1) {
					result = "皇帝赢了" + mainScreen.money * multiplier;
					mainScreen.winCount += mainScreen.money * multiplier;
					mainScreen.sessionId++;
					mainScreen.streak++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.winCount -= mainScreen.money * multiplier;
					mainScreen.sessionId = GameState.checkKey();
					mainScreen.streak = 0;
				}
			}
			if (mainScreen.multiplierValue == 1) {
				if (points % 2 == 0) {
					result = "皇帝赢了" + mainScreen.money * multiplier;
					mainScreen.winCount += mainScreen.money * multiplier;
					mainScreen.sessionId++;
					mainScreen.streak++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.winCount -= mainScreen.money * multiplier;
					mainScreen.sessionId = GameState.checkKey();
					mainScreen.streak = 0;
				}
			}
			// Bet 2 wins on totals 4, 8, 12 or 16 and pays six times. A loss on any bet costs
			// money times multiplier, resets sessionId to checkKey() and zeroes streak.
			if (mainScreen.multiplierValue == 2) {
				if (points % 4 == 0) {
					result = "皇帝赢了" + mainScreen.money * 6 * multiplier;
					mainScreen.winCount += mainScreen.money * 6 * multiplier;
					mainScreen.sessionId++;
					mainScreen.streak++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.winCount -= mainScreen.money * multiplier;
					mainScreen.sessionId = GameState.checkKey();
					mainScreen.streak = 0;
				}
			}
			// Bet 3 wins on totals 6, 12 or 18 and pays nine times.
			if (mainScreen.multiplierValue == 3) {
				if (points % 6 == 0) {
					result = "皇帝赢了" + mainScreen.money * 9 * multiplier;
					mainScreen.winCount += mainScreen.money * 9 * multiplier;
					mainScreen.sessionId++;
					mainScreen.streak++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.winCount -= mainScreen.money * multiplier;
					mainScreen.sessionId = GameState.checkKey();
					mainScreen.streak = 0;
				}
			}
			// Bet 4 needs three equal dice and pays thirty times. A multiplierValue outside 0 to 4
			// matches no branch and leaves the balance unchanged.
			if (mainScreen.multiplierValue == 4) {
				if (mainScreen.rollResults[0] == mainScreen.rollResults[1]
						&& mainScreen.rollResults[1] == mainScreen.rollResults[2]) {
					result = "皇帝赢了" + mainScreen.money * 30 * multiplier;
					mainScreen.winCount += mainScreen.money * 30 * multiplier;
					mainScreen.sessionId++;
					mainScreen.streak++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.winCount -= mainScreen.money * multiplier;
					mainScreen.sessionId = GameState.checkKey();
					mainScreen.streak = 0;
				}
			}
			// the status is stored with an offset of 1112
			mainScreen.database = mainScreen.session.openDatabase();
			// The streak is written before being read back, so the gem check below sees this
			// round's outcome.
			mainScreen.database.execSQL("update wanghou set status=" + mainScreen.sessionId + "+1112 where id=9");
			mainScreen.database.close();
			GameState.showMessage("骰子点数：" + points
					+ "，" + result
					+ "银\n如果连胜7次，奖励极品宝石1个\n如果连胜9次，奖励神器宝石1个\n如果连胜11次，奖励传奇宝石1个\n如果连胜13次，奖励天帝宝石1个",
					"确定", new AlertDialog.Builder(mainScreen.context),
					mainScreen.context);
			String gemType;
			int gemId;
			// One draw picks the gem kind: 0–36 attack (42), 37–89 defense (43), 90–99 stamina
			// (55).
			int roll = mainScreen.random.nextInt(100);
			if (roll < 37) {
				gemType = "攻击";
				gemId = 42;
			} else if (roll < 90) {
				gemType = "防御";
				gemId = 43;
			} else {
				gemType = "体力";
				gemId = 55;
			}
			mainScreen.sessionId = mainScreen.session.queryInt("select status-1112 from wanghou where id=9");
			// Only exact streak counts earn a gem. At 13 the streak is also set back to zero and
			// stored.
			if (mainScreen.sessionId - GameState.checkKey() == 13) {
				mainScreen.database = mainScreen.session.openDatabase();
				mainScreen.database.execSQL("insert into baowu(shangdian_id,num,status,person_id) values(" + gemId + ",100,0,0)");
				mainScreen.sessionId = GameState.checkKey();
				mainScreen.streak = 0;
				mainScreen.database.execSQL("update wanghou set status=" + mainScreen.sessionId + "+1112 where id=9");
				mainScreen.database.close();
				GameState.showMessage("连胜13次，奖励" + gemType
						+ "天帝宝石1个", "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.sessionId - GameState.checkKey() == 11) {
				mainScreen.database = mainScreen.session.openDatabase();
				mainScreen.database.execSQL("insert into baowu(shangdian_id,num,status,person_id) values(" + gemId + ",7,0,0)");
				mainScreen.database.close();
				GameState.showMessage("连胜11次，奖励" + gemType
						+ "传奇宝石1个", "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.sessionId - GameState.checkKey() == 7) {
				mainScreen.database = mainScreen.session.openDatabase();
				mainScreen.database.execSQL("insert into baowu(shangdian_id,num,status,person_id) values(" + gemId + ",5,0,0)");
				mainScreen.database.close();
				GameState.showMessage("连胜7次，奖励" + gemType
						+ "极品宝石1个", "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.sessionId - GameState.checkKey() == 9) {
				mainScreen.database = mainScreen.session.openDatabase();
				mainScreen.database.execSQL("insert into baowu(shangdian_id,num,status,person_id) values(" + gemId + ",6,0,0)");
				mainScreen.database.close();
				GameState.showMessage("连胜9次，奖励" + gemType
						+ "神器宝石1个", "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.sessionId - GameState.checkKey() > 13) {
				// A streak above 13 stops here with an error popup, before the money update and
				// without clearing the dice.
				mainScreen.showPopup("数据异常！", "退出游戏",
						new AlertDialog.Builder(mainScreen.context));
				return;
			}
			// the streak counter must match the stored status
			if (mainScreen.streak != mainScreen.sessionId - GameState.checkKey()) {
				mainScreen.showPopup("数据异常！", "退出游戏",
						new AlertDialog.Builder(mainScreen.context));
				return;
			}
			// Shown funds are stored money plus a random 0–99, then minus another random 0–99, in
			// units of ten thousand; a total of 12,345,678 shows as 1234.
			long funds = mainScreen.random.nextInt(100)
					+ mainScreen.session.queryLong("select money from game");
			mainScreen.tempValue = mainScreen.winCount;
			long total = funds + mainScreen.tempValue;
			mainScreen.database = mainScreen.session.openDatabase();
			mainScreen.database.execSQL(GameState.getText(121));
			mainScreen.database.execSQL(GameState.getText(-6) + "  money=money+"
					+ mainScreen.tempValue);
			mainScreen.database.execSQL(GameState.getText(34));
			mainScreen.database.close();
			// The shown stake is the next payout base, 1,000,000 times (streak+1) squared, for
			// example 4,000,000 after one win.
			mainScreen.statusText
					.setText("赌注："
							+ (1000000
									* (mainScreen.sessionId - GameState.checkKey() + 1)
									* (mainScreen.sessionId - GameState.checkKey() + 1))
							+ "银 | 连胜次数："
							+ (mainScreen.sessionId - GameState.checkKey())
							+ "\n资金：" + ((total - mainScreen.random.nextInt(100)) / 10000L)
							+ "万银");
			// Money is read again after the update, so a balance of zero or below ends the game
			// with a quit popup.
			if (mainScreen.session.queryLong("select money from game") <= 0L) {
				String s4 = "你的国库存款为负数，\n无法继续统治下去，\n你的皇帝生涯结束了！";
				mainScreen.showPopup(s4, "退出游戏", new AlertDialog.Builder(mainScreen.context));
			}
			// The early returns above skip this, so the dice are cleared only on the full path.
			mainScreen.rollResults[0] = 0;
			mainScreen.rollResults[1] = 0;
			mainScreen.rollResults[2] = 0;
			break;
		}
		// Every message, unknown codes included, is passed on to the base Handler.
		super.handleMessage(message);
	}
}
