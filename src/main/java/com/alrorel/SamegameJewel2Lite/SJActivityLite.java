package com.alrorel.SamegameJewel2Lite;

import android.os.Bundle;

import com.alrorel.SamegameJewel2.SJActivity;

/**
 * Lite variant; behaves as the base activity except that mLiteFlag is true.
 */
public class SJActivityLite extends SJActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The lite flag is set before the base activity initialises itself
        mLiteFlag = true;
        super.onCreate(savedInstanceState);
    }
}
