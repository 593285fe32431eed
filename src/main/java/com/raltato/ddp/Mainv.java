/*
 * Runs a timed tile-matching round on a custom Android View, drawing everything into an offscreen
 * bitmap that onDraw copies to the screen. onLayout sizes that bitmap once, lays out an 8 by 4
 * grid ringed by a one-cell border whose marks are -1, and starts the game. Touches pick two
 * neighbouring cells or set off the special tiles 15 and 16. Runs of three or more are marked with
 * a grid count of 1, then buildFallingColumns and drawFallingColumns slide new tiles in. The view
 * shares stepState, busy and the pending flags with three timer tasks it starts and a handler it
 * sends what-codes 5 and 8. Reaching 380 points within 30 moves writes rewards to a SQLite
 * database and shows a dialog.
 */
package com.raltato.ddp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.raltato.R;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Mainv extends View {
	/**
	 * Points added to score for each swap that produces at least one run.
	 */
	private static final int ROW_BONUS = 10;
	/**
	 * Once moveCount passes this value, updateHud resets the round and shows the failure dialog.
	 */
	private static final int MAX_MOVES = 30;
	/**
	 * Score at which updateHud writes the reward rows to the database and resets moveCount and
	 * score.
	 */
	private static final int TARGET_SCORE = 380;

	/**
	 * Marker that drawHint paints over the first selected cell; initBuffers loads it.
	 */
	private Bitmap hintBitmap;

	/**
	 * Set once, on the first layout, from the view's bounds; layoutBoard centres the board with
	 * them.
	 */
	int viewWidth;
	int viewHeight;

	private int bufferWidth;
	private int bufferHeight;

	/**
	 * Offscreen canvas over buffer; every drawing method paints here and onDraw copies buffer to
	 * the screen, so both stay null until initBuffers runs from onLayout.
	 */
	public Canvas canvas;
	public Bitmap buffer;

	public Rect leftButton;
	public Rect rightButton;

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	/**
	 * Stays -1 until startGame sets it to 0; updateHud draws nothing while it is negative and adds
	 * one on each call.
	 */
	int animFrame = -1;
	/**
	 * Pixel origin of the board, computed in layoutBoard and used to rebuild cell rectangles in
	 * redrawBoard, drawSelection and drawFallingColumns.
	 */
	int boardLeft;
	int boardTop;
	public Rect selectedRect;
	public Rect boardRect = new Rect(0, 0, 0, 0);
	/**
	 * Pixel size of one cell; the constructor replaces these defaults with 150 or 100 according to
	 * screen width.
	 */
	public int cellWidth = 100;
	public int cellHeight = 120;
	/**
	 * Grid dimensions set in initBuffers; rows counts cells across, since it scales cellWidth, and
	 * cols counts cells down.
	 */
	int rows;
	int cols;
	/**
	 * Holds animFrame as of the last accepted touch; startGame sets it back to 0.
	 */
	private int savedTurn = 0;
	/**
	 * Starts at 1 and rises by one for each adjacent second tap, so the number of attempted swaps
	 * is moveCount minus 1.
	 */
	private int moveCount = 1;

	/**
	 * Number of still-unfilled coordinates kept at the front of cellPositions while initBoard
	 * places tiles.
	 */
	private int emptyCount = 0;
	private Random random = new Random();
	/**
	 * Pool of interior coordinates that removeRandomCell draws from without repeats; initBuffers
	 * sizes it to rows*cols.
	 */
	private Point[] cellPositions;
	Board grid = new Board();
	Board backGrid = new Board();
	/**
	 * Largest drop handled by the last buildFallingColumns call; drawFallingColumns ends the slide
	 * early when this is 1.
	 */
	int maxDropHeight;
	int level = 1;
	/**
	 * While true, touches are ignored and drawBoardFrame does nothing; set when a match or special
	 * tile starts clearing.
	 */
	boolean busy = false;
	boolean playing = false;
	private boolean paused = false;
	/**
	 * Indexed by tile type; the constructor swaps in the shared common.GameState arrays for the
	 * screen size.
	 */
	private Bitmap[] tileBitmaps = new Bitmap[18];
	Bitmap[] tileBitmapsLarge = new Bitmap[18];
	public int selectedType = -1;
	public int selectedCol = -1;
	public int selectedRow = -1;
	public int[] tileCounts = new int[18];
	/**
	 * Parallel lists filled by buildFallingColumns: each bitmap is a rendered column strip, and
	 * the int[] at the same index holds its column, first cleared row and drop height.
	 */
	public Vector<Bitmap> columnBitmaps = new Vector<Bitmap>();
	public Vector<int[]> columnInfo = new Vector<int[]>();
	Vector<Tile> effects;
	public int score = 0;

	public Paint titlePaint;
	public Paint textPaint;
	public Paint whitePaint;
	public Paint pinkPaint;
	public Paint grayPaint;
	public Paint bluePaint;
	public Paint bitmapPaint;

	private Timer clockTimer = null;
	private Timer animTimer = null;
	private Timer blinkTimer = null;
	private boolean timersCancelled = false;
	/**
	 * Step count at which a slide stops; drawSelection sets it to half a cell minus 2,
	 * drawFallingColumns to a full cell height.
	 */
	int slideLimit = 30;
	/**
	 * Animation step counter; -1 means idle, and onTouchEvent accepts touches only while it is 0
	 * or less.
	 */
	int stepState = -1;
	int savedRow = -1;
	int savedCol = -1;
	Message message;
	Rect tmpRect = new Rect(0, 0, 0, 0);
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super
			.getContext());
	Message tmpMessage = null;
	/**
	 * Number of ordinary tile types a newly spawned tile can take, counted from typeOffset.
	 */
	int colorCount = 6;
	/**
	 * random.nextInt(100) exceeds 98 only when it returns 99, so a spawned tile becomes special
	 * type 15 with a 1 in 100 chance.
	 */
	int dropChance = 98;

	Boolean hasMatch = false;
	Boolean hasBonus = false;
	Boolean swapped = false;
	Boolean pendingSwap = false;
	public Resources resources;
	/**
	 * Added to every spawned tile type; initBoard picks it from 0 to 2, though the colours
	 * initBoard places itself do not add it.
	 */
	int typeOffset = 0;
	Context context;
	BoardRenderer dialogHelper = new BoardRenderer();
	Point cursorPoint;
	Boolean hasEffects = false;
	common.GameDatabase dbHelper = new common.GameDatabase();
	SQLiteDatabase database;
	/**
	 * Goes to 1 once the extra reward in updateHud has been granted; only the constructor sets it
	 * back to 0.
	 */
	int bonusStage = 0;

	TimerTask clockTask;
	TimerTask blinkTask;
	TimerTask animTask;
	/**
	 * Receives the what-codes 5 and 8 that this view posts after a clear or a drop frame.
	 */
	final Handler handler = new GameHandler(this);

	/**
	 * Sets up paints and sound, starts the timers, then picks 150-pixel cells with the large tile
	 * sets when common.GameState.screenWidth exceeds 720, else 100-pixel cells with the small
	 * sets; common.GameState.loadTiles runs before those arrays are read.
	 */
	public Mainv(Context context) {
		super(context);
		this.context = context;
		initSound();
		cursorPoint = new Point(0, 0);
		titlePaint = new Paint();
		titlePaint.setARGB(227, 227, 23, 0);
		titlePaint.setTextSize(45);
		textPaint = new Paint();
		textPaint.setARGB(255, 0, 0, 0);
		textPaint.setTextSize(28);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		whitePaint = new Paint();
		whitePaint.setARGB(255, 255, 255, 255);
		pinkPaint = new Paint();
		pinkPaint.setARGB(255, 255, 155, 200);
		grayPaint = new Paint();
		grayPaint.setARGB(255, 210, 210, 210);
		bluePaint = new Paint();
		bluePaint.setARGB(255, 0, 0, 210);
		bitmapPaint = new Paint();
		resources = this.getResources();
		setFocusable(true);
		startTimers();
		common.GameState.loadTiles(context);
		if (common.GameState.screenWidth > 720) {
			cellWidth = 150;
			cellHeight = 150;
			tileBitmaps = common.GameState.largeTiles;
			tileBitmapsLarge = common.GameState.largeTilesAlt;
		} else {
			cellWidth = 100;
			cellHeight = 100;
			tileBitmaps = common.GameState.smallTiles;
			tileBitmapsLarge = common.GameState.smallTilesAlt;
		}
		bonusStage = 0;
	}

	/**
	 * Only calls the View constructor, so the paints, sound pool, timers and tile sets that the
	 * other constructor prepares stay unset.
	 */
	public Mainv(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Gives a cell a random type from typeOffset to typeOffset+colorCount-1, then overwrites it
	 * with special type 15 when the second draw is 99.
	 */
	private void spawnTile(int col, int row) {
		grid.setMark(col, row, random.nextInt(colorCount) % colorCount
				+ typeOffset);
		if (random.nextInt(100) > dropChance)
			grid.setMark(col, row, 15);
	}

	/**
	 * Moves cells down three places, from row up to row 4: for row 6, row 6 takes row 3, row 5
	 * takes row 2 and row 4 takes row 1. Rows 1 to 3 keep their old values, and callers then
	 * respawn only row 1.
	 */
	private void shiftColumn(int col, int row) {
		while (row > 3) {
			grid.setMark(col, row, typeAt(col, row - 3));
			row--;
		}
	}

	/**
	 * Places one tile of the given colour at a random unused coordinate and drops that coordinate
	 * by shifting the rest left, keeping the unused ones packed at the front. emptyCount must be
	 * positive, since Random.nextInt rejects a bound of zero.
	 */
	private void removeRandomCell(int color) {
		int i = random.nextInt(emptyCount) % emptyCount;
		grid.setMark(cellPositions[i].x, cellPositions[i].y, color);
		grid.setKind(cellPositions[i].x, cellPositions[i].y, 0);
		while (i < emptyCount - 1) {
			cellPositions[i].x = cellPositions[i + 1].x;
			cellPositions[i].y = cellPositions[i + 1].y;
			i++;
		}
		emptyCount--;
	}

	/**
	 * Copies each cell from the one above it, from row up to row 2, leaving row 1 for spawnTile to
	 * refill.
	 */
	private void shiftDown(int col, int row) {
		while (row > 1) {
			grid.setMark(col, row, typeAt(col, row - 1));
			row--;
		}
	}

	/**
	 * Sets the count to 1 on every cell of a horizontal or vertical run of three to five equal
	 * types that passes through (x, y), and reports whether any run was found. Border cells hold
	 * -1, which no placed tile type equals, so a run stops at the board edge.
	 */
	private Boolean findMatchesAt(int x, int y) {
		Boolean found = false;
		// Three cells going right from (x, y); the next two cases take (x, y) as the middle and as
		// the right end, and the three vertical cases mirror them going down.
		if (x < grid.rows - 1 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x + 2, y)) {
			grid.setCount(x, y, 1);
			grid.setCount(x + 1, y, 1);
			grid.setCount(x + 2, y, 1);
			found = true;
		}
		if (x > 1 && typeAt(x - 1, y) == typeAt(x, y)
				&& typeAt(x, y) == typeAt(x + 1, y)) {
			grid.setCount(x - 1, y, 1);
			grid.setCount(x + 1, y, 1);
			grid.setCount(x, y, 1);
			found = true;
		}
		if (x > 2 && typeAt(x, y) == typeAt(x - 1, y)
				&& typeAt(x - 1, y) == typeAt(x - 2, y)) {
			grid.setCount(x, y, 1);
			grid.setCount(x - 1, y, 1);
			grid.setCount(x - 2, y, 1);
			found = true;
		}
		if (y < grid.cols - 1 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y + 1) == typeAt(x, y + 2)) {
			grid.setCount(x, y + 1, 1);
			grid.setCount(x, y + 2, 1);
			grid.setCount(x, y, 1);
			found = true;
		}
		if (y > 1 && typeAt(x, y - 1) == typeAt(x, y)
				&& typeAt(x, y + 1) == typeAt(x, y)) {
			grid.setCount(x, y + 1, 1);
			grid.setCount(x, y - 1, 1);
			grid.setCount(x, y, 1);
			found = true;
		}
		if (y > 2 && typeAt(x, y) == typeAt(x, y - 1)
				&& typeAt(x, y - 1) == typeAt(x, y - 2)) {
			grid.setCount(x, y - 1, 1);
			grid.setCount(x, y - 2, 1);
			grid.setCount(x, y, 1);
			found = true;
		}
		// Four- and five-cell runs; each such run is also matched by two overlapping three-cell
		// cases above, so these blocks set counts that are already 1.
		if (x < grid.rows - 1 && x > 1 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x + 2, y)
				&& typeAt(x - 1, y) == typeAt(x, y)) {
			grid.setCount(x, y, 1);
			grid.setCount(x + 1, y, 1);
			grid.setCount(x + 2, y, 1);
			grid.setCount(x - 1, y, 1);
			found = true;
		}
		if (x < grid.rows && x > 2 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x - 2, y)
				&& typeAt(x - 1, y) == typeAt(x, y)) {
			grid.setCount(x, y, 1);
			grid.setCount(x + 1, y, 1);
			grid.setCount(x - 1, y, 1);
			grid.setCount(x - 2, y, 1);
			found = true;
		}
		if (y < grid.cols - 1 && y > 1 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y) == typeAt(x, y - 1)
				&& typeAt(x, y - 1) == typeAt(x, y + 2)) {
			grid.setCount(x, y + 1, 1);
			grid.setCount(x, y + 2, 1);
			grid.setCount(x, y, 1);
			grid.setCount(x, y - 1, 1);
			found = true;
		}
		if (y < grid.cols && y > 2 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y) == typeAt(x, y - 2)
				&& typeAt(x, y - 1) == typeAt(x, y)) {
			grid.setCount(x, y + 1, 1);
			grid.setCount(x, y - 2, 1);
			grid.setCount(x, y, 1);
			grid.setCount(x, y - 1, 1);
			found = true;
		}
		if (x < grid.rows - 1 && x > 2 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x + 2, y)
				&& typeAt(x - 1, y) == typeAt(x, y)
				&& typeAt(x - 2, y) == typeAt(x, y)) {
			grid.setCount(x, y, 1);
			grid.setCount(x + 1, y, 1);
			grid.setCount(x + 2, y, 1);
			grid.setCount(x - 1, y, 1);
			grid.setCount(x - 2, y, 1);
			found = true;
		}
		if (y < grid.cols - 1 && y > 1 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y + 1) == typeAt(x, y + 2)
				&& typeAt(x, y - 1) == typeAt(x, y)
				&& typeAt(x, y - 2) == typeAt(x, y)) {
			grid.setCount(x, y + 1, 1);
			grid.setCount(x, y + 2, 1);
			grid.setCount(x, y, 1);
			grid.setCount(x, y - 1, 1);
			grid.setCount(x, y - 2, 1);
			found = true;
		}
		return found;
	}

	private int typeAt(int col, int row) {
		return grid.getMark(col, row);
	}

	/**
	 * Clears the same run shapes as findMatchesAt at once, without marking, and reports whether
	 * any was cleared. Horizontal runs shift each affected column down one cell and respawn its
	 * top cell. Vertical runs shift the column down three with shiftColumn and respawn only row 1.
	 * Each case tests the grid as the earlier cases in this call have already changed it.
	 */
	private Boolean clearMatchesAt(int x, int y) {
		Boolean found = false;
		if (x < grid.rows - 1 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x + 2, y)) {
			shiftDown(x, y);
			shiftDown(x + 1, y);
			shiftDown(x + 2, y);
			spawnTile(x, 1);
			spawnTile(x + 1, 1);
			spawnTile(x + 2, 1);
			found = true;
		}
		if (x > 1 && typeAt(x - 1, y) == typeAt(x, y)
				&& typeAt(x, y) == typeAt(x + 1, y)) {
			shiftDown(x - 1, y);
			shiftDown(x, y);
			shiftDown(x + 1, y);
			spawnTile(x, 1);
			spawnTile(x - 1, 1);
			spawnTile(x + 1, 1);
			found = true;
		}
		if (x > 2 && typeAt(x, y) == typeAt(x - 1, y)
				&& typeAt(x - 1, y) == typeAt(x - 2, y)) {
			shiftDown(x, y);
			shiftDown(x - 1, y);
			shiftDown(x - 2, y);
			spawnTile(x, 1);
			spawnTile(x - 1, 1);
			spawnTile(x - 2, 1);
			found = true;
		}
		if (y < grid.cols - 1 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y + 1) == typeAt(x, y + 2)) {
			// shiftColumn starts at the run's lowest cell, y+2; for y=2 that moves row 1 into row
			// 4.
			shiftColumn(x, y + 2);
			spawnTile(x, 1);
			found = true;
		}
		if (y > 1 && typeAt(x, y - 1) == typeAt(x, y)
				&& typeAt(x, y + 1) == typeAt(x, y)) {
			shiftColumn(x, y + 1);
			spawnTile(x, 1);
			found = true;
		}
		if (y > 2 && typeAt(x, y) == typeAt(x, y - 1)
				&& typeAt(x, y - 1) == typeAt(x, y - 2)) {
			shiftColumn(x, y);
			spawnTile(x, 1);
			found = true;
		}
		if (x < grid.rows - 1 && x > 1 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x + 2, y)
				&& typeAt(x - 1, y) == typeAt(x, y)) {
			shiftDown(x - 1, y);
			shiftDown(x, y);
			shiftDown(x + 1, y);
			shiftDown(x + 2, y);
			spawnTile(x - 1, 1);
			spawnTile(x, 1);
			spawnTile(x + 1, 1);
			spawnTile(x + 2, 1);
			found = true;
		}
		if (x < grid.rows && x > 2 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x - 2, y)
				&& typeAt(x - 1, y) == typeAt(x, y)) {
			shiftDown(x - 1, y);
			shiftDown(x, y);
			shiftDown(x + 1, y);
			shiftDown(x - 2, y);
			spawnTile(x - 1, 1);
			spawnTile(x, 1);
			spawnTile(x + 1, 1);
			spawnTile(x - 2, 1);
			found = true;
		}
		if (y < grid.cols - 1 && y > 1 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y) == typeAt(x, y - 1)
				&& typeAt(x, y - 1) == typeAt(x, y + 2)) {
			shiftColumn(x, y + 2);
			spawnTile(x, 1);
			found = true;
		}
		if (y < grid.cols && y > 2 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y) == typeAt(x, y - 2)
				&& typeAt(x, y - 1) == typeAt(x, y)) {
			shiftColumn(x, y + 1);
			spawnTile(x, 1);
			found = true;
		}
		if (x < grid.rows - 1 && x > 2 && typeAt(x, y) == typeAt(x + 1, y)
				&& typeAt(x + 1, y) == typeAt(x + 2, y)
				&& typeAt(x - 1, y) == typeAt(x, y)
				&& typeAt(x - 2, y) == typeAt(x, y)) {
			shiftDown(x - 1, y);
			shiftDown(x, y);
			shiftDown(x + 1, y);
			shiftDown(x + 2, y);
			spawnTile(x - 1, 1);
			spawnTile(x, 1);
			spawnTile(x + 1, 1);
			spawnTile(x + 2, 1);
			found = true;
		}
		if (y < grid.cols - 1 && y > 1 && typeAt(x, y) == typeAt(x, y + 1)
				&& typeAt(x, y + 1) == typeAt(x, y + 2)
				&& typeAt(x, y - 1) == typeAt(x, y)
				&& typeAt(x, y - 2) == typeAt(x, y)) {
			shiftColumn(x, y + 2);
			spawnTile(x, 1);
			found = true;
		}
		return found;
	}

	/**
	 * The marker sits 30 pixels in from the cell's left edge and 60 up from its bottom;
	 * postInvalidate allows the call from a thread other than the UI thread.
	 */
	private void drawHint(int col, int row) {
		Rect r = grid.getBounds(col, row);
		canvas.drawBitmap(hintBitmap, ((r.left + 30)), ((r.bottom - 60)),
				bitmapPaint);
		postInvalidate();
	}

	/**
	 * One sound pool of up to four streams, with the raw resource stored under key 1, the key
	 * playDefaultSound plays.
	 */
	private void initSound() {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(1, soundPool.load(getContext(), R.raw.xd, 1));
	}

	/**
	 * Writes selectedType into the tapped cell and the tapped cell's old type into the selected
	 * cell, so selectedType must still hold the selected cell's type from handleSelect. A match
	 * adds ROW_BONUS, blocks input and posts message 5 after 500 ms. Otherwise the grid keeps the
	 * exchanged types here, and only pendingSwap and stepState 0 are set.
	 */
	final void swapCell(int col, int row) {
		int swap = typeAt(col, row);
		grid.setMark(col, row, selectedType);
		grid.setMark(selectedCol, selectedRow, swap);
		stepState = -1;
		if (collectMatches()) {
			selectedCol = -1;
			selectedRow = -1;
			playDefaultSound();
			busy = true;
			score += ROW_BONUS;
			updateHud();
			message = new Message();
			message.what = 5;
			handler.sendMessageDelayed(message, 500);
		} else {
			pendingSwap = true;
			stepState = 0;
		}
	}

	/**
	 * Centres the board across the view and places it a quarter of the spare height down plus 20
	 * pixels. For a 1000 by 1600 view with 100-pixel cells on 8 by 4, boardLeft is (1000-800)/2 =
	 * 100 and boardTop is (1600-400)/4+20 = 320. Each interior cell gets its rectangle, with kind
	 * and mark set to -1.
	 */
	private void layoutBoard() {
		boardLeft = (viewWidth - (grid.rows * cellWidth)) / 2;
		boardTop = (viewHeight - (grid.cols * cellHeight)) / 4 + 20;
		boardRect = new Rect(boardLeft, boardTop,
				boardLeft + (grid.rows * cellWidth), boardTop
						+ (grid.cols * cellHeight));
		Rect r = new Rect(0, 0, 0, 0);

		for (int rI = 1; rI <= rows; rI++)
			for (int mI = 1; mI <= cols; mI++) {
				r.top = boardTop + (mI - 1) * cellHeight;
				r.bottom = r.top + cellHeight;
				r.left = boardLeft + (rI - 1) * cellWidth;
				r.right = r.left + cellWidth;
				grid.setBounds(rI, mI, r);
				grid.setKind(rI, mI, -1);
				grid.setMark(rI, mI, -1);
			}
		// border cells above and below the board
		for (int i = 1; i <= rows; i++) {
			// Each border cell copies its neighbour's size with a one-pixel gap. The side loop
			// below reads rows 0 and cols+1 set here, so this loop must run first for the corner
			// cells to get rectangles.
			Rect rect = grid.getBounds(i, 1);
			r.top = rect.top - 1 - (rect.bottom - rect.top);
			r.bottom = rect.top - 1;
			r.left = rect.left;
			r.right = rect.right;
			grid.setBounds(i, 0, r);
			grid.setKind(i, 0, -1);
			grid.setMark(i, 0, -1);
			rect = grid.getBounds(i, cols);
			r.bottom = rect.bottom + 1 + (rect.bottom - rect.top);
			r.top = rect.bottom + 1;
			r.left = rect.left;
			r.right = rect.right;
			grid.setBounds(i, cols + 1, r);
			grid.setKind(i, cols + 1, -1);
			grid.setMark(i, cols + 1, -1);
		}
		// border cells left and right of the board
		for (int i = 0; i <= cols + 1; i++) {
			Rect rect = grid.getBounds(1, i);
			r.left = rect.left - 1 - (rect.right - rect.left);
			r.right = rect.left - 1;
			r.top = rect.top;
			r.bottom = rect.bottom;
			grid.setBounds(0, i, r);
			grid.setKind(0, i, -1);
			grid.setMark(0, i, -1);
			rect = grid.getBounds(rows, i);
			r.right = rect.right + 1 + (rect.right - rect.left);
			r.left = rect.right + 1;
			r.top = rect.top;
			r.bottom = rect.bottom;
			grid.setBounds(rows + 1, i, r);
			grid.setKind(rows + 1, i, -1);
			grid.setMark(rows + 1, i, -1);
		}

	}

	/**
	 * Whites out the whole board area; skipped while busy.
	 */
	final void drawBoardFrame() {
		if (!busy) {
			canvas.drawRect(boardRect, whitePaint);
			invalidate();
		}
	}

	/**
	 * Runs only after startGame has set animFrame to 0 and while playing is true. It ends the
	 * round when moveCount passes MAX_MOVES, records the reward on reaching TARGET_SCORE, then
	 * redraws the move and score line above the board.
	 */
	final void updateHud() {
		if (animFrame >= 0 && playing) {
			animFrame++;
			if (animFrame == -1) {
				;
			}
			// The dialog says the test was failed; moveCount and score restart at 1 and 0.
			if (moveCount > MAX_MOVES) {
				moveCount = 1;
				score = 0;
				dialogHelper.showDialog("你测试失败了。", "确定", dialogBuilder);
			}
			if (score >= TARGET_SCORE) {
				// moveCount is kept before the reset because the extra reward depends on it: a win
				// at moveCount 24, after 23 swaps, qualifies, and one at 25 does not.
				int movesUsed = moveCount;
				moveCount = 1;
				score = 0;
				database = dbHelper.openDatabase();
				database.execSQL("update keji set huode=? where guojia=?",
						new Object[] { common.GameState.checkKey() * 2,
								common.GameState.currentProvince });
				// Adds 10 to num of danyao row 7, then sets bonusStage so this view grants that
				// extra reward at most once.
				if (movesUsed < 25 && bonusStage == 0) {
					database.execSQL("update danyao set num=num+10 where id=7");
					database.execSQL("update danyao set shouming=num%7+num*num+"
							+ common.GameState.checkKey());
					dialogHelper
							.showDialog("你低于25回合获得了10个名将丹，\n你已经获得了科技，请按返回键退出。",
									"确定", dialogBuilder);
					bonusStage = 1;
				} else {
					dialogHelper.showDialog("你已经获得了科技，请按返回键退出。", "确定",
							dialogBuilder);
				}
				database.close();
			}
			// Clears a 32-pixel strip above the board and writes moveCount and score there; after
			// a win or loss both show their reset values.
			canvas.drawRect(boardRect.left, boardRect.top - 32,
					boardRect.right, boardRect.top, whitePaint);
			canvas.drawText("回合：" + String.valueOf(moveCount), boardLeft,
					boardRect.top - 4, textPaint);
			canvas.drawText("积分：" + String.valueOf(score), boardLeft + 150,
					boardRect.top - 4, textPaint);
			invalidate();
		}
	}

	/**
	 * Repaints every interior cell from its mark, leaving cells with count 1 blank so marked runs
	 * look removed. A cell rectangle that no longer lies at its grid position is first rebuilt
	 * from boardLeft, boardTop and the cell size.
	 */
	final void redrawBoard() {
		if (playing) {
			int count;
			int type;
			Rect r;
			canvas.drawRect(boardRect, whitePaint);
			for (int rI = 1; rI <= grid.rows; rI++)
				for (int mI = 1; mI <= grid.cols; mI++) {
					r = grid.getBounds(rI, mI);
					if (r.top != boardTop + (mI - 1) * cellHeight) {
						r.top = boardTop + (mI - 1) * cellHeight;
						r.bottom = r.top + cellHeight;
					}
					if (r.left != boardLeft + (rI - 1) * cellWidth) {
						r.left = boardLeft + (rI - 1) * cellWidth;
						r.right = r.left + cellWidth;
					}
					count = grid.getCount(rI, mI);
					if (count != 1) {
						type = grid.getMark(rI, mI);
						canvas.drawBitmap(tileBitmaps[type], null, r, bitmapPaint);
					}
				}
			// The filter is set after this pass, so it applies to later drawing on the shared
			// canvas.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			invalidate();
		}
	}

	/**
	 * Clears runs until a full scan finds none. After each clear it recurses to rescan from the
	 * top, then breaks the inner loop, so the outer loop resumes on a grid the recursion has left
	 * without runs. Recursion depth grows with the number of clears. startGame uses it to strip
	 * runs from the first layout without scoring.
	 */
	private void resolveCascade() {
		for (int rI = 1; rI <= grid.rows; rI++) {
			for (int cI = 1; cI <= grid.cols; cI++) {
				if (clearMatchesAt(rI, cI)) {
					resolveCascade();
					break;
				}
			}
		}
	}

	/**
	 * A first tap records the cell, its type and rectangle, and draws the marker. A second tap on
	 * a cell directly beside it counts a move and sets swapped with stepState 0. Any other second
	 * tap, including one on the same cell, redraws the board and drops the selection.
	 */
	private void handleSelect() {
		if (selectedCol == -1 && selectedRow == -1) {
			selectedCol = cursorPoint.x;
			selectedRow = cursorPoint.y;
			selectedType = typeAt(cursorPoint.x, cursorPoint.y);
			selectedRect = grid.getBounds(cursorPoint.x, cursorPoint.y);
			drawHint(cursorPoint.x, cursorPoint.y);
		} else if ((selectedCol == cursorPoint.x
				&& (selectedRow + 1 == cursorPoint.y || selectedRow - 1 == cursorPoint.y))
				|| (selectedRow == cursorPoint.y && (selectedCol + 1 == cursorPoint.x || selectedCol - 1 == cursorPoint.x))) {
			moveCount++;
			swapped = true;
			stepState = 0;
		} else if (selectedCol != -1 && selectedRow != -1) {
			redrawBoard();
			selectedCol = -1;
			selectedRow = -1;
		}
	}

	public void playDefaultSound() {
		playSound(1);
	}

	/**
	 * Volume is 1.5 times the music stream's current share of its maximum, capped at 1: level 6 of
	 * 15 gives 0.6, and 12 of 15 gives 1.2, played as 1.0.
	 */
	public void playSound(int mSoundIndex) {
		AudioManager mgr = (AudioManager) getContext().getSystemService(
				Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent * 1.5f / streamVolumeMax;
		if (volume > 1.0f) {
			volume = 1.0f;
		}

		soundPool.play(soundIds.get(mSoundIndex), volume, volume, 1, 0, 1.0f);
	}

	/**
	 * Creates the offscreen buffer and canvas at the view size, fixes the grid at 8 across by 4
	 * down and lays it out. cols drops by one when rows*cols is odd, because initBoard places
	 * tiles in pairs.
	 */
	public void initBuffers(int w, int h) {
		bufferWidth = w;
		bufferHeight = h;
		buffer = Bitmap.createBitmap(bufferWidth, bufferHeight,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(buffer);
		Bitmap blank = Bitmap.createBitmap(bufferWidth, bufferHeight,
				Bitmap.Config.ARGB_8888);
		leftButton = new Rect(15, 5, 105, 35);
		rightButton = new Rect(105, 5, 205, 35);
		rows = 8;
		cols = 4;
		if ((rows * cols) % 2 == 1)
			cols--;
		grid.setSize(rows, cols);
		cellPositions = new Point[rows * cols];
		for (int i = 0; i < rows * cols; i++)
			cellPositions[i] = new Point(0, 0);
		layoutBoard();
		hintBitmap = BitmapFactory.decodeResource(resources, R.drawable.hint);
		canvas.drawBitmap(blank, 0, 0, bitmapPaint);
	}

	void showToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Whites out the selected cell and the cell under cursorPoint, then redraws each one nudged 2
	 * pixels toward the other along their shared axis, clamped inside the board. slideLimit
	 * becomes half a cell minus 2, so 48 for 100-pixel cells.
	 */
	void drawSelection() {
		if (selectedCol != -1) {
			canvas.save();
			Rect tmpSrc = grid.getBounds(cursorPoint.x, cursorPoint.y);
			Rect tmpDst = grid.getBounds(selectedCol, selectedRow);
			canvas.drawRect(tmpSrc, whitePaint);
			canvas.drawRect(tmpDst, whitePaint);
			if (cursorPoint.x == selectedCol) {
				slideLimit = cellHeight / 2 - 2;
				if (cursorPoint.y > selectedRow) {
					tmpSrc.top = tmpSrc.top - 2;
					tmpSrc.bottom = tmpSrc.bottom - 2;
					tmpDst.top = tmpDst.top + 2;
					tmpDst.bottom = tmpDst.bottom + 2;
				} else {
					tmpSrc.top = tmpSrc.top + 2;
					tmpSrc.bottom = tmpSrc.bottom + 2;
					tmpDst.top = tmpDst.top - 2;
					tmpDst.bottom = tmpDst.bottom - 2;
				}
				if (tmpSrc.top < boardTop)
					tmpSrc.top = boardTop;
				if (tmpDst.top < boardTop)
					tmpDst.top = boardTop;
				if (tmpSrc.bottom > (boardTop + grid.cols * cellHeight))
					tmpSrc.bottom = (boardTop + grid.cols * cellHeight);
				if (tmpDst.bottom > (boardTop + grid.cols * cellHeight))
					tmpDst.bottom = (boardTop + grid.cols * cellHeight);
			} else {
				slideLimit = cellWidth / 2 - 2;
				if (cursorPoint.x > selectedCol) {
					tmpSrc.left = tmpSrc.left - 2;
					tmpSrc.right = tmpSrc.right - 2;
					tmpDst.left = tmpDst.left + 2;
					tmpDst.right = tmpDst.right + 2;
				} else {
					tmpSrc.left = tmpSrc.left + 2;
					tmpSrc.right = tmpSrc.right + 2;
					tmpDst.left = tmpDst.left - 2;
					tmpDst.right = tmpDst.right - 2;
				}
				if (tmpSrc.left < boardLeft)
					tmpSrc.left = boardLeft;
				if (tmpDst.left < boardLeft)
					tmpDst.left = boardLeft;
				if (tmpSrc.right > (boardLeft + grid.rows * cellWidth))
					tmpSrc.right = (boardLeft + grid.rows * cellWidth);
				if (tmpDst.right > (boardLeft + grid.rows * cellWidth))
					tmpDst.right = (boardLeft + grid.rows * cellWidth);
			}
			canvas.drawBitmap(tileBitmaps[grid
					.getMark(selectedCol, selectedRow)], null, tmpDst,
					bitmapPaint);
			canvas.drawBitmap(tileBitmaps[grid.getMark(cursorPoint.x,
					cursorPoint.y)], null, tmpSrc, bitmapPaint);
			canvas.restore();
			invalidate();
		}
	}

	/**
	 * Starts a round: fills the board, strips runs from the first layout, paints it and sets
	 * animFrame to 0 so updateHud draws. A reset of 1 also zeroes score; moveCount is left as it
	 * is.
	 */
	public void startGame(int reset) {
		busy = false;
		playing = true;
		stepState = -1;
		initBoard();
		resolveCascade();
		drawBoardFrame();
		redrawBoard();
		animFrame = 0;
		savedTurn = 0;
		if (reset == 1)
			score = 0;
		showToast("科技获取的测试");
	}

	/**
	 * Repaints each cell except the bottom row shifted down grid.cols/2 pixels (2 with 4 rows),
	 * showing the type of the cell below it. A cell that would pass the board bottom keeps its
	 * place. Message 8 is then posted at once.
	 */
	void animateDrop() {
		Rect r;
		drawBoardFrame();
		for (int rI = 1; rI <= grid.rows; rI++)
			for (int mI = 1; mI < grid.cols; mI++) {
				r = grid.getBounds(rI, mI);
				r.bottom = r.bottom + grid.cols / 2;
				if (r.bottom > boardRect.bottom)
					r.bottom = r.bottom - grid.cols / 2;
				else
					r.top = r.top + grid.cols / 2;
				canvas.drawRect(r, whitePaint);
				canvas.drawBitmap(tileBitmaps[typeAt(rI, mI + 1)], null, r,
						bitmapPaint);
			}
		invalidate();
		message = new Message();
		message.what = 8;
		handler.sendMessage(message);
	}

	/**
	 * Type 2 costs 12 points and places special tile 16; type 1 costs 6 and places tile 15. The
	 * cell indices are drawn from 1 to one less than the grid size, so the last column and last
	 * row are never chosen. Without enough points only a toast is shown.
	 */
	public void useItem(int type) {
		if (type == 2 && score >= 12) {
			grid.setMark(random.nextInt(grid.rows - 1) + 1, random
					.nextInt(grid.cols - 1) + 1, 16);
			redrawBoard();
			score -= 12;
			updateHud();
			this.postInvalidate();
		} else if (type == 1 && score >= 6) {
			grid.setMark(random.nextInt(grid.rows - 1) + 1, random
					.nextInt(grid.cols - 1) + 1, 15);
			redrawBoard();
			score -= 6;
			updateHud();
			this.postInvalidate();
		} else {
			showToast("积分不足！");
		}
	}

	/**
	 * Lists every interior coordinate, then places colours in pairs: each pass picks one colour
	 * from 0 to colorCount-1 and gives it to two random unused cells. With 8 by 4 that is 16
	 * passes using all 32 coordinates, so every colour appears an even number of times.
	 */
	void initBoard() {
		int colorOffset;
		for (int mI = 1, i = 0; mI <= grid.rows; mI++) {
			for (int rI = 1; rI <= grid.cols; rI++) {
				cellPositions[i].x = mI;
				cellPositions[i].y = rI;
				i++;
			}
		}
		emptyCount = grid.rows * grid.cols;
		typeOffset = random.nextInt(3);
		colorOffset = colorCount;
		// fill the board with pairs of the same color
		for (int i = 1; i <= grid.rows * grid.cols / 2; i++) {
			int color = random.nextInt(colorOffset) % colorOffset;
			removeRandomCell(color);
			removeRandomCell(color);
		}
	}

	/**
	 * Marks every run on the whole board first, so all runs of one move are found together. It
	 * then repaints with marked cells blank and queues one effect at each marked cell's top-left
	 * corner. hasEffects is set here but never cleared.
	 */
	public Boolean collectMatches() {
		Boolean found = false;
		for (int rI = 1; rI <= grid.rows; rI++) {
			for (int cI = 1; cI <= grid.cols; cI++) {
				if (findMatchesAt(rI, cI)) {
					found = true;
				}
			}
		}
		redrawBoard();
		effects = new Vector<Tile>();
		for (int rI = 1; rI <= grid.rows; rI++) {
			for (int cI = 1; cI <= grid.cols; cI++) {
				if (grid.getCount(rI, cI) == 1) {
					Rect r = grid.getBounds(rI, cI);
					effects.add(new Tile(0, r.left, r.top));
					hasEffects = true;
				}
			}
		}
		return found;
	}

	/**
	 * Handles, in each column, the first run of marked cells from the top. Tiles above it move
	 * down by the run length, new random tiles fill the top, the run's counts go back to 0, and a
	 * strip bitmap of the column's new upper part is queued. With 100-pixel cells and rows 2 and 3
	 * marked, cI is 2 and dropHeight 2: the row 1 tile moves to row 3 at offset 200, rows 1 and 2
	 * get new tiles at 0 and 100, and the strip is 300 pixels tall.
	 */
	public void buildFallingColumns() {
		for (int rI = 1; rI <= grid.rows; rI++) {
			for (int cI = 1; cI <= grid.cols; cI++) {
				if ((grid.getCount(rI, cI) == 1)) {
					Rect r = grid.getBounds(rI, cI);
					canvas.drawRect(r, whitePaint);
				}
			}
		}
		maxDropHeight = 0;
		columnBitmaps = null;
		columnInfo = null;
		columnBitmaps = new Vector<Bitmap>();
		columnInfo = new Vector<int[]>();
		for (int rI = 1; rI <= grid.rows; rI++) {
			for (int cI = 1; cI <= grid.cols; cI++) {
				// The cell above must be unmarked so the run is entered at its top. The break
				// after recording leaves a second run lower in the same column marked, which
				// hasTiles then reports.
				if (grid.getCount(rI, cI) == 1
						&& grid.getCount(rI, cI - 1) != 1) {
					Vector<Tile> column = new Vector<Tile>();
					int dropHeight = 0;
					while (grid.getCount(rI, cI + dropHeight) == 1) {
						dropHeight++;
					}
					if (cI > 1) {
						for (int i = 1; i < cI; i++) {
							column.add(new Tile(grid.getMark(rI, i), 0,
									(i - 1 + dropHeight) * cellHeight));
						}
						// Copies from the bottom of the block upward so no tile is overwritten
						// before it has moved.
						for (int mI = cI - 1; mI >= 1; mI--) {
							grid.setMark(rI, (mI + dropHeight), grid.getMark(
									rI, mI));

						}
					}
					for (int i = 1; i <= dropHeight; i++) {
						// Same rule as spawnTile: a random ordinary type, or type 15 on a 99.
						grid.setMark(rI, i, random.nextInt(colorCount)
								% colorCount + typeOffset);
						if (random.nextInt(100) > dropChance) {
							grid.setMark(rI, i, 15);
						}
						column.add(new Tile(grid.getMark(rI, i), 0,
								(i - 1) * cellHeight));
						grid.setCount(rI, cI + i - 1, 0);
					}
					columnBitmaps.add(dialogHelper.renderTiles(column,
							tileBitmaps, cellWidth, (cI - 1 + dropHeight)
									* cellHeight));
					int[] colData = { rI, cI, dropHeight };
					if (dropHeight > maxDropHeight)
						maxDropHeight = dropHeight;
					columnInfo.add(colData);
					break;
				}
			}
		}
	}

	/**
	 * Draws each queued strip growing down from boardTop by delta pixels per stepState, where
	 * delta is the drop height, or 2 for a one-cell drop. With cellHeight 100, cI 2 and a drop of
	 * 2 at step 10, the target ends 120 pixels below boardTop and the source starts at 200-20 =
	 * 180, so the strip's last 120 pixels show. At step 100 the whole 300-pixel strip is in place.
	 */
	void drawFallingColumns() {
		try {
			if (columnBitmaps != null && columnBitmaps.size() > 0
					&& stepState < slideLimit && busy) {
				int[] colInfo;
				Rect r = new Rect(0, 0, 0, 0);
				Rect src = new Rect(0, 0, 0, 0);
				slideLimit = cellHeight;
				for (int i = 0; i < columnBitmaps.size()
						&& columnBitmaps.size() != 0; i++) {
					colInfo = columnInfo.get(i);
					/* 每个小格落下的速度 */
					int delta = (colInfo[2] == 1 ? 2 : colInfo[2]);
					Bitmap tiles = columnBitmaps.get(i);
					r.left = boardLeft + (colInfo[0] - 1) * cellWidth;
					r.right = r.left + cellWidth;
					r.top = boardTop;
					src.left = 0;
					r.bottom = boardTop + (colInfo[1] - 1) * cellHeight
							+ stepState * (delta);
					src.right = src.left + cellWidth;
					src.top = colInfo[2] * cellHeight - (delta) * stepState;
					src.bottom = tiles.getHeight();
					// A one-cell drop reaches its place at step 50 and is not drawn after that. If
					// no column dropped more than one cell, stepState jumps past slideLimit to end
					// the slide.
					if (colInfo[2] == 1
							&& r.bottom > (colInfo[2] * cellHeight + boardTop
									+ (colInfo[1] - 1) * cellHeight)) {
						if (maxDropHeight == 1)
							stepState = slideLimit + 1;
					} else {
						canvas.drawBitmap(tiles, src, r, bitmapPaint);
					}
				}
				invalidate();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * True while any interior cell still has count 1, such as a second marked run in a column that
	 * buildFallingColumns has not yet handled.
	 */
	Boolean hasTiles() {
		for (int rI = 1; rI <= grid.rows; rI++) {
			for (int cI = 1; cI <= grid.cols; cI++) {
				if (grid.getCount(rI, cI) == 1)
					return true;
			}
		}
		return false;
	}

	/**
	 * Copies the offscreen buffer to the screen one pixel in from the top-left; buffer comes from
	 * onLayout, which Android runs before the first draw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(buffer, 1, 1, bitmapPaint);
	}

	/**
	 * The constructor already started the timers, so they are restarted only after a detach has
	 * cancelled them.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timersCancelled) {
			timersCancelled = false;
			startTimers();
		}
	}

	/**
	 * Three daemon timers: clockTask every second, animTask every 5 ms and blinkTask every 100 ms.
	 * Their tasks run on timer threads, not the UI thread.
	 */
	private void startTimers() {
		clockTask = new LevelTimerTask(this);
		blinkTask = new AnimationTask(this);
		animTask = new RoundTimerTask(this);
		clockTimer = new Timer(true);
		clockTimer.schedule(clockTask, 1000, 1000);
		animTimer = new Timer(true);
		animTimer.schedule(animTask, 5, 5);
		blinkTimer = new Timer(true);
		blinkTimer.schedule(blinkTask, 100, 100);
	}

	/**
	 * Cancels all three timers and sets timersCancelled so a later attach creates new ones.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (clockTimer != null) {
			clockTimer.cancel();
			animTimer.cancel();
			blinkTimer.cancel();
			clockTimer = null;
			animTimer = null;
			blinkTimer = null;
			timersCancelled = true;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Does its setup only on the first layout, while buffer is still null. It tiles the background
	 * image, builds the buffer and board, writes the rule line (10 points per clear, 380 points
	 * within 30 turns) and starts the game with the score reset.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (buffer != null)
			return;
		viewWidth = right - left;
		viewHeight = bottom - top;
		Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.b1);
		BitmapDrawable bg = new BitmapDrawable(bm);
		bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		bg.setDither(true);
		this.setBackgroundDrawable(bg);
		initBuffers(right - left, bottom - top);
		canvas.drawText("每次消除得到10分，在30回合内获得380积分", 10, 30, textPaint);
		startGame(1);
	}

	/**
	 * Accepts input only while stepState is 0 or less and busy is false; otherwise it returns
	 * false. Only ACTION_DOWN inside the board acts, on the cell that findCellAt writes into
	 * cursorPoint.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (stepState <= 0 && !busy) {
			savedTurn = animFrame;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				if (boardRect.contains(x, y) && playing && !busy) {
					grid.findCellAt(x, y, cursorPoint);
					if (cursorPoint.x >= 1) {
						// tile 15 clears itself and its neighbours, tile 16 clears the whole board
						if (grid.getMark(cursorPoint.x, cursorPoint.y) == 15) {
							// Marks the tapped cell and the cells directly above, below, left and
							// right of it: up to five cells, fewer at an edge. Message 5 is then
							// posted after 500 ms; unlike a swap, this adds no score and no move.
							effects = new Vector<Tile>();
							for (int rI = 1; rI <= grid.rows; rI++) {
								for (int cI = 1; cI <= grid.cols; cI++) {
									if ((cursorPoint.x == rI && (cursorPoint.y == cI + 1 || cursorPoint.y == cI - 1))
											|| (cursorPoint.y == cI && (cursorPoint.x == rI + 1 || cursorPoint.x == rI - 1 || cursorPoint.x == rI))) {
										grid.setCount(rI, cI, 1);
										Rect r = grid.getBounds(rI, cI);
										effects.add(new Tile(0, r.left, r.top));
										hasEffects = true;
									}
								}
							}
							invalidate();
							selectedCol = -1;
							selectedRow = -1;
							playDefaultSound();
							busy = true;
							message = new Message();
							message.what = 5;
							handler.sendMessageDelayed(message, 500);
						} else if (grid
								.getMark(cursorPoint.x, cursorPoint.y) == 16) {
							// Marks every interior cell and waits 2000 ms before posting message
							// 5.
							effects = new Vector<Tile>();
							for (int rI = 1; rI <= grid.rows; rI++) {
								for (int cI = 1; cI <= grid.cols; cI++) {
									Rect r = grid.getBounds(rI, cI);
									grid.setCount(rI, cI, 1);
									effects.add(new Tile(0, r.left, r.top));
								}
							}
							hasEffects = true;
							playDefaultSound();
							busy = true;
							message = new Message();
							message.what = 5;
							handler.sendMessageDelayed(message, 2000);
						} else {
							handleSelect();
						}
					}
				}
			}
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}

}
