/*
 * Builds and fills the end-of-stage result screen: a vertical layout holding a spacer, one row per
 * jewel type (name, icon, an "x" and the destroyed count), six labelled score rows, and Next and
 * Quit buttons. initializeWidgetTree creates the widgets and keeps the ones whose text changes in
 * the member arrays. updateValue later computes the stage score from the play results, adds it to
 * a running total kept across stages, and writes the numbers into those widgets, so it relies on
 * the tree having been built first. The total lasts until resetTotalScore and is read through
 * getTotalScore. A click either advances to the next stage or, after a confirmation dialog, moves
 * to the high-score state.
 */
package com.alrorel.SamegameJewel2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrorel.GameUtil.GUScreenMgr;
import com.alrorel.SamegameJewel2Lite.R;

import java.text.DecimalFormat;

/**
 * ステージ終了後の結果を表示するクラス。
 */
public class SJResultView extends SJView implements View.OnClickListener
{
    // 内部定数
    private final static int DONT_SHOW = -1;

    /**
     * Positions of the six score rows. Each index selects both its label in INFO_LABEL and its
     * value view in mInfoText, so the two must stay in the same order, and NUM_OF_INFO is the row
     * count the build loop uses.
     */
    private final static int INFO_INDEX_MAXCHAIN = 0;
    private final static int INFO_INDEX_RESTTIME = 1;
    private final static int INFO_INDEX_DIFFICULTYBONUS = 2;
    private final static int INFO_INDEX_ALLERASEBONUS = 3;
    private final static int INFO_INDEX_STAGESCORE = 4;
    private final static int INFO_INDEX_TOTALSCORE = 5;
    private final static int NUM_OF_INFO = 6;

    // 内部変数
    private static final int INFO_LABEL[] =
    {
        R.string.resultview_maxchain,               // INFO_INDEX_MAXCHAIN
        R.string.resultview_resttime,               // INFO_INDEX_RESTTIME
        R.string.resultview_difficultybonus,        // INFO_INDEX_DIFFICULTYBONUS
        R.string.resultview_allerasebonus,          // INFO_INDEX_ALLERASEBONUS
        R.string.resultview_stagescore,             // INFO_INDEX_STAGESCORE
        R.string.resultview_totalscore              // INFO_INDEX_TOTALSCORE
    };
    /**
     * Set by the constructor to the most recently built instance and returned by getInstance; it
     * is null until one is constructed.
     */
    private static SJResultView mSelf = null;

    /**
     * The four jewel arrays hold one widget per jewel type. createJewelBox fills them with the
     * same index, so index i of all four belongs to the same row.
     */
    private TextView                                mJewelNameText[] = new TextView[SJDefinition.JEWEL_TYPE_LENGTH];
    private ImageView                               mJewelImage[] = new ImageView[SJDefinition.JEWEL_TYPE_LENGTH];
    private TextView                                mCrossText[] = new TextView[SJDefinition.JEWEL_TYPE_LENGTH];
    private TextView                                mNumOfJewelText[] = new TextView[SJDefinition.JEWEL_TYPE_LENGTH];
    /**
     * Value views of the score rows, indexed by the INFO_INDEX_ constants and filled in
     * initializeWidgetTree.
     */
    private TextView                                mInfoText[] = new TextView[NUM_OF_INFO];
    /**
     * Both buttons are kept so that onClick can tell them apart by reference.
     */
    private Button                                  mNextButton = null;
    private Button                                  mQuitButton = null;
    /**
     * Sum of the stage scores from every updateValue call since the last resetTotalScore. It is
     * not cleared between stages, so each finished stage should pass through updateValue once.
     */
    private int                                     mTotalScore = 0;
    /**
     * Groups digits with the default locale's separator; for example 1234567 becomes "1,234,567".
     */
    private DecimalFormat                           mScoreFormat = new DecimalFormat("###,###,###,###");

    //--------------------------------------------------------------------------------
    // コンストラクタ
    //--------------------------------------------------------------------------------

    /**
     * コンストラクタ。
     * @param context Context
     */
    SJResultView( Context context )
    {
        super( context, false );
        // Registers this object for getInstance; a later construction replaces it.
        mSelf = this;
    }

