// Stand-in for the ad service's interstitial, which is not rebuilt here: no network; an ad loads
// at once and shows as a plain full-screen dialog with the word "Ad" on it, which Back closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public final class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		TextView adView = new TextView(context);
		adView.setText("Ad");
		adView.setGravity(Gravity.CENTER);
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(adView);
		dialog.show();
	}
}
