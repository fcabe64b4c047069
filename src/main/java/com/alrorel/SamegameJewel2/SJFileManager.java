package com.alrorel.SamegameJewel2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.alrorel.SamegameJewel2Lite.R;

import java.util.Vector;

/**
 * Manager of File I/O.
 */
public class SJFileManager {

	/** The target name to save in SharedPreference */
	private final static String SHARED_PREFERENCE_NAME = "SamegameJewel_SharedPreference"; 

	/** Maximum length of entry string. */
	final static int MAX_ENTRY_LENGTH = 6;
	
	/** Value that means not registered */
	final static int NOT_REGISTERED = -1;
	
	/** The default HiScore value. */
	private final static SJHiScore[] INITIAL_SCORE_DATA = {new SJHiScore("Jeweler", 300000000),
														   new SJHiScore("Champion", 200000000),
														   new SJHiScore("Master", 100000000),
														   new SJHiScore("Professional", 75000000),
														   new SJHiScore("Skilled", 50000000),
														   new SJHiScore("Addict", 30000000),
														   new SJHiScore("Rookie", 20000000),
														   new SJHiScore("Beginner", 10000000),
														   new SJHiScore("Monkey", 5000000),
														   new SJHiScore("Baby", 100000)};

	/** Self instance */
	private static SJFileManager mSelf;

	/** Instance of shared preference manager */
	private SharedPreferences mSharedPreference = null;

	/** The scores of each place */
	private Vector<SJHiScore> mHiScoreVec = new Vector<SJHiScore>();
	
	/** The entry edit text. */
	private EditText mEntryNameEditText = null;
	
	/** The new score record. */
	private SJHiScore mNewScore = null;
	
	/**
	 * Constructor of this class.
	 */
	public SJFileManager(){
		
		// The last constructed instance is the one getInstance returns.
		mSelf = this;
		
		initialize();
	}

	/**
	 * Getter of self instance as static.
	 * 
	 * @return Self instance as static.
	 */
	static SJFileManager getInstance(){

		return mSelf;
	}
	
	/**
	 * Get hiscore at specified place.
	 * 
	 * @param rank The rank at which this object want hiscore at.
	 * @return Hiscore at specified rank.
	 */
	SJHiScore getScoreAt(int rank){
		
		SJHiScore ret = null;
		
		// An out-of-range rank returns null instead of throwing.
		if(rank >= 0 && rank < SJDefinition.NUM_OF_HISCORE){
			
			ret = mHiScoreVec.elementAt(rank);
		}
		
		return ret;
	}

	/**
	 * Register hiscore to the application.
	 * 
	 * @param hiScore The score to be registered.
	 * @return The rank at which this hiscore value is registered.
	 *         If the hiscore is not registered, this method returns NOT_REGISTERED.
	 */
	int registerHiScore(int hiScore){

		int registeredIndex = NOT_REGISTERED;
		// Going down from first hiscore to last hiscore.
		// If the score is higher than hiscore, insert the score at the place.
		for(int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++){
			
			SJHiScore currentOneScore = mHiScoreVec.elementAt(ct);
			// Uses <= so a tie ranks above the older record. Scanning from the top, the first
			// record at or below the score gives up its place.
			if(currentOneScore.hiScore <= hiScore){
				
				//show dialogue to enter name.
				showNameEditDialog(hiScore);
				// The dialog only opens here. Its OK handler runs later and finds the mNewScore
				// set below.
				registeredIndex = ct;
				// The record starts with the default name and is saved that way. Only OK in the
				// dialog renames it.
				mNewScore = new SJHiScore(SJActivity.getContext().getResources().getString(R.string.hiscoreview_entrydialog_defaultname),
										  hiScore);

				// Requires exactly NUM_OF_HISCORE records. Inserting and then dropping index
				// NUM_OF_HISCORE keeps ten, e.g. a new rank 3 pushes the old tenth out.
				mHiScoreVec.insertElementAt(mNewScore, ct);
				mHiScoreVec.removeElementAt(SJDefinition.NUM_OF_HISCORE);

				// Save hiscore values
				saveHiScore();
				break;
			}
		}
		
		return registeredIndex;
	}

	/**
	 * Reset HiScore records to the initial value.
	 */
	void resetHiScore(){

		// Also discards any records read by a partial load.
		mHiScoreVec.removeAllElements();
		
		for(int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++){
			
			// Copied so a later rename never alters INITIAL_SCORE_DATA.
			SJHiScore oneScore = new SJHiScore(INITIAL_SCORE_DATA[ct].name, INITIAL_SCORE_DATA[ct].hiScore);
			mHiScoreVec.add(oneScore);
		}

		// Save reset records
		saveHiScore();
	}
	
	/**
	 * Initialize this object.
	 */
	private void initialize(){
		
		// Load HiScore from SharedPreference
		mSharedPreference = SJActivity.getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

		// mSharedPreference must be set before loading.
		loadHiScore();
	}

