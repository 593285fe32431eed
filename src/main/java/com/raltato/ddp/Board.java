/*
 * Stores the game grid as cells padded by a one-cell border, so playable indices run 1..rows and
 * 1..cols; setSize must be called first because it creates the cells array.
 */
package com.raltato.ddp;

import android.graphics.Point;
import android.graphics.Rect;

import java.lang.reflect.Array;

public class Board
{
	public int rows, cols;
	public BoardCell[][] cells;
	public Board()
	{
	}

	public void setSize(int r, int c)
	{
		rows = r;
		cols = c;
		int a[] = new int[2];
		a[0] = rows + 2;
		a[1] = cols + 2;
		// Sized rows+2 by cols+2: setSize(8, 10) gives 10 by 12 cells, each starting blank with
		// kind and mark -1.
		cells = (BoardCell[][])Array.newInstance(BoardCell.class, a);
		for(int i = 0; i < cells.length; i++)
		{
			for(int j = 0; j < cells[i].length; j++)
			{
				cells[i][j] = new BoardCell(this);
				cells[i][j].row = i;
				cells[i][j].column = j;
				cells[i][j].selected = false;
				cells[i][j].bounds = new Rect(0, 0, 0, 0);
				cells[i][j].kind = -1;
				cells[i][j].mark = -1;
				cells[i][j].count = 0;
				cells[i][j].weight = 0;
			}

		}

	}

	public void setKind(int r, int c, int k)
	{
		cells[r][c].kind = k;
	}

	public void findCellAt(int px, int py, Point point)
	{
		// Checks playable cells only, rightmost column first; the first hit goes into point as
		// (row, column), otherwise (-1, -1).
		for(int i = 1; i <= rows; i++)
			for(int j = cols; j >= 1; j--)
			{
				if(cols == 10)
				{
					Rect bounds = cells[i][j].bounds;
				}
				if(cells[i][j].bounds.contains(px, py))
				{
					point.x = i;
					point.y = j;
					return;
				}
			}

		point.x = -1;
		point.y = -1;
	}

	public void setBounds(int r, int c, Rect rect)
	{
		cells[r][c].bounds.left = rect.left;
		cells[r][c].bounds.top = rect.top;
		cells[r][c].bounds.right = rect.right;
		cells[r][c].bounds.bottom = rect.bottom;
	}

	public Rect getBounds(int r, int c)
	{
		return cells[r][c].bounds;
	}

	public void setCount(int r, int c, int value)
	{
		cells[r][c].count = value;
	}

	public int getCount(int r, int c)
	{
		return cells[r][c].count;
	}

	public void setMark(int r, int c, int value)
	{
		// A row or column of -1 is replaced by 1, here and in getMark.
		if(r == -1)
			r = 1;
		if(c == -1)
			c = 1;
		cells[r][c].mark = value;
	}

	public int getMark(int r, int c)
	{
		if(r == -1)
			r = 1;
		if(c == -1)
			c = 1;
		return cells[r][c].mark;
	}
}
