package com.alrorel.SamegameJewel2;

import com.alrorel.SamegameJewel2Lite.R;

/**
 * Definition of constants for this app.
 */
class SJDefinition {

	/** Number of jewel type */
	static int JEWEL_TYPE_LENGTH = SJJewelType.Diamond.ordinal() + 1;
	
	/** Size of font to display text information */
	static float FONT_SIZE = 0;

	/** Size of small font to display text information */
	static float FONT_SIZE_SMALL = 0;

	/** Size of tiny font to display text information */
	static float FONT_SIZE_TINY = 0;
	
	/** Number of jewels to display in a dimension horizontally. */
	static int HORIZONTAL_NUM_OF_JEWEL = 9;
	
	/** Number of jewels to display in a dimension vertically. */
	static int VERTICAL_NUM_OF_JEWEL = 15;

	/** Number of HiScore. */
	static int NUM_OF_HISCORE = 10;
	
	/** The drawing size of jewel */
	static int JEWEL_SIZE = 0;
	
	/** Height of score view in screen */
	static int SCORE_VIEW_HEIGHT = 0;
	
	/** The begin Y position of jewel array */
	static int JEWEL_ARRAY_BEGIN_Y = 0;

	/** Resource of jewels and items */
	static int[] RES_JEWEL = { 
							  R.drawable.jewel_garnet,
							  R.drawable.jewel_topaz,
							  R.drawable.jewel_sapphire,
							  R.drawable.jewel_emerald,
							  R.drawable.jewel_amethyst,
							  R.drawable.jewel_ruby,
							  R.drawable.jewel_diamond,

							  R.drawable.item_key,
							  R.drawable.item_lock,
							  
							  R.drawable.item_butterfly,
							  R.drawable.item_flower,
							  R.drawable.item_fork,
							  R.drawable.item_strawberry,
							  };

	/** Array of score value for each jewel type. */
	static int[] JEWELTYPE_TO_SCORE = { 1, 2, 5, 8, 10, 20, 30 };

	/** Display names of jewels */
	static String[] JEWEL_TEXT = { "Garnet", "Topaz", "Sapphire", "Emerald", "Amethyst", "Ruby", "Diamond" };
	
	/**
	 * Check whether the specified value means jewel.
	 * 
	 * @param jewelTypeOrdinal The Ordinal of {@link SJJewelType}.
	 * @return True if the specified value means jewel.
	 */
	static boolean isJewel(int jewelTypeOrdinal){
		
		// Relies on the seven jewels taking ordinals 0 to Diamond in SJJewelType. RES_JEWEL,
		// JEWELTYPE_TO_SCORE and JEWEL_TEXT list them first in that order. Any ordinal up to
		// Diamond counts as a jewel, negative values included.
		return jewelTypeOrdinal <= SJJewelType.Diamond.ordinal();
	}
	
	/**
	 * Check whether the specified value means stage bonus item.
	 * 
	 * @param jewelTypeOrdinal The Ordinal of {@link SJJewelType}.
	 * @return True if the specified value means stage bonus item.
	 */
	static boolean isStageBonusItem(int jewelTypeOrdinal){
		
		// Each bonus kind matches exactly two ordinals. Jewels and all other items give false.
		return jewelTypeOrdinal == SJJewelType.StageBonusFirst.ordinal() || 
			   jewelTypeOrdinal == SJJewelType.StageBonusSecond.ordinal();
	}
	
	/**
	 * Check whether the specified value means time bonus item.
	 * 
	 * @param jewelTypeOrdinal The Ordinal of {@link SJJewelType}.
	 * @return True if the specified value means time bonus item.
	 */
	static boolean isTimeBonusItem(int jewelTypeOrdinal){

		// Same pairing rule as isStageBonusItem. Reordering SJJewelType changes which ordinals
		// match.
		return jewelTypeOrdinal == SJJewelType.TimeBonusFirst.ordinal() || 
			   jewelTypeOrdinal == SJJewelType.TimeBonusSecond.ordinal();
	}

	/**
	 * Check whether the specified value means easy bonus item.
	 * 
	 * @param jewelTypeOrdinal The Ordinal of {@link SJJewelType}.
	 * @return True if the specified value means easy bonus item.
	 */
	static boolean isEasyBonusItem(int jewelTypeOrdinal){

		// Matches only the two easy bonus ordinals, by position in SJJewelType.
		return jewelTypeOrdinal == SJJewelType.EasyBonusFirst.ordinal() || 
			   jewelTypeOrdinal == SJJewelType.EasyBonusSecond.ordinal();
	}
}
