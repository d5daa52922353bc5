/*
 * Shared base for the app's screens: it makes the window fullscreen, starts ad and attribution
 * setup, and ends any screen whose package name differs from a name built in code. Subclasses call
 * setupAds after setContentView; it finds the ad views, shows ads if a native ad is already
 * loaded, and registers a connectivity receiver that onDestroy unregisters. showAdsByProvider uses
 * the stored mode value to choose between a banner (loadBannerWithListener) and the native
 * container (showFbContainer). The public flags keep ad state between these calls.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.makeover.MessageHandler;
import app.makeover.NetworkStateReceiver;
import app.makeover.AdViewListener;
import app.makeover.AdEventListener;
import app.ads.dialog.NativeAdManager;
import app.ads.dialog.ResultListener;
import app.core.PrefsStore;
import app.core.AppUtils;

import java.util.Random;

public class MakeOversBaseActivity extends AppCompatActivity {
	public String TAG = this.getClass().getName();
	public Activity activity;
    public AdView bannerAdView;
    public Handler mHandler = new Handler();

	public BroadcastReceiver br;
	public IntentFilter filter;
	public RelativeLayout
	          nativeAdPanel,bannerAdLayout,adSpaceLayout,fbAdSpace,fbAdContainer;
	/**
	 * bannerLoaded is read by showFbContainer; bannerDisabled decides whether a missing native ad
	 * falls back to a rectangle ad; fbAdPending and adsFailed are set when a native ad was wanted
	 * but not loaded.
	 */
	public boolean bannerLoaded=false,bannerDisabled=false,fbAdPending=false,adsFailed=false;
	public Random random;



	/**
	 * Lets code outside the class start loadAdByType on a given activity.
	 */
	public static void requestAd(MakeOversBaseActivity activity, int adType){
		activity.loadAdByType(adType);
	}


	public final Handler handler = new MessageHandler(this);

	/**
	 * Type 1 builds a new medium-rectangle AdView, gives it an AdViewListener with this activity,
	 * and starts loading it. Type 2 shows the loaded native ad in fbAdSpace. Any other type only
	 * reveals the banner layout, if one exists.
	 */
	public final void loadAdByType(int adType) {
		this.bannerAdLayout = (RelativeLayout) findViewById(R.id.layout_frame_ads_banner2);
		this.adSpaceLayout = (RelativeLayout) findViewById(R.id.adSpace2);
		this.fbAdSpace = (RelativeLayout) findViewById(R.id.adFBSpace);
		if (this.bannerAdLayout != null) {
			this.bannerAdLayout.setVisibility(View.VISIBLE);
		}
		switch (adType) {
			case 1:
				final AdView newView = new AdView(this.activity);
				newView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				newView.setAdUnitId(AppUtils.rectAdUnit);
				newView.setAdListener(new AdViewListener(this, newView));
				if (!newView.isLoading() && this.activity != null) {
					newView.loadAd(AppUtils.createAdRequest(this.activity));
				}

				break;

			case 2:
				// If no native ad is loaded, adsFailed is set. With bannerDisabled false the call
				// falls back to type 1; with it true the banner layout is hidden instead.
				if (!NativeAdManager.getInstance().isAdLoaded()) {
					this.adsFailed = true;
					if (this.bannerDisabled != true) {
						loadAdByType(1);
						return;
					} else if (this.bannerAdLayout != null) {
						this.bannerAdLayout.setVisibility(View.GONE);
						return;
					} else {
						return;
					}
				} else if (this.fbAdSpace != null) {
					NativeAdManager.getInstance().showAd(this.activity, this.fbAdSpace, 1);
					// The plain ad space is hidden so that only the native ad space shows.
					if (!(this.adSpaceLayout == null || this.adSpaceLayout.getVisibility() == View.GONE)) {
						this.adSpaceLayout.setVisibility(View.GONE);
					}
					if (this.fbAdSpace.getVisibility() != View.VISIBLE) {
						this.fbAdSpace.setVisibility(View.VISIBLE);
						return;
					}
					return;
				} else {
					return;
				}

			default:
				return;
		}
	}


	/**
	 * Must run after setContentView, because it finds views by id. Since onDestroy unregisters br
	 * once, call it once per activity. Any failure is printed.
	 */
	public void setupAds(ResultListener result){
		try{
			//Ads
			AudienceNetworkAds.isInAdsProcess(activity);
			this.nativeAdPanel = (RelativeLayout) findViewById(R.id.panel_ads_native);
            this.bannerAdView=(AdView)findViewById(R.id.adView);
            this.fbAdContainer=(RelativeLayout)findViewById(R.id.fbAdViewContainer);

			if (NativeAdManager.getInstance().isAdLoaded()) showAdsByProvider();

			filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			// The receiver gets this activity and the given result listener, which may be null.
			br = new NetworkStateReceiver(this,result);
			registerReceiver(br,filter);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Uses INVISIBLE, which keeps the layout space, unlike hideAdView and hideFbAdContainer, which
	 * use GONE.
	 */
	public void hideBannerAds(){
		if(nativeAdPanel!=null){

			if(nativeAdPanel.getVisibility()!=View.INVISIBLE){
				nativeAdPanel.setVisibility(View.INVISIBLE);
			}
		}
		if(this.bannerAdLayout!=null){

			if(bannerAdLayout.getVisibility()!=View.INVISIBLE){
				bannerAdLayout.setVisibility(View.INVISIBLE);
			}
		}



	}


	public void hideAdView(){
		if(bannerAdView!=null){
			if(bannerAdView.getVisibility()!=View.GONE){
				bannerAdView.setVisibility(View.GONE);
			}

		}
	}

	public void hideFbAdContainer(){
		if(fbAdContainer!=null){
			if(fbAdContainer.getVisibility()!=View.GONE){
				fbAdContainer.setVisibility(View.GONE);
			}
		}
	}
    @Override
    public void onDestroy() {
		// Destroys the banner, releases native ads for this activity and unregisters br. Any
		// exception, such as when no receiver was registered, is printed, and super.onDestroy
		// still runs.
		try{
			if(bannerAdView!=null)
				bannerAdView.destroy();

			NativeAdManager.getInstance().releaseAdsFor(activity);

			//Unregister
			unregisterReceiver(br);


		}catch(Exception e){
			e.printStackTrace();
		}
        super.onDestroy();
    }
        @Override
	public void onPause() {

		// The banner is paused before super.onPause and resumed before super.onResume.
		if(bannerAdView!=null)
			bannerAdView.pause();

       super.onPause();
	}

	@Override
	public void onResume() {
		if(bannerAdView!=null)
			bannerAdView.resume();

        // The package name is checked again on every resume; a mismatch finishes the screen, and
        // super.onResume is still called.
        if(!isPackageValid()){
        	finish();
        }
       super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Hide the status bar.
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// random is used only by the ADS_TYPE_3 branch of showAdsByProvider.
			random = new Random();
			activity=MakeOversBaseActivity.this;


			//Ads FB
			AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");


			//init appsflyer
			AppsFlyerLib.getInstance().startTracking(this.getApplication(), AppUtils.keyValue);
			AppsFlyerLib.getInstance().sendDeepLinkData(this);

			//Check package

			if(!isPackageValid()){
				// A mismatch at creation ends the whole process, while onResume only finishes the
				// activity.
				System.exit(0);
			}


		}catch(Exception e){
			e.printStackTrace();
		}



    }

    /**
     * Builds the expected name from the char array and returns true only when getPackageName
     * matches it exactly, including case.
     */
    public final boolean isPackageValid(){
    	 char[] signaturePackage=new char[]{'c','o','m','.','F','a','c','e','M','a','k','e','u','p','.','M','a','k','e','B','e','a','u','t','y','.','F','a','c','e','M','a','k','e','O','v','e','r','.','b','e','a','u','t','y','m','a','k','e','u','p'};
	     String realSignature=String.valueOf(signaturePackage);
    	 return(getPackageName().equals(realSignature))?true:false;
    }

	/**
	 * Attaches the AdEventListener before loading, so the load result reaches this activity.
	 * loadBannerAd does its own null checks.
	 */
	public final void loadBannerWithListener(){
    	try{
   	      if(this.bannerAdView!=null){
   	    	  bannerAdView.setAdListener(new AdEventListener(MakeOversBaseActivity.this));
   	      }
   	      loadBannerAd();
   	      
   		}catch(Exception e){
              e.printStackTrace();
   		}
    }

    /**
     * On the splash and done-editor screens a rectangle ad is always requested. Without a loaded
     * native ad the method returns after that. Otherwise fbAdContainer is emptied and gets native
     * style 1 on those two screens and style 2 on all others.
     */
    public void showFbAds(){

    	// Without a loaded native ad, only the rectangle ad is shown on these screens
    	if(!NativeAdManager.getInstance().isAdLoaded()){
    		if(activity instanceof MakeOversSplashActivity|| activity instanceof MakeOverDoneEditor){
    			loadAdByType(1);
    		}
    		return;
    	}

    	if(activity instanceof MakeOversSplashActivity|| activity instanceof MakeOverDoneEditor){
			loadAdByType(1);
		}



		if(fbAdContainer!=null){
			fbAdContainer.removeAllViews();
			if(!(activity instanceof MakeOversSplashActivity)&&!(activity instanceof MakeOverDoneEditor)){


				NativeAdManager.getInstance().showAd(activity, fbAdContainer,2);
			}else{
				NativeAdManager.getInstance().showAd(activity, fbAdContainer,1);
			}


		}
		if(fbAdContainer.getVisibility()!=View.VISIBLE){
			fbAdContainer.setVisibility(View.VISIBLE);
		}

    }

    /**
     * Modes ADS_TYPE_1 and ADS_TYPE_4 load the banner. ADS_TYPE_2 shows the native container and
     * hides the banner view. Any other value shows nothing, and an exception is printed.
     */
    public void showAdsByProvider(){

    	try{
    		//check mode
    		if(PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_1)||PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_4)){
	   	           loadBannerWithListener();
	   	    }
	   	    else if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_2)) {
				showFbContainer();
				hideAdView();

	   	    }
    		else if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_3)) {

    			// nextInt(3) returns 0, 1 or 2, so the native container is chosen only on 1, about
    			// one time in three, and the banner on 0 or 2.
    			if(random.nextInt(3)==1){
					showFbContainer();
					hideAdView();
				}else{
					loadBannerWithListener();
				}


	   	    }
    	}catch(Exception e){
    		e.printStackTrace();
    	}

  
    }

    /**
     * Each panel is made visible only if it exists and the network check passes at that moment.
     */
    public void showAdsIfAllowed(){ 
   			   if (nativeAdPanel!=null && AppUtils.isNetworkAvailable(this)) {

   				   if(nativeAdPanel.getVisibility()!=View.VISIBLE){
   					   nativeAdPanel.setVisibility(View.VISIBLE);
   				   }

   				}

   			if (bannerAdLayout!=null && AppUtils.isNetworkAvailable(this)) {

   				if(bannerAdLayout.getVisibility()!=View.VISIBLE){
   					bannerAdLayout.setVisibility(View.VISIBLE);
   				}

   			}
   	}
    
    /**
     * Skips a new request while one is already loading, but makes the view visible whatever the
     * load result.
     */
    public void loadBannerAd(){
    	if(bannerAdView!=null && activity!=null){

   				if(!bannerAdView.isLoading()){
   					bannerAdView.loadAd(AppUtils.createAdRequest(activity));
   				}

   				if(bannerAdView.getVisibility()!=View.VISIBLE){
   					bannerAdView.setVisibility(View.VISIBLE);
   				}
	
   			}	
    }
    
    /**
     * When no native ad is loaded yet, it records fbAdPending, loads the banner unless
     * bannerLoaded is already true, and hides the native container.
     */
    public void showFbContainer(){
    	try{
    		if(fbAdContainer!=null){
    			if(NativeAdManager.getInstance().isAdLoaded()){
        			showFbAds();
        		}else{
        			fbAdPending=true;
        			if(!bannerLoaded){
        				loadBannerWithListener();
        			}

        			hideFbAdContainer();
        		}
    		}
    	  
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
   
}
