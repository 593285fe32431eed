package com.raltato.dice;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import common.GameState;

class GameHandler extends Handler {
	final MainScreen mainScreen;

	GameHandler(MainScreen mainscreen) {
		mainScreen = mainscreen;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 2:
			int points = (mainScreen.dice_number[0] + mainScreen.dice_number[1] + mainScreen.dice_number[2]) + 3;
			String result = "";
			// the stake grows with the square of the current winning streak
			int multiplier = ((mainScreen.status - GameState.statusBase()) + 1)
					* ((mainScreen.status - GameState.statusBase()) + 1);
			if (mainScreen.where1 == 0) {
				if (points % 2 == 1) {
					result = "皇帝赢了" + mainScreen.money * multiplier;
					mainScreen.ying += mainScreen.money * multiplier;
					mainScreen.status++;
					mainScreen.jixu++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.ying -= mainScreen.money * multiplier;
					mainScreen.status = GameState.statusBase();
					mainScreen.jixu = 0;
				}
			}
			if (mainScreen.where1 == 1) {
				if (points % 2 == 0) {
					result = "皇帝赢了" + mainScreen.money * multiplier;
					mainScreen.ying += mainScreen.money * multiplier;
					mainScreen.status++;
					mainScreen.jixu++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.ying -= mainScreen.money * multiplier;
					mainScreen.status = GameState.statusBase();
					mainScreen.jixu = 0;
				}
			}
			if (mainScreen.where1 == 2) {
				if (points % 4 == 0) {
					result = "皇帝赢了" + mainScreen.money * 6 * multiplier;
					mainScreen.ying += mainScreen.money * 6 * multiplier;
					mainScreen.status++;
					mainScreen.jixu++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.ying -= mainScreen.money * multiplier;
					mainScreen.status = GameState.statusBase();
					mainScreen.jixu = 0;
				}
			}
			if (mainScreen.where1 == 3) {
				if (points % 6 == 0) {
					result = "皇帝赢了" + mainScreen.money * 9 * multiplier;
					mainScreen.ying += mainScreen.money * 9 * multiplier;
					mainScreen.status++;
					mainScreen.jixu++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.ying -= mainScreen.money * multiplier;
					mainScreen.status = GameState.statusBase();
					mainScreen.jixu = 0;
				}
			}
			if (mainScreen.where1 == 4) {
				if (mainScreen.dice_number[0] == mainScreen.dice_number[1]
						&& mainScreen.dice_number[1] == mainScreen.dice_number[2]) {
					result = "皇帝赢了" + mainScreen.money * 30 * multiplier;
					mainScreen.ying += mainScreen.money * 30 * multiplier;
					mainScreen.status++;
					mainScreen.jixu++;
				} else {
					result = "皇帝输了" + mainScreen.money * multiplier;
					mainScreen.ying -= mainScreen.money * multiplier;
					mainScreen.status = GameState.statusBase();
					mainScreen.jixu = 0;
				}
			}
			// the status is stored with an offset of 1112
			mainScreen.db = mainScreen.dbhelper.openDatabase();
			mainScreen.db.execSQL((new StringBuilder("update wanghou set status=")).append(mainScreen.status).append("+1112 where id=9").toString());
			mainScreen.db.close();
			GameState.showDialog((new StringBuilder("骰子点数：")).append(points)
					.append("，").append(result)
					.append("银\n如果连胜7次，奖励极品宝石1个\n如果连胜9次，奖励神器宝石1个\n如果连胜11次，奖励传奇宝石1个\n如果连胜13次，奖励天帝宝石1个").toString(),
					"确定", new AlertDialog.Builder(mainScreen.context),
					mainScreen.context);
			String gemType;
			int gemId;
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
			mainScreen.status = mainScreen.dbhelper.queryInt("select status-1112 from wanghou where id=9");
			if (mainScreen.status - GameState.statusBase() == 13) {
				mainScreen.db = mainScreen.dbhelper.openDatabase();
				mainScreen.db.execSQL((new StringBuilder(
						"insert into baowu(shangdian_id,num,status,person_id) values(")).append(gemId).append(",100,0,0)").toString());
				mainScreen.db.close();
				GameState.showDialog((new StringBuilder("连胜13次，奖励")).append(gemType)
						.append("天帝宝石1个").toString(), "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.status - GameState.statusBase() == 11) {
				mainScreen.db = mainScreen.dbhelper.openDatabase();
				mainScreen.db.execSQL((new StringBuilder(
						"insert into baowu(shangdian_id,num,status,person_id) values(")).append(gemId).append(",7,0,0)").toString());
				mainScreen.db.close();
				GameState.showDialog((new StringBuilder("连胜11次，奖励")).append(gemType)
						.append("传奇宝石1个").toString(), "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.status - GameState.statusBase() == 7) {
				mainScreen.db = mainScreen.dbhelper.openDatabase();
				mainScreen.db.execSQL((new StringBuilder(
						"insert into baowu(shangdian_id,num,status,person_id) values(")).append(gemId).append(",5,0,0)").toString());
				mainScreen.db.close();
				GameState.showDialog((new StringBuilder("连胜7次，奖励")).append(gemType)
						.append("极品宝石1个").toString(), "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.status - GameState.statusBase() == 9) {
				mainScreen.db = mainScreen.dbhelper.openDatabase();
				mainScreen.db.execSQL((new StringBuilder(
						"insert into baowu(shangdian_id,num,status,person_id) values(")).append(gemId).append(",6,0,0)").toString());
				mainScreen.db.close();
				GameState.showDialog((new StringBuilder("连胜9次，奖励")).append(gemType)
						.append("神器宝石1个").toString(), "确定",
						new AlertDialog.Builder(mainScreen.context),
						mainScreen.context);
			} else if (mainScreen.status - GameState.statusBase() > 13) {
				mainScreen.showPopup("数据异常！", "退出游戏",
						new AlertDialog.Builder(mainScreen.context));
				return;
			}
			// the streak counter must match the stored status
			if (mainScreen.jixu != mainScreen.status - GameState.statusBase()) {
				mainScreen.showPopup("数据异常！", "退出游戏",
						new AlertDialog.Builder(mainScreen.context));
				return;
			}
			long funds = mainScreen.random.nextInt(100)
					+ mainScreen.dbhelper.queryLong("select money from game");
			mainScreen.payout = mainScreen.ying;
			long total = funds + mainScreen.payout;
			mainScreen.db = mainScreen.dbhelper.openDatabase();
			mainScreen.db.execSQL(GameState.getSql(121));
			mainScreen.db.execSQL((new StringBuilder(String.valueOf(GameState
					.getSql(-6)))).append("  money=money+")
					.append(mainScreen.payout).toString());
			mainScreen.db.execSQL(GameState.getSql(34));
			mainScreen.db.close();
			mainScreen.tishi1
					.setText((new StringBuilder("赌注："))
							.append(1000000
									* (mainScreen.status - GameState.statusBase() + 1)
									* (mainScreen.status - GameState.statusBase() + 1))
							.append("银 | 连胜次数：")
							.append(mainScreen.status - GameState.statusBase())
							.append("\n资金：").append((total - mainScreen.random.nextInt(100)) / 10000L)
							.append("万银").toString());
			if (mainScreen.dbhelper.queryLong("select money from game") <= 0L) {
				String s4 = "你的国库存款为负数，\n无法继续统治下去，\n你的皇帝生涯结束了！";
				mainScreen.showPopup(s4, "退出游戏", new AlertDialog.Builder(mainScreen.context));
			}
			mainScreen.dice_number[0] = 0;
			mainScreen.dice_number[1] = 0;
			mainScreen.dice_number[2] = 0;
			break;
		}
		super.handleMessage(message);
	}
}
