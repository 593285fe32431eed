/*
 * Drives the game as a message state machine: timer tasks and the handler itself post numbered
 * messages, and each case changes shared Mainv fields, often queuing the next message. Clearing
 * runs 14, then 5 after 500 ms, then 3, which restarts stepping.
 */
package com.raltato.ddp;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import java.util.Vector;

class GameHandler extends Handler
{

	final Mainv game;

	GameHandler(Mainv mainv)
	{
		super();
		game = mainv;
	}

	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		default:
			break;
		case 9: // '\t'
			game.updateHud();
			break;
		case 14: // '\016'
			game.redrawBoard();
			game.busy = true;
			game.columnBitmaps = null;
			game.columnInfo = null;
			game.columnBitmaps = new Vector<>();
			game.columnInfo = new Vector<>();
			// collectMatches runs only when hasTiles returns false; any hit scores 10 and queues
			// message 5 after 500 ms, otherwise busy is cleared.
			Boolean found = game.hasTiles();
			if(!found)
				found = game.collectMatches();
			if(found)
			{
				game.playDefaultSound();
				game.score = 10 + game.score;
				game.updateHud();
				game.message = new Message();
				game.message.what = 5;
				game.handler.sendMessageDelayed(game.message, 500L);
			} else
			{
				game.busy = false;
			}
			break;
		case 7: // '\007'
			game.savedCol++;
			if(game.effects != null)
			{
				for(int i = 0; i < game.effects.size(); i++)
				{
					game.canvas.drawRect(game.effects.get(i).x, game.effects.get(i).y, game.effects.get(i).x + game.cellWidth, game.effects.get(i).y + game.cellHeight, game.whitePaint);
					// Each tick paints a white cell, then large bitmap savedCol % 12, over every
					// effect; savedCol 13 shows bitmap 1.
					game.canvas.drawBitmap(game.tileBitmapsLarge[game.savedCol % 12], null, new Rect(game.effects.get(i).x, game.effects.get(i).y, game.effects.get(i).x + game.cellWidth, game.effects.get(i).y + game.cellHeight), game.bitmapPaint);
					game.postInvalidate();
				}

			}
			break;
		case 6: // '\006'
			game.pendingSwap = false;
			// Moves the selected cell's mark to the cursor cell and stores selectedType in the
			// selected cell, then clears the selection.
			game.grid.setMark(game.cursorPoint.x, game.cursorPoint.y, game.grid.getMark(game.selectedCol, game.selectedRow));
			game.grid.setMark(game.selectedCol, game.selectedRow, game.selectedType);
			game.selectedCol = -1;
			game.selectedRow = -1;
			game.redrawBoard();
			break;
		case 11: // '\013'
			game.level = 1 + game.level;
			game.animFrame = -1;
			game.hasMatch = true;
			game.stepState = 0;
			// Stepping restarts and may now run until stepState passes two cell heights.
			game.slideLimit = game.cellHeight * 2;
			break;

		case 5: // '\005'
			game.redrawBoard();
			game.buildFallingColumns();
			game.message = new Message();
			game.message.what = 3;
			game.handler.sendMessage(game.message);
			game.hasEffects = false;
			// Effects are dropped only after the columns are built, which also stops AnimationTask
			// from posting 7.
			game.effects = null;
			break;

		case 3: // '\003'
			game.stepState = 0;
			break;
			
		case 12: // '\f'
			game.redrawBoard();
			break;

		case 10: // '\n'
			game.columnBitmaps = null;
			game.columnInfo = null;
			game.columnBitmaps = new Vector<>();
			game.columnInfo = new Vector<>();
			game.drawBoardFrame();
			game.canvas.drawText("\u65F6\u95F4\u5DF2\u7528\u5B8C", 10 + game.boardLeft, 150 + game.boardTop, game.textPaint);
			// Ends play and returns to level 1 after drawing a fresh frame with its text.
			game.playing = false;
			game.level = 1;
			game.animFrame = -1;
			break;

		case 1: // '\001'
			// One animation advances per tick, in order: swap, pending swap, match drop, then
			// falling columns when stepping is on and no effects run.
			if(game.swapped)
			{
				game.drawSelection();
				game.stepState = 1 + game.stepState;
			} else
			if(game.pendingSwap)
			{
				game.drawSelection();
				game.stepState = 1 + game.stepState;
			} else
			if(game.hasMatch)
			{
				game.animateDrop();
			} else
			if(game.stepState != -1 && !game.hasEffects)
			{
				game.drawFallingColumns();
				game.stepState = 1 + game.stepState;
			}
			break;
		case 4: // '\004'
			game.swapped = false;
			game.swapCell(game.cursorPoint.x, game.cursorPoint.y);
			break;
		case 8: // '\b'
			game.hasMatch = false;
			game.startGame(game.level);
			// Restarting the level limits the slide to one cell height and redraws again after two
			// seconds.
			game.slideLimit = game.cellHeight;
			game.drawBoardFrame();
			game.message = new Message();
			game.message.what = 12;
			game.handler.sendMessageDelayed(game.message, 2000L);
			break;
		
		}
		super.handleMessage(message);
	}
}
