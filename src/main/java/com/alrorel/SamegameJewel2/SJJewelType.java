package com.alrorel.SamegameJewel2;

/**
 * Kinds of jewel and item on the board. The order is fixed by SJDefinition: the seven jewels come
 * first, then the three item pairs.
 */
enum SJJewelType {
	Garnet,
	Topaz,
	Sapphire,
	Emerald,
	Amethyst,
	Ruby,
	Diamond,
	StageBonusFirst,
	StageBonusSecond,
	TimeBonusFirst,
	TimeBonusSecond,
	EasyBonusFirst,
	EasyBonusSecond,
}
