/*
 * Checks the full app. The start screen has no ad view, and a game has 20 normal stages and ten
 * bonus pictures. Credit opens the homepage link and the detail dialog, and More opens the market
 * link. The countdown halts while paused, and Back does not finish the activity. start, click,
 * text and idle come from SJTestSupport.
 */
package com.alrorel.SamegameJewel2;

import static com.alrorel.SamegameJewel2.SJTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.admob.android.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

/** Jobs 2, 11, 12 and 13: the full app's start, Credit, More, pause and Back. */
@RunWith(RobolectricTestRunner.class)
public class SJActivityTest {

	@Test
	public void startsOnTheStartScreenWithoutLiteLabelOrAdStrip() {
		start(SJActivity.class);

		assertTrue(content() instanceof SJStartView);
		text(" ");
		text("New Game");
		assertTrue(find(content(), AdView.class).isEmpty());
		assertEquals(20, SJActivityLiteTest.countNormalStages());

		Set<Integer> bonusPictures = new HashSet<Integer>();
		// The stage bonus is set before each draw, so every generated stage is a bonus stage; 300
		// draws are expected to reach all 10 bonus backgrounds.
		for (int ct = 0; ct < 300; ct++) {
			SJStageManager.getInstance().setStageBonus();
			bonusPictures.add(SJStageManager.getInstance().generateStage().backgroundResourceID);
		}
		assertEquals(10, bonusPictures.size());
	}

	@Test
	public void creditOpensHomepageAndDetailAndMoreOpensMarket() {
		SJActivity activity = start(SJActivity.class).get();

		click("Credit");
		AlertDialog credit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SameGame Jewel 2", shadowOf(credit).getTitle().toString());
		// The positive button opens the homepage and the neutral button opens the detail dialog;
		// idle lets the click's posted work run before the started intent is read.
		credit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertView(activity, activity.getString(com.alrorel.SamegameJewel2Lite.R.string.generic_url_homepage));

		click("Credit");
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(activity.getString(com.alrorel.SamegameJewel2Lite.R.string.startview_detaildialog_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		click("More");
		assertView(activity, activity.getString(com.alrorel.SamegameJewel2Lite.R.string.generic_url_market));
	}

	private static void assertView(SJActivity activity, String url) {
		// Takes the next activity that the app started and checks that it is a view intent for the
		// given URL.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void countdownStopsWhilePausedAndBackKeyDoesNotLeave() throws InterruptedException {
		ActivityController<SJActivity> controller = start(SJActivity.class);
		click("New Game");
		int time = SJScoreView.getInstance().getTime();

		controller.pause();
		// While paused, 1.5 seconds pass with the looper idled and the time must not change; after
		// resume, the loop waits up to 50 times 100 ms for one tick.
		Thread.sleep(1500);
		idle();
		assertEquals(time, SJScoreView.getInstance().getTime());

		controller.resume();
		for (int ct = 0; ct < 50 && SJScoreView.getInstance().getTime() == time; ct++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(SJScoreView.getInstance().getTime() < time);

		// Sends both the key-down and key-up of Back, and then stopCountdown ends the timer so
		// that it does not run past the test.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(controller.get().isFinishing());
		stopCountdown();
	}
}
