/*
 * Shows records through a RecordAdapter. init() first reloads GameState.characterList from the
 * database, while reload() and rebind() only attach a fresh adapter without reloading.
 */
package com.raltato.cike;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import java.util.Random;

public class RecordListView extends ListView {
	Random random = new Random();
	Context context;
	RecordAdapter adapter;
	common.GameDatabase helper = new common.GameDatabase();

	public RecordListView(Context context) {
		super(context);
		this.context = context;
		this.setCacheColorHint(Color.TRANSPARENT);

	}

	public void init() {
		syncSeed();
		adapter = new RecordAdapter(this, context);
		setAdapter(adapter);
	}

	public void reload() {
		adapter = new RecordAdapter(this, context);
		this.setAdapter(adapter);
	}

	public void rebind() {

		adapter = new RecordAdapter(this, context);

		this.setAdapter(adapter);
	}

	/**
	 * Replaces the shared character list outright instead of merging into it.
	 */
	void syncSeed() {

		common.GameState.characterList = helper.loadCharacters();

	}

}
