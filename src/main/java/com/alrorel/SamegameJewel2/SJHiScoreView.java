/*
 * Shows the hiscore table as rows of rank, name and score text views that initializeWidgetTree
 * builds and updateLayout fills from SJFileManager. After a game, updateLayout first registers
 * SJResultView's total score and plays a sound if it ranked, then rewrites every row. The Clear
 * button asks for confirmation before resetting the stored table and redrawing it, and Close
 * returns to the start state. The constructor stores the instance so that other classes can reach
 * the view through getInstance.
 */
package com.alrorel.SamegameJewel2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.SamegameJewel2Lite.R;

import java.text.DecimalFormat;

/**
 * View that shows the hiscore table.
 */
class SJHiScoreView extends SJView
	implements View.OnClickListener {

	/** Self instance */
	private static SJHiScoreView mSelf = null;

	/** Rank, name and score text of each place */
	private TextView [] mRankText = new TextView[SJDefinition.NUM_OF_HISCORE];
	/**
	 * The three arrays are parallel and indexed by place, from 0 for first to NUM_OF_HISCORE - 1;
	 * they hold nulls until initializeWidgetTree fills them, so updateList needs the widget tree
	 * built first.
	 */
	private TextView [] mNameText = new TextView[SJDefinition.NUM_OF_HISCORE];
	private TextView [] mScoreText = new TextView[SJDefinition.NUM_OF_HISCORE];

	private Button mClearButton = null;
	private Button mCloseButton = null;

	/**
	 * Groups digits in threes, so 150000000 is shown as 150,000,000; the separator comes from the
	 * default locale.
	 */
	private DecimalFormat mScoreFormat = new DecimalFormat("###,###,###,###");

	SJHiScoreView(Context context) {
		super(context, false);

		// getInstance returns null until a view has been built, and after that it returns the most
		// recently constructed one.
		mSelf = this;
	}

	static SJHiScoreView getInstance() {
		return mSelf;
	}

	/**
	 * Refresh the hiscore table.
	 * 
	 * @param registerTotalScore True after a game: the total score is registered first.
	 */
	void updateLayout(boolean registerTotalScore) {
		// The score is registered before the rows are redrawn, so a newly placed total shows in
		// the refreshed table; NOT_REGISTERED means the total was too low to enter, and then no
		// sound plays.
		if (registerTotalScore) {
			int rank = SJFileManager.getInstance().registerHiScore(SJResultView.getInstance().getTotalScore());
			if (rank != SJFileManager.NOT_REGISTERED) {
				SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.UpdateHiScore);
			}
		}

		for (int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++) {
			updateList(ct);
		}
	}

	/**
	 * Refresh one place of the hiscore table.
	 * 
	 * @param rank The place to refresh.
	 */
	void updateList(int rank) {
		// rank is 0-based: place 0 is shown as "1" and place 9 as "10".
		SJFileManager.SJHiScore oneScore = SJFileManager.getInstance().getScoreAt(rank);

		mRankText[rank].setText(Integer.toString(rank + 1));
		mNameText[rank].setText(oneScore.name);
		mScoreText[rank].setText(mScoreFormat.format(oneScore.hiScore));
	}

	public void onClick(View v) {
		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Menu);

		if (v == mClearButton) {
			// Only the positive button clears the table; the negative listener is empty, so
			// cancelling only closes the dialog and the table stays as it is.
			new AlertDialog.Builder(SJActivity.getContext())
			.setTitle(R.string.hiscoreview_confirmdialog_title)
			.setMessage(R.string.hiscoreview_confirmdialog_message)
			.setPositiveButton(R.string.generic_okbutton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SJFileManager.getInstance().resetHiScore();
					// false redraws every row from the reset table without registering a score a
					// second time.
					updateLayout(false);
				}
			})
			.setNegativeButton(R.string.generic_cancelbutton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.create()
			.show();
		} else if (v == mCloseButton) {
			SJActivity.getInstance().changeState(SJViewState.Start);
		}
	}

	protected void initializeWidgetTree() {
		mBaseLayout.setOrientation(LinearLayout.VERTICAL);
		mBaseLayout.setBackgroundResource(R.drawable.hiscoreview_background);

		// An empty spacer 20 units tall sits above the rows; all sizes go through GUScreenMgr
		// units so the layout scales with the screen.
		mBaseLayout.addView(new LinearLayout(mContext),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						GUScreenMgr.getUnit(20)));

		for (int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++) {
			LinearLayout row = new LinearLayout(mContext);
			mBaseLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					GUScreenMgr.getUnit(12)));

			// The cells of each row are 15, 40 and 35 units wide and hold rank, name and score.
			mRankText[ct] = addText(row, 15, Gravity.CENTER);
			mNameText[ct] = addText(row, 40, Gravity.LEFT | Gravity.CENTER_VERTICAL);
			mScoreText[ct] = addText(row, 35, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}

		LinearLayout buttonBase = new LinearLayout(mContext);
		buttonBase.setGravity(Gravity.CENTER);
		mBaseLayout.addView(buttonBase, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				GUScreenMgr.getUnit(15)));
		// Both buttons report to this view, and onClick tells them apart by reference, so these
		// fields must hold the very buttons that were added.
		mClearButton = addButton(buttonBase, R.string.hiscoreview_clearbutton, this);
		mCloseButton = addButton(buttonBase, R.string.generic_closebutton, this);
	}

	/**
	 * Add a text cell of the specified width to a row of the table.
	 */
	private TextView addText(LinearLayout row, int numOfUnit, int gravity) {
		TextView text = new TextView(mContext);
		text.setTextColor(Color.BLACK);
		text.setTextSize(SJDefinition.FONT_SIZE);
		text.setGravity(gravity);
		// Each cell fills the row's height, so the vertical gravity centers the text within the
		// 12-unit row.
		row.addView(text, GUScreenMgr.getUnit(numOfUnit), LinearLayout.LayoutParams.FILL_PARENT);
		return text;
	}
}
