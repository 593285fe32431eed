/*
 * Gallery that, on populate(), installs its adapter and then creates a ResearchGrid and loads its
 * data from the database.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class ResearchGallery extends Gallery{

	/**
	 * Field initialisers run after super(context) returns, so getContext() already holds the
	 * context here.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super.getContext());
	Context context;
	ResearchGrid grid;
	
  public ResearchGallery(Context context) {
	  super(context);
	  this.context = context;
  }

	public void populate() {
		ResearchGalleryAdapter adapter = new ResearchGalleryAdapter(this, context);
		setAdapter(adapter);
		grid = new ResearchGrid(context);
		grid.load();
	}

	
}
