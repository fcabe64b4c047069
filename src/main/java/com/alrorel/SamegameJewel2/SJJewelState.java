package com.alrorel.SamegameJewel2;

/**
 * State of a jewel on the board.
 */
enum SJJewelState {
	Alive,
	Selected,
}
