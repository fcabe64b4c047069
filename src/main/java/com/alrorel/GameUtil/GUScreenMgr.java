package com.alrorel.GameUtil;

/**
 * Define static class to manage screen
 */
public class GUScreenMgr {

	/** The definition to divide vertical and horizontal number */
	private final static float DIVIDE_NUMBER = 10.0f;
	
	/** Initial value of screen width */
	private static int mScreenOriginalWidth = 0;
	
	/** Initial value of screen height */
	private static int mScreenOriginalHeight = 0;
	
	/** Screen width */
	private static int mScreenWidth = 0;
	
	/** Screen height */
	private static int mScreenHeight = 0;

	/** Screen top */
	private static int mScreenTop = 0;
	
	/** Screen left */
	private static int mScreenLeft = 0;

	/** Unit size to display */
	private static int mUnit = 0;
	
	/** Number of horizontal unit */
	private static int mNumOfHorizontalUnit = 0;
	
	/** Number of vertical unit */
	private static int mNumOfVerticalUnit = 0;
	
	/** Screen width ratio */
	private static int mScreenRatioWidth = 0;

	/** Screen height ratio */
	private static int mScreenRatioHeight = 0;

	/**
	 * Set screen size. Setting size should be done just once.
	 * 
	 * @param width Width to set.
	 * @param height Height to set.
	 * @param landscape True to lay out the screen as 16:9 landscape; false to lay it out as 9:16 portrait.
	 */
	public static void setScreenSize(int width, int height, boolean landscape) {
		mScreenOriginalWidth = width;
		mScreenOriginalHeight = height;
		// The longer edge is always the long side of the 16:9 or 9:16 box, whatever order width
		// and height come in.
		int longerEdge = Math.max(width, height);
		int shorterEdge = Math.min(width, height);

		if (landscape) {
			mScreenRatioWidth = 16;
			mScreenRatioHeight = 9;
			mScreenWidth = longerEdge;
			// Example: 800 by 480 landscape gives unit 50, height 450, top 15, left 0.
			mUnit = mScreenWidth / mScreenRatioWidth;
			mScreenHeight = mUnit * mScreenRatioHeight;
			// Top goes negative when the short edge is under 9 units, e.g. 1280 by 700 gives unit
			// 80, height 720, top -10.
			mScreenTop = (int)((shorterEdge - mScreenHeight) / 2.0f);
			mScreenLeft = (int)((longerEdge - mScreenWidth) / 2.0f);
		} else {
			mScreenRatioWidth = 9;
			mScreenRatioHeight = 16;
			mScreenHeight = longerEdge;
			// Example: 480 by 800 portrait gives unit 50, width 450, left 15, top 0.
			mUnit = mScreenHeight / mScreenRatioHeight;
			mScreenWidth = mUnit * mScreenRatioWidth;
			mScreenTop = (int)((longerEdge - mScreenHeight) / 2.0f);
			mScreenLeft = (int)((shorterEdge - mScreenWidth) / 2.0f);
		}
		
		// The box is split into tenths of a ratio unit, e.g. 90 by 160 cells in portrait.
		mNumOfHorizontalUnit = (int)(mScreenRatioWidth * DIVIDE_NUMBER);
		mNumOfVerticalUnit = (int)(mScreenRatioHeight * DIVIDE_NUMBER);
		// The int compound division truncates: 50 becomes 5 and 53 also becomes 5, so getUnit(10)
		// can be a few pixels short of one ratio unit.
		mUnit /= DIVIDE_NUMBER;
	}
	
	/**
	 * Getter of screen width which is original value.
	 * 
	 * @return Screen width.
	 */
	public static int getScreenOriginalWidth(){
		
		return mScreenOriginalWidth;
	}

	/**
	 * Getter of screen height which is original value.
	 * 
	 * @return Screen height.
	 */
	public static int getScreenOriginalHeight(){
		
		return mScreenOriginalHeight;
	}
	
	/**
	 * Getter of screen width.
	 * 
	 * @return Screen width.
	 */
	public static int getScreenWidth(){
		
		return mScreenWidth;
	}

	/**
	 * Getter of screen height.
	 * 
	 * @return Screen height.
	 */
	public static int getScreenHeight(){
		
		return mScreenHeight;
	}
	
	/**
	 * Getter of screen top position.
	 * 
	 * @return Screen top position.
	 */
	public static int getScreenTop(){
		
		return mScreenTop;
	}
	
	/**
	 * Getter of screen left position.
	 * 
	 * @return Screen left position.
	 */
	public static int getScreenLeft(){
		
		return mScreenLeft;
	}

	/**
	 * Get actual display size for the specified count.
	 * 
	 * @param numOfUnit The number of unit to calculate.
	 * @return Actual display size for the specified number of unit.
	 */
	public static int getUnit(int numOfUnit){

		// Pixel size of numOfUnit tenths. This is 0 until setScreenSize runs.
		return mUnit * numOfUnit;
	}
	
	/**
	 * Getter of number of horizontal unit. 
	 * 
	 * @return Number of horizontal unit.
	 */
	public static int getNumOfHorizontalUnit(){
		
		return mNumOfHorizontalUnit;
	}
	
	/**
	 * Getter of number of vertical unit.
	 * 
	 * @return Number of vertical unit.
	 */
	public static int getNumOfVerticalUnit(){
		
		return mNumOfVerticalUnit;
	}
}
