package com.raltato;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program (com.raltato.raltato) under Robolectric and prints what the screen shows: each
 * visible view's class and text, then any popup or dialog on top. -Dclick=A,B clicks the views showing
 * the texts A, then B, printing the screen after each click. No network: the version check fails quietly.
 * Run: mvn -B -o -q test -Dtest=ShowScreen [-Dclick=继续游戏,宣政殿]
 * (named so that the normal test run leaves it out)
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

	@Test
	public void show() throws Exception {
		raltato activity = start();
		print("the start");
		// An unset click property gives a single empty text, which is skipped. The first text that
		// can't be found ends the run.
		for (String text : System.getProperty("click", "").split(",")) {
			if (text.isEmpty()) {
				continue;
			}
			if (!click(activity, text)) {
				System.out.println("== no view shows \"" + text + "\"");
				return;
			}
			print("after clicking " + text);
		}
	}

	// starts the program as the launcher does, with no network (the version check fails quietly)
	public static raltato start() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the version check reaches no host.
		Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// setup() runs create, start and resume, as a launch does.
		raltato activity = Robolectric.buildActivity(raltato.class).setup().get();
		settle();
		return activity;
	}

	// clicks 继续游戏: the hall
	public static ViewGroup hall(raltato activity) throws InterruptedException {
		click(activity, "继续游戏");
		// The menu layout is the content view's first child. Its gameView is what 继续游戏 shows.
		return ((MainMenuLayout) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).gameView;
	}

	// the child of the given class that parent shows
	public static <T> T shown(ViewGroup parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildAt(i))) {
				return type.cast(parent.getChildAt(i));
			}
		}
		return null;
	}

	// the popup on top if one shows
	public static PopupWindow popup() {
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The latest popup may already be dismissed, and only a showing one counts.
		return popup != null && popup.isShowing() ? popup : null;
	}

	// lets the start's threads (version check, new game, import) finish and their results show
	public static void settle() throws InterruptedException {
		// This runs at most 500 rounds. Each advances the main looper 20 ms, then sleeps 20 ms of
		// real time.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
			// The first rounds always run so threads can start. After that the loop stops once no
			// live thread is an instance of a com.raltato. class. A plain Thread running a
			// Runnable does not count.
			if (i > 3 && Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getClass().getName().startsWith("com.raltato."))) {
				break;
			}
			Thread.sleep(20);
		}
		// A last idle runs whatever the threads posted just before they ended.
		ShadowLooper.idleMainLooper();
	}

	// clicks the view showing text on top (a message dialog on top is closed first, as a player does)
	public static boolean click(raltato activity, String text) throws InterruptedException {
		View view = find(top(activity), text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A showing dialog is closed only when the text is not found first, and then the search is
		// repeated.
		if (view == null && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			view = find(top(activity), text);
		}
		if (view == null) {
			return false;
		}
		view.performClick();
		// Work the click started finishes before the caller looks at the screen.
		settle();
		return true;
	}

	// the popup on top, else the dialog on top, else the Activity's window
	public static View top(raltato activity) {
		if (popup() != null) {
			return popup().getContentView();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return activity.getWindow().getDecorView();
	}

	public static View find(View view, String text) {
		// An invisible or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly. The first match in depth-first order wins.
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// the texts a view and its children show
	public static String text(View view) {
		String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
		// Child texts follow depth-first, each after a space, so views without text still add
		// spaces.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += " " + text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	static void print(String title) {
		System.out.println("== " + title);
		// This prints raltato.instance, not an activity passed in.
		raltato activity = raltato.instance;
		print(activity.getWindow().getDecorView(), "");
		if (popup() != null) {
			System.out.println("-- popup:");
			print(popup().getContentView(), "");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog:");
			print(dialog.getWindow().getDecorView(), "");
		}
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Views of other classes with no text are not printed, and their children keep the same
		// indent.
		if (view.getClass().getName().startsWith("com.raltato") || view.getClass().getName().startsWith("common")
				|| !text.isEmpty()) {
			System.out.println(indent + view.getClass().getName() + text);
			indent += "  ";
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
