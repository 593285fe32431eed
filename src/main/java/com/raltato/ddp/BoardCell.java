/*
 * One grid cell's state: position, screen bounds, selection, kind, mark, count and weight.
 */
package com.raltato.ddp;

import android.graphics.Rect;

class BoardCell
{
	final Board board;
	public int row, column;
	public Rect bounds;
	public boolean selected;
	public int kind;
	public int mark;
	public int count;
	public int weight;

	BoardCell(Board board)
	{
		this.board = board;
	}
}
