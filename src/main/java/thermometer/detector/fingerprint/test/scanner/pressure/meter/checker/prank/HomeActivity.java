/*
 * Home screen that links to the scanner screen, to three companion apps, to this app's store
 * listing and to a share sheet, and carries a banner ad and an interstitial ad. onCreate loads
 * both ads, starts the zoom animation on the three app icons and wires every click listener. The
 * interstitial is shown only once a load has finished, and its listener requests a fresh one after
 * each close, so a later display call has one ready. The back key shows any loaded interstitial
 * and then a quit dialog instead of leaving at once.
 */
package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
/**
 * Clickable rows looked up in onCreate; thermometer opens the scanner screen, and the other three
 * open store pages or the share sheet.
 */
RelativeLayout button_reateME,button_More,button_share,thermometer;
InterstitialAd mInterstitialAd;
ImageView blood_sugar,heart_beat,blood_pressure;
Animation zoomin;
/**
 * One fade from full to 20% opacity, shared by every pressed row as click feedback.
 */
private AlphaAnimation buttonClickeffect ;

/**
 * Shows the interstitial only if a load has completed; otherwise the call does nothing, so callers
 * can invoke it without checking first.
 */
private void displayInterstitial() {
    if (mInterstitialAd.isLoaded()) {
        mInterstitialAd.show();
    }
}

/**
 * Starts an asynchronous load; isLoaded stays false until that load finishes, so a show call right
 * after this one has nothing to display.
 */
private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
}
/**
 * Reloads after each close, because a shown interstitial is used up and later displayInterstitial
 * calls would otherwise find nothing loaded.
 */
class HomeAdReloadListener extends AdListener {
    @Override
    public void onAdClosed() {
        requestNewInterstitial();
    }
}

/**
 * Loads the banner in the layout's adView; findViewById returns null if the layout has no view
 * with that id, and loadAd would then throw.
 */
public void InitAdmobBanner() { 	 	
    AdView mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
  }
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_home);

buttonClickeffect  = new AlphaAnimation(1F, 0.2F);
mInterstitialAd = new InterstitialAd(this);
mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
requestNewInterstitial();
// The load requested just above is asynchronous, so this shows nothing unless isLoaded already
// reports true.
displayInterstitial();
mInterstitialAd.setAdListener(new HomeAdReloadListener());
//admob banner
InitAdmobBanner();

blood_pressure=findViewById(R.id.blood_pressure);
heart_beat=findViewById(R.id.heart_beat);
blood_sugar=findViewById(R.id.blood_sugar);
zoomin=AnimationUtils.loadAnimation(this, R.anim.zoomin);
// All three icons share one Animation instance, so they zoom in step; any exception from starting
// it is caught so that the rest of onCreate still runs.
try {
	blood_pressure.startAnimation(zoomin);
	heart_beat.startAnimation(zoomin);
	blood_sugar.startAnimation(zoomin);
}
catch(Exception e) {
	
}
thermometer = findViewById(R.id.thermometer);
button_reateME = findViewById(R.id.button_reateME);
button_More = findViewById(R.id.button_More);
button_share = findViewById(R.id.button_share);

// Opens the scanner screen and finishes this one, so the scanner's back handling must start
// HomeActivity again rather than return to it.
thermometer.setOnClickListener(new View.OnClickListener()
{

	@Override
	public void onClick(View v) {
	    v.startAnimation(buttonClickeffect);
		Intent i = new Intent(getApplicationContext(),MainActivity.class);
		startActivity(i);
		displayInterstitial();
		finish();
	}
});

blood_sugar.setOnClickListener(new View.OnClickListener()
{

	@Override
	public void onClick(View v) {
		 String      package_name  = "bloodsugar.detector.fingerprint.test.scanner.pressure.meter.checker.prank";
	        // getLaunchIntentForPackage returns null when the companion app is not installed; in
	        // that case the store page for that package is opened instead.
	        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(package_name);
	        //if it is null i.e app not available then
	        if (launchIntent == null)
	        {
	            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  package_name));
	            // The market scheme needs an installed store app; without one
	            // ActivityNotFoundException is thrown and the web listing is opened.
	            try {
	                startActivity(launchIntent);
	            } catch (ActivityNotFoundException e) {
	                startActivity(new Intent(Intent.ACTION_VIEW,
	                        Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
	            }
	        }
	        else {
	        	startActivity(launchIntent);
	        }
	}
});

// Same launch-or-store logic as the blood sugar icon, for a different package.
heart_beat.setOnClickListener(new View.OnClickListener()
{

	@Override
	public void onClick(View v) {
		 String      package_name  = "heartbeatrate.detector.fingerprint.test.scanner.pressure.meter.checker.prank";
	        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(package_name);
	        if (launchIntent == null)
	        {
	            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  package_name));
	            try {
	                startActivity(launchIntent);
	            } catch (ActivityNotFoundException e) {
	                startActivity(new Intent(Intent.ACTION_VIEW,
	                        Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
	            }
	        }
	        else {
	        	startActivity(launchIntent);
	        }
	}
});

// Same launch-or-store logic again, for the blood pressure package.
blood_pressure.setOnClickListener(new View.OnClickListener()
{

	@Override
	public void onClick(View v) {
		String package_name  = "bloodpressure.detector.fingerprint.test.scanner.pressure.meter.checker.prank";
	        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(package_name);
	       //if it is null i.e app not available then 
	        if (launchIntent == null)
	        {
	            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  package_name));
	            try {
	                startActivity(launchIntent);
	            } catch (ActivityNotFoundException e) {
	                startActivity(new Intent(Intent.ACTION_VIEW,
	                        Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
	            }
	        }
	        else {
	        	startActivity(launchIntent);
	        }
	}
});


button_reateME.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickeffect);
		// Rates this app by looking up its listing under its own package name, first through the
		// market scheme, then on the web.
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

button_More.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickeffect);
		// Opens the publisher's catalogue search in a store app, or the publisher's web page if no
		// store app is installed.
		try {               
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:exampledev")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("https://play.google.com/store/apps/developer?id=exampledev")));              
		}
	}
} 
);

button_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		v.startAnimation(buttonClickeffect);
    	String appName = getPackageName();
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/*");
		sendIntent.putExtra(Intent.EXTRA_TITLE, "Finger Thermometer Temp");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Thermometer Temp Checker\n" +"https://play.google.com/store/apps/details?id="+appName);
		startActivity(Intent.createChooser(sendIntent, "share"));
	}
});
}

/**
 * Shows any loaded interstitial, then the quit dialog; super is not called, so the back key never
 * closes this screen directly.
 */
@Override
public void onBackPressed() {
displayInterstitial();
viewDialog();
}
void viewDialog()
{
// Button slots differ from their labels: the negative slot says Yes and quits, the positive slot
// says No and dismisses, and the neutral slot opens the rating page. Because the dialog is
// cancelable, the back key also dismisses it.
final AlertDialog d=  new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).create();
d.requestWindowFeature(Window.FEATURE_NO_TITLE);
d.setCancelable(true);
d.setTitle("Quit App?");
d.setButton(DialogInterface.BUTTON_NEGATIVE, "Yes",
	new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which) {
			// finish closes this screen, then System.exit ends the whole process.
			finish();
			System.exit(0);
			}

	});

d.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate Us",
	new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which) {
			
			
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

d.setButton(DialogInterface.BUTTON_POSITIVE, "No",
	new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which) {
			d.cancel();
			}

});
d.show();
}

}
