/*
 * Shows a full-screen pager of body-part images from either the advanced or the basic set, chosen
 * by the AppConstant flags; the same flags pick the name list that is spoken. Each page change
 * speaks that page's name through MainActivity.textToSpeech when the volume is on, and stores the
 * page in the static get_pos, which the arrow buttons read to move one page. The quiz button shuts
 * down speech and opens QuizActivity. The back arrow and back key hide the controls, stop speech,
 * clear the pager and go through showAds, which shows an interstitial only once
 * MainActivity.AdsFrequency reaches 3.
 */
package com.pk.learnbodyparts;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pk.learnbodyparts.Adapter.FullScreenImageAdapter;
import com.pk.learnbodyparts.Model.BodyPartsItem;
import com.pk.learnbodyparts.Util.AppConstant;
import com.pk.learnbodyparts.Util.ImageUtils;

public class FullScreenViewActivity extends Activity {

	/**
	 * Is -1 until the first onCreate, then tracks the current page, starting at 0.
	 */
	public static int get_pos = -1;
	boolean IS_Activity_Wakeup = false;
	/**
	 * Counts page selections and is reset to 0 on every exit path.
	 */
	int getSwapCounter = 0;

	ImageUtils imageUtils;
	ImageView imageBack, imageLeftArrow, imageRightArrow;
	FullScreenImageAdapter adapter;
	
	ViewPager viewPager;

	InterstitialAd interstitial;
	AdRequest adRequestInters;
	ProgressDialog dialog;

	ImageView quiz;

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        // Replaces the flag set just above, since each call sets the whole value.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		
		
		setContentView(R.layout.activity_fullscreen_view);

		dialog = new ProgressDialog(this);

		imageLeftArrow = findViewById(R.id.imgLeftArrow);
		imageRightArrow = findViewById(R.id.imgRightArrow);
		imageBack = findViewById(R.id.home_arrow);

		quiz = findViewById(R.id.image_guess_body_parts);

		// Counts openings of this screen; for example, the third opening after a reset brings it
		// to 3, which makes showAds eligible to show an ad.
		MainActivity.AdsFrequency ++;

