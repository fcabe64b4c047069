/*
 * Plays stages of the Lite app, each test starting from New Game. It covers the generated board,
 * erasing a group by touch, the three bonus item pairs, stage clear and all-erase, the countdown
 * colours and time-up, and a game ending at the last stage or by Quit. Helpers rebuild the board
 * from strings of hex digits, read private fields by reflection and tap a cell's center. The
 * countdown is stopped after every test.
 */
package com.alrorel.SamegameJewel2;

import static com.alrorel.SamegameJewel2.SJTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorel.SamegameJewel2Lite.R;
import com.alrorel.SamegameJewel2Lite.SJActivityLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3 to 8: a stage of the Lite app played from New Game to its result. */
@RunWith(RobolectricTestRunner.class)
public class SJJewelViewTest {

	@Before
	public void newGame() {
		start(SJActivityLite.class);
		click("New Game");
	}

	@After
	public void stopTimer() {
		stopCountdown();
	}

	@Test
	public void newGameBuildsAStageFromTheStageTable() {
		assertSame(SJJewelView.getInstance(), content());
		text("1");
		text("000,000,000");
		assertTrue(SJScoreView.getInstance().getTime() < 99);
		// Counts stage bonus items; every other piece must be Garnet or Topaz, ordinals 0 and 1.
		int stageBonusItems = 0;
		for (SJJewel[] column : board()) {
			for (SJJewel jewel : column) {
				// Stage 1 has two jewel kinds and always places the key and the lock.
				if (SJDefinition.isStageBonusItem(jewel.jewelType.ordinal())) { stageBonusItems++; }
				else { assertTrue(jewel.jewelType.ordinal() <= SJJewelType.Topaz.ordinal()); }
			}
		}
		assertEquals(2, stageBonusItems);
		assertEquals(R.drawable.jewel_bg_garaxy1,
				shadowOf(SJJewelView.getInstance().getGameView().getBackground()).getCreatedFromResId());
	}

