/*
 * Gallery that gets its content only once setupGallery is called: that creates an ImageGridView
 * and attaches an ArmyGalleryAdapter built from this gallery and its context.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class ArmyGallery extends Gallery {


	AlertDialog.Builder dialogBuilder;
	ImageGridView imageGrid;
	
	Context context;
	
	public ArmyGallery(Context context) {
		super(context);
		dialogBuilder = new AlertDialog.Builder(super.getContext());
		this.context = context;
		
	}
	public void setupGallery() {
		imageGrid = new ImageGridView(context);
		
		this.setAdapter(new ArmyGalleryAdapter(this, context));
	}
}
