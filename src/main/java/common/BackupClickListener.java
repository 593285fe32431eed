/*
 * Handles the backup button by refusing outright when setup.getUnlockState() returns 1, and
 * otherwise asking for confirmation through setup.showConfirmDialog. When game_bak already has a
 * row whose huihe equals the current game's huihe, a further backup needs a passing check first.
 * That check derives a number from an MD5 of the device key and one stored value, and compares it
 * with a second stored value. If they differ, only the information message is shown and the method
 * returns.
 */
package common;

import android.app.AlertDialog;
import android.view.View;

import com.raltato.hougong.Md5Util;

import java.security.NoSuchAlgorithmException;

class BackupClickListener implements android.view.View.OnClickListener {

	final System_setup setup;

	BackupClickListener(System_setup system_setup) {
		setup = system_setup;
	}

	@Override
	public void onClick(View view) {
		int huihe = setup.gameDatabase.queryInt("select huihe from game");
		if (setup.getUnlockState() == 1) {
			GameState.showMessage("你现在的皇帝状态已经死亡，无法存档！", "确定", new AlertDialog.Builder(
					setup.context), setup.context);
		} else {
			// The repeat check applies only when a backup row exists and it was made in the same
			// huihe as the live game.
			if (setup.gameDatabase.queryInt("select count(*) from game_bak") > 0
					&& huihe == setup.gameDatabase
							.queryInt("select huihe from game_bak")) {
				int q = setup.gameDatabase.queryInt(GameState.getText(3));
				int r = setup.gameDatabase.queryInt(GameState.getText(2));
				try {
					// p is the first seven characters of the dash-stripped hash, parsed as an int.
					// A NumberFormatException or NoSuchAlgorithmException is printed and then
					// falls through to the confirmation dialog, just as a match would.
					int p = Integer.parseInt(Md5Util.encodeKey(
							"" + GameState.getDeviceKey(setup.context) + q).replaceAll("-", "")
							.substring(0, 7));
					if (p != r) {
						GameState
								.showMessage(
										"每个回合只能备份1次。\n备份存档在存储卡的huangdi目录，\n文件名是hd.bak，\n你可以把这个文件保存到电脑或其它地方。\n如果有修改器序列号则可以无限保存。",
										"确定", new AlertDialog.Builder(setup.context),
										setup.context);
						return;
					}
				} catch (NumberFormatException e) {

					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {

					e.printStackTrace();
				}
			}
			setup.showConfirmDialog(
					"你要备份存档吗？\n备份存档在存储卡的huangdi目录，\n文件名是hd.bak，\n你可以把这个文件保存到电脑或其它地方。",
					"确定", "取消", new AlertDialog.Builder(setup.context));
		}
	}
}
