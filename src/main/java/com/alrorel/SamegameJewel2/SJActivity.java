package com.alrorel.SamegameJewel2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.GameUtil.GUToast;
import com.alrorel.GameUtil.GameUtil;

/**
 * Activity class for this application.
 */
public class SJActivity extends Activity {

	/** Flag indicates if this is a lite version. */
	protected static boolean mLiteFlag = false;
	
	/** Self instance */
	private static SJActivity mSelf = null;
	
	/** Context instance */
	private static Context mContext = null;
	
	/** This is true when this application is paused */
	private static boolean mPausing = false;
	
	/** Indicator of the first launch of this application. */
	private boolean mFirstLaunch = true;
	
	/** The view that shows jewel */
	private SJJewelView mGameView = null;
	
	/** The view that shows start scene */
	private SJStartView mStartView = null;

	/** The view that shows result of each stage */
	private SJResultView mResultView = null;

	/** The view that shows hiscore */
	private SJHiScoreView mHiScoreView = null;

	/** The view that shows how to play */
	private SJHowToPlayView mHowToPlayView = null;

	/** Manager of Stage and level */
	private SJStageManager mStageManager = null;

	/** Manager of sound */
	private SJSoundManager mSoundManager = null;

	/** File manager which hosts access to local file */
	private SJFileManager mFileManager = null;
	
	/**
	 * Constructor of this object.
	 */	
	public SJActivity() {
		
		super();
		
		// The static links point at the most recently constructed activity.
		mSelf = this;
		mContext = this;
		mFirstLaunch = true;
	}
	
	/**
	 * Get self instance as static one.
	 * 
	 * @return self instance.
	 */
	static SJActivity getInstance(){
		
		return mSelf;
	}

	/**
	 * Get Context object.
	 * 
	 * @return Context object.
	 */
	static Context getContext(){
		
		return mContext;
	}

	/**
	 * Getter of whether this is lite version.
	 * 
	 * @return TRUE if this app is lite version.
	 */
	static boolean isLite(){
		
		return mLiteFlag;
	}

	/**
	 * Determine whether this application is pausing or not.
	 * 
	 * @return True if this is pausing; otherwise false.
	 */
	 static boolean isPausing() {
		
		return mPausing;
	}
	
	/**
	 * Getter of SJSoundManager.
	 * 
	 * @return Instance of SJSoundManager
	 */
	SJSoundManager getSoundManager(){
		
		return mSoundManager;
	}

	/**
	 * Change state. Also take appropriate actions for the target state.
	 * 
	 * @param stateTo The target state to which this view transitions.
	 */
	void changeState(SJViewState stateTo) {
		
		// Any exception while switching is printed and swallowed, and the previous view stays
		// shown.
		try {
			switch(stateTo){
			
			case Start:
				// Goes through the singletons, so the result view and the stage manager must
				// already exist.
				SJResultView.getInstance().resetTotalScore();
				SJStageManager.getInstance().resetStage();
				mStartView.show();
				break;
			
			case Game:
				mGameView.setupStage(mStageManager);
				mGameView.show();
				break;
			
			case Result:
				mResultView.show();
				break;
			
			case HiScore:
				mHiScoreView.show();
				break;
			
			case HowToPlay:
				mHowToPlayView.resetSlide();
				mHowToPlayView.show();
				break;
				
			default:
				GUToast.showAssert("Invalid state!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Action at the complete of one stage. 
	 */
	void goNextStage(){
		
        if(mStageManager.isLastStage()){		
			// Draw the hiscore view immediately, if no new level is available at next scene.
			mHiScoreView.updateLayout(true);

			SJActivity.getInstance().changeState(SJViewState.HiScore);
		}else{
			SJActivity.getInstance().changeState(SJViewState.Game);
		}
	}

	/**
	 * Initializer of activity.
	 * 
	 * @param savedInstanceState Object of saved instance state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		try {
		// requestWindowFeature must come before setContentView, which Android enforces.
		super.onCreate(savedInstanceState);
		// Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hide status bar
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    							WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	GameUtil.initialize(this);

        // Setup volume control
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
		LinearLayout linearLayout = new LinearLayout(this);
		// Empty placeholder. The game views are built in the first onResume.
		setContentView(linearLayout);

	} catch (Exception e) {
		e.printStackTrace();
	}
	}

	@Override
	protected void onResume() {

		try {
		// Runs once per activity instance. A new instance redoes it and overwrites the static
		// sizes in GUScreenMgr and SJDefinition.
		if(mFirstLaunch){
			mFirstLaunch = false;

			// Initialize
			// Get display size
			Display display = getWindowManager().getDefaultDisplay();
			// Raw display pixels. setScreenSize takes the longer edge as height, so the
			// orientation at launch does not matter.
			int viewWidth = display.getWidth();
			int viewHeight = display.getHeight();
			// Manage screen in portrait mode.
			GUScreenMgr.setScreenSize(viewWidth, viewHeight, false);

			// Setup each constant
			// Font size
			SJDefinition.FONT_SIZE = GUScreenMgr.getScreenHeight() / 40;
			// The base size comes from int division: a screen height of 800 gives 20, so small is
			// 16 and tiny is 12.
			SJDefinition.FONT_SIZE_SMALL = SJDefinition.FONT_SIZE * 0.8f;
			// JEWEL_SIZE below is ten tenths, one ratio unit, so nine jewels fit across the 9-unit
			// width.
			SJDefinition.FONT_SIZE_TINY = SJDefinition.FONT_SIZE * 0.6f;
			// Jewel Size
			SJDefinition.JEWEL_SIZE = GUScreenMgr.getUnit(10);

			// Instantiation of objects.
			mStageManager = new SJStageManager();
			mSoundManager = new SJSoundManager();
			// SJFileManager loads hiscores through SJActivity.getContext(), which the constructor
			// has already set.
			mFileManager = new SJFileManager();
			
			mStartView = new SJStartView(this);
			mStartView.initializeWidgetTree();

			mResultView = new SJResultView(this);
			mResultView.initializeWidgetTree();
			
			mHiScoreView = new SJHiScoreView(this);
			mHiScoreView.initializeWidgetTree();
			
			mHowToPlayView = new SJHowToPlayView(this);
			mHowToPlayView.initializeWidgetTree();
			
			mGameView = new SJJewelView(this);
			mGameView.initializeWidgetTree();

			// Managers and views must exist first, because the Start state calls into SJResultView
			// and SJStageManager.
			changeState(SJViewState.Start);

		}
		
		mPausing = false;

		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Called after setup, even when setup threw.
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		
		// Set pause flag
		mPausing = true;
		
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back returns without calling Activity.onKeyDown, so the default back handling does
			// not run.
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
