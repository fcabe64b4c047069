/*
 * Steps through fixed how-to-play pages, each a picture and a text stored at the same index of two
 * parallel resource arrays. resetSlide shows page 0, Next advances mPage and redraws, and Close
 * returns to the start state. Next is disabled on the last page, which keeps the index inside the
 * arrays. The widgets must exist before resetSlide or showPage runs.
 */
package com.alrorel.SamegameJewel2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.SamegameJewel2Lite.R;

/**
 * View that shows how to play, page by page.
 */
class SJHowToPlayView extends SJView
	implements View.OnClickListener {

	/** Picture and text of each page */
	private static final int [] PAGE_IMAGE_ARRAY = {
		R.drawable.howtoplayview_page01,
		R.drawable.howtoplayview_page02,
		R.drawable.howtoplayview_page03,
	};
	/**
	 * Must match PAGE_IMAGE_ARRAY in length, because showPage reads both arrays at mPage and takes
	 * the last page from the image array's length.
	 */
	private static final int [] PAGE_STRING_ARRAY = {
		R.string.howtoplayview_page01,
		R.string.howtoplayview_page02,
		R.string.howtoplayview_page03,
	};

	/** The page shown now */
	private int mPage = 0;

	private ImageView mPageImage = null;
	private TextView mPageText = null;
	private Button mNextButton = null;
	private Button mCloseButton = null;

	SJHowToPlayView(Context context) {
		super(context, false);
	}

	/**
	 * Go back to the first page.
	 */
	void resetSlide() {
		mPage = 0;
		showPage();
	}

	private void showPage() {
		mPageImage.setImageResource(PAGE_IMAGE_ARRAY[mPage]);
		mPageText.setText(PAGE_STRING_ARRAY[mPage]);
		// With three pages, Next is enabled on pages 0 and 1 and disabled on page 2, so mPage++ in
		// onClick never reaches index 3.
		mNextButton.setEnabled(mPage < PAGE_IMAGE_ARRAY.length - 1);
	}

	public void onClick(View v) {
		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Menu);

		if (v == mNextButton) {
			mPage++;
			showPage();
		} else if (v == mCloseButton) {
			SJActivity.getInstance().changeState(SJViewState.Start);
		}
	}

	protected void initializeWidgetTree() {
		mBaseLayout.setOrientation(LinearLayout.VERTICAL);
		mBaseLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mBaseLayout.setBackgroundResource(R.drawable.howtoplayview_background);

		mPageImage = new ImageView(mContext);
		// The picture area is 90 by 80 units; the text below it gets 65 units of height with 5
		// units of padding on each side.
		mBaseLayout.addView(mPageImage, GUScreenMgr.getUnit(90), GUScreenMgr.getUnit(80));

		mPageText = new TextView(mContext);
		mPageText.setTextColor(Color.BLACK);
		mPageText.setTextSize(SJDefinition.FONT_SIZE_SMALL);
		mPageText.setPadding(GUScreenMgr.getUnit(5), 0, GUScreenMgr.getUnit(5), 0);
		mBaseLayout.addView(mPageText, LinearLayout.LayoutParams.FILL_PARENT, GUScreenMgr.getUnit(65));

		LinearLayout buttonBase = new LinearLayout(mContext);
		buttonBase.setGravity(Gravity.CENTER);
		mBaseLayout.addView(buttonBase, LinearLayout.LayoutParams.FILL_PARENT, GUScreenMgr.getUnit(15));
		mNextButton = addButton(buttonBase, R.string.generic_nextbutton, this);
		mCloseButton = addButton(buttonBase, R.string.generic_closebutton, this);
	}
}
