/*
 * Holds fixed tables that describe every stage. Bonus stages are 15-by-9 integer grids, each
 * paired with a time limit and a background drawable. Normal stages pair a complexity level from
 * SJStageManager with a time limit, a background and three small ratio flags. The four
 * package-level arrays near the end are the only non-private entry points, and each tier, Lite and
 * Advance, gets one bonus list and one normal list built from the same shared definition objects.
 * Java runs these static initializers in textual order, so grids must stay above the bonus
 * definitions and all definitions must stay above the arrays that list them.
 */
package com.alrorel.SamegameJewel2;

import com.alrorel.SamegameJewel2Lite.R;

class SJStageDefinition {
	/**
	 * Each DATA_ grid has 15 rows of 9 integers, and the outer index runs over the 15 rows. This
	 * grid uses only the values 1, 3 and 6, and every row mirrors around its fifth column.
	 */
	private static int DATA_ROBOT[][] = {
	{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 3, 6, 6, 6, 3, 6, 6 },
			{ 6, 6, 6, 3, 3, 3, 6, 6, 6 },
			{ 6, 6, 3, 1, 3, 1, 3, 6, 6 },
			{ 6, 6, 3, 3, 3, 3, 3, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 3, 6, 3, 3, 3, 3, 3, 6, 3 },
			{ 3, 6, 3, 3, 3, 3, 3, 6, 3 },
			{ 3, 6, 3, 3, 3, 3, 3, 6, 3 },
			{ 3, 6, 3, 3, 3, 3, 3, 6, 3 },
			{ 3, 6, 3, 3, 3, 3, 3, 6, 3 },
			{ 6, 6, 3, 3, 3, 3, 3, 6, 6 },
			{ 6, 6, 6, 3, 6, 3, 6, 6, 6 },
			{ 6, 6, 6, 3, 6, 3, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 }
	};
	/**
	 * Same 15-by-9 shape, using the values 0, 1, 2, 5 and 6. Unlike most grids here, its rows are
	 * not left-right mirrored.
	 */
	private static int DATA_ANEMONEFISH[][] = {
	{ 2, 2, 6, 2, 2, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 6, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 0, 2, 2, 2, 2 },
			{ 6, 2, 2, 0, 0, 0, 2, 2, 2 },
			{ 2, 2, 6, 5, 5, 5, 0, 2, 2 },
			{ 2, 5, 6, 5, 0, 0, 5, 2, 0 },
			{ 5, 1, 6, 0, 0, 0, 5, 0, 0 },
			{ 5, 1, 6, 0, 0, 0, 5, 0, 0 },
			{ 5, 5, 6, 0, 0, 0, 5, 0, 0 },
			{ 2, 5, 6, 5, 0, 0, 5, 2, 0 },
			{ 2, 2, 2, 5, 5, 5, 5, 2, 2 },
			{ 2, 2, 2, 2, 0, 0, 0, 2, 2 },
			{ 2, 2, 2, 2, 2, 0, 2, 2, 2 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2 }
	};
	/**
	 * Uses the values 1 through 5, and every row is mirrored around the centre column, for example
	 * 1, 4, 4, 4, 4, 4, 4, 4, 1 in row 9.
	 */
	private static int DATA_FIGHTER[][] = {
	{ 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 5, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 4, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 4, 2, 2, 2, 2 },
			{ 2, 2, 2, 4, 3, 4, 2, 2, 2 },
			{ 2, 2, 2, 4, 3, 4, 2, 2, 2 },
			{ 2, 2, 4, 4, 4, 4, 4, 2, 2 },
			{ 2, 2, 4, 4, 4, 4, 4, 2, 2 },
			{ 2, 4, 4, 4, 4, 4, 4, 4, 2 },
			{ 1, 4, 4, 4, 4, 4, 4, 4, 1 },
			{ 4, 4, 4, 4, 4, 4, 4, 4, 4 },
			{ 2, 2, 2, 4, 4, 4, 2, 2, 2 },
			{ 2, 2, 4, 4, 4, 4, 4, 2, 2 },
			{ 2, 4, 4, 4, 2, 4, 4, 4, 2 },
			{ 2, 2, 2, 5, 2, 5, 2, 2, 2 }
	};
	/**
	 * Uses all values 1 through 6 with mirrored rows. The first four and last three rows contain
	 * only 6.
	 */
	private static int DATA_RAINBOW[][] = {
	{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 5, 6, 6, 6, 6 },
			{ 6, 6, 5, 5, 1, 5, 5, 6, 6 },
			{ 6, 5, 1, 1, 3, 1, 1, 5, 6 },
			{ 5, 1, 3, 3, 2, 3, 3, 1, 5 },
			{ 1, 3, 2, 2, 4, 2, 2, 3, 1 },
			{ 3, 2, 4, 4, 6, 4, 4, 2, 3 },
			{ 2, 4, 6, 6, 6, 6, 6, 4, 2 },
			{ 4, 6, 6, 6, 6, 6, 6, 6, 4 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 }
	};
	/**
	 * Uses only 1, 4 and 6, with every row mirrored around the centre column.
	 */
	private static int DATA_WINE[][] = {
	{ 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 6, 1, 6, 1, 1, 1 },
			{ 1, 1, 6, 1, 1, 1, 6, 1, 1 },
			{ 1, 1, 6, 1, 1, 1, 6, 1, 1 },
			{ 1, 1, 6, 4, 4, 4, 6, 1, 1 },
			{ 1, 6, 4, 4, 4, 4, 4, 6, 1 },
			{ 1, 6, 4, 4, 4, 4, 4, 6, 1 },
			{ 1, 6, 4, 4, 4, 4, 4, 6, 1 },
			{ 1, 6, 4, 4, 4, 4, 4, 6, 1 },
			{ 1, 6, 4, 4, 4, 4, 4, 6, 1 },
			{ 1, 1, 6, 4, 4, 4, 6, 1, 1 },
			{ 1, 1, 1, 6, 6, 6, 1, 1, 1 },
			{ 1, 1, 1, 1, 6, 1, 1, 1, 1 },
			{ 1, 1, 1, 6, 6, 6, 1, 1, 1 },
			{ 1, 1, 6, 6, 6, 6, 6, 1, 1 }
	};
	/**
	 * Uses 1, 3, 4 and 6, with every row mirrored around the centre column.
	 */
	private static int DATA_CAT[][] = {
	{ 3, 3, 3, 3, 3, 3, 3, 3, 3 },
			{ 3, 3, 3, 3, 3, 3, 3, 3, 3 },
			{ 3, 3, 6, 3, 3, 3, 6, 3, 3 },
			{ 3, 6, 6, 6, 3, 6, 6, 6, 3 },
			{ 3, 6, 6, 6, 6, 6, 6, 6, 3 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 1, 1, 6, 1, 1, 6, 6 },
			{ 6, 6, 1, 4, 6, 4, 1, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 1, 6, 6, 6, 6 },
			{ 6, 1, 6, 1, 6, 1, 6, 1, 6 },
			{ 6, 6, 1, 6, 6, 6, 1, 6, 6 },
			{ 3, 6, 6, 6, 6, 6, 6, 6, 3 },
			{ 3, 3, 6, 6, 6, 6, 6, 3, 3 },
			{ 3, 3, 3, 3, 3, 3, 3, 3, 3 }
	};
	/**
	 * Uses 0, 1, 4, 5 and 6, with every row mirrored. Column 4 holds 1 in the top two rows and 5
	 * in the three rows below them.
	 */
	private static int DATA_TOKYOTOWER[][] = {
	{ 4, 4, 4, 4, 1, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 1, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 5, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 5, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 5, 4, 4, 4, 4 },
			{ 4, 4, 4, 5, 6, 5, 4, 4, 4 },
			{ 4, 4, 4, 5, 0, 5, 4, 4, 4 },
			{ 4, 4, 5, 0, 6, 0, 5, 4, 4 },
			{ 4, 4, 5, 6, 0, 6, 5, 4, 4 },
			{ 4, 4, 5, 0, 6, 0, 5, 4, 4 },
			{ 4, 5, 0, 6, 0, 6, 0, 5, 4 },
			{ 4, 5, 6, 0, 6, 0, 6, 5, 4 },
			{ 4, 5, 0, 6, 0, 6, 0, 5, 4 },
			{ 5, 6, 6, 0, 6, 0, 6, 6, 5 },
			{ 5, 0, 0, 6, 6, 6, 0, 0, 5 }
	};
	/**
	 * Uses all values 1 through 6, and its rows are not mirrored. Rows 9 to 14 alternate between
	 * all 4s and all 4s with a 1 in the centre.
	 */
	private static int DATA_FIREWORK[][] = {
	{ 4, 4, 4, 6, 4, 4, 2, 2, 4 },
			{ 3, 4, 6, 4, 4, 2, 4, 4, 4 },
			{ 3, 4, 6, 4, 2, 4, 5, 5, 4 },
			{ 4, 3, 4, 6, 2, 5, 4, 4, 5 },
			{ 4, 4, 3, 3, 1, 3, 3, 4, 4 },
			{ 5, 4, 4, 5, 2, 6, 4, 3, 4 },
			{ 4, 5, 5, 4, 2, 4, 6, 4, 3 },
			{ 4, 4, 4, 2, 4, 4, 6, 4, 3 },
			{ 4, 2, 2, 4, 1, 6, 4, 4, 4 },
			{ 4, 4, 4, 4, 4, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 1, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 4, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 1, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 4, 4, 4, 4, 4 },
			{ 4, 4, 4, 4, 1, 4, 4, 4, 4 }
	};
	/**
	 * The only grid that uses all seven values 0 through 6. Its rows are not mirrored.
	 */
	private static int DATA_CHERRY[][] = {
	{ 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 5, 2, 2, 2, 2, 2, 2, 2 },
			{ 5, 1, 5, 2, 2, 2, 2, 2, 2 },
			{ 2, 5, 2, 2, 2, 0, 2, 2, 2 },
			{ 2, 2, 2, 2, 0, 3, 0, 2, 2 },
			{ 2, 2, 5, 2, 2, 0, 2, 2, 2 },
			{ 2, 5, 1, 5, 2, 2, 2, 2, 2 },
			{ 2, 2, 5, 2, 2, 2, 0, 2, 2 },
			{ 2, 2, 2, 2, 2, 0, 3, 0, 2 },
			{ 2, 2, 2, 4, 2, 2, 0, 2, 2 },
			{ 2, 2, 4, 6, 4, 2, 2, 2, 2 },
			{ 2, 2, 2, 4, 2, 2, 2, 4, 2 },
			{ 2, 2, 2, 2, 2, 2, 4, 6, 4 },
			{ 2, 2, 2, 2, 2, 2, 2, 4, 2 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2 }
	};
	/**
	 * Uses only 2, 3 and 6, and its rows are not mirrored.
	 */
	private static int DATA_EARTH[][] = {
	{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 3, 3, 2, 6, 6, 6 },
			{ 6, 3, 3, 3, 3, 2, 3, 3, 6 },
			{ 3, 3, 3, 2, 2, 2, 3, 3, 3 },
			{ 2, 2, 2, 2, 3, 2, 2, 3, 3 },
			{ 2, 2, 2, 2, 3, 2, 2, 3, 3 },
			{ 2, 2, 3, 3, 2, 2, 2, 2, 3 },
			{ 2, 3, 2, 2, 2, 2, 2, 2, 3 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 6, 2, 2, 2, 2, 3, 3, 2, 6 },
			{ 6, 6, 6, 2, 3, 3, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 },
			{ 6, 6, 6, 6, 6, 6, 6, 6, 6 }
	};
	/**
	 * Every bonus definition gets the same time limit, 30. The grid is passed by reference, so
	 * each definition and its DATA_ field share one array, and a write through either one is seen
	 * by both. The BONUS_ numbering, not the order in which the grids are declared, decides list
	 * order: wine is BONUS_02 although its grid is declared fifth.
	 */
	private static SJBonusStageDefinition BONUS_01 = new SJBonusStageDefinition(DATA_ROBOT,
			30, R.drawable.jewel_bg_bonus_goodies);
	private static SJBonusStageDefinition BONUS_02 = new SJBonusStageDefinition(DATA_WINE,
			30, R.drawable.jewel_bg_bonus_wine);
	private static SJBonusStageDefinition BONUS_03 = new SJBonusStageDefinition(DATA_ANEMONEFISH,
			30, R.drawable.jewel_bg_bonus_anemonefish);
	private static SJBonusStageDefinition BONUS_04 = new SJBonusStageDefinition(DATA_TOKYOTOWER,
			30, R.drawable.jewel_bg_bonus_tokyotower);
	private static SJBonusStageDefinition BONUS_05 = new SJBonusStageDefinition(DATA_RAINBOW, 30,
			R.drawable.jewel_bg_bonus_rainbow);
	private static SJBonusStageDefinition BONUS_06 = new SJBonusStageDefinition(DATA_CAT,     30,
			R.drawable.jewel_bg_bonus_cat);
	private static SJBonusStageDefinition BONUS_07 = new SJBonusStageDefinition(DATA_FIGHTER, 30,
			R.drawable.jewel_bg_bonus_fighter);
	private static SJBonusStageDefinition BONUS_08 = new SJBonusStageDefinition(DATA_FIREWORK, 30,
			R.drawable.jewel_bg_bonus_firework);
	private static SJBonusStageDefinition BONUS_09 = new SJBonusStageDefinition(DATA_CHERRY,  30,
			R.drawable.jewel_bg_bonus_cherry);
	private static SJBonusStageDefinition BONUS_10 = new SJBonusStageDefinition(DATA_EARTH,   30,
			R.drawable.jewel_bg_bonus_earth);

