package com.alrorel.GameUtil;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Provide static methods to dispatch UI manipulation to UI thread.
 */
public class GUToast{
	
	private static Context mContext = null;
	private static Toast mToast = null;
	private static String mMessage = null;
	private static Handler mHandler = null;
	
	/** The runnable to run toast from Handler of UI thread */
	private static Runnable mRunnable = new Runnable(){
		@Override
		public synchronized void run(){
			try {
				if (mToast != null) {
					mToast.cancel();
				}
				mToast = Toast.makeText(mContext, mMessage, Toast.LENGTH_LONG);
				mToast.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Must run on a thread with a Looper before showAssert, because the Handler posts to that
	 * thread.
	 */
	static void initialize(Context context) {
		mContext = context;
		mHandler = new Handler();
	}

	/**
	 * Show popup to notify assertion message.
	 * 
	 * @param message The message to show.
	 */
	public synchronized static void showAssert(String message) {
		// Read only when the runnable runs, so several calls before then show just the last
		// message.
		mMessage = message;

		mHandler.post(mRunnable);
	}

}
