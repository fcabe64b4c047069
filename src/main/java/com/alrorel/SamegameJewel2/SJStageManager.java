package com.alrorel.SamegameJewel2;

import com.alrorel.GameUtil.GameUtil;

/**
 * Only one instance is expected. The constructor records itself as the shared instance, so
 * getInstance returns null until one is built, and the most recent one after that.
 */
public class SJStageManager {
	static SJStageManager getInstance() {return mSelf;}
	private static SJStageManager mSelf = null;
	
	private int mCurrentStageIndex;
	
	enum SJStageComplexity {
		Level_1,
		Level_2,
		Level_3,
		Level_4,
		Level_5,
		Level_6,
		Level_7,
	}
	
	private SJStageDefinition.SJNormalStageDefinition [] mNormalStageDefinition = null;
	private SJStageDefinition.SJBonusStageDefinition [] mBonusStageDefinition = null;
	
	private boolean mGenerateBonusStage = false;
	private boolean mChangeToEasyStage = false;
	private boolean mFirstStage = true;
	
	SJStageManager() {
		mSelf = this;

		// The Lite build draws its normal and bonus stages from separate tables.
		if (SJActivity.isLite()) {
			mNormalStageDefinition = SJStageDefinition.NORMALSTAGE_DEFINITION_LITE;
			mBonusStageDefinition = SJStageDefinition.BONUSSTAGE_DEFINITION_LITE;
		} else {
			mNormalStageDefinition = SJStageDefinition.NORMALSTAGE_DEFINITION_ADVANCE;
			mBonusStageDefinition = SJStageDefinition.BONUSSTAGE_DEFINITION_ADVANCE;
		}
	}

	void setStageBonus() {mGenerateBonusStage = true;}
	void setEasyBonus() {mChangeToEasyStage = true;}

	/*
	 * returns true when the current stage is the last normal stage
	 */
	boolean isLastStage() {return ((mCurrentStageIndex + 1) >= mNormalStageDefinition.length);}
	
	/**
	 * With mFirstStage set, the next normal stage is index 0 instead of index 1.
	 */
	void resetStage() {
		mFirstStage = true;
		mCurrentStageIndex = 0;
		mGenerateBonusStage = false;
		mChangeToEasyStage = false;
	}
	
	SJStage generateStage() {
		SJStage stage = new SJStage();
		
		/*
		 * if bonus stage is given, then it will try to generate bonus stage otherwise
		 * following normal stage as defined
		 */
		if (mGenerateBonusStage == false) {
			/*
			 * if first time, then stage index does not need to be increment to
			 * get first stage, otherwise just increment stage index as normal case.
			 */
			if (mFirstStage ==  true) {
				mFirstStage = false;
			} else {
				// Callers must stop asking for normal stages once isLastStage is true,
				// because the index is not checked against the table length.
				mCurrentStageIndex++;
			}
			
			/*
			 * get current definition
			 */
			SJStageDefinition.SJNormalStageDefinition def = mNormalStageDefinition[mCurrentStageIndex];
			
			/*
			 * generate stage string
			 */
			stage.stageString = Integer.toString(mCurrentStageIndex + 1);
			
			/*
			 * easy bonus lowers the complexity of this stage by two levels
			 */
			if (mChangeToEasyStage) {
				// The flag is cleared at once so the easy bonus applies to a single stage.
				mChangeToEasyStage = false;

				/*
				 * the lowered complexity never goes below Level_3
				 */
				SJStageComplexity 
					levelType = SJStageComplexity.values()[def.complexity.ordinal() - 2];
				// For example, Level_6 becomes Level_4, and Level_4 gives Level_2, which is raised
				// to Level_3.
				if (levelType.ordinal() < SJStageComplexity.Level_3.ordinal()) {
					levelType = SJStageComplexity.Level_3;
				}
				
				stage.complexity = levelType;
			} else {
				stage.complexity = def.complexity;
			}

			stage.timeLimit = def.timeLimit;
			stage.backgroundResourceID = def.backgroundResourceID;
			stage.permitStageBonusRatio = def.permitStageBonusRatio;
			stage.permitTimeBonusRatio = def.permitTimeBonusRatio;
			stage.permitEasyBonusRatio = def.permitEasyBonusRatio;
			
			/*
			 * create 2d array
			 */
			stage.data = 
				new int[SJDefinition.VERTICAL_NUM_OF_JEWEL][SJDefinition.HORIZONTAL_NUM_OF_JEWEL];
			
			/*
			 * generate stage data
			 */
			for (int hCt=0; hCt<SJDefinition.HORIZONTAL_NUM_OF_JEWEL; hCt++) {
				for (int vCt=0; vCt<SJDefinition.VERTICAL_NUM_OF_JEWEL; vCt++) {
					// Each cell gets a random value with the complexity ordinal as the upper
					// bound. The array is indexed [vertical][horizontal].
					stage.data[vCt][hCt] =
						GameUtil.generateRandomIntegerNumber(0, stage.complexity.ordinal());
				}
			}
		} else {
			/*
			 * if bonus stage exist, then reset current parameter and generate 
			 * randomly specific bonus stage pattern.
			 */
			mGenerateBonusStage = false;

			/*
			 * randomly generate bonus stage index number
			 */
			int bonusStageIndex = GameUtil.generateRandomIntegerNumber(0, mBonusStageDefinition.length - 1);

			SJStageDefinition.SJBonusStageDefinition def =
				mBonusStageDefinition[bonusStageIndex];
			
			/*
			 * generate stage string
			 */
			stage.stageString = Integer.toString(mCurrentStageIndex + 1) + "-B";
			
			// A bonus stage keeps the number of the last normal stage and does not advance the
			// index, so the next normal stage follows on as usual.
			stage.complexity = SJStageComplexity.Level_3;
			stage.timeLimit = def.timeLimit;
			stage.backgroundResourceID = def.backgroundResourceID;

			// A ratio of -1 turns off every bonus draw, so a bonus stage cannot grant further
			// bonuses.
			stage.permitStageBonusRatio = -1;
			stage.permitTimeBonusRatio = -1;
			stage.permitEasyBonusRatio = -1;
			
			// The definition's own array is used, not a copy, so changes to stage.data carry into
			// later uses of this bonus pattern.
			stage.data = def.data;
		}
		
		return stage;
	}
	
	static class SJStage {
		String stageString = null;
		SJStageComplexity complexity = null;
		int timeLimit = 0;
		int backgroundResourceID = 0;
		
		/*
		 * these 3 parameters, -1 is defined as there is no such
		 * bonus. 0 means the event always occurs. value
		 * larger than 0, means as larger the value, less chance will be occurred.
		 * e.g. setting to 10. occurrence chance becomes 1/11 (9%)
		 */
		int permitStageBonusRatio = 0;
		int permitTimeBonusRatio = 0;
		int permitEasyBonusRatio = 0;

		boolean isPermitStageBonus() {return doRotery(permitStageBonusRatio);}
		boolean isPermitTimeBonus() {return doRotery(permitTimeBonusRatio);}
		boolean isPermitEasyBonus() {return doRotery(permitEasyBonusRatio);}
		
		private boolean doRotery(int ratio) {
			boolean ret = false;
		
			if (ratio  == -1) {
				ret = false;
			} else if (ratio == 0){
				ret = true;
			} else {
				if (GameUtil.generateRandomIntegerNumber(0, ratio) == 0){
					ret = true;
				} else {
					ret = false;
				}
			}
		
			return ret;
		}
		
		int [][] data = null;
	}
}
