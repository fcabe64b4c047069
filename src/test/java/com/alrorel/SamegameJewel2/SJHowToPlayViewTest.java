/*
 * Walks the three how-to-play pages of the Lite app with Next and checks that Next is disabled on
 * the last page. It also checks that closing and reopening starts again at page one with Next
 * enabled.
 */
package com.alrorel.SamegameJewel2;

import static com.alrorel.SamegameJewel2.SJTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.alrorel.SamegameJewel2Lite.R;
import com.alrorel.SamegameJewel2Lite.SJActivityLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: how to play, three pages. */
@RunWith(RobolectricTestRunner.class)
public class SJHowToPlayViewTest {

	@Test
	public void nextPagesOnToTheLastAndCloseReturnsToStartAndReopensAtPageOne() {
		SJActivity activity = start(SJActivityLite.class).get();

		click("How to Play");
		assertPage(activity, R.drawable.howtoplayview_page01, R.string.howtoplayview_page01);
		click("Next");
		assertPage(activity, R.drawable.howtoplayview_page02, R.string.howtoplayview_page02);
		click("Next");
		assertPage(activity, R.drawable.howtoplayview_page03, R.string.howtoplayview_page03);
		assertFalse(text("Next").isEnabled());

		click("Close");
		assertTrue(content() instanceof SJStartView);
		click("How to Play");
		assertPage(activity, R.drawable.howtoplayview_page01, R.string.howtoplayview_page01);
		assertTrue(text("Next").isEnabled());
	}

	private static void assertPage(SJActivity activity, int drawable, int string) {
		assertTrue(content() instanceof SJHowToPlayView);
		// Takes the first ImageView in the content view as the page picture and compares the
		// resource id of its drawable.
		assertEquals(drawable, shadowOf(find(content(), ImageView.class).get(0).getDrawable()).getCreatedFromResId());
		text(activity.getString(string));
	}
}