    //--------------------------------------------------------------------------------
    // ゲッター
    //--------------------------------------------------------------------------------

    /**
     * インスタンスを返す。
     * @return インスタンス
     */
    static SJResultView getInstance()
    {
        return mSelf;
    }

    /**
     * 現在の累積スコアを返す。
     * @return 累積スコア
     */
    int getTotalScore()
    {
        return this.mTotalScore;
    }

    //--------------------------------------------------------------------------------
    // 公開インスタンスメソッド
    //--------------------------------------------------------------------------------

    /**
     * 累積スコアをリセットする。
     */
    void resetTotalScore()
    {
        // The next updateValue then starts the total from its own stage score.
        this.mTotalScore = 0;
    }

    /**
     * 結果を更新する。
     * @param cleared ステージに成功したか否か
     * @param numOfJewel 各ジュエルタイプごとのジュエルの破壊数
     * @param maxCombo 最大のコンボ
     * @param restTime 残り時間
     * @param complexity ステージごとの難易度
     * @param jewelTotalScore ジュエルスコアの合計
     * @param allErase オールイレースしたか否か
     */
    void updateValue( boolean cleared, int numOfJewel[], int maxCombo, int restTime, SJStageManager.SJStageComplexity complexity, int jewelTotalScore, boolean allErase )
    {
        // An exception thrown partway through is printed and the remaining steps are skipped. The
        // views are then left partly updated, and mTotalScore may already include this stage if
        // the failure comes after the addition.
        try
        {
            // The stage score is the sum of five parts: jewelTotalScore, complexity ordinal ×
            // maxCombo × 100, restTime × 100, a difficulty bonus of (ordinal+1)³ × 100 that
            // applies only when cleared, and an all-erase bonus. For example, a cleared stage at
            // ordinal 2 with maxCombo 5, restTime 12 and jewelTotalScore 3000 gives 3000 + 1000 +
            // 1200 + 2700 = 7900 before any all-erase bonus. Ordinal 0 earns no chain bonus at
            // all.
            int i, difficultyBonus, allEraseBonus;

            // ステージに成功した場合は難易度ボーナスを設定。失敗した場合はボーナスを0にする
            if( cleared )
            {
                // 成功した場合

                // ステージクリア画像を背景に設定
                mBaseLayout.setBackgroundResource( R.drawable.resultview_background_clear );

                // 難易度ボーナスを算出
                difficultyBonus = ( complexity.ordinal()+1 )*( complexity.ordinal()+1 )*( complexity.ordinal()+1 )*( 100 );
            }
            else
            {
                // 失敗した場合

                // タイムアップ画像を背景に設定
                mBaseLayout.setBackgroundResource( R.drawable.resultview_background_timeup );

                // 難易度ボーナスを0にする
                difficultyBonus = 0;
            }
            
            // ジュエル情報を更新
            for( i = 0; i < SJDefinition.JEWEL_TYPE_LENGTH; i++ )
            {
                // A slot holding DONT_SHOW hides all four widgets of that row. INVISIBLE, unlike
                // GONE, keeps the row's space, so the other rows do not move.
                int visibility = View.VISIBLE;

                if( numOfJewel[i] == DONT_SHOW )
                    visibility = View.INVISIBLE;
                
                // 表示・非表示の調整
                mJewelNameText[i].setVisibility( visibility );
                mJewelImage[i].setVisibility( visibility );
                mCrossText[i].setVisibility( visibility );
                // The count text is written even for hidden rows, so a hidden row holds "-1" until
                // a later call shows it with a real count.
                mNumOfJewelText[i].setVisibility( visibility );

                // 破壊数を更新
                mNumOfJewelText[i].setText( Integer.toString( numOfJewel[i] ) );
            }

            // 得点情報を更新

            int stageScore = 0;
            // ジュエルスコア
            stageScore += jewelTotalScore;
            // コンプレキシティごとのチェーンボーナス
            stageScore += complexity.ordinal()*maxCombo*100;
            // タイムボーナス
            stageScore += restTime*100;
            // 難易度ボーナス
            stageScore += difficultyBonus;
            // オールイレースボーナス
            allEraseBonus = 0;
            // The all-erase bonus applies whether or not the stage was cleared, and it grows with
            // the fourth power: (ordinal+1)⁴ × 1000, for example 16000 at ordinal 1 and 81000 at
            // ordinal 2.
            if( allErase )
            {
                allEraseBonus = ( complexity.ordinal()+1 )*( complexity.ordinal()+1 )*( complexity.ordinal()+1 )*( complexity.ordinal()+1 )*1000;
                stageScore += allEraseBonus;
            }

            // 累積スコアを加算
            this.mTotalScore += stageScore;

            // TextViewのテキストを更新
            mInfoText[INFO_INDEX_MAXCHAIN].setText( Integer.toString( maxCombo ) );
            // The counts and bonuses are shown through plain Integer.toString, without digit
            // grouping.
            mInfoText[INFO_INDEX_RESTTIME].setText( Integer.toString( restTime ) );
            mInfoText[INFO_INDEX_DIFFICULTYBONUS].setText( Integer.toString( difficultyBonus ) );
            mInfoText[INFO_INDEX_ALLERASEBONUS].setText( Integer.toString( allEraseBonus ) );
            // Only the stage and total scores are digit-grouped through mScoreFormat.
            mInfoText[INFO_INDEX_STAGESCORE].setText( mScoreFormat.format( stageScore ) );
            // Shows the total after this stage's score has already been added to it.
            mInfoText[INFO_INDEX_TOTALSCORE].setText( mScoreFormat.format( this.mTotalScore ) );

            // 音を出す
            SJSoundManager.getInstance().playSound( ( cleared ) ? SJSoundManager.SJSoundType.Clear :  SJSoundManager.SJSoundType.TimeUP );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------------
    // プライベートインスタンスメソッド
    //--------------------------------------------------------------------------------

    /**
     * ジュエル情報のボックスを作成する。
     * @param index JewelTypeのインデックス
     * @param widgetHeight ウィジェットの高さ
     * @return 生成したLinearLayout
     */
    private LinearLayout createJewelBox( int index, int widgetHeight )
    {
        // Builds one horizontal row of the given height that fills the parent's width, and stores
        // its four children in the jewel arrays at index. The row is returned unattached for the
        // caller to add.
        LinearLayout jewelBox = new LinearLayout( SJActivity.getInstance() );
        jewelBox.setOrientation( LinearLayout.HORIZONTAL );
        jewelBox.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, widgetHeight ) );

        mJewelNameText[index] = new TextView( SJActivity.getInstance() );
        mJewelNameText[index].setText( SJDefinition.JEWEL_TEXT[index] );
        mJewelNameText[index].setTextColor( Color.BLACK );
        mJewelNameText[index].setTextSize( SJDefinition.FONT_SIZE );
        // The getUnit widths requested across this row are 50, 10, 15 and 15. That makes 90, the
        // same total as the 50 and 40 of a score row's label and value.
        mJewelNameText[index].setLayoutParams( new ViewGroup.LayoutParams( GUScreenMgr.getUnit( 50 ), ViewGroup.LayoutParams.FILL_PARENT ) );
        mJewelNameText[index].setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
        mJewelNameText[index].setPadding( GUScreenMgr.getUnit( 5 ), 0, 0, 0 );
        jewelBox.addView( mJewelNameText[index] );

        mJewelImage[index] = new ImageView( SJActivity.getInstance() );
        mJewelImage[index].setLayoutParams( new ViewGroup.LayoutParams( GUScreenMgr.getUnit( 10 ), ViewGroup.LayoutParams.FILL_PARENT ) );
        // The icon comes from RES_JEWEL at the same index as the name from JEWEL_TEXT, so both
        // tables must follow the jewel type order.
        mJewelImage[index].setImageResource( SJDefinition.RES_JEWEL[index] );
        jewelBox.addView( mJewelImage[index] );

        mCrossText[index] = new TextView( SJActivity.getInstance() );
        mCrossText[index].setText( "x" );
        mCrossText[index].setTextColor( Color.BLACK );
        mCrossText[index].setTextSize( SJDefinition.FONT_SIZE );
        mCrossText[index].setLayoutParams( new ViewGroup.LayoutParams( GUScreenMgr.getUnit( 15 ), ViewGroup.LayoutParams.FILL_PARENT ) );
        mCrossText[index].setGravity( Gravity.CENTER|Gravity.CENTER_VERTICAL );
        jewelBox.addView( mCrossText[index] );

        // No text is set here; the count first appears when updateValue writes it.
        mNumOfJewelText[index] = new TextView( SJActivity.getInstance() );
        mNumOfJewelText[index].setTextColor( Color.BLACK );
        mNumOfJewelText[index].setTextSize( SJDefinition.FONT_SIZE );
        mNumOfJewelText[index].setLayoutParams( new ViewGroup.LayoutParams( GUScreenMgr.getUnit( 15 ), ViewGroup.LayoutParams.FILL_PARENT ) );
        // Right alignment with right padding makes every count end at the same edge.
        mNumOfJewelText[index].setGravity( Gravity.RIGHT|Gravity.CENTER_VERTICAL );
        mNumOfJewelText[index].setPadding( 0, 0, GUScreenMgr.getUnit( 5 ), 0 );
        jewelBox.addView( mNumOfJewelText[index] );

        return( jewelBox );
    }