		interstitial = new InterstitialAd(FullScreenViewActivity.this);
		interstitial.setAdUnitId(AppConstant.INTERSTITIAL_ID);
		adRequestInters = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInters);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed(){

			}
		});


		get_pos = 0;
		// get_pos was just set to 0, so the first name is spoken when the volume is on; if both
		// flags are set or neither is, nothing is spoken.
		if(get_pos == 0) {
			if (AppConstant.IS_ADVANCED == true && AppConstant.IS_BASIC == false) {

				if (MainActivity.vol_btn_status) {
					MainActivity.textToSpeech.speak(BodyPartsItem.getAdvancedBodyPartsNameList.get(0),
							TextToSpeech.QUEUE_FLUSH, null);
				}

			} else if (AppConstant.IS_ADVANCED == false && AppConstant.IS_BASIC == true) {

				if (MainActivity.vol_btn_status) {
					MainActivity.textToSpeech.speak(BodyPartsItem.getBasicBodyPartsNameList.get(0),
							TextToSpeech.QUEUE_FLUSH, null);
				}
			}
			
		}


		viewPager = findViewById(R.id.pager);
		
		imageUtils = new ImageUtils(getApplicationContext());

		// If neither flag combination matches, no adapter is set and the pager stays empty.
		if (AppConstant.IS_ADVANCED == true && AppConstant.IS_BASIC == false) {

			adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
					imageUtils.getAdvancedBodyParts(getBaseContext()),
					BodyPartsItem.getAdvancedBodyPartsNameList);


			viewPager.setAdapter(adapter);

			// displaying the first image
			viewPager.setCurrentItem(0);
			get_pos = viewPager.getCurrentItem();


		} else if (AppConstant.IS_ADVANCED == false && AppConstant.IS_BASIC == true) {

			adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
					imageUtils.getBasicBodyParts(getBaseContext()),
					BodyPartsItem.getBasicBodyPartsNameList);

			viewPager.setAdapter(adapter);

			// displaying the first image
			viewPager.setCurrentItem(0);
			get_pos = viewPager.getCurrentItem();

		}
		


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {

            }

            // getCurrentItem matches position here, so get_pos always follows the page just
            // selected, whether it came from a swipe or an arrow.
            public void onPageSelected(int position) {
				if(MainActivity.vol_btn_status) {
					if (AppConstant.IS_ADVANCED == true && AppConstant.IS_BASIC == false) {

						MainActivity.textToSpeech.speak(BodyPartsItem.getAdvancedBodyPartsNameList.get(position),
								TextToSpeech.QUEUE_FLUSH, null);

					} else if (AppConstant.IS_ADVANCED == false && AppConstant.IS_BASIC == true) {


						MainActivity.textToSpeech.speak(BodyPartsItem.getBasicBodyPartsNameList.get(position),
								TextToSpeech.QUEUE_FLUSH, null);

					}

				}

				get_pos = viewPager.getCurrentItem();
				getSwapCounter ++;

            }
        });


		imageLeftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Moves back only from page 1 or later; on page 0 the tap does nothing.
				if(get_pos >= 1){
					if (get_pos >= 0 && get_pos < BodyPartsItem.getAdvancedBodyPartsNameList.size() ||
							get_pos >= 0 && get_pos < BodyPartsItem.getBasicBodyPartsNameList.size()) {


						viewPager.setCurrentItem(get_pos - 1, true);

					}
				}else if (get_pos == 0){


				}

			}
		});

		imageRightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// ViewPager clamps the target to its last page, so the last page does not move.
				// Example: with 10 basic and 20 advanced names in basic mode, page 9 passes 9 < 20
				// and requests page 10, which is clamped to 9.
				if (get_pos >= 0) {
					if (get_pos >= 0 && get_pos < BodyPartsItem.getAdvancedBodyPartsNameList.size()) {


						viewPager.setCurrentItem(get_pos + 1, true);

					} else if (get_pos >= 0 && get_pos < BodyPartsItem.getBasicBodyPartsNameList.size()) {


						viewPager.setCurrentItem(get_pos + 1, true);


					}
				} else if (get_pos != BodyPartsItem.getAdvancedBodyPartsNameList.size() &&
						get_pos == BodyPartsItem.getBasicBodyPartsNameList.size()) {


				}

			}
		});

		quiz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Shut down, not just stopped, before QuizActivity starts; the back paths only
				// stop the engine.
				MainActivity.textToSpeech.stop();
				MainActivity.textToSpeech.shutdown();

				getSwapCounter = 0;

				viewPager.destroyDrawingCache();
				// Clears the pager's page views before the screen goes away.
				viewPager.removeAllViews();
				System.gc();
				final Intent quizIntent = new Intent(getApplicationContext(), QuizActivity.class);

				finish();
				startActivity(quizIntent);

			}
		});

		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Controls are hidden so they cannot be tapped again while an ad or navigation is
				// pending.
				imageBack.setVisibility(View.INVISIBLE);
				imageLeftArrow.setVisibility(View.INVISIBLE);
				imageRightArrow.setVisibility(View.INVISIBLE);
				quiz.setVisibility(View.INVISIBLE);

				MainActivity.textToSpeech.stop();

				getSwapCounter = 0;

				viewPager.destroyDrawingCache();
				viewPager.removeAllViews();
				System.gc();

				showAds();

			}
		});

	}

	/**
	 * Repeats the back-arrow teardown without calling super, so showAds alone decides when the
	 * activity finishes.
	 */
	@Override
	public void onBackPressed(){
		imageBack.setVisibility(View.INVISIBLE);
		imageLeftArrow.setVisibility(View.INVISIBLE);
		imageRightArrow.setVisibility(View.INVISIBLE);
		quiz.setVisibility(View.INVISIBLE);

		MainActivity.textToSpeech.stop();

		getSwapCounter = 0;

		viewPager.destroyDrawingCache();
		viewPager.removeAllViews();
		System.gc();

		showAds();

	}

	/**
	 * Example: at 3 with a loaded ad, the ad shows and closing it resets the counter to 0 and
	 * opens MainActivity. At 3 with no ad, MainActivity opens at once and the counter stays, so
	 * the next exit tries again. Below 3, MainActivity opens directly.
	 */
	private void showAds(){
		if (MainActivity.AdsFrequency >= 3) {

			if (interstitial.isLoaded()) {
				interstitial.show();
			} else {
				final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
				finish();
				startActivity(mainIntent);
			}
			// Replaces the empty listener from onCreate; the counter is reset only when an ad has
			// actually been shown and closed.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					MainActivity.AdsFrequency = 0;

					final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
					finish();
					startActivity(mainIntent);
				}
			});


		} else if (MainActivity.AdsFrequency < 3) {

			final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
			finish();
			startActivity(mainIntent);

		}
	}

	/**
	 * Reapplies the immersive flags whenever focus returns, since the system can clear them; the
	 * older branch leaves out IMMERSIVE_STICKY, which exists only from KitKat on.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
																		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
																		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN          // hide status bar
																		| View.SYSTEM_UI_FLAG_FULLSCREEN
																		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
																		| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}else{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
																		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
																		| View.SYSTEM_UI_FLAG_FULLSCREEN
																		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
																		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		}
	}


	/**
	 * The dialog is dismissed before super.onPause so a showing dialog does not stay attached to a
	 * window that is going away.
	 */
	@Override
	protected void onPause() {
		
		IS_Activity_Wakeup = true;

		if(dialog.isShowing()){
			dialog.dismiss();
		}
		
		super.onPause();
	}
	
}