	@Test
	public void releaseOnAGroupErasesScoresDropsAndShrinksButALoneJewelStays() {
		// Digits are ordinals: 0 Garnet, 1 Topaz, 2 Sapphire, 3 Emerald. Tapping (1, 0) erases the
		// two bottom Garnets, and the Topaz in column 0 falls to row 0. The now-empty column 1 is
		// removed, so the Emerald and Sapphire column becomes column 1 and the lone Emerald
		// becomes column 2.
		setBoard("1.2", "0033");
		View gameView = SJJewelView.getInstance().getGameView();
		// Pressing shows both selection lines and releasing hides them and starts the erase; idle
		// runs the fall animations, and SJJewel calls shrinkJewels when the last one lands.
		gameView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 0));
		assertEquals(View.VISIBLE, ((View) field(SJJewelView.getInstance(), "mHorizontalSelectLine")).getVisibility());
		assertEquals(View.VISIBLE, ((View) field(SJJewelView.getInstance(), "mVerticalSelectLine")).getVisibility());
		gameView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 0));
		assertEquals(View.INVISIBLE, ((View) field(SJJewelView.getInstance(), "mVerticalSelectLine")).getVisibility());
		idle();

		SJJewel[][] board = board();
		assertColumn(board[0], SJJewelType.Topaz);
		assertColumn(board[1], SJJewelType.Emerald, SJJewelType.Sapphire);
		assertColumn(board[2], SJJewelType.Emerald);
		assertColumn(board[3]);
		assertEquals(SJDefinition.JEWEL_ARRAY_BEGIN_Y, ((AbsoluteLayout.LayoutParams) board[0][0].getLayoutParams()).y);
		assertEquals(SJDefinition.JEWEL_SIZE, ((AbsoluteLayout.LayoutParams) board[1][1].getLayoutParams()).x);
		// Two jewels erased give a score of 2; tapping the lone Topaz afterwards erases nothing
		// and leaves it Alive with the score unchanged.
		text("000,000,002");
		assertTrue(played(SJSoundManager.SJSoundType.Disappear1));

		touch(0, 0);
		idle();
		assertColumn(board()[0], SJJewelType.Topaz);
		assertEquals(SJJewelState.Alive, board()[0][0].jewelState);
		text("000,000,002");
	}

	@Test
	public void keyAndLockMakeTheNextStageABonusPicture() {
		// Digits 7 and 8 are the stage bonus pair. Tapping one collects the pair and shows the
		// stage bonus dialog. The second tap erases the Topaz pair that has slid to column 0,
		// which clears the stage, so Next leads to bonus stage 1-B with at most 30 seconds.
		setBoard("7811");
		touch(0, 0);
		assertBonusDialogFades(R.drawable.dialog_stagebonus);
		assertTrue(played(SJSoundManager.SJSoundType.GetItem));

		touch(0, 0);
		click("Next");
		text("1-B");
		assertTrue(SJScoreView.getInstance().getTime() <= 30);
	}

	@Test
	public void butterflyAndFlowerAddTenSecondsEach() {
		// Digits 9 and a are the time bonus pair, and each item adds 10 seconds, so the time rises
		// by 20.
		setBoard("9a11");
		int time = SJScoreView.getInstance().getTime();
		touch(0, 0);
		assertEquals(time + 20, SJScoreView.getInstance().getTime());
		assertBonusDialogFades(R.drawable.dialog_timebonus);
	}

	@Test
	public void forkAndStrawberryMakeTheNextNormalStageEasier() {
		// Five finished stages reach stage 6; digits b and c are the easy bonus pair.
		for (int ct = 0; ct < 5; ct++) { finishStageAndGoNext(); }
		text("6");
		setBoard("bc11");
		touch(0, 0);
		assertBonusDialogFades(R.drawable.dialog_easybonus);
		finishStageAndGoNext();

		// Stage 7 has five jewel kinds; the easy bonus lowers it to three.
		text("7");
		for (SJJewel[] column : board()) {
			for (SJJewel jewel : column) {
				// Ordinals up to Sapphire (2) are the first three jewel kinds; items are allowed
				// as well.
				assertTrue(jewel.jewelType.ordinal() <= SJJewelType.Sapphire.ordinal() || !SJDefinition.isJewel(jewel.jewelType.ordinal()));
			}
		}
	}

	@Test
	public void stageIsClearedWhenNoGroupIsLeftWithAllEraseOnlyOnAnEmptyBoard() {
		// Tapping the two Garnets leaves one Topaz, so no group remains and the stage clears with
		// 2 jewels erased and an all-erase bonus of 0.
		setBoard("001");
		touch(0, 0);
		assertSame(SJResultView.getInstance(), content());
		assertEquals(R.drawable.resultview_background_clear, background());
		assertEquals("2", ((TextView[]) field(SJResultView.getInstance(), "mNumOfJewelText"))[0].getText().toString());
		assertEquals("0", info(3));
		assertTrue(played(SJSoundManager.SJSoundType.Clear));

		click("Next");
		setBoard("00");
		touch(0, 0);
		// Stage 2 is Level_2: the all-erase bonus is 2^4 * 1000.
		assertEquals("16000", info(3));
	}

	@Test
	public void countdownTurnsYellowThenRedAndEndsTheStageAtZero() {
		SJScoreView scoreView = SJScoreView.getInstance();
		TextView timeText = (TextView) field(scoreView, "mTimeText");
		Runnable tick = (Runnable) field(scoreView, "mRunnable");

		// Setting mTime and running the timer's Runnable once is one tick. 11 goes to 10, which
		// turns yellow with the HurryUp sound. 4 goes to 3, which turns red. 1 goes to 0, which
		// ends the stage as time-up.
		setField(scoreView, "mTime", 11);
		tick.run();
		assertEquals("10", timeText.getText().toString());
		assertEquals(Color.YELLOW, timeText.getCurrentTextColor());
		assertTrue(played(SJSoundManager.SJSoundType.HurryUp));
		setField(scoreView, "mTime", 4);
		tick.run();
		assertEquals(Color.RED, timeText.getCurrentTextColor());

		setField(scoreView, "mTime", 1);
		tick.run();
		assertSame(SJResultView.getInstance(), content());
		assertEquals(R.drawable.resultview_background_timeup, background());
		assertTrue(played(SJSoundManager.SJSoundType.TimeUP));
	}

	@Test
	public void nextAfterTheLastStageRegistersTheTotalOnTheHighScoreScreen() {
		// Seven finished stages reach stage 8, the last in the Lite app; Next then registers the
		// small total, which lands in the last place, index 9.
		for (int ct = 0; ct < 7; ct++) { finishStageAndGoNext(); }
		text("8");
		SJScoreView.getInstance().stopTimerAndFinishStage(true);
		int total = SJResultView.getInstance().getTotalScore();
		click("Next");

		assertSame(SJHiScoreView.getInstance(), content());
		assertEquals(total, SJFileManager.getInstance().getScoreAt(9).hiScore);
	}

	@Test
	public void quitAsksFirstThenOpensTheHighScoreScreen() {
		SJScoreView.getInstance().stopTimerAndFinishStage(true);
		click("Quit");
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertSame(SJResultView.getInstance(), content());

		click("Quit");
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertSame(SJHiScoreView.getInstance(), content());
	}

	@Test
	public void aNewGameAfterQuittingWithAPendingEasyBonusStartsAtStageOne() {
		// An easy bonus is collected in stage 2 and the game is then quit; the next New Game must
		// still start at stage 1.
		finishStageAndGoNext();
		setBoard("bc11");
		touch(0, 0);
		SJScoreView.getInstance().stopTimerAndFinishStage(true);
		click("Quit");
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		click("Close");

		click("New Game");
		assertSame(SJJewelView.getInstance(), content());
		text("1");
	}

	private static void finishStageAndGoNext() {
		SJScoreView.getInstance().stopTimerAndFinishStage(true);
		click("Next");
	}

	private static void dialogButton(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
		idle();
	}

	private static void assertBonusDialogFades(int drawable) {
		ImageView dialog = (ImageView) field(SJJewelView.getInstance(), "mBonusDialog");
		assertEquals(View.VISIBLE, dialog.getVisibility());
		assertEquals(drawable, shadowOf(dialog.getDrawable()).getCreatedFromResId());
		idle();
		assertEquals(View.INVISIBLE, dialog.getVisibility());
	}

	private static int background() {
		// mBaseLayout is read directly because the test is in the same package as the view.
		return shadowOf(SJResultView.getInstance().mBaseLayout.getBackground()).getCreatedFromResId();
	}

	private static String info(int index) {
		return ((TextView[]) field(SJResultView.getInstance(), "mInfoText"))[index].getText().toString();
	}

	private static SJJewel[][] board() {
		return (SJJewel[][]) field(SJJewelView.getInstance(), "mJewelsArray");
	}

	/** Replaces the board: rows from top to bottom, a hex digit per jewel type ordinal, '.' empty. */
	private static void setBoard(String... rows) {
		// First every existing jewel is taken off the game view and its slot set to null. Then
		// each non-dot character makes a jewel at column h and at row v counted from the bottom.
		// For example, with two row strings, string 0 is v = 1 and string 1 is v = 0.
		SJJewel[][] board = board();
		for (int h = 0; h < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; h++) {
			for (int v = 0; v < SJDefinition.VERTICAL_NUM_OF_JEWEL; v++) {
				if (board[h][v] != null) { board[h][v].removeJewel(); }
				board[h][v] = null;
			}
		}
		for (int r = 0; r < rows.length; r++) {
			int v = rows.length - 1 - r;
			for (int h = 0; h < rows[r].length(); h++) {
				if (rows[r].charAt(h) != '.') {
					board[h][v] = new SJJewel(h, v, SJJewelType.values()[Character.digit(rows[r].charAt(h), 16)]);
				}
			}
		}
	}

	private static void assertColumn(SJJewel[] column, SJJewelType... types) {
		for (int v = 0; v < SJDefinition.VERTICAL_NUM_OF_JEWEL; v++) {
			// Rows beyond the listed types must be empty.
			assertEquals(v < types.length ? types[v] : null, column[v] == null ? null : column[v].jewelType);
		}
	}

	private static MotionEvent event(int action, int h, int v) {
		// Points at the center of a cell: x = h * JEWEL_SIZE + JEWEL_SIZE / 2, and y goes up from
		// JEWEL_ARRAY_BEGIN_Y by v rows, matching SJJewel's layout, where row 0 sits at
		// JEWEL_ARRAY_BEGIN_Y.
		return MotionEvent.obtain(0, 0, action, h * SJDefinition.JEWEL_SIZE + SJDefinition.JEWEL_SIZE / 2,
				SJDefinition.JEWEL_ARRAY_BEGIN_Y - v * SJDefinition.JEWEL_SIZE + SJDefinition.JEWEL_SIZE / 2, 0);
	}

	private static void touch(int h, int v) {
		View gameView = SJJewelView.getInstance().getGameView();
		// A down and then an up on the same cell makes a tap, which erases the group or takes the
		// item under it.
		gameView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, h, v));
		gameView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, h, v));
	}
}
