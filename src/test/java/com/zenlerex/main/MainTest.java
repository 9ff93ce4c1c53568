/*
 * Helpers, shared with LatihanTest, that start the launcher and lesson screens under Robolectric.
 * openLesson clicks a menu on an activity from launchMain, then build turns the started intent
 * into a set-up activity.
 */
package com.zenlerex.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Index level - 1, so levels run 1 to 6.
	 */
	static final int[] MENU = { R.id.imageView2, R.id.imageView3, R.id.imageView4,
			R.id.imageView5, R.id.imageView6, R.id.imageView7 };

	/** Starts the activity that the manifest names as the launcher. */
	static Activity launchMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
	}

	/** Clicks the menu image of a level and starts the screen that the click asks for. */
	static ActivityController<? extends Activity> openLesson(Activity main, int level) throws Exception {
		main.findViewById(MENU[level - 1]).performClick();
		// Robolectric only records the started intent, so build has to start the screen itself.
		return build(shadowOf(main).getNextStartedActivity());
	}

	static ActivityController<? extends Activity> build(Intent intent) throws Exception {
		// Needs an explicit intent; asSubclass throws ClassCastException for a non-activity class.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	@Test
	public void menuImagesOpenTheirLessons() throws Exception {
		Activity main = launchMain();
		assertEquals(Main.class, main.getClass());
		for (int level = 1; level <= 6; level++) {
			Activity lesson = openLesson(main, level).get();
			// Lesson classes are named Latihan1 to Latihan6, one per level.
			assertEquals("Latihan" + level, lesson.getClass().getSimpleName());
		}
	}
}