	/**
	 * Arguments are complexity, time limit, background drawable, then the stage, time and easy
	 * ratio flags in that order. Across this table the three flags only ever take -1, 0 or 1. This
	 * first stage is Level_2, limit 99, flags 0, -1, -1.
	 */
	private static SJNormalStageDefinition NORMAL_01 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_2, 99, R.drawable.jewel_bg_garaxy1,    0, -1, -1);
	private static SJNormalStageDefinition NORMAL_02 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_2, 90, R.drawable.jewel_bg_monotone,   0, -1,  0);
	private static SJNormalStageDefinition NORMAL_03 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_3, 90, R.drawable.jewel_bg_ocean1,    -1,  0, -1);
	/**
	 * NORMAL_04 is the first entry whose three flags are all 1.
	 */
	private static SJNormalStageDefinition NORMAL_04 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_3, 85, R.drawable.jewel_bg_gold,       1,  1,  1);
	private static SJNormalStageDefinition NORMAL_05 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_3, 85, R.drawable.jewel_bg_cyber1,     1,  1,  0);
	private static SJNormalStageDefinition NORMAL_06 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_4, 80, R.drawable.jewel_bg_cyber2,     1,  0,  1);
	/**
	 * Time limits never rise from NORMAL_01 to NORMAL_19 (99 down to 60), but complexity does not
	 * follow a steady climb. For example, this entry drops back to Level_3 after NORMAL_06's
	 * Level_4.
	 */
	private static SJNormalStageDefinition NORMAL_07 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_3, 80, R.drawable.jewel_bg_aurora1,    0,  1,  1);
	private static SJNormalStageDefinition NORMAL_08 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_4, 75, R.drawable.jewel_bg_mosaic,     1,  1,  1);
	private static SJNormalStageDefinition NORMAL_09 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_5, 75, R.drawable.jewel_bg_psychedelic1,   1,  0,  1);
	private static SJNormalStageDefinition NORMAL_10 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_4, 75, R.drawable.jewel_bg_garaxy1,    0,  1,  1);
	private static SJNormalStageDefinition NORMAL_11 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_5, 75, R.drawable.jewel_bg_monotone,   1,  1,  1);
	private static SJNormalStageDefinition NORMAL_12 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_6, 70, R.drawable.jewel_bg_ocean1,     1,  0,  1);
	private static SJNormalStageDefinition NORMAL_13 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_5, 70, R.drawable.jewel_bg_gold,       0,  1,  1);
	private static SJNormalStageDefinition NORMAL_14 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_6, 70, R.drawable.jewel_bg_cyber1,     1,  1,  1);
	private static SJNormalStageDefinition NORMAL_15 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_7, 65, R.drawable.jewel_bg_cyber2,     1,  0,  1);
	private static SJNormalStageDefinition NORMAL_16 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_6, 65, R.drawable.jewel_bg_aurora1,    0,  1,  1);
	private static SJNormalStageDefinition NORMAL_17 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_7, 65, R.drawable.jewel_bg_mosaic,     1,  1,  1);
	private static SJNormalStageDefinition NORMAL_18 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_6, 60, R.drawable.jewel_bg_psychedelic1,   0,  1,  1);
	private static SJNormalStageDefinition NORMAL_19 = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_7, 60, R.drawable.jewel_bg_garaxy1,    1,  1,  1);
	/**
	 * The two final stages share limit 50, the psychedelic2 background and flags -1, -1, -1, and
	 * they differ only in complexity. Lite uses Level_5 and Advance uses Level_7.
	 */
	private static SJNormalStageDefinition NORMAL_LAST_LITE = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_5, 50, R.drawable.jewel_bg_psychedelic2,   -1, -1, -1);
	private static SJNormalStageDefinition NORMAL_LAST_ADVANCE = new SJNormalStageDefinition(
			SJStageManager.SJStageComplexity.Level_7, 50, R.drawable.jewel_bg_psychedelic2,   -1, -1, -1);

	/**
	 * Five entries, identical in order and identity to the first five of the Advance list. Editing
	 * any of BONUS_01 to BONUS_05 therefore changes both tiers.
	 */
	static SJBonusStageDefinition[] BONUSSTAGE_DEFINITION_LITE = {
	BONUS_01,
			BONUS_02,
			BONUS_03,
			BONUS_04,
			BONUS_05,
	};
	/**
	 * Ten entries, where index i holds BONUS_(i+1). With the constant time limit of 30, only the
	 * grid and background vary from entry to entry.
	 */
	static SJBonusStageDefinition[] BONUSSTAGE_DEFINITION_ADVANCE = {
	BONUS_01,
			BONUS_02,
			BONUS_03,
			BONUS_04,
			BONUS_05,
			BONUS_06,
			BONUS_07,
			BONUS_08,
			BONUS_09,
			BONUS_10,
	};
	/**
	 * Eight entries. It skips NORMAL_07 and NORMAL_08, so index 6 is NORMAL_09 at Level_5.
	 * Complexities run 2, 2, 3, 3, 3, 4, 5, 5, the last being NORMAL_LAST_LITE.
	 */
	static SJNormalStageDefinition[] NORMALSTAGE_DEFINITION_LITE = {
	NORMAL_01,
			NORMAL_02,
			NORMAL_03,
			NORMAL_04,
			NORMAL_05,
			NORMAL_06,
			NORMAL_09,
			NORMAL_LAST_LITE,
	};
	/**
	 * Twenty entries: for index i below 19 the entry is NORMAL_(i+1), and index 19 is
	 * NORMAL_LAST_ADVANCE. Every object in the Lite list except its final entry also appears here.
	 */
	static SJNormalStageDefinition[] NORMALSTAGE_DEFINITION_ADVANCE = {
	NORMAL_01,
			NORMAL_02,
			NORMAL_03,
			NORMAL_04,
			NORMAL_05,
			NORMAL_06,
			NORMAL_07,
			NORMAL_08,
			NORMAL_09,
			NORMAL_10,
			NORMAL_11,
			NORMAL_12,
			NORMAL_13,
			NORMAL_14,
			NORMAL_15,
			NORMAL_16,
			NORMAL_17,
			NORMAL_18,
			NORMAL_19,
			NORMAL_LAST_ADVANCE,
	};

	/**
	 * A plain holder whose fields are package-private and not final. Any code in the package can
	 * overwrite them after construction, and the change is seen by every list that shares the
	 * object.
	 */
	static class SJNormalStageDefinition {
		/**
		 * The null default never survives, because the only constructor assigns the argument as
		 * given, which for the tables here is always a non-null Level_ constant.
		 */
		SJStageManager.SJStageComplexity complexity = null;
		int timeLimit = 0;
		int backgroundResourceID = 0;
		/**
		 * In the tables above these three flags are always -1, 0 or 1, even though they are stored
		 * as plain ints with no range check.
		 */
		int permitStageBonusRatio = 0;
		int permitTimeBonusRatio = 0;
		int permitEasyBonusRatio = 0;
		/**
		 * Copies the six arguments one to one in parameter order and does no validation. Five of
		 * the parameters are ints, so swapping two of them at a call site still compiles and
		 * silently changes the stage.
		 */
		SJNormalStageDefinition(SJStageManager.SJStageComplexity complexityIn, int timeLimitIn,
		                         int backgroundResourceIDIn, int permitStageBonusRatioIn,
		                         int permitTimeBonusRatioIn, int permitEasyBonusRatioIn) {
			complexity = complexityIn;
			timeLimit = timeLimitIn;
			backgroundResourceID = backgroundResourceIDIn;
			permitStageBonusRatio = permitStageBonusRatioIn;
			permitTimeBonusRatio  = permitTimeBonusRatioIn;
			permitEasyBonusRatio  = permitEasyBonusRatioIn;
		}
	}

	/**
	 * Holder for a bonus stage: a grid, a time limit and a background drawable. Like the normal
	 * definition, its fields are package-private and writable after construction.
	 */
	static class SJBonusStageDefinition {
		/**
		 * Holds the caller's array itself rather than a copy. The constructor does not check the
		 * grid's shape, which is 15 rows of 9 in all ten tables here.
		 */
		int[][] data = null;
		int     timeLimit = 0;
		int     backgroundResourceID = 0;
		/**
		 * Stores the three arguments exactly as given. A null or ragged grid would be accepted
		 * here.
		 */
		SJBonusStageDefinition(int[][] dataIn, int timeLimitIn, int backgroundResourceIDIn) {
			data = dataIn;
			timeLimit = timeLimitIn;
			backgroundResourceID = backgroundResourceIDIn;
		}
	}
}
