/*
 * Builds the title menu as a vertical column: a blank spacer, a small label, then five buttons,
 * each followed by a thin spacer. One click handler picks the action by which button was pressed.
 * New Game, High Score and How To Play ask the activity to switch view state. Credit opens a
 * dialog that can open a homepage or chain to a detail dialog, and More opens a market link. The
 * entries of mButtonArray stay null until initializeWidgetTree creates them, so no click can match
 * a button before that.
 */
package com.alrorel.SamegameJewel2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.SamegameJewel2Lite.R;

class SJStartView extends SJView 
	implements View.OnClickListener {

	/**
	 * Each index is one more than the previous one (NEWGAME 0 up to MORE 4). The same index
	 * selects both the Button in mButtonArray and its label in BUTTON_STRING_ARRAY, so the two
	 * must stay in the same order.
	 */
	private static final int BUTTON_INDEX_NEWGAME = 0;
	private static final int BUTTON_INDEX_HISCORE = BUTTON_INDEX_NEWGAME + 1;
	private static final int BUTTON_INDEX_HOWTOPLAY = BUTTON_INDEX_HISCORE + 1;
	private static final int BUTTON_INDEX_CREDIT = BUTTON_INDEX_HOWTOPLAY + 1;
	private static final int BUTTON_INDEX_MORE = BUTTON_INDEX_CREDIT + 1;
	
	/**
	 * Equals 5, one past the last index. A new button needs an index chained before this line and
	 * a string appended to BUTTON_STRING_ARRAY, or the loop in initializeWidgetTree reads past the
	 * array's end.
	 */
	private static final int NUM_OF_BUTTON = BUTTON_INDEX_MORE + 1;
	
	private static final int [] BUTTON_STRING_ARRAY = {
		R.string.startview_startgame,
		R.string.startview_highscore,
		R.string.startview_howtoplay,
		R.string.startview_credit,
		R.string.startview_more,
	};
	
	private Button [] mButtonArray = new Button[NUM_OF_BUTTON];

	SJStartView(Context context) {
		// Passing isLite() as the ad flag gives the ad banner to the lite build only.
		super(context, SJActivity.isLite());
	}
	
	/**
	 * The positive button opens the homepage link with an ACTION_VIEW intent, and the neutral
	 * button chains to the detail dialog. The negative button's listener is empty, so that button
	 * only closes the dialog through the builder's default dismissal.
	 */
	private void showCreditDialog() {
        Dialog alertDialog = new AlertDialog.Builder(SJActivity.getContext())
        .setIcon(SJActivity.isLite()?R.drawable.icon_lite:R.drawable.icon)
        .setTitle(SJActivity.isLite()?R.string.app_name_lite:R.string.app_name)
        .setMessage(R.string.startview_creditdialog_message)
        .setPositiveButton(R.string.startview_creditdialog_urlbutton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
				String urlString = SJActivity.getContext().getResources().getString(R.string.generic_url_homepage);
        		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
        				Uri.parse(urlString));
        		SJActivity.getContext().startActivity(browserIntent);
            }
        })
        .setNeutralButton(R.string.startview_creditdialog_detailbutton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
				// The credit dialog is dismissed by the button press itself, so the detail dialog
				// is shown in its place and is not stacked on top of it.
				showDetailDialog();
            }
        })
        .setNegativeButton(R.string.generic_closebutton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
			}
        })
         .create();
        alertDialog.show();
	}
	
	private void showDetailDialog() {
        Dialog alertDialog2 = new AlertDialog.Builder(SJActivity.getContext())
        .setMessage(R.string.startview_detaildialog_message)
        .setPositiveButton(R.string.generic_okbutton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        })
         .create();
        alertDialog2.show();
	}
	
	public void onClick(View v) {
		// The menu sound plays on every click, before the dispatch, including Credit and More.
		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Menu);
		
		// Buttons are matched by reference identity against the instances created in
		// initializeWidgetTree, not by id.
		if (v == mButtonArray[BUTTON_INDEX_NEWGAME]) {
			SJActivity.getInstance().changeState(SJViewState.Game);
		} else if (v == mButtonArray[BUTTON_INDEX_HISCORE]) {
			/*
			 * refresh the high score layout before showing it
			 */
			SJHiScoreView.getInstance().updateLayout(false);
			SJActivity.getInstance().changeState(SJViewState.HiScore);
		} else if (v == mButtonArray[BUTTON_INDEX_HOWTOPLAY]) {
			SJActivity.getInstance().changeState(SJViewState.HowToPlay);
		} else if (v == mButtonArray[BUTTON_INDEX_CREDIT]) {
			showCreditDialog();
		} else if (v == mButtonArray[BUTTON_INDEX_MORE]) {
			// The market link is read from resources at click time and handed to whichever
			// activity handles ACTION_VIEW for that URI.
			String urlString = SJActivity.getContext().getResources().getString(R.string.generic_url_market);
    		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
    				Uri.parse(urlString));
    		SJActivity.getContext().startActivity(browserIntent);
		}
	}
	
	/**
	 * From top to bottom this adds a 50-unit empty spacer, a 10-unit label row, then a 70x15-unit
	 * button and a 2-unit spacer for each button. The size of a unit comes from
	 * GUScreenMgr.getUnit.
	 */
	protected void initializeWidgetTree() {
		mBaseLayout.setOrientation(LinearLayout.VERTICAL);
		mBaseLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mBaseLayout.setBackgroundResource(R.drawable.startview_background);
		
		mBaseLayout.addView(new LinearLayout(mContext), 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						GUScreenMgr.getUnit(50)));
		
		/*
		 * "Lite" label shown above the buttons
		 */
		TextView liteText = new TextView(mContext);
		mBaseLayout.addView(liteText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				GUScreenMgr.getUnit(10)));
		liteText.setTextSize(SJDefinition.FONT_SIZE);
		// The label row is added in every build; non-lite builds show a blank space in place of
		// the Lite text.
		liteText.setText(SJActivity.isLite()?"Lite ":" ");
		liteText.setTextColor(Color.BLACK);
		liteText.setGravity(Gravity.RIGHT);
		liteText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
		
		for (int ct=0; ct<NUM_OF_BUTTON; ct++) {
			mButtonArray[ct] = new Button(mContext);
			mButtonArray[ct].setText(BUTTON_STRING_ARRAY[ct]);
			mButtonArray[ct].setTextSize(SJDefinition.FONT_SIZE);
			mButtonArray[ct].setOnClickListener(this);
			
			mBaseLayout.addView(mButtonArray[ct],
				GUScreenMgr.getUnit(70), GUScreenMgr.getUnit(15));
			mBaseLayout.addView(new LinearLayout(mContext), 
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
								GUScreenMgr.getUnit(2)));
		}
	}
}
