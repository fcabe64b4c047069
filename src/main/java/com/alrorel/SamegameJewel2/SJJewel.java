package com.alrorel.SamegameJewel2;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

/**
 * One jewel on the board, shown in the game view of SJJewelView. Row 0 is the bottom row.
 */
class SJJewel extends ImageView
{
    /** Falling time for one row in milliseconds */
    private static final int FALL_DURATION_PER_ROW = 50;

    /** Number of jewels falling now */
    private static int mNumOfFallingJewels = 0;

    int hIndex;
    int vIndex;
    SJJewelType jewelType;
    SJJewelState jewelState;


    /* SJJewel Constructor */
    SJJewel(int hIndexIn, int vIndexIn, SJJewelType type)
    {
        super(SJActivity.getContext());

        hIndex = hIndexIn;
        vIndex = vIndexIn;
        jewelType = type;
        jewelState = SJJewelState.Alive;

        setImageResource(SJDefinition.RES_JEWEL[type.ordinal()]);
        SJJewelView.getInstance().getGameView().addView(this, getPosition());
    }


    /* Check if the point in game view coordinates lies on this jewel */
    boolean isHit(int x, int y)
    {
        AbsoluteLayout.LayoutParams params = getPosition();
        return x >= params.x && x < params.x + SJDefinition.JEWEL_SIZE &&
               y >= params.y && y < params.y + SJDefinition.JEWEL_SIZE;
    }

    /* Remove from game view */
    void removeJewel()
    {
        SJJewelView.getInstance().getGameView().removeView(this);
    }

    /* Move to another column */
    void changeColumn(int hIndexIn)
    {
        hIndex = hIndexIn;
        setLayoutParams(getPosition());
    }

    /* Fall to a lower row; the last jewel to land lets SJJewelView shrink the columns */
    boolean changeIndex(int vIndexIn)
    {
        if (vIndexIn == vIndex) { return false; }

        int distance = vIndex - vIndexIn;
        vIndex = vIndexIn;
        setLayoutParams(getPosition());

        TranslateAnimation fallAnimation = new TranslateAnimation(0, 0, -distance * SJDefinition.JEWEL_SIZE, 0);
        fallAnimation.setDuration(distance * FALL_DURATION_PER_ROW);
        fallAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation)
            {
                if (--mNumOfFallingJewels == 0) { SJJewelView.getInstance().shrinkJewels(); }
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });
        mNumOfFallingJewels++;
        startAnimation(fallAnimation);

        return true;
    }

    /* Layout of the square at the current indices */
    private AbsoluteLayout.LayoutParams getPosition()
    {
        return new AbsoluteLayout.LayoutParams(SJDefinition.JEWEL_SIZE, SJDefinition.JEWEL_SIZE,
                hIndex * SJDefinition.JEWEL_SIZE, SJDefinition.JEWEL_ARRAY_BEGIN_Y - vIndex * SJDefinition.JEWEL_SIZE);
    }
}
