/*
 * Drives the high score screen of the full app. It covers the initial ten places seen from the
 * menu and a ranking total that is inserted, named and kept after a new launch. It also covers an
 * empty name, a total too low to rank, Clear and Close. quitWithTotal forces a stage result, sets
 * the total by reflection and quits through the confirm dialog.
 */
package com.alrorel.SamegameJewel2;

import static com.alrorel.SamegameJewel2.SJTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9: the high score table of the full app. */
@RunWith(RobolectricTestRunner.class)
public class SJHiScoreViewTest {

	@Before
	public void launch() {
		start(SJActivity.class);
	}

	@Test
	public void theMenuShowsTheTenPlacesWithoutRegistering() {
		click("High Score");
		assertSame(SJHiScoreView.getInstance(), content());
		text("Jeweler");
		text("300,000,000");
		text("10");
		text("Baby");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aRankingTotalIsInsertedNamedAndKeptForTheNextLaunch() {
		// 150,000,000 enters at index 2 and pushes Master to index 3 and Baby off the end, so
		// Monkey becomes index 9; the typed name is stored as its first six characters, Alexan.
		quitWithTotal(150000000);
		assertTrue(played(SJSoundManager.SJSoundType.UpdateHiScore));
		nameDialog("Alexandra");
		text("Alexan");
		text("150,000,000");

		// Relaunching reads the table back, so the new entry must have been saved, not only shown.
		start(SJActivity.class);
		click("High Score");
		assertEquals("Alexan", SJFileManager.getInstance().getScoreAt(2).name);
		assertEquals("Master", SJFileManager.getInstance().getScoreAt(3).name);
		assertEquals("Monkey", SJFileManager.getInstance().getScoreAt(9).name);
	}

	@Test
	public void anEmptyNameKeepsTheDefaultName() {
		quitWithTotal(60000000);
		nameDialog("");
		assertEquals("Player", SJFileManager.getInstance().getScoreAt(4).name);
		text("Player");
	}

	@Test
	public void aTotalTooLowToRankLeavesTheTableAsItIs() {
		quitWithTotal(99999);
		assertFalse(played(SJSoundManager.SJSoundType.UpdateHiScore));
		// The latest dialog is still the Quit confirmation, which has no name-entry view, and
		// place 9 keeps Baby.
		assertNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
		assertEquals("Baby", SJFileManager.getInstance().getScoreAt(9).name);
	}

	@Test
	public void clearAsksThenRestoresTheInitialTableAndCloseGoesBackToStart() {
		quitWithTotal(150000000);
		nameDialog("Ann");

		click("Clear");
		// Cancelling keeps Ann in the table; confirming restores the initial table with Master
		// back at index 2.
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		text("Ann");
		click("Clear");
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		text("Master");
		assertEquals("Master", SJFileManager.getInstance().getScoreAt(2).name);

		click("Close");
		assertTrue(content() instanceof SJStartView);
	}

	/** Plays a stage to its result, sets the game's total and quits to the high score screen. */
	private static void quitWithTotal(int total) {
		click("New Game");
		SJScoreView.getInstance().stopTimerAndFinishStage(true);
		// The private total is overwritten so that the test does not depend on play.
		setField(SJResultView.getInstance(), "mTotalScore", total);
		click("Quit");
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertSame(SJHiScoreView.getInstance(), content());
	}

	private static void nameDialog(String name) {
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	private static void dialogButton(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
		idle();
	}
}
