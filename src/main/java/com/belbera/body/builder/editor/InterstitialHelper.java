/*
 * Wraps one interstitial ad: the constructor starts loading it with a single reused request.
 * showAd displays the ad only once it has loaded, then requests a fresh load every time so a later
 * call may have one ready.
 */
package com.belbera.body.builder.editor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialHelper {
	
	private InterstitialAd interstitialAd;
	AdRequest adRequest; 
	
    public InterstitialHelper(Context context){
		 adRequest = new AdRequest.Builder().build();
		// Create ad
		 interstitialAd = new InterstitialAd(context);
		 interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
           interstitialAd.loadAd(adRequest);
		
     }
	
	public final void reloadAd(){
		interstitialAd.loadAd(adRequest);
	}
	
	public final void showAd(){
		 
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		reloadAd();
	}
}
