/*
 * Result screen reached after a scan. On creation it loads a banner and an interstitial, plays a
 * bell sound once and shows one string picked at random from the random_array resource. The back
 * button and the back key both start HomeActivity, show any loaded interstitial and finish this
 * screen, while the rate button opens this app's store listing.
 */
package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Mood_Select extends Activity{
/**
 * Created in onCreate and released in onDestroy.
 */
MediaPlayer myMediaPlayer = null;
InterstitialAd mInterstitialAd;
String[] array; 
String randomStr;
TextView moodText;
/**
 * Shows the interstitial only once a load has completed; otherwise it does nothing.
 */
private void displayInterstitial() 
{	if (mInterstitialAd.isLoaded()) 
	{
	    mInterstitialAd.show();
	}
}
private void requestNewInterstitial() 
{	
	AdRequest adRequest = new AdRequest.Builder().build();
	mInterstitialAd.loadAd(adRequest);
}

/**
 * Requests a new ad after each close so the next display call has one ready.
 */
class MoodAdReloadListener extends AdListener
{
	@Override
	public void onAdClosed() 
	{
		requestNewInterstitial();
	}		
}

class BackButtonListener implements View.OnClickListener 
{
	@Override 
	public void onClick (View v) 
	{
		Intent mainBack = new Intent(Mood_Select.this,HomeActivity.class);
		startActivity(mainBack);
		displayInterstitial();
		finish();
	}
}


public void InitAdmobBanner() { 	 	
    AdView mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
  }

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.mood);
	
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	requestNewInterstitial();
	// The load requested just above is asynchronous, so this shows nothing unless isLoaded already
	// reports true.
	displayInterstitial();
	mInterstitialAd.setAdListener(new MoodAdReloadListener());
	
	//admob banner
	InitAdmobBanner();
	
	myMediaPlayer = MediaPlayer.create(Mood_Select.this, R.raw.bell);
	myMediaPlayer.start();
	
	Button back=findViewById(R.id.btnback);
	back.setOnClickListener(new BackButtonListener());
	
	Button overbtn = findViewById(R.id.Btn_Rate);
	overbtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
				final String appName = getPackageName();//your application package name i.e play store application url
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appName)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
				}
		}
	});
	
	TextView bt = findViewById(R.id.bt);

	array = getApplicationContext().getResources().getStringArray(R.array.random_array);
	// nextInt(length) picks an index from 0 to length minus 1; for example, five strings give 0 to
	// 4. An empty array makes nextInt throw IllegalArgumentException.
	randomStr = array[new Random().nextInt(array.length)];
	bt.setText(randomStr);

}

@Override
public void onBackPressed() 
{
	// super finishes this screen; HomeActivity is started explicitly because the earlier screens
	// finished themselves on the way here.
	super.onBackPressed();
	startActivity(new Intent(Mood_Select.this,HomeActivity.class));
	displayInterstitial();	
	finish();	
}

@Override
protected void onDestroy() 
{
	super.onDestroy();
	myMediaPlayer.release();
}
}
