/*
 * Shows the in-game status bar, with stage label, countdown timer and score in one horizontal row,
 * and keeps the time and score counters behind it. A background thread started by
 * resetAndStartTimer wakes about once a second and posts mRunnable through mHandler, so each
 * tick's decrement, colour change and warning sound runs on the handler's thread. When the count
 * reaches zero, or when stopTimerAndFinishStage is called directly, the thread is flagged and
 * joined, queued ticks are removed, and the jewel view is told to finish the stage. addScore turns
 * each removal into points and refreshes the score text.
 */
package com.alrorel.SamegameJewel2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.SamegameJewel2Lite.R;

import java.text.DecimalFormat;

/**
 * The row has six children: an icon and a text for each of stage, time and score.
 */
public class SJScoreView extends LinearLayout
{
    // 内部定数

    /** タイムアップカウントダウンが始まりとなる秒数。 */
    private static int TIME_TO_HURRY        = 10;

    /** テキストの表示色を赤に変える秒数。 */
    private static int TIME_TO_COUNTDOWN     = 3;

    // 内部変数

    /** 内部変数mSelfのインスタンス。 */
    private static SJScoreView mSelf = null;

    /** タイマーカウンター。 */
    private int mTime = 0;

    /** スコアカウンター。 */
    private int mScore = 0;

    /** タイマーテキストのフォーマット。 */
    private DecimalFormat mTimeFormat = new DecimalFormat( "00" );

    /** スコアテキストのフォーマット。 */
    private DecimalFormat mScoreFormat = new DecimalFormat( "000,000,000" );

    /** ステージテキストを表示するTextView。 */
    private TextView mStageText = null;

    /** タイマーテキストを表示するTextView。 */
    private TextView mTimeText = null;

    /** スコアテキストを表示するTextView。 */
    private TextView mScoreText = null;

    /** タイムカウンターを更新するスレッド。 */
    private SJScoreUpdateThread mUpdateThread = null;

    /** 時間を減らす処理を担当するHandler。 */
    private Handler mHandler = new Handler();

    /** 時間を減らす処理を担当するRunnable。 */
    private Runnable mRunnable = new Runnable()
    {
        public void run()
        {
            // The count drops before it is displayed, so a timer started at 60 shows 59 on its
            // first tick.
            --mTime;

            String timeString = mTimeFormat.format( mTime );
            // At 3 or less the text is red, from 10 down to 4 it is yellow, and otherwise it is
            // white. A time bonus that lifts mTime above 10 therefore turns it white again on the
            // next tick.
            mTimeText.setText( timeString );

            // 残り時間に応じて表示色を変える
            if( mTime <= TIME_TO_COUNTDOWN )
                mTimeText.setTextColor( Color.RED );
            else if( mTime <= TIME_TO_HURRY )
                mTimeText.setTextColor( Color.YELLOW );
            else
                mTimeText.setTextColor( Color.WHITE );

            // タイムアップ判定処理
            if( mTime <= 0 )
            {
                // ステージクリアのセットアップ（But失敗）をするメソッドを呼び出す
                stopTimerAndFinishStage( false );
            }
            // カウントダウン時に音を鳴らす
            else if( mTime == TIME_TO_HURRY || mTime <= TIME_TO_COUNTDOWN )
            {
                // Reached when a tick lands on 10 or on 3, 2 or 1; at 0 the stage ends instead,
                // without this sound.
                SJSoundManager.getInstance().playSound( SJSoundManager.SJSoundType.HurryUp );
            }
        }
    };

    //--------------------------------------------------------------------------------
    // コンストラクタ
    //--------------------------------------------------------------------------------

    /**
     * コンストラクタ。
     * @param context Activityから渡されたContext
     */
    public SJScoreView( Context context )
    {
        super( context );
        // Registered before initialize, so getInstance already returns this object while the
        // children are being built.
        mSelf = this;
        initialize( context );
    }

    //--------------------------------------------------------------------------------
    // ゲッター
    //--------------------------------------------------------------------------------

    /**
     * インスタンスを返す。
     * @return インスタンス
     */
    static SJScoreView getInstance()
    {
        return mSelf;
    }

