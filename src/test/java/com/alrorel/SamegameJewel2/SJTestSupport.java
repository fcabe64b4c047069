package com.alrorel.SamegameJewel2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app through its own views under Robolectric.
 */
class SJTestSupport {

	/** Launches an activity to its start screen; the full app unless the Lite activity sets its flag. */
	static <T extends SJActivity> ActivityController<T> start(Class<T> activityClass) {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SJActivity.mLiteFlag = false;
		return Robolectric.buildActivity(activityClass).setup();
	}

	static View content() {
		return ((ViewGroup) SJActivity.getInstance().findViewById(android.R.id.content)).getChildAt(0);
	}

	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) { found.add(type.cast(root)); }
		if (root instanceof ViewGroup) {
			for (int ct = 0; ct < ((ViewGroup) root).getChildCount(); ct++) {
				found.addAll(find(((ViewGroup) root).getChildAt(ct), type));
			}
		}
		return found;
	}

	/** The text view on the screen shown now that reads the given text. */
	static TextView text(String text) {
		for (TextView view : find(content(), TextView.class)) {
			if (view.getText().toString().equals(text)) { return view; }
		}
		throw new AssertionError("No \"" + text + "\" on " + content());
	}

	static void click(String text) {
		text(text).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the countdown thread of the stage being played, so that it outlives no test. */
	static void stopCountdown() {
		((Thread) field(SJScoreView.getInstance(), "mUpdateThread")).interrupt();
	}

	static boolean played(SJSoundManager.SJSoundType soundType) {
		return ((Object[]) field(SJSoundManager.getInstance(), "mMediaPlayerArray"))[soundType.ordinal()] != null;
	}

	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
