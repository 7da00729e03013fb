/*
 * Shows a congratulations screen that speaks and displays the sixth phrase in a list through the
 * shared text-to-speech engine MainActivity.QUIZ_TTS, then plays an applause clip 1200 ms later
 * from a handler callback. The back arrow and the back key run the same teardown: release the
 * player, stop and shut down the shared engine, drop pending callbacks and hide the text. They
 * then call showAds, which either shows a preloaded interstitial or returns at once to
 * MainActivity. The fields handler and mediaPlayer are shared by the delayed runnable, both exit
 * paths and onDestroy.
 */
package com.pk.learnbodyparts;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pk.learnbodyparts.Util.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class CongratulationsActivity extends Activity{

    ImageView imgBack;

    /**
     * Only index 5 is read, so the list must hold at least six entries before playCongratsInVocals
     * runs, or get(5) throws IndexOutOfBoundsException.
     */
    List<String> congratsLanguageVocals = new ArrayList<>();

    Handler handler;

    MediaPlayer mediaPlayer;
    TextView textView;

    InterstitialAd interstitial;
    AdRequest adRequestInters;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested after content is added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Each setSystemUiVisibility call replaces the whole flag set rather than adding to it, so
        // this branch overrides the call just above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_congratulations);

        imgBack = findViewById(R.id.back_arrow);
        textView = findViewById(R.id.txt_congrats);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"font/nexa_bold.otf");
        textView.setTypeface(typeFace);

        // The interstitial starts loading at creation so it has time to be ready when the user
        // leaves; showAds later replaces this empty listener.
        interstitial = new InterstitialAd(CongratulationsActivity.this);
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



        congratsLanguageVocals.add("Félicitations à vous");
        congratsLanguageVocals.add("Herzliche Glückwünsche");
        congratsLanguageVocals.add("complimenti");
        congratsLanguageVocals.add("Omedetōgozaimasu");
        congratsLanguageVocals.add("chiha");
        congratsLanguageVocals.add("Congratulations");

        // Runs after the list is filled and textView is found, since it reads both.
        playCongratsInVocals();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Player calls go stop, then reset, then release. It is null until the delayed
                // runnable has run and again once released, which is why it is checked first.
                if(mediaPlayer != null){
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }


                // The engine is shut down, not just stopped, so it cannot speak again after this
                // screen.
                if(MainActivity.QUIZ_TTS != null){
                    MainActivity.QUIZ_TTS.stop();

                    MainActivity.QUIZ_TTS.shutdown();
                }

                // Passing null removes every pending runnable, including the applause one, so no
                // player is created after teardown.
                if(handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                textView.setVisibility(View.INVISIBLE);


                // Navigation away is left entirely to showAds.
                showAds();

            }
        });


    }

    /**
     * QUEUE_FLUSH drops anything the engine still had queued, so the phrase is spoken at once;
     * MainActivity.QUIZ_TTS must already be set.
     */
    private void playCongratsInVocals(){
        MainActivity.QUIZ_TTS.speak(congratsLanguageVocals.get(5), TextToSpeech.QUEUE_FLUSH, null);

        textView.setText(congratsLanguageVocals.get(5));

        handler = new Handler();
        // The applause begins 1200 ms after the phrase is queued, and the runnable writes the
        // shared mediaPlayer field that the exit paths release.
        handler.postDelayed(new Runnable() {
            public void run() {
                mediaPlayer = MediaPlayer.create(CongratulationsActivity.this, R.raw.applause);
                mediaPlayer.start();
            }
        }, 1200);

    }





    /**
     * With a loaded ad, show() returns at once and the move to MainActivity happens later in
     * onAdClosed; without one, the activity finishes and MainActivity starts immediately.
     */
    private void showAds(){
        if(interstitial.isLoaded()) {
            interstitial.show();
        }else{
            final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            finish();
            startActivity(mainIntent);
        }
        // The close callback fires only after the user dismisses the ad, so this listener is in
        // place by then.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed(){

                final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                finish();
                startActivity(mainIntent);
            }
        });
    }

    /**
     * The system can clear these flags when the bars are revealed or a dialog takes focus, so they
     * are reapplied each time focus returns; IMMERSIVE_STICKY exists only from KitKat on.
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
     * super is not called, so the default finish does not run; showAds decides when and where the
     * screen goes.
     */
    @Override
    public void onBackPressed(){

        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(MainActivity.QUIZ_TTS != null){
            MainActivity.QUIZ_TTS.stop();

            MainActivity.QUIZ_TTS.shutdown();
        }

        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        textView.setVisibility(View.INVISIBLE);

        showAds();


    }

    /**
     * Leaving other than by back skips the teardown above, so the delayed applause is cancelled
     * and the player released once the screen is destroyed.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