    //--------------------------------------------------------------------------------
    // パブリック・インスタンスメソッド
    //--------------------------------------------------------------------------------

    /**
     * ステージのTextViewを更新する。
     * @param stageString セットする文字列
     */
    void setStageString( String stageString )
    {
        mStageText.setText( stageString );
    }

    /**
     * タイマーの現在時間を取得。
     * @return タイマーの残り時間
     */
    int getTime()
    {
        return mTime;
    }

    /**
     * スコアの現在値を取得。
     * @return スコア値
     */
    int getScore()
    {
        return mScore;
    }

    /**
     * スコアをリセットする。
     */
    void resetScore()
    {
        mScore = 0;
        // Refreshes the text at once, which then reads "000,000,000".
        updateScore();
    }

    /**
     * 10秒のタイムボーナスを加算する。
     */
    void addTimeBonus()
    {
        // Adds to the counter without refreshing the text. The new value appears on the next tick,
        // already reduced by one.
        mTime += 10;
    }

    /**
     * タイマーをリセットして開始する。
     * @param timeLimit 制限時間
     */
    void resetAndStartTimer( int timeLimit )
    {
        // The count is set before the thread starts. Because the loop posts a tick before its
        // first sleep, the display drops to timeLimit − 1 almost immediately.
        mTime = timeLimit;
        mUpdateThread = new SJScoreUpdateThread( this );
        mUpdateThread.start();
    }

    /**
     * タイマーを停止して、ステージクリアのセットアップをする。
     * @param cleared ステージをクリアしたかどうか
     */
    void stopTimerAndFinishStage( boolean cleared )
    {
        // スレッドをkillする
        mUpdateThread.kill();
        // 既にキューに入ったtickが、終わったステージを再び終わらせないよう取り除く
        mHandler.removeCallbacks( mRunnable );
        // ステージクリアのセットアップをする
        SJJewelView.getInstance().finishStage( cleared );
    }

    /**
     * 指定したジュエルタイプとチェーンからスコアの加算値を算出し加算する。
     * @param jewelType 破壊されたジュエルのタイプ
     * @param chain 同時に破壊されたジュエルの数
     */
    void addScore( SJJewelType jewelType, int chain )
    {
        // 加算するジュエルスコアを算出する
        int ratio;
        // Chain 2 gives ratio 1 and chain 3 gives 2; any other chain uses (chain − 2)², so 4 gives
        // 4, 5 gives 9 and 6 gives 16, multiplied by the jewel type's base score.
        if( chain == 2 )
            ratio = 1;
        else if( chain == 3 )
            ratio = 2;
        else
            ratio = ( chain-2 )*( chain-2 );

        // 得点を算出して加算する
        mScore += SJDefinition.JEWELTYPE_TO_SCORE[jewelType.ordinal()]*ratio;

        // スコア画面を更新
        updateScore();
    }

    //--------------------------------------------------------------------------------
    // プライベート・インスタンスメソッド
    //--------------------------------------------------------------------------------

