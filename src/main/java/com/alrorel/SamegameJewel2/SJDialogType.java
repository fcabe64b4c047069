package com.alrorel.SamegameJewel2;

/**
 * Dialog type
 */
enum SJDialogType {
	
	/** Dialog to display stage bonus related information */
	StageBonus,

	/** Dialog to display time bonus related information */
	TimeBonus,
	
	/** Dialog to display easy bonus related information */
	EasyBonus;
}
