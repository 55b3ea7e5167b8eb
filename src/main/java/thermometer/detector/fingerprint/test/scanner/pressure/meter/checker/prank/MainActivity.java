/*
 * Simulated fingerprint scan screen. Holding a finger on the back image for more than 2500 ms
 * plays a looping sound and runs the graph animation and a sweeping bar; it then shows an
 * Analyzing dialog for another 2500 ms and opens Mood_Select. The touch listener starts a Timer
 * whose background ticks compare the current time with the press time in then, and posts the
 * analysis step to the UI thread once the hold is long enough. Releasing earlier cancels the timer
 * and restores the idle screen. The flags analysisPending and checkAna let the analysis run only
 * once and suppress the interrupted message after it.
 */
package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity{
AnimationDrawable graph_anim;
ProgressDialog dialog;
ImageView scanning_bar,back_image;
Timer scanTimer;
TextView statusText;
TimerTask scanTask;
/**
 * Set once analysis starts and never reset in this class, so later releases skip the interrupted
 * message.
 */
boolean checkAna=false;
MediaPlayer scanSound;
Animation mAnimation,anim;
InterstitialAd mInterstitialAd,interstitial;

/**
 * Hold limit in ms; both the timer task and the release branch compare now minus then against it.
 */
private int longClickDuration = 2500;
/**
 * Press time in ms, written on the UI thread at ACTION_DOWN and read on the Timer thread.
 */
private long then;
/**
 * analysisPending is 1 while the analysis step may still run and 0 once it has run; interval is
 * the timer period in ms.
 */
int analysisPending=1,interval=10;
long temp_time;

private void displayInterstitial() {
	
	if (mInterstitialAd.isLoaded()) {
	    mInterstitialAd.show();
		}
}
private void requestNewInterstitial() {
	
	AdRequest adRequest = new AdRequest.Builder().build();
	mInterstitialAd.loadAd(adRequest);
}
class MainAdReloadListener extends AdListener{

	@Override
	public void onAdClosed() {
		requestNewInterstitial();
	}
	
}

public void InitAdmobBanner() { 	 	
    AdView mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
  }


/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);

	// Created once for the activity and released in onDestroy; looping keeps it playing for the
	// whole hold.
	scanSound = MediaPlayer.create(this, R.raw.scan_sound);
	scanSound.setLooping(true);
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	requestNewInterstitial();	
	mInterstitialAd.setAdListener(new MainAdReloadListener());
	
	//admob banner
	InitAdmobBanner();
	
	ImageView graphic = findViewById(R.id.imageView1);
	graphic.setImageResource(R.drawable.graph_0);
	scanning_bar = findViewById(R.id.scanning_bar);
	back_image =findViewById(R.id.back_image);
	statusText = findViewById(R.id.TextView1);
	// Fast blink: 50 ms fades after a 20 ms offset, reversed and repeated until clearAnimation is
	// called on release.
	anim = new AlphaAnimation(0, 1);
		anim.setDuration(50); //You can manage the blinking time with this parameter
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
	    scanning_bar.setVisibility(View.GONE);
		
	// The cast requires imageView1's background to be an AnimationDrawable; any other drawable
	// throws ClassCastException here.
	graph_anim  = (AnimationDrawable)graphic.getBackground();
	back_image.setOnTouchListener(new ScanTouchListener());
	
	
}

class ScanTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(final View view, MotionEvent me) {

