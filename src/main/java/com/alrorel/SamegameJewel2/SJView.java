/*
 * Base class for the app's full-screen views. It is an absolute layout that holds a linear base
 * layout placed on the screen rectangle given by GUScreenMgr, with an optional ad strip pinned to
 * the bottom of the original screen. Subclasses fill mBaseLayout in initializeWidgetTree, and show
 * puts the whole view on the activity.
 */
package com.alrorel.SamegameJewel2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import com.admob.android.ads.AdView;
import com.alrorel.GameUtil.GUScreenMgr;

abstract class SJView extends AbsoluteLayout {
	protected Context mContext = null;
	protected LinearLayout mBaseLayout = null;
	
	SJView(Context context, boolean addAdView) {
		super(context);
		
		mContext = context;
		
		// The base layout uses the screen area from GUScreenMgr, but the ad uses the original
		// screen size, so the two areas can differ.
		int baseLayoutWidth = GUScreenMgr.getScreenWidth();
		int baseLayoutHeight = GUScreenMgr.getScreenHeight();
		int baseLayoutTop = GUScreenMgr.getScreenTop();
		int baseLayoutLeft = GUScreenMgr.getScreenLeft();
		
		/*
		 * Initiate base layout
		 */
		{
			mBaseLayout = new LinearLayout(mContext);
			mBaseLayout.setLayoutParams(new LayoutParams(baseLayoutWidth,
					baseLayoutHeight, baseLayoutLeft, baseLayoutTop));
			
			// The base layout is added before the ad container, so where they overlap the ad is
			// drawn above it.
			addView(mBaseLayout);
		}
		
		/*
		 * if ad view, then add to bottom
		 */
		if (addAdView) {
			int adWidth = GUScreenMgr.getScreenOriginalWidth();
			// The ad height is one sixth of the width. For example, a width of 480 gives an
			// 80-pixel strip whose top is at originalHeight minus 80, so it touches the bottom
			// edge.
			int adHeight = adWidth / 6;
			
			LinearLayout adBase = new LinearLayout(SJActivity.getContext());
			adBase.setOrientation(LinearLayout.VERTICAL);
			adBase.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			adBase.setLayoutParams(new LayoutParams(adWidth, adHeight, 0,
					GUScreenMgr.getScreenOriginalHeight() - adHeight));
			
			addView(adBase);
			
			AdView adView = new AdView(SJActivity.getInstance());
			adBase.addView(adView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		}		
	}
	
	/**
	 * Add a button of the specified text to a row of buttons.
	 */
	Button addButton(LinearLayout row, int stringId, View.OnClickListener listener) {
		Button button = new Button(mContext);
		button.setText(stringId);
		button.setTextSize(SJDefinition.FONT_SIZE_SMALL);
		button.setOnClickListener(listener);
		row.addView(button, GUScreenMgr.getUnit(40), GUScreenMgr.getUnit(15));
		return button;
	}
	
	/**
	 * Replaces the activity's whole content with this view; it does not call initializeWidgetTree.
	 */
	void show() {
		SJActivity.getInstance().setContentView(this);		
	}
	
	/**
	 * every child must define to render its components into the base layout.
	 */
	abstract void initializeWidgetTree();
}
