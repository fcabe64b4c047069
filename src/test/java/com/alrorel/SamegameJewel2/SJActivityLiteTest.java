/*
 * Starts the Lite activity and checks the start screen: a full-screen window, the Lite label, the
 * menu buttons, exactly one ad view and a game of 8 normal stages.
 */
package com.alrorel.SamegameJewel2;

import static com.alrorel.SamegameJewel2.SJTestSupport.*;
import static org.junit.Assert.*;

import android.view.WindowManager;

import com.admob.android.ads.AdView;
import com.alrorel.SamegameJewel2Lite.SJActivityLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the Lite app's start. */
@RunWith(RobolectricTestRunner.class)
public class SJActivityLiteTest {

	@Test
	public void startsFullScreenOnTheStartScreenWithLiteLabelButtonsAndAdStrip() {
		SJActivity activity = start(SJActivityLite.class).get();

		assertTrue(content() instanceof SJStartView);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		text("Lite ");
		for (String button : new String[] { "New Game", "High Score", "How to Play", "Credit", "More" }) {
			text(button);
		}
		assertEquals(1, find(content(), AdView.class).size());
		assertEquals(8, countNormalStages());
	}

	/** How many normal stages a game runs through before the high score screen. */
	static int countNormalStages() {
		SJStageManager manager = SJStageManager.getInstance();
		int count = 1;
		for (manager.generateStage(); !manager.isLastStage(); manager.generateStage()) { count++; }
		return count;
	}
}
