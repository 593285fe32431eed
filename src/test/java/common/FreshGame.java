package common;

import android.app.Activity;

import com.raltato.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;

/** Starts an Activity and copies the game's data from R.raw.test, as raltato.onCreate does. */
public abstract class FreshGame {
	protected Activity activity;
	protected GameDatabase db;

	@Before
	public void startWithFreshData() throws Exception {
		// setup() takes the activity through to resumed.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// GameState's fields are static, so each test resets here the ones it relies on.
		GameState.mainActivity = activity;
		GameState.screenWidth = 800;
		GameState.screenHeight = 480;
		// The raw test database is copied over the game's file, so every test starts from the same
		// data.
		InputStream in = activity.getResources().openRawResource(R.raw.test);
		OutputStream out = activity.openFileOutput(GameState.databaseFileName, Activity.MODE_PRIVATE);
		byte[] buffer = new byte[8192];
		int count;
		// read returns -1 at the end of the stream.
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		out.close();
		in.close();
		// The database is opened only after the copy, so it reads the new file.
		db = new GameDatabase();
		// as started: no screen asks the hall for another (the show*Requested flags), no country or general picked
		for (java.lang.reflect.Field flag : GameState.class.getFields()) {
			// Only boolean fields whose names end in Requested are cleared.
			if (flag.getName().endsWith("Requested") && flag.getType() == boolean.class) {
				flag.setBoolean(null, false);
			}
		}
		GameState.currentProvince = null;
		GameState.selectedOfficerId = 0;
	}

	protected com.raltato.raltato start;
	protected com.raltato.xuanzhengdian.raltato_view hall;

	// starts the program as the launcher does and clicks 继续游戏: the hall
	protected void enterTheHall() throws Exception {
		start = com.raltato.ShowScreen.start();
		hall = (com.raltato.xuanzhengdian.raltato_view) com.raltato.ShowScreen.hall(start);
	}

	// clicks the view showing text on top, as a player does
	protected void click(String text) throws Exception {
		// Fails with the text as its message when nothing showing that text was clicked.
		org.junit.Assert.assertTrue(text, com.raltato.ShowScreen.click(start, text));
	}

	// the screen of the given class that the hall shows
	protected <T> T shown(Class<T> screen) {
		return com.raltato.ShowScreen.shown(hall, screen);
	}

	// the hall, then the city that a world-map page picks (currentProvince): the hall opens it on showKejiRequested
	protected com.raltato.ui.MainView enterTheCity(String province) throws Exception {
		enterTheHall();
		GameState.currentProvince = province;
		GameState.showKejiRequested = true;
		hall.requestLayout();
		com.raltato.ShowScreen.settle();
		return shown(com.raltato.ui.MainView.class);
	}

	// runs statements on the game's data, as the screens do
	protected void sql(String... statements) {
		android.database.sqlite.SQLiteDatabase database = db.openDatabase();
		for (String statement : statements) {
			database.execSQL(statement);
		}
		// Each call opens and closes its own connection.
		database.close();
	}

	// picks a spinner's entry, as a player's choice does
	protected static void pick(android.widget.Spinner spinner, int position) {
		// The listener is called directly. The spinner's own selection is not changed, and the
		// view argument is null.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	// the latest popup window shown (it may have been dismissed since), and the message dialog it holds
	protected static android.widget.PopupWindow latestPopup() {
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	protected static com.raltato.dialog.MessageDialog latestDialog() {
		return (com.raltato.dialog.MessageDialog) latestPopup().getContentView();
	}

	protected static String shownMessage() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when no dialog has been shown. Otherwise it returns the latest dialog's
		// message, which may have been dismissed; a dialog that is not an AlertDialog fails the
		// cast.
		return dialog == null ? null
				: String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage());
	}
}
