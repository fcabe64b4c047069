/*
 * The screens the activity switches between through changeState.
 */
package com.alrorel.SamegameJewel2;

enum SJViewState {
	Start,
	Game, 
	Result,
	HiScore,
	HowToPlay,
}
