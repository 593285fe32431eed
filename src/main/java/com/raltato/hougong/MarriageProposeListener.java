/*
 * Click handler that reads the selected girl's haogan and name from the database and saves the
 * name in GameState.girlName. It then opens a three-button dialog with propose, train and cancel
 * buttons that shows the affection value.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

	class MarriageProposeListener implements android.view.View.OnClickListener {

		final GirlView owner;

		MarriageProposeListener(GirlView girlView) {
			owner = girlView;
		}

		@Override
		public void onClick(View v) {
			int haogan = owner.database
					.queryInt("select haogan from gongzhu where id="
							+ common.GameState.selectedGirlId);
			common.GameState.girlName = owner.database
					.queryText("select name from gongzhu where id="
							+ common.GameState.selectedGirlId);
			owner.showThreeButtonTextDialog(null, "求婚", "调教", "取消",
					new AlertDialog.Builder(owner.context), owner.context,
					common.GameState.girlName + " 的亲密度：" + haogan + "\n调教增加亲密度");
		}

	}
