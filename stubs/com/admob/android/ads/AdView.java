package com.admob.android.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain empty View that
 * holds the Lite build's ad strip in place and never loads or shows an ad.
 */
public class AdView extends View {

	public AdView(Activity activity) {
		super(activity);
	}
}