    /**
     * インスタンス初期化処理。
     * @param context コンストラクタに渡されたContext
     */
    private void initialize( Context context )
    {
        // The bar neither takes focus nor takes it in touch mode.
        setFocusable( false );
        setFocusableInTouchMode( false );
        setOrientation( LinearLayout.HORIZONTAL );

        ImageView stageImage = new ImageView( context );
        stageImage.setImageResource( R.drawable.scoreview_stage );
        // The three icons and the stage and time texts each get a slot SCORE_VIEW_HEIGHT wide.
        addView( stageImage, new LinearLayout.LayoutParams( SJDefinition.SCORE_VIEW_HEIGHT, LayoutParams.FILL_PARENT ) );

        mStageText = new TextView( context );
        mStageText.setTextSize( SJDefinition.FONT_SIZE_SMALL );
        mStageText.setTextColor( Color.WHITE );
        mStageText.setGravity( Gravity.CENTER|Gravity.CENTER_VERTICAL );
        addView( mStageText, new LinearLayout.LayoutParams( SJDefinition.SCORE_VIEW_HEIGHT, LayoutParams.FILL_PARENT ) );

        ImageView timeImage = new ImageView( context );
        timeImage.setImageResource( R.drawable.scoreview_time );
        addView( timeImage, new LinearLayout.LayoutParams( SJDefinition.SCORE_VIEW_HEIGHT, LayoutParams.FILL_PARENT ) );

        mTimeText = new TextView( context );
        mTimeText.setTextSize( SJDefinition.FONT_SIZE_SMALL );
        mTimeText.setTextColor( Color.WHITE );
        mTimeText.setGravity( Gravity.CENTER|Gravity.CENTER_VERTICAL );
        addView( mTimeText, new LinearLayout.LayoutParams( SJDefinition.SCORE_VIEW_HEIGHT, LayoutParams.FILL_PARENT ) );

        ImageView scoreImage = new ImageView( context );
        scoreImage.setImageResource( R.drawable.scoreview_score );
        addView( scoreImage, new LinearLayout.LayoutParams( SJDefinition.SCORE_VIEW_HEIGHT, LayoutParams.FILL_PARENT ) );

        mScoreText = new TextView( context );
        mScoreText.setTextSize( SJDefinition.FONT_SIZE_SMALL );
        mScoreText.setTextColor( Color.WHITE );
        mScoreText.setGravity( Gravity.CENTER|Gravity.CENTER_VERTICAL );
        // The score text takes the screen width left over after the five other slots of
        // SCORE_VIEW_HEIGHT each.
        addView( mScoreText, new LinearLayout.LayoutParams( GUScreenMgr.getScreenWidth() - SJDefinition.SCORE_VIEW_HEIGHT*5, LayoutParams.FILL_PARENT ) );
    }

    /**
     * スコアを表示しているTextViewを更新する。
     */
    private void updateScore()
    {
        // Pads to nine digits with grouping; for example 1234 shows as "000,001,234", and larger
        // values still print in full.
        String scoreString = mScoreFormat.format( mScore );
        mScoreText.setText( scoreString );
    }

    /**
     * タイマーをカウントダウンするRunnableを呼び出す。
     */
    private void updateTime()
    {
        // Called from the update thread. post passes the tick to the handler, so the views are
        // changed only on the handler's looper thread.
        mHandler.post( mRunnable );
    }

    //--------------------------------------------------------------------------------
    // プライベート内部クラス
    //--------------------------------------------------------------------------------

    /**
     * タイマーを更新するスレッド。
     */
    private static class SJScoreUpdateThread extends Thread 
    {
        /** 親となるSJScoreViewのインスタンス。 */
        private SJScoreView mParent = null;

        /** スレッドが生きているかを示す。start前からonなので、run前のkillも失われない。 */
        private volatile boolean mLiving = true;

        /**
         * コンストラクタ。
         * @param Parent 親となるSJScoreViewのインスタンス。
         */
        SJScoreUpdateThread( SJScoreView Parent )
        {
            // Parent whose updateTime is called on each loop pass.
            mParent = Parent;
        }

        /**
         * 自殺宣言。
         */
        void kill()
        {
            // Clears the flag, then blocks the caller until run returns. Because run checks the
            // flag only between sleeps, this can wait up to a second, or three seconds while the
            // game is paused. An interrupt during the wait is printed, and the method returns
            // without waiting further.
            try
            {
                // 生命旗をoffにする
                mLiving = false;
                // スレッドが死ぬことをまつ
                join();
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }

        // オーバーライドされたインスタンスメソッド
        
        @Override
        public void run()
        {
            // Each pass posts a tick first and then sleeps, so the first decrement comes right
            // after start.
            try
            {
                // 生命旗がonである限り永遠にループ
                while( mLiving )
                {
                    // ゲーム中断中は眠る
                    if( SJActivity.isPausing() )
                    {
                        // While paused, no tick is posted, so the countdown holds; the pause and
                        // the flag are rechecked every 3 seconds.
                        Thread.sleep( 3000 );
                        continue;
                    }
    
                    // Viewの更新を要請する
                    mParent.updateTime();

                    // 1秒間眠る
                    Thread.sleep( 1000 );
                }
            }
            catch( Exception e )
            {
                // An interrupt ends the loop and the thread; it is printed rather than rethrown.
                e.printStackTrace();
            }

            // Thread.run does nothing here, since the thread was built without a Runnable target.
            super.run();
        }
    }
}