	/**
	 * Load HiScore value.
	 * If no record found, generate initial record.
	 */
	private void loadHiScore(){

		try{
			boolean sharedPreferenceExist = true;
			
			for(int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++){
				
				// One missing name discards everything read so far and the whole table resets. A
				// missing score on its own reads as 0.
				String name = mSharedPreference.getString(generateNameKey(ct), null);
				
				// Check if at least one value exist
				if(name == null){
					sharedPreferenceExist = false;
					break;
				}
				
				int hiscore = mSharedPreference.getInt(generateHiScoreKey(ct), 0);

				SJHiScore oneScore = new SJHiScore(name, hiscore);
				mHiScoreVec.add(oneScore);
			}
			
			// If there is no record, generate record
			if(!sharedPreferenceExist){

				resetHiScore();
			}

		}catch(Exception e){
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Save hiscore records.
	 */
	private void saveHiScore(){
		
		try{
			SharedPreferences.Editor editor = mSharedPreference.edit();
			for(int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++){
				
				SJHiScore oneScore = mHiScoreVec.elementAt(ct);
				
				editor.putString(generateNameKey(ct), oneScore.name);
				editor.putInt(generateHiScoreKey(ct), oneScore.hiScore);
			}
			// commit writes synchronously on the calling thread.
			editor.commit();

		}catch(Exception e){
			
			e.printStackTrace();
		}
	}

	/**
	 * Generate name key which is used for SharedPrference.
	 * 
	 * @param index The index of rank or place. 
	 * @return The key to get name value of specified index from SharedPreference.
	 */
	private String generateNameKey(int index){
		
		// Keys run from NAME_0 to NAME_9. Changing the format makes saved records unreadable, and
		// the next load resets them.
		return "NAME_" + index;
	}

	/**
	 * Generate hiscore key which is used for SharedPrference.
	 * 
	 * @param index The index of rank or place.
	 * @return The key to get hiscore value of specified index from SharedPreference.
	 */
	private String generateHiScoreKey(int index){
		
		return "SCORE_" + index;
	}

	/**
	 * Shows a dialog prefilled with the default name. OK renames the newly registered record and
	 * saves again.
	 */
	private void showNameEditDialog(int hiScore){

		try{
			mEntryNameEditText = new EditText(SJActivity.getContext());
			mEntryNameEditText.setSingleLine();
			mEntryNameEditText.setText(R.string.hiscoreview_entrydialog_defaultname, TextView.BufferType.EDITABLE);
			
			InputFilter[] filterArray = new InputFilter[1];

			// Limits only typed names to six characters. Default entries such as "Professional"
			// are longer.
			filterArray[0] = new InputFilter.LengthFilter(MAX_ENTRY_LENGTH);
			mEntryNameEditText.setFilters(filterArray);
			
	        AlertDialog alertDialog = new AlertDialog.Builder(SJActivity.getContext())
	        .setTitle(R.string.hiscoreview_entrydialog_title)
	        .setMessage(SJActivity.getContext().getResources().getString(R.string.hiscoreview_entrydialog_message) + " : " + hiScore)
	        .setView(mEntryNameEditText)
	        .setPositiveButton(R.string.generic_okbutton, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	
	            	// Set the name to mNewScore.
	            	String nameString = SJActivity.getContext().getResources().getString(R.string.hiscoreview_entrydialog_defaultname);
	            	// Null or empty input keeps the default name.
	            	Editable e = mEntryNameEditText.getText();
	            	if(e != null){
	            		
	            		String candidateString = e.toString();
	            		if(candidateString != null && candidateString.length() != 0){
	            			
	            			nameString = candidateString;
	            		}
	            	}
	            	
	            	// Set name to mNewScore
	            	for(int ct = 0; ct < SJDefinition.NUM_OF_HISCORE; ct++){
	        			
	        			SJHiScore oneScore = mHiScoreVec.elementAt(ct);
	        			// Matched by reference, so an equal score elsewhere is never renamed. If
	        			// the record has been pushed out of the table, nothing changes.
	        			if(oneScore == mNewScore){

	        				mNewScore.name = nameString;
	        				// Cleared so a later click cannot rename it again.
	        				mNewScore = null;
	        				SJHiScoreView.getInstance().updateList(ct);

	        				saveHiScore();
	        				break;
	        			}
	        		}
	            }
	        })
	        .create();
	        
	        alertDialog.show();
		} catch (Exception e){
			
			e.printStackTrace();
		}
    }

	/**
	 * Definition of hiscore format.
	 */
	static class SJHiScore{

		/** Name value of this hiscore */
		String name;

		/** Hiscore value */
		int hiScore;

		/**
		 * Constructor which has two parameters.
		 * 
		 * @param nameIn Name value.
		 * @param hiScoreIn HiScore value.
		 */
		SJHiScore(String nameIn, int hiScoreIn){
			
			name = nameIn;
			hiScore = hiScoreIn;
		}
	}
}