    //--------------------------------------------------------------------------------
    // OnClickListenerインターフェースメソッド
    //--------------------------------------------------------------------------------

    /**
     * ボタンが押された時に呼ばれる。
     * <p>
     * タップした場所に応じて処理を変える。
     * @param view View
     */
    public void onClick( View view )
    {
        // Every click plays the menu sound before branching. Next calls goNextStage. Quit opens a
        // confirmation dialog: its confirm button refreshes the high-score view with true and then
        // switches the state to HiScore, while cancel just closes the dialog and leaves this
        // screen showing.
        SJSoundManager.getInstance().playSound( SJSoundManager.SJSoundType.Menu );

        // 次のステージへ進むボタンが押された場合
        if( view == mNextButton )
        {
            // 次のステージへ進む
            SJActivity.getInstance().goNextStage();
        }
        // やめるボタンが押された場合
        else if( view == mQuitButton )
        {
            // 本当にやめるかを問うダイアログを生成
            Dialog quitDialog = new AlertDialog.Builder( SJActivity.getInstance() )
                                    .setMessage( R.string.resultview_quitdialog_message )
                                    .setPositiveButton( R.string.resultview_quitbutton, new DialogInterface.OnClickListener()
                                    {
                                        // はい
                                        public void onClick( DialogInterface dialog, int whichButton )
                                        {
                                            // ハイスコア画面の表示を更新
                                            SJHiScoreView.getInstance().updateLayout( true );
                                            // ステート遷移
                                            SJActivity.getInstance().changeState( SJViewState.HiScore );
                                        }
                                    })
                                    .setNegativeButton( R.string.generic_cancelbutton, new DialogInterface.OnClickListener()
                                    {
                                        // いいえ
                                        public void onClick( DialogInterface dialog, int whichButton )
                                        {
                                            // なにもしない
                                        }
                                    })
                                    .create();

            // ダイアログを表示する
            quitDialog.show();
        }
    }

