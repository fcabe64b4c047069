/*
 * Runs the board of a tile-matching game: a grid of SJJewel cells built from stage data, with
 * touches that remove groups of matching neighbours. setupStage fills the grid from the stage's
 * data table, and releasing a touch on a cell calls collapseJewel. collapseJewel flood-fills
 * through damegeJewelRecursively, scores and removes groups of two or more, and packs each column
 * downward. It then calls shrinkJewels at once unless a moved jewel set mLockEvent, in which case
 * shrinkJewels runs later. shrinkJewels closes empty columns, checks whether any removable group
 * is left, and otherwise ends the stage. mLockEvent gates every touch, and mItemType carries a
 * pending bonus dialog from collapseJewel to the end of shrinkJewels. initializeWidgetTree must
 * run before setupStage, because setupStage adds views to mGameView.
 */
package com.alrorel.SamegameJewel2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.GameUtil.GameUtil;
import com.alrorel.SamegameJewel2Lite.R;

public class SJJewelView extends SJView implements View.OnTouchListener
{
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed view.
	 */
	private static SJJewelView mSelf = null;

	/**
	 * Created in initializeWidgetTree and kept hidden except while a bonus fade-in/fade-out plays.
	 */
	private ImageView mBonusDialog;

    // View
    private AbsoluteLayout mGameView;
    private SJScoreView mScoreView;

    // Stage and touch state
    private boolean mLockEvent;
    /**
     * Set true at the end of initializeWidgetTree, in finishStage, and when a changeIndex call
     * accepts a move; cleared by setupStage and shrinkJewels.
     */
    private SJStageManager.SJStage mCurrentStage;
    private ImageView mHorizontalSelectLine;
    private ImageView mVerticalSelectLine;

    /**
     * First index is the column (hIndex), second is the row counted up from the bottom (vIndex);
     * null marks an empty cell. After each collapse the jewels in a column sit at the lowest
     * indices with no gaps.
     */
    private SJJewel[][] mJewelsArray = new SJJewel[SJDefinition.HORIZONTAL_NUM_OF_JEWEL][SJDefinition.VERTICAL_NUM_OF_JEWEL];

    // Game result    
    private int[] mNumOfJewelArray = new int[SJDefinition.JEWEL_TYPE_LENGTH];
    /**
     * Largest group removed in one touch during the current stage, reported to the result view.
     */
    private int mMaxCombo = 0;
    /**
     * Becomes true only when the stage ends with no jewel left on the board.
     */
    private boolean mAllErase = false;
    
    
    /* SJJewelView Constructor */
    SJJewelView(Context context)
    {
    	super(context, false);
    	
    	mScoreView = null;
    	mGameView = null;
    	mLockEvent = false;
    	mCurrentStage = null;
    	mHorizontalSelectLine = null;
    	mVerticalSelectLine = null;
    	mBonusDialog = null;
    	// mItemType is declared further down next to the bonus-dialog methods that use it.
    	mItemType = null;
    	
    	mSelf = this;
    }

    
    /* Instance Getter */
    static SJJewelView getInstance() { return mSelf; }
    AbsoluteLayout getGameView() { return mGameView; }
    

