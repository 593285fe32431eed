/*
 * Renders a stack of tiles into a new bitmap and shows a one-button alert; cell size is chosen
 * once, in the constructor, from screen width.
 */
package com.raltato.ddp;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raltato.R;
import common.GameState;

import java.util.Vector;

public class BoardRenderer
{
	Board board;
	int cellWidth, cellHeight;
	Canvas canvas;
	Paint textPaint;
	public BoardRenderer()
	{
		board = new Board();
		cellWidth = 100;
		cellHeight = 120;
		textPaint = new Paint();
		textPaint.setARGB(255, 255, 255, 255);
		// Wider than 720 pixels gives 150 by 150 cells, else 100 by 100.
		if(GameState.screenWidth > 720)
		{
			cellWidth = 150;
			cellHeight = 150;
		}else{
			cellWidth = 100;
			cellHeight = 100;
		}
		
	}
	public Bitmap renderTiles(Vector<Tile> group, Bitmap[] bitmaps, int width, int height)
	{
		Bitmap bmpBoard = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmpBoard);
		Rect rect;
		// Each tile is drawn at x 0 at its own y, scaled to one cell, giving a single vertical
		// strip; its type indexes bitmaps.
		for(int i = 0; i < group.size(); i++)
		{
			rect = new Rect(0, group.get(i).y, cellWidth, group.get(i).y + cellHeight);
			canvas.drawBitmap(bitmaps[group.get(i).type], null, rect, null);
		}
		canvas.save(31);
		canvas.restore();
		return bmpBoard;
	}
	public Boolean showDialog(String s, String s1, android.app.AlertDialog.Builder builder)
	{
		// The positive button only cancels the dialog.
		builder.setTitle(R.string.app_name).setMessage(s).setCancelable(true).setPositiveButton(s1, new DialogDismissListener(this));
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
		return true;
	}
}