				if (me.getAction() == MotionEvent.ACTION_DOWN) {
					// This was fired on start action
					
					statusText.setText("Calculating...!");
					statusText.startAnimation(anim);
					// Reset on each press so a new hold can trigger analysis; a new Timer is
					// needed because a cancelled Timer cannot schedule again.
					analysisPending=1;
					scanTimer = new Timer();
					ImageView graphic = findViewById(R.id.imageView1);
					// Clears the still frame so the animated background drawn behind it shows
					// through.
					graphic.setImageBitmap(null);
					graph_anim.start();
					scanSound.start();
					then = System.currentTimeMillis();
					scanning_bar.setVisibility(View.VISIBLE);
			        // Moves the bar between 250 px below and 250 px above its place, taking one
			        // second each way.
			        mAnimation = new TranslateAnimation(0, 0, 250, -250);
			        mAnimation.setDuration(1000);
			        mAnimation.setRepeatCount(Animation.INFINITE);
			        mAnimation.setRepeatMode(Animation.REVERSE);
			        mAnimation.setInterpolator(new LinearInterpolator());
			        scanning_bar.setAnimation(mAnimation);
					

					scanTask = new ScanTimerTask();
					// First tick after 5 ms, then every 10 ms. Every tick after the 2500 ms hold
					// posts the analysis step, which is roughly 250 ticks in; that step cancels the timer.
					scanTimer.schedule(scanTask, 5, interval);

					return true;
				} else if (me.getAction() == MotionEvent.ACTION_UP) {
					// Finger released
					
					if(!checkAna){
						statusText.clearAnimation();
						statusText.setText("Scanning Interrupted hold your finger on the finger position....");
					}
					long now = System.currentTimeMillis();
					// Past the hold limit the analysis step takes over stopping the sound and
					// timer, so only the bar is hidden here.
					if((now-then)>longClickDuration)
					{
						scanning_bar.clearAnimation();
						scanning_bar.setVisibility(View.INVISIBLE);
						return false;
					}

					scanning_bar.clearAnimation();
					scanning_bar.setVisibility(View.INVISIBLE);
					scanSound.pause();
					graph_anim.stop();
					ImageView graphic = findViewById(R.id.imageView1);
					graphic.setImageResource(R.drawable.graph_0);
					
					// On an early release, cancelling both the task and the Timer stops further
					// ticks, so no analysis is posted for this press.
					scanTask.cancel();
					scanTimer.cancel();

					return true;
				}
				return true;

			}

	class ScanTimerTask extends TimerTask{


		@Override
		public void run() {

			long now = System.currentTimeMillis();
			// Runs on the Timer thread, so it only checks elapsed time and posts UI work; for
			// example, with a press at t=0, ticks come at 5, 15, ... ms and the one at about 2505
			// ms is the first to pass.
			if((now-then)>longClickDuration)
			{
				runOnUiThread(new AnalysisRunnable());
			}
			
		}
		class AnalysisRunnable implements Runnable{

			@Override
			public void run() {

				// Several ticks can post this runnable before the timer cancel takes effect; the
				// flag lets only the first one act.
				if(analysisPending==1)
				{
					checkAna=true;
					scanTimer.cancel();
					scanning_bar.clearAnimation();
					scanning_bar.setVisibility(View.INVISIBLE);
					scanSound.stop();
					dialog = new ProgressDialog(MainActivity.this);
					dialog.setMessage("Analyzing ...");
					dialog.setCancelable(false);
					dialog.show();
					Handler handler=new Handler();
			        
			        // Keeps the non-cancelable dialog up for 2500 ms before moving on; the Handler
			        // is bound to this UI thread's looper.
			        handler.postDelayed(new AnalysisDoneRunnable(), 2500);
					analysisPending=0;
				}
			
			}

			class AnalysisDoneRunnable implements Runnable{

				@Override
				public void run() {
					
					// The dialog is made cancelable and then dismissed before the result screen
					// starts and this one finishes.
					dialog.setCancelable(true);
					dialog.cancel();
					Intent j = new Intent(MainActivity.this,Mood_Select.class);
					startActivity(j);
					displayInterstitial();
					finish();
				}
			}
		}
	}

}

@Override
public void onBackPressed() {
// super finishes this activity; HomeActivity is started again because it finished itself when it
// opened this screen.
super.onBackPressed();
startActivity(new Intent(MainActivity.this,HomeActivity.class));
displayInterstitial();
finish();	
}

@Override
protected void onDestroy() {
super.onDestroy();
scanSound.release();
}
}
