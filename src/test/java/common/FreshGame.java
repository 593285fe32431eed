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
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameState.mainActivity = activity;
		GameState.screenWidth = 800;
		GameState.screenHeight = 480;
		InputStream in = activity.getResources().openRawResource(R.raw.test);
		OutputStream out = activity.openFileOutput(GameState.databaseFileName, Activity.MODE_PRIVATE);
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		out.close();
		in.close();
		db = new GameDatabase();
	}

	// runs statements on the game's data, as the screens do
	protected void sql(String... statements) {
		android.database.sqlite.SQLiteDatabase database = db.openDatabase();
		for (String statement : statements) {
			database.execSQL(statement);
		}
		database.close();
	}

	protected static String shownMessage() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null
				: String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage());
	}
}
