/*
 * Robolectric tests that open each lesson screen through the launcher's menu and check what it
 * shows against the database. Each test acts through clicks or synthetic touch strokes, then
 * compares shown() with expected(); both build a string in the same shape: counter, text, then
 * picture widths. expected() reads the database only after launchMain has run Main.
 */
package com.zenlerex.main;

import static com.zenlerex.main.MainTest.launchMain;
import static com.zenlerex.main.MainTest.openLesson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LatihanTest {

	/** Counter, text and picture widths that a lesson screen shows. */
	static String shown(Activity lesson) {
		// Counter first, then text, each separated by a space, so the string lines up with
		// expected(): "order/count text width".
		String s = ((TextView) lesson.findViewById(R.id.textView3)).getText() + " "
				+ ((TextView) lesson.findViewById(R.id.textView1)).getText();
		// Under Robolectric the switcher fills the same child each time: read every child.
		ViewGroup switcher = lesson.findViewById(R.id.imageSwitcher1);
		// Children without a drawable add nothing to the string.
		for (int i = 0; i < switcher.getChildCount(); i++) {
			Drawable d = ((ImageView) switcher.getChildAt(i)).getDrawable();
			if (d != null) {
				s += " " + d.getIntrinsicWidth();
			}
		}
		return s;
	}

	/** What the screen should show for a row, read from the database that Main copied. */
	static String expected(Activity a, int level, int order) throws Exception {
		SQLiteDatabase db = a.openOrCreateDatabase("iqro.sqlite", Activity.MODE_PRIVATE, null);
		// Both placeholders take the level: the inner one counts that level's rows for the
		// counter, the outer one picks the row. With level 1, order 2 and three rows the counter
		// reads "2/3".
		Cursor c = db.rawQuery("select arab, indonesia, (select count(*) from content where level = ?)"
				+ " from content where level = ? and orderid = ?",
				new String[] { "" + level, "" + level, "" + order });
		c.moveToFirst();
		// Html.fromHtml drops the markup, so "<b>x</b>" becomes "x", the plain text a TextView
		// holds.
		String s = order + "/" + c.getInt(2) + " " + Html.fromHtml(c.getString(1));
		try {
			// The SVG's document width, cut to an int, stands for the picture; if the asset can't
			// be opened the IOException is swallowed and the string ends after the text.
			s += " " + (int) com.caverock.androidsvg.SVG
					.getFromAsset(a.getAssets(), "raw/" + c.getString(0) + ".svg").getDocumentWidth();
		} catch (java.io.IOException missing) {
		}
		c.close();
		db.close();
		return s;
	}

	static void click(Activity lesson, int id) {
		lesson.findViewById(id).performClick();
	}

	/** A quick stroke on the picture from (x1, y1) to (x2, y2). */
	static void fling(Activity lesson, float x1, float y1, float x2, float y2) {
		// All three events share the down time t and come 10 ms apart, so the whole stroke lasts
		// 20 ms; the move passes through the midpoint.
		long t = SystemClock.uptimeMillis();
		lesson.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		lesson.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE,
				(x1 + x2) / 2, (y1 + y2) / 2, 0));
		lesson.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void lessonOpensOnFirstRowOfItsLevel() throws Exception {
		Activity main = launchMain();
		// Levels 1 to 6 match the six entries of MainTest.MENU.
		for (int level = 1; level <= 6; level++) {
			Activity lesson = openLesson(main, level).get();
			assertEquals(expected(main, level, 1), shown(lesson));
		}
	}

	@Test
	public void nextStepsForwardUntilLastRow() throws Exception {
		Activity main = launchMain();
		Activity lesson = openLesson(main, 1).get();
		click(lesson, R.id.imageView5);
		assertEquals(expected(main, 1, 2), shown(lesson));
		// The test relies on level 1 having two rows: a click on the last one must leave row 2 on
		// screen.
		click(lesson, R.id.imageView5);
		assertEquals(expected(main, 1, 2), shown(lesson));

		lesson = openLesson(main, 2).get();
		// A 200 px left-to-right stroke at constant height steps forward like the next button.
		fling(lesson, 40, 150, 240, 150);
		assertEquals(expected(main, 2, 2), shown(lesson));
		fling(lesson, 40, 150, 240, 150);
		assertEquals(expected(main, 2, 2), shown(lesson));
	}

	@Test
	public void previousStepsBackUntilFirstRow() throws Exception {
		Activity main = launchMain();
		Activity lesson = openLesson(main, 3).get();
		click(lesson, R.id.imageView5);
		click(lesson, R.id.imageView4);
		assertEquals(expected(main, 3, 1), shown(lesson));
		click(lesson, R.id.imageView4);
		assertEquals(expected(main, 3, 1), shown(lesson));

		click(lesson, R.id.imageView5);
		// This stroke moves 200 px left but 260 px down; the test expects it not to count as a
		// swipe, so row 2 stays.
		fling(lesson, 240, 100, 40, 360);
		assertEquals(expected(main, 3, 2), shown(lesson));
		// A purely leftward stroke steps back, and repeating it on row 1 changes nothing.
		fling(lesson, 240, 150, 40, 150);
		assertEquals(expected(main, 3, 1), shown(lesson));
		fling(lesson, 240, 150, 40, 150);
		assertEquals(expected(main, 3, 1), shown(lesson));
	}

	@Test
	public void latinButtonHidesAndShowsText() throws Exception {
		Activity lesson = openLesson(launchMain(), 4).get();
		View text = lesson.findViewById(R.id.textView1);
		click(lesson, R.id.imageView1);
		// INVISIBLE, not GONE: the text keeps its space in the layout.
		assertEquals(View.INVISIBLE, text.getVisibility());
		click(lesson, R.id.imageView1);
		assertEquals(View.VISIBLE, text.getVisibility());
	}

	@Test
	public void soundButtonSaysItIsUnderDevelopment() throws Exception {
		Activity lesson = openLesson(launchMain(), 5).get();
		click(lesson, R.id.imageView3);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sorry the speech function is under development", shadowOf(dialog).getMessage());
		assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void rowSurvivesRecreation() throws Exception {
		Activity main = launchMain();
		ActivityController<? extends Activity> lesson = openLesson(main, 6);
		click(lesson.get(), R.id.imageView5);
		// recreate() replaces the activity with a new instance built from its saved state, so
		// get() afterwards returns that instance and row 2 must come back from the state.
		lesson.recreate();
		assertEquals(expected(main, 6, 2), shown(lesson.get()));
	}

	@Test
	public void rowWithoutPictureKeepsThePreviousOne() throws Exception {
		Activity main = launchMain();
		SQLiteDatabase db = main.openOrCreateDatabase("iqro.sqlite", Activity.MODE_PRIVATE, null);
		// Adds a third level-1 row whose arab value is "missing"; the test expects this row to
		// bring no picture of its own.
		db.execSQL("insert into content (level, orderid, arab, indonesia, huruf) values (?, ?, ?, ?, ?)",
				new Object[] { 1, 3, "missing", "<b>x</b>", "x" });
		db.close();
		Activity lesson = openLesson(main, 1).get();
		click(lesson, R.id.imageView5);
		// The greedy pattern removes everything up to the last space, keeping the final width:
		// "2/3 b 120" becomes "120".
		String picture = shown(lesson).replaceAll(".* ", "");
		click(lesson, R.id.imageView5);
		// Row 3 shows its own counter and text but keeps row 2's picture width.
		assertEquals("3/3 x " + picture, shown(lesson));
	}
}