    //--------------------------------------------------------------------------------
    // オーバーライドされたインスタンスメソッド
    //--------------------------------------------------------------------------------

    @Override
    protected void initializeWidgetTree()
    {
        // Layoutを設定
        mBaseLayout.setOrientation( LinearLayout.VERTICAL );

        // 余白作成用のスペーサーViewを生成
        LinearLayout spacer = new LinearLayout( mContext );
        // A fixed 20-unit gap above the content.
        mBaseLayout.addView( spacer, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, GUScreenMgr.getUnit( 20 ) ) );

        // ジュエル情報を表示するレイアウトを設定
        LinearLayout jewelBoxBase = new LinearLayout( mContext );
        jewelBoxBase.setOrientation( LinearLayout.VERTICAL );

        // Every jewel row and score row uses this 10-unit height, and all of them stack inside
        // jewelBoxBase, which is given 130 units when it is attached.
        int ct, widgetHeight = GUScreenMgr.getUnit( 10 );
        // ジュエル情報表示用ボックスを生成
        for( ct = 0; ct < SJDefinition.JEWEL_TYPE_LENGTH; ++ct )
        {
            // createJewelBox also fills the member arrays at index ct, which updateValue reads
            // later.
            LinearLayout oneJewelBox = createJewelBox( ct, widgetHeight );
            jewelBoxBase.addView( oneJewelBox );
        }
        // 得点表示用ボックスを生成
        for( ct = 0; ct < NUM_OF_INFO; ++ct )
        {
            LinearLayout infoBase = new LinearLayout( SJActivity.getInstance() );
            infoBase.setOrientation( LinearLayout.HORIZONTAL );
            infoBase.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, widgetHeight ) );

            TextView text = new TextView( SJActivity.getInstance() );
            // The label comes from INFO_LABEL at the same index as the value view, followed by " :
            // ".
            text.setText( SJActivity.getInstance().getResources().getString( INFO_LABEL[ct] ) + " : " );
            text.setTextColor( Color.BLACK );
            text.setTextSize( SJDefinition.FONT_SIZE );
            text.setLayoutParams( new ViewGroup.LayoutParams( GUScreenMgr.getUnit( 50 ), ViewGroup.LayoutParams.FILL_PARENT  ) );
            text.setGravity( Gravity.RIGHT|Gravity.CENTER_VERTICAL );
            infoBase.addView( text );

            // Value views stay empty until the first updateValue call.
            mInfoText[ct] = new TextView( SJActivity.getInstance() );
            mInfoText[ct].setTextColor( Color.BLACK );
            mInfoText[ct].setTextSize( SJDefinition.FONT_SIZE );
            mInfoText[ct].setLayoutParams( new ViewGroup.LayoutParams( GUScreenMgr.getUnit( 40 ), ViewGroup.LayoutParams.FILL_PARENT ) );
            mInfoText[ct].setGravity( Gravity.RIGHT|Gravity.CENTER_VERTICAL );
            mInfoText[ct].setPadding( 0, 0, GUScreenMgr.getUnit( 5 ), 0 );
            infoBase.addView( mInfoText[ct] );

            jewelBoxBase.addView( infoBase );
        }
        // ジュエル情報を描画するベースViewを描画対象に設定
        mBaseLayout.addView( jewelBoxBase, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, GUScreenMgr.getUnit( 130 ) ) );

        // ボタンを配置するレイアウトを作成
        LinearLayout buttonBase = new LinearLayout( mContext );
        buttonBase.setOrientation( LinearLayout.HORIZONTAL );
        // Centres the two buttons as a pair, each requesting 45 units of width.
        buttonBase.setGravity( Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL );
        // ボタンを配置するレイアウトを描画対象に設定
        mBaseLayout.addView( buttonBase, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, GUScreenMgr.getUnit( 10 ) ) );

        // Nextボタンを配置
        mNextButton = new Button( mContext );
        mNextButton.setText( R.string.generic_nextbutton );
        // Both buttons share this view as listener; onClick compares the clicked view against the
        // stored references.
        mNextButton.setOnClickListener( this );
        mNextButton.setTextSize( SJDefinition.FONT_SIZE_SMALL );
        mNextButton.setGravity( Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL );
        // Nextボタンをボタンレイアウトに配置
        buttonBase.addView( mNextButton, new LinearLayout.LayoutParams( GUScreenMgr.getUnit( 45 ), ViewGroup.LayoutParams.FILL_PARENT ) );

        // Quitボタンを配置
        mQuitButton = new Button( mContext );
        // The Quit button uses the same label as the dialog's confirm button.
        mQuitButton.setText( R.string.resultview_quitbutton) ;
        mQuitButton.setOnClickListener( this );
        mQuitButton.setTextSize( SJDefinition.FONT_SIZE_SMALL );
        mQuitButton.setGravity( Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL );
        // Quitボタンをレイアウトに配置
        buttonBase.addView( mQuitButton, new LinearLayout.LayoutParams( GUScreenMgr.getUnit( 45 ), ViewGroup.LayoutParams.FILL_PARENT ) );
    }
}
