/*
 * Click handler that reads army_skill from fuqi row 11 and opens a confirm popup stating whether
 * solo mode is currently on.
 */
package common;

import android.app.AlertDialog;
import android.view.View;

class SoloStatusClickListener implements View.OnClickListener
{
	final System_setup2 setup;
	
	SoloStatusClickListener(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void onClick(final View v)
	{
		final int soloMode = this.setup.database.queryInt("select army_skill from fuqi where id=11");
		String soloStatus;
		// Only the exact value 555 counts as on; any other value, including 0, is reported as off.
		if (soloMode == 555) {
			soloStatus = "已开启";
		}
		else {
			soloStatus = "已关闭";
		}
		this.setup.showConfirmPopup("独行者是战斗时候只有皇帝一个人。\n现在是" + soloStatus + "独行者。", "修改", "取消", new AlertDialog.Builder(this.setup.context));
	}
}
