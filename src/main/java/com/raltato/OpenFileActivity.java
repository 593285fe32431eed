/*
 * Lists the .jpg and .png files in the raltato folder of external storage and lets the user pick
 * one. The chosen path goes into GameState.imagePath. In open mode 1 the file is also copied to
 * girl_fsNNN.hdcg, numbered by GameState.girlImageId; in mode 2 a "set_img" broadcast is sent. In
 * every case the activity then finishes.
 */
package com.raltato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import common.FileItem;
import common.FileListAdapter;
import common.GameState;

import java.io.File;

/** Picks a picture file from the storage card for a portrait (GameState.openFileMode 1 or 2). */
public class OpenFileActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Holds only the picture files, each tagged with its index in files.
	 */
	FileListAdapter adapter;
	/**
	 * Every entry of the folder, pictures or not; the list items refer into it by index.
	 */
	File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FileListAdapter(this);
		File dir = new File(Environment.getExternalStorageDirectory(), "raltato");
		files = dir.listFiles();
		// listFiles returns null when the folder is missing or unreadable; an empty array keeps
		// the loop and the later lookups working.
		if (files == null) {
			files = new File[0];
		}
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName().toLowerCase();
			if (name.endsWith(".jpg") || name.endsWith(".png")) {
				FileItem item = new FileItem();
				// The item keeps the index into files, not its list position, because skipped
				// non-picture files make the two differ. For example, files [a.txt, b.png] gives
				// list position 0 with value 1.
				item.value = i;
				item.label = files[i].getName();
				adapter.addItem(item);
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Maps the clicked list position back to the files index stored in its item.
		GameState.imagePath = files[adapter.getItemValue(position)].getAbsolutePath();
		if (GameState.openFileMode == 1) {
			// hougong.GirlView: the picked picture becomes the concubine's (girl_fsNNN.hdcg)
			try {
				// %03d zero-pads the id to three digits, so girlImageId 7 gives girl_fs007.hdcg.
				// An existing file is replaced, and a failed copy is ignored, leaving imagePath
				// set.
				java.nio.file.Files.copy(new File(GameState.imagePath).toPath(), new File(Environment
						.getExternalStorageDirectory(), String.format("raltato/girl_fs%03d.hdcg", GameState.girlImageId))
						.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			} catch (java.io.IOException e) {
			}
		}
		if (GameState.openFileMode == 2) {
			sendBroadcast(new Intent("set_img"));
		}
		// Every mode finishes here, including modes other than 1 and 2, which only set imagePath.
		finish();
	}
}
