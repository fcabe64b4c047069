package com.alrorel.GameUtil;

import android.content.Context;

import java.util.Random;

/**
 * Entry point of the GameUtil package.
 */
public class GameUtil {

	/** Source of random numbers */
	private static Random mRandom = new Random();

	/**
	 * Initialize this package. Must run on the UI thread, because GUToast posts to its Looper.
	 * 
	 * @param context The Context object of the application.
	 */
	public static void initialize(Context context) {
		GUToast.initialize(context);
	}

	/**
	 * Generate a random integer number in the specified range.
	 * 
	 * @param min The minimum value, included.
	 * @param max The maximum value, included.
	 * @return A random integer number from min to max.
	 */
	public static int generateRandomIntegerNumber(int min, int max) {
		return min + mRandom.nextInt(max - min + 1);
	}
}