    /* Shrink empty columns horizontally */
    void shrinkJewels()
    {
        /* Extract living jewels */
    	SJJewel[][] newJewelsArray = new SJJewel[SJDefinition.HORIZONTAL_NUM_OF_JEWEL][SJDefinition.VERTICAL_NUM_OF_JEWEL];
    	// Columns that still hold jewels are copied to the front in order. For example, if column
    	// 0 is empty and column 1 is not, column 1 becomes column 0 and its jewels get
    	// changeColumn(0). The trailing columns stay null in the new array.
    	int newJewelsArrayCount = 0;
    	for (int ct = 0; ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
    	{
    		// Testing only row 0 is enough because collapseJewel packs each column to the bottom,
    		// so any non-empty column has a jewel at index 0.
    		if (mJewelsArray[ct][0] != null)
    		{
    			newJewelsArray[newJewelsArrayCount] = mJewelsArray[ct];
    			// Column indices are rewritten only when the column actually moved.
    			if (newJewelsArray[newJewelsArrayCount][0].hIndex != newJewelsArrayCount)
    			{
					for (int ct2 = 0; ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
					{
						// Stopping at the first null relies on the column having no gaps below its
						// top jewel.
						if (newJewelsArray[newJewelsArrayCount][ct2] == null) { break; }
						else { newJewelsArray[newJewelsArrayCount][ct2].changeColumn(newJewelsArrayCount); }
					}
    			}
    			newJewelsArrayCount++;
    		}
    	}
    	mJewelsArray = newJewelsArray;
    	

		/* Unlock events */
        mLockEvent = false;
        


        /* Check if game should continue or not */
        /*    1) Flag 'findNonSelectedJewel' stays true while no erasable group of jewels has been found */
        /*    2) Flag 'mAllErase' means if player erased all jewels for the special bonus */
        boolean findNonSelectedJewel = true;
        // The search reuses the flood fill, which marks visited cells Selected. Already-visited
        // cells then return the count unchanged, so each group is measured from its first cell
        // only. The scan stops at the first group of two or more.
        for (int ct = 0; findNonSelectedJewel && ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
        {
            for (int ct2 = 0; findNonSelectedJewel && ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
            {
                if (mJewelsArray[ct][ct2] != null)
                {
        		    /* Clear 'findNonSelectedJewel' if the number of continuous jewels is larger than one */
                	int numOfSelectedJewels = 0;
                    numOfSelectedJewels = damegeJewelRecursively(mJewelsArray[ct][ct2].jewelType, mJewelsArray[ct][ct2], numOfSelectedJewels);
                    if (numOfSelectedJewels > 1) { findNonSelectedJewel = false; }
                }
            }
        }
        // A removable group remains, so every cell the search marked Selected is put back to
        // Alive. Otherwise the next touch's flood fill would stop at those cells.
        if (!findNonSelectedJewel)
        {
        	for (int ct = 0; !findNonSelectedJewel && ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
	        {
	            for (int ct2 = 0; !findNonSelectedJewel && ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
	            {
                    if (mJewelsArray[ct][ct2] != null) { mJewelsArray[ct][ct2].jewelState = SJJewelState.Alive; }
	            }
	        }
        }
        else
        {
        	// No removable group is left, so the stage ends; mAllErase stays true only if every
        	// cell is null.
        	mAllErase = true;
        	for (int ct = 0; mAllErase && ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
	        {
	            for (int ct2 = 0; mAllErase && ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
	            {
                    if (mJewelsArray[ct][ct2] != null) { mAllErase = false; }
	            }
	        }
        	// Dropping the pending dialog makes permitBonusDialogIfNecessary below return at once,
        	// so no bonus dialog plays over the end of the stage.
        	cancelBonusDialog();
        	SJScoreView.getInstance().stopTimerAndFinishStage(true);
        }
        


        /* Permit showing bonus dialog if necessary */
        permitBonusDialogIfNecessary();
    }

    
    /* Finish Current Stage */
    void finishStage(boolean bCleared)
    {
    	// Touches are locked before switching to the result screen, which receives this stage's
    	// counters, the time and score, and the all-erase flag.
    	mLockEvent = true;
        SJActivity.getInstance().changeState(SJViewState.Result);
        SJResultView.getInstance().updateValue(bCleared, mNumOfJewelArray, mMaxCombo, SJScoreView.getInstance().getTime(),
        		mCurrentStage.complexity, SJScoreView.getInstance().getScore(), mAllErase);
    }

    
	/* Initialize Stage */
    void setupStage(SJStageManager manager)
    {
        /* Initialize Selection Lines */
        if (mHorizontalSelectLine == null && mVerticalSelectLine == null)
        {
        	// Both selection lines are created only on the first setupStage call and reused for
        	// later stages.
        	mHorizontalSelectLine = new ImageView(mContext);
            mHorizontalSelectLine.setImageResource(R.drawable.horizontal_select_line);
            mHorizontalSelectLine.setVisibility(View.INVISIBLE);
            mGameView.addView(mHorizontalSelectLine);
            
        	mVerticalSelectLine = new ImageView(mContext);
            mVerticalSelectLine.setImageResource(R.drawable.vertical_select_line);
            mVerticalSelectLine.setVisibility(View.INVISIBLE);
            mGameView.addView(mVerticalSelectLine);
        }

        
        
        /* Initialize number of jewels */
        mCurrentStage = manager.generateStage();

        // Per-stage result counters start from zero for each stage.
        for (int ct = 0; ct < mNumOfJewelArray.length; ct++)
        {
        	mNumOfJewelArray[ct] = 0;
        }
        mMaxCombo = 0;
        mAllErase = false;

        
        
        /* Initialize score and time */
        SJScoreView.getInstance().resetScore();
        SJScoreView.getInstance().resetAndStartTimer(mCurrentStage.timeLimit);
        SJScoreView.getInstance().setStageString(mCurrentStage.stageString);

        
        
        /* Initialize jewels */
        for (int ct = 0; ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
        {
            for (int ct2 = 0; ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
            {
                // The previous stage's jewels are removed from the board before new ones are
                // created.
                if (mJewelsArray[ct][ct2] != null)
                {
                    mJewelsArray[ct][ct2].removeJewel();
        			mJewelsArray[ct][ct2] = null;
                }
            }
        }
        System.gc();
        
        
        // Bonus items are written into the stage data before the grid is built, so they become
        // ordinary cells of the board.
        if (mCurrentStage.isPermitStageBonus())
        {
        	insertBonusItem(SJDialogType.StageBonus);
        }
        if (mCurrentStage.isPermitTimeBonus())
        {
        	insertBonusItem(SJDialogType.TimeBonus);
        }
        if (mCurrentStage.isPermitEasyBonus())
        {
        	insertBonusItem(SJDialogType.EasyBonus);
        }
            

        for (int ct = 0; ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
        {
            for (int ct2 = 0; ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
            {
            	// Stage data is stored as [row][column] with row 0 at the top, while the array's
            	// second index counts up from the bottom. With VERTICAL_NUM_OF_JEWEL = 15, cell
            	// (ct, 0) reads data row 14.
            	SJJewelType jewelType = SJJewelType.values()[mCurrentStage.data[SJDefinition.VERTICAL_NUM_OF_JEWEL - ct2 - 1][ct]];
            	// Each jewel is created with its column, its row from the bottom, and its type.
            	mJewelsArray[ct][ct2] = new SJJewel(ct, ct2, jewelType);
            }
        }
        


        /* Set Background */
        mGameView.setBackgroundResource(mCurrentStage.backgroundResourceID);
        
        
        
        /* Unlock events */
        mLockEvent = false;
    
        return ;
    }

    
	/* Delete Jewels */
    private void collapseJewel(SJJewel jewel)
    {
    	// Records whether the removed group held any bonus item, which chooses the sound played
    	// afterwards.
    	boolean hitItem = false;
    	
        /* Count the number of continuously aligning jewels */
        int numOfSelectedJewels = 0;
        // The flood fill marks the touched jewel and every connected match Selected and returns
        // how many it marked.
        numOfSelectedJewels = damegeJewelRecursively(jewel.jewelType, jewel, numOfSelectedJewels);

        // A lone jewel is never removed; only groups of two or more are scored and cleared.
        if (numOfSelectedJewels > 1)
        {
            /* Update max combo */
            if (mMaxCombo < numOfSelectedJewels) { mMaxCombo = numOfSelectedJewels; }
            
            
            /* Get Score */
            int numOfRemovedJewels = 0;
            // The scan stops as soon as it has removed as many Selected cells as the flood fill
            // marked.
            for (int ct = 0; numOfRemovedJewels < numOfSelectedJewels && ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
	    	{
	    		for (int ct2 = 0; numOfRemovedJewels < numOfSelectedJewels && ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
	    		{
	    			if (mJewelsArray[ct][ct2] != null && mJewelsArray[ct][ct2].jewelState == SJJewelState.Selected)
	    			{
	    				// Regular jewels add to their per-type count and score by group size.
	    				// Bonus items instead queue their dialog and apply their bonus.
	    				if (SJDefinition.isJewel(mJewelsArray[ct][ct2].jewelType.ordinal()))
	    		        {
	    		        	mNumOfJewelArray[mJewelsArray[ct][ct2].jewelType.ordinal()]++;
	    		        	SJScoreView.getInstance().addScore(mJewelsArray[ct][ct2].jewelType, numOfSelectedJewels);
	    		        }
	    				else if (SJDefinition.isStageBonusItem(mJewelsArray[ct][ct2].jewelType.ordinal()))
	    				{
	    					hitItem = true;
	    					permitBonusDialog(SJDialogType.StageBonus);
	    					SJStageManager.getInstance().setStageBonus();
	    				}
	    				else if (SJDefinition.isTimeBonusItem(mJewelsArray[ct][ct2].jewelType.ordinal()))
	    				{
	    					hitItem = true;
	    					permitBonusDialog(SJDialogType.TimeBonus);
	    					SJScoreView.getInstance().addTimeBonus();
	    				}
	    				else if (SJDefinition.isEasyBonusItem(mJewelsArray[ct][ct2].jewelType.ordinal()))
	    				{
	    					hitItem = true;
	    					permitBonusDialog(SJDialogType.EasyBonus);
	    					SJStageManager.getInstance().setEasyBonus();
	    				}
	    				mJewelsArray[ct][ct2].removeJewel();
	    				mJewelsArray[ct][ct2] = null;
	    				numOfRemovedJewels++;
	    			}
	    		}
	    	}


            /* Update Index */
	    	for (int ct = 0; ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
			{
				// Each column that is neither full nor empty is rebuilt with its jewels packed
				// downward. For example, jewels at rows 0 and 2 become rows 0 and 1, and the
				// former row 2 jewel gets changeIndex(1).
				int numOfJewelsInColumn = 0;
				for (int ct2 = 0; ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
				{
					if (mJewelsArray[ct][ct2] != null) { numOfJewelsInColumn++; }
				}

				// Full columns lost nothing and empty columns have nothing to move, so both keep
				// their arrays.
				if ((numOfJewelsInColumn != SJDefinition.VERTICAL_NUM_OF_JEWEL) && (numOfJewelsInColumn != 0))
				{
					SJJewel[] newJewel = new SJJewel[SJDefinition.VERTICAL_NUM_OF_JEWEL];
					int count = 0;

					for (int ct2 = 0; ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
					{
						newJewel[count] = mJewelsArray[ct][ct2];
						if (mJewelsArray[ct][ct2] != null)
						{
							// If any jewel accepts a new row, touches stay locked and the
							// shrinkJewels call just below is skipped. Otherwise shrinkJewels runs
							// right away.
							boolean changingIsAccepted = newJewel[count].changeIndex(count);
							if (changingIsAccepted && mLockEvent == false) { mLockEvent = true; }
							count++;
						}
					}

					mJewelsArray[ct] = newJewel;
				}
			}


            /* Shrink horizontally */
	    	if (mLockEvent == false) { shrinkJewels(); }
	    	
			// The sound depends on what was cleared. Any bonus item plays GetItem. Otherwise the
			// group size picks the sound: 2–3 Disappear1, 4–7 Disappear2, 8–11 Disappear3, 12–15
			// Disappear4, 16–19 Disappear5, 20 or more Disappear6. For example, a group of 9 plays
			// Disappear3.
			if (hitItem)
			{
				SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.GetItem);
			}
	    	else if (numOfSelectedJewels < 4)
	    	{
	    		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Disappear1);
	    	}
	    	else if (numOfSelectedJewels < 8)
	    	{
	    		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Disappear2);
	    	}
	    	else if (numOfSelectedJewels < 12)
	    	{
	    		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Disappear3);
	    	}
	    	else if (numOfSelectedJewels < 16)
	    	{
	    		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Disappear4);
	    	}
	    	else if (numOfSelectedJewels < 20)
	    	{
	    		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Disappear5);
	    	}
	    	else
	    	{
	    		SJSoundManager.getInstance().playSound(SJSoundManager.SJSoundType.Disappear6);
	    	}
	    }
        else
        {
        	/* If the number of selected jewels is less than two, cancel the state only for the single jewel */
        	if (numOfSelectedJewels == 1)
        	{
        		// The flood fill marked the single jewel Selected, so it is restored to Alive. A
        		// count of 0 means the touched jewel was not Alive and is left as it is.
        		jewel.jewelState = SJJewelState.Alive;
        	}
        }
    }
    
    
    /* Delete jewels recursively helper */
    private int damegeJewelRecursively(SJJewelType type, SJJewel jewel, int damegedJewelCount)
    {
    	/* Condition check */
    	if (jewel == null || jewel.jewelState != SJJewelState.Alive ||
        		!((SJDefinition.isJewel(type.ordinal()) && type == jewel.jewelType) ||
        		(SJDefinition.isStageBonusItem(type.ordinal()) && SJDefinition.isStageBonusItem(jewel.jewelType.ordinal())) ||
        		(SJDefinition.isTimeBonusItem(type.ordinal())  && SJDefinition.isTimeBonusItem(jewel.jewelType.ordinal())) ||
        		(SJDefinition.isEasyBonusItem(type.ordinal())  && SJDefinition.isEasyBonusItem(jewel.jewelType.ordinal()))))
    	{
        	// Recursion stops at an empty cell, at a cell that is not Alive (already visited or
        	// selected), or at a cell that does not match. Regular jewels must have exactly the
        	// same type, while bonus items match any item of the same bonus category.
        	return damegedJewelCount;
    	}


        /* Logical Destruction */
    	jewel.jewelState = SJJewelState.Selected;
        // Marking the cell before recursing keeps it from being visited twice, which also ends the
        // recursion around loops in a group.
        damegedJewelCount++;
        

        /* Destroy Other Possible Jewels */
        if (jewel.vIndex < (SJDefinition.VERTICAL_NUM_OF_JEWEL - 1) && mJewelsArray[jewel.hIndex][jewel.vIndex + 1] != null)
        {
        	// Neighbours are tried above, below, right and left, each guarded by a grid bound. The
        	// running count is passed into each call and returned, so the total adds up across
        	// branches.
        	damegedJewelCount = damegeJewelRecursively(type, mJewelsArray[jewel.hIndex][jewel.vIndex + 1], damegedJewelCount);
        }
        if (jewel.vIndex > 0 && mJewelsArray[jewel.hIndex][jewel.vIndex - 1] != null)
        {
        	damegedJewelCount = damegeJewelRecursively(type, mJewelsArray[jewel.hIndex][jewel.vIndex - 1], damegedJewelCount);
        }
        if (jewel.hIndex < (SJDefinition.HORIZONTAL_NUM_OF_JEWEL - 1) && mJewelsArray[jewel.hIndex + 1][jewel.vIndex] != null)
        {
        	damegedJewelCount = damegeJewelRecursively(type, mJewelsArray[jewel.hIndex + 1][jewel.vIndex], damegedJewelCount);
        }
        if (jewel.hIndex > 0 && mJewelsArray[jewel.hIndex - 1][jewel.vIndex] != null)
        {
        	damegedJewelCount = damegeJewelRecursively(type, mJewelsArray[jewel.hIndex - 1][jewel.vIndex], damegedJewelCount);
        }
        

    	return damegedJewelCount;
    }

    
    /* OnTouch Listener */
    public boolean onTouch(View view, MotionEvent event) {
    	// Any exception is printed and swallowed, and the event is still reported as consumed.
    	try
    	{
	    	/* While jewels are moving or the stage is not running, ignore touch events */
	        if (mLockEvent) return true;
	    	
	        // Coordinates are relative to mGameView, the view this listener is attached to.
	        int x = (int)event.getX();
	        int y = (int)event.getY();

	        // While pressing or dragging, both lines snap to the cell under the finger. For
	        // example, with JEWEL_SIZE 32 and y = 70, the horizontal line's top is (70 / 32) * 32
	        // = 64.
	        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
			{
	        	AbsoluteLayout.LayoutParams params = null;
	        	
	        	/* Horizontal Select Line */
	        	params = new AbsoluteLayout.LayoutParams(
	        			AbsoluteLayout.LayoutParams.FILL_PARENT,
						SJDefinition.JEWEL_SIZE,
						0,
						(y / SJDefinition.JEWEL_SIZE) * SJDefinition.JEWEL_SIZE);
	        	
				mHorizontalSelectLine.setLayoutParams(params);
				mHorizontalSelectLine.setVisibility(View.VISIBLE);

				
				/* Vertical Select Line */
				params = new AbsoluteLayout.LayoutParams(
						SJDefinition.JEWEL_SIZE,
						AbsoluteLayout.LayoutParams.FILL_PARENT,
						(x / SJDefinition.JEWEL_SIZE) * SJDefinition.JEWEL_SIZE,
						0);
	        	
				mVerticalSelectLine.setLayoutParams(params);
				mVerticalSelectLine.setVisibility(View.VISIBLE);
			}
	        else if (event.getAction() == MotionEvent.ACTION_UP)
	        {
	        	// On release the lines are hidden, and the first jewel whose isHit accepts the
	        	// point is collapsed.
	        	mHorizontalSelectLine.setVisibility(View.INVISIBLE);
	        	mVerticalSelectLine.setVisibility(View.INVISIBLE);
	        	
                boolean found = false;
                for (int ct = 0; found == false && ct < SJDefinition.HORIZONTAL_NUM_OF_JEWEL; ct++)
                {
                    for (int ct2 = 0; found == false && ct2 < SJDefinition.VERTICAL_NUM_OF_JEWEL; ct2++)
                    {
                        if (mJewelsArray[ct][ct2] != null && mJewelsArray[ct][ct2].isHit(x, y))
                        {
                            collapseJewel(mJewelsArray[ct][ct2]);
                            found = true;
                        }
                    }
                }
	        }
    	}
    	catch (Exception ex) { ex.printStackTrace(); }
        
        return true;	// consumes the event
    }
    

    /* Insert bonus item randomly */
    private void insertBonusItem(SJDialogType type)
    {
		// Picks two cells that currently hold regular jewels, in different columns and different
		// rows, and overwrites them with the First and Second parts of the item. Stage data is
		// indexed [row][column], so rand2 and rand4 are rows and rand1 and rand3 are columns. The
		// isJewel checks keep a later call from overwriting cells an earlier call already turned
		// into items.
		int rand1, rand2, rand3, rand4;
		while(true)
		{
			rand1 = GameUtil.generateRandomIntegerNumber(0, SJDefinition.HORIZONTAL_NUM_OF_JEWEL - 1);
			rand2 = GameUtil.generateRandomIntegerNumber(0, SJDefinition.VERTICAL_NUM_OF_JEWEL - 1);
			if (SJDefinition.isJewel(mCurrentStage.data[rand2][rand1])) { break; }
		}
		while(true)
    	{
			rand3 = GameUtil.generateRandomIntegerNumber(0, SJDefinition.HORIZONTAL_NUM_OF_JEWEL - 1);
			if (rand1 != rand3)
			{
				rand4 = GameUtil.generateRandomIntegerNumber(0, SJDefinition.VERTICAL_NUM_OF_JEWEL - 1);
				if (rand2 != rand4 && SJDefinition.isJewel(mCurrentStage.data[rand4][rand3])) { break; }
			}
    	}
		
		if (type == SJDialogType.StageBonus)
		{
			mCurrentStage.data[rand2][rand1] = SJJewelType.StageBonusFirst.ordinal();
			mCurrentStage.data[rand4][rand3] = SJJewelType.StageBonusSecond.ordinal();
		}
		else if (type == SJDialogType.TimeBonus)
		{
			mCurrentStage.data[rand2][rand1] = SJJewelType.TimeBonusFirst.ordinal();
			mCurrentStage.data[rand4][rand3] = SJJewelType.TimeBonusSecond.ordinal();
		}
		else if (type == SJDialogType.EasyBonus)
		{
			mCurrentStage.data[rand2][rand1] = SJJewelType.EasyBonusFirst.ordinal();
			mCurrentStage.data[rand4][rand3] = SJJewelType.EasyBonusSecond.ordinal();
		}
    }
    /**
     * Pending bonus dialog. It is set by permitBonusDialog during a collapse, shown and cleared at
     * the end of shrinkJewels, and cleared by cancelBonusDialog when the stage ends. If several
     * items are hit in one collapse, the last one written wins.
     */
    SJDialogType mItemType;
	private void permitBonusDialog(SJDialogType type)
	{
		mItemType = type;
	}
	private void cancelBonusDialog()
	{
		mItemType = null;
	}
	private void permitBonusDialogIfNecessary()
	{
		// Nothing is pending, so no dialog is shown.
		if (mItemType == null) return ;
		
        if (mItemType == SJDialogType.StageBonus)
        {
        	mBonusDialog.setImageResource(R.drawable.dialog_stagebonus);
        }
        else if (mItemType == SJDialogType.TimeBonus)
        {
        	mBonusDialog.setImageResource(R.drawable.dialog_timebonus);
        }
        else if (mItemType == SJDialogType.EasyBonus)
        {
        	mBonusDialog.setImageResource(R.drawable.dialog_easybonus);
        }
        // Cleared right after choosing the image so the same bonus is shown only once.
        mItemType = null;

                
        /* Show the bonus dialog */
        mGameView.bringChildToFront(mBonusDialog);
        mBonusDialog.setVisibility(View.VISIBLE);
        
        /* Fade the bonus dialog in, then fade it out and hide it */
        AlphaAnimation showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(1000);
        // The two fades are chained: one second of fade-in, then in its end callback one second of
        // fade-out, and finally the dialog is hidden again.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation aniamtion)
			{				
				AlphaAnimation hideAnimation = new AlphaAnimation(1f, 0f);
		        hideAnimation.setDuration(1000);
		        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) { mBonusDialog.setVisibility(View.INVISIBLE); }
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationStart(Animation animation) {}
				});
		        mBonusDialog.startAnimation(hideAnimation);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
        mBonusDialog.startAnimation(showAnimation);
	}

    
	/* Initialize UI widget */
	protected void initializeWidgetTree()
	{
		/* Set Focus */
		setFocusable(true);
		setFocusableInTouchMode(true);
		
    	/* Layout Setting */
    	mBaseLayout.setOrientation(LinearLayout.VERTICAL);

    	/* SJScoreView Part */
    	int numOfUnitUsedByScoreView = 10;
    	// The screen height is split into a score area of 10 units and a game area of the rest.
    	// JEWEL_ARRAY_BEGIN_Y is the game area's height minus one jewel, which is where the bottom
    	// row's top edge sits. These values are stored in static SJDefinition fields, so this
    	// method has to run before any jewel is created.
    	int numOfUnitUsedByGameView = GUScreenMgr.getNumOfVerticalUnit() - numOfUnitUsedByScoreView;
    	SJDefinition.SCORE_VIEW_HEIGHT = GUScreenMgr.getUnit(numOfUnitUsedByScoreView); 
    	SJDefinition.JEWEL_ARRAY_BEGIN_Y =
    	    	GUScreenMgr.getUnit(numOfUnitUsedByGameView) - SJDefinition.JEWEL_SIZE;
    	mScoreView = new SJScoreView(mContext);
    	mBaseLayout.addView(mScoreView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, SJDefinition.SCORE_VIEW_HEIGHT));

    	/* SJJewelView Part */
    	mGameView = new AbsoluteLayout(mContext);
		// Touches are taken from the game area only, so onTouch coordinates never include the
		// score area.
		mGameView.setOnTouchListener(this);
		mBaseLayout.addView(mGameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, GUScreenMgr.getUnit(numOfUnitUsedByGameView)));
		
		/* SJDialog Part */
		mBonusDialog = new ImageView(mContext);
		// The dialog is 80 by 50 units, placed 5 units from the left and 50 units from the top of
		// the game area.
		mBonusDialog.setLayoutParams(
				new AbsoluteLayout.LayoutParams(
						GUScreenMgr.getUnit(80),
						GUScreenMgr.getUnit(50),
						GUScreenMgr.getUnit(5),
						GUScreenMgr.getUnit(50)
				)
				);
		mBonusDialog.setVisibility(View.INVISIBLE);
		mGameView.addView(mBonusDialog);
		
		
		// Touches stay locked until setupStage starts a stage.
		mLockEvent = true;
	}
}
