/*
 * Plays the game's short sound effects, using one MediaPlayer per sound type that is created on
 * first use and kept for reuse. A sound type's ordinal indexes both the resource table and the
 * player cache. If creating a player returns null, playSound releases and drops every cached
 * player, requests garbage collection and retries the creation once. Any exception during loading
 * or playback is printed, and that sound is skipped.
 */
package com.alrorel.SamegameJewel2;

import android.media.MediaPlayer;

import com.alrorel.SamegameJewel2Lite.R;

class SJSoundManager
{
    // 内部列挙型
    enum SJSoundType
    {
        /**
         * Ordinals index SOUND_RESOURCE_MAP and mMediaPlayerArray, so the constants must stay in
         * the same order as that table, and a new constant needs a matching resource entry.
         */
        Menu,
        Clear,
        TimeUP,
        Select,
        UpdateHiScore,
        Disappear1,
        Disappear2,
        Disappear3,
        Disappear4,
        Disappear5,
        Disappear6,
        GetItem,
        HurryUp
    }

    // 静的内部変数
    private static int[] SOUND_RESOURCE_MAP = 
    {
        R.raw.se_menu,
        R.raw.se_clear,
        R.raw.se_timeup,
        R.raw.se_select,
        R.raw.se_update_hiscore,
        R.raw.se_disappear1,
        R.raw.se_disappear2,
        R.raw.se_disappear3,
        R.raw.se_disappear4,
        R.raw.se_disappear5,
        R.raw.se_disappear6,
        R.raw.se_getitem,
        R.raw.se_hurryup
    };
    /**
     * Set by the constructor and returned by getInstance; it is null until an instance is built.
     */
    private static SJSoundManager mSelf = null;

    // 内部変数
    private MediaPlayer    mMediaPlayerArray[] = new MediaPlayer[SJSoundType.values().length];

    //--------------------------------------------------------------------------------
    // コンストラクタ
    //--------------------------------------------------------------------------------
    SJSoundManager()
    {
        mSelf = this;
    }

    //--------------------------------------------------------------------------------
    // ゲッター
    //--------------------------------------------------------------------------------
    static SJSoundManager getInstance()
    {
        return mSelf;
    }

    //--------------------------------------------------------------------------------
    // インスタンスメソッド
    //--------------------------------------------------------------------------------
    void playSound( SJSoundType soundType )
    {
        try
        {
            // A cached player is used as is; only an empty slot triggers a load.
            if( mMediaPlayerArray[soundType.ordinal()] == null )
            {
                // ＭｅｄｉａＰｌａｙｅｒをロード
                MediaPlayer newPlayer = MediaPlayer.create( SJActivity.getContext(), SOUND_RESOURCE_MAP[soundType.ordinal()] );
                // メモリ不足でＭｅｄｉａＰｌａｙｅｒのロードが失敗したときは
                // 全Sound関連インスタンスをnullにしてＧＣを起こし、再度ロードを試みる
                if( newPlayer == null )
                {
                    // On a failed create, all cached players are released and dropped, gc is
                    // requested, and the create is retried once.
                    for( int ct = 0; ct < mMediaPlayerArray.length; ++ct )
                    {
                        if( mMediaPlayerArray[ct] != null )
                            mMediaPlayerArray[ct].release();
                        mMediaPlayerArray[ct] = null;
                    }
                    System.gc();

                    newPlayer = MediaPlayer.create( SJActivity.getContext(), SOUND_RESOURCE_MAP[soundType.ordinal()] );
                }
                // If the retry also returns null, the slot stays null and the start call below
                // throws. The exception is caught and printed, and the next call for this sound
                // tries loading again.
                mMediaPlayerArray[soundType.ordinal()] = newPlayer;
            }

            // ＭｅｄｉａＰｌａｙｅｒを再生
            mMediaPlayerArray[soundType.ordinal()].start();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
}
