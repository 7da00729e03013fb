package com.pk.learnbodyparts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

import com.pk.learnbodyparts.Util.AppConstant;

import java.util.Locale;

/**
 * The launcher. It creates the two speech engines that the other screens share (textToSpeech for
 * the names while browsing, QUIZ_TTS for the quiz), and offers the basic set, the advanced set and
 * the voice on/off button. The other screens come back by starting a new MainActivity after they
 * have shut an engine down or cleared QUIZ_TTS, so both engines are made anew on every create.
 */
public class MainActivity extends Activity {

    public static TextToSpeech textToSpeech, QUIZ_TTS;
    /** Names are spoken while browsing only while this is true. */
    public static boolean vol_btn_status = true;
    /** Visits to FullScreenViewActivity since the last interstitial was closed. */
    public static int AdsFrequency = 0;

    Button btnBasic, btnAdvanced, btnVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both engines are replaced on every create, including each return from another screen.
        textToSpeech = englishSpeech();
        QUIZ_TTS = englishSpeech();

        btnBasic = findViewById(R.id.btnBasic);
        btnAdvanced = findViewById(R.id.btnAdvanced);
        btnVoice = findViewById(R.id.btnVoice);
        showVoiceStatus();

        btnBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBodyParts(true);
            }
        });

        btnAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBodyParts(false);
            }
        });

        btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is static, so the choice outlives this activity and the next
                // MainActivity shows it again.
                vol_btn_status = !vol_btn_status;
                showVoiceStatus();
            }
        });
    }

    private TextToSpeech englishSpeech() {
        // The listener must reach the engine its own constructor is still building, so a final
        // one-element array holds it until it is assigned.
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only on an engine whose start succeeded.
                if (status == TextToSpeech.SUCCESS) {
                    engine[0].setLanguage(Locale.ENGLISH);
                }
            }
        });
        return engine[0];
    }

    private void showVoiceStatus() {
        btnVoice.setText(vol_btn_status ? R.string.voice_on : R.string.voice_off);
        btnVoice.setBackgroundResource(vol_btn_status ? R.color.voice_on : R.color.voice_off);
    }

    private void openBodyParts(boolean basic) {
        // Exactly one flag is set, so no later screen sees both or neither once a set is chosen.
        AppConstant.IS_BASIC = basic;
        AppConstant.IS_ADVANCED = !basic;
        final Intent bodyPartsIntent = new Intent(getApplicationContext(), FullScreenViewActivity.class);
        // This screen is closed, so leaving browsing or the quiz starts a new MainActivity, which
        // builds new engines.
        finish();
        startActivity(bodyPartsIntent);
    }
}
