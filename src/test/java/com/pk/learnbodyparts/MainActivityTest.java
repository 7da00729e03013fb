/*
 * Starts MainActivity from the package manager's launch intent, as the device launcher does. It
 * checks that every create makes two separate speech engines and that the set buttons record the
 * choice in AppConstant and hand over to browsing. It also checks that the voice button toggles
 * the shared status and shows it. launch is reused by the other test classes to reach later
 * screens.
 */
package com.pk.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import com.pk.learnbodyparts.Util.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start and the voice on/off button. The README's start command runs the first test. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void voiceOn() {
        // vol_btn_status is static and survives between tests; starting from true makes the voice
        // test's first click turn it off.
        MainActivity.vol_btn_status = true;
    }

    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pk.learnbodyparts");
        // Fails early if the manifest's launcher entry names another activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherStartsMainActivityWithBothEnginesEachTime() {
        launch();
        TextToSpeech names = MainActivity.textToSpeech;
        assertNotNull(names);
        assertNotNull(MainActivity.QUIZ_TTS);
        assertNotSame(names, MainActivity.QUIZ_TTS);

        // Clearing QUIZ_TTS, as leaving the quiz does, shows that the next create builds the
        // engine again.
        MainActivity.QUIZ_TTS = null;
        launch();
        assertNotNull(MainActivity.QUIZ_TTS);
        // The names engine is also a new object on the second launch, not the one saved in names.
        assertNotSame(names, MainActivity.textToSpeech);
    }

    @Test
    public void basicAndAdvancedSetTheModeAndOpenBrowsing() {
        MainActivity main = launch();
        main.findViewById(R.id.btnBasic).performClick();
        assertTrue(AppConstant.IS_BASIC);
        assertFalse(AppConstant.IS_ADVANCED);
        // MainActivity finishes itself when it hands over to browsing.
        assertTrue(main.isFinishing());
        assertEquals(FullScreenViewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh launch, because the first one is already finishing.
        main = launch();
        main.findViewById(R.id.btnAdvanced).performClick();
        assertTrue(AppConstant.IS_ADVANCED);
        assertFalse(AppConstant.IS_BASIC);
        assertEquals(FullScreenViewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceButtonFlipsTheStatusAndShowsIt() {
        MainActivity main = launch();
        Button voice = main.findViewById(R.id.btnVoice);
        assertEquals(main.getString(R.string.voice_on), voice.getText().toString());

        voice.performClick();
        assertFalse(MainActivity.vol_btn_status);
        assertEquals(main.getString(R.string.voice_off), voice.getText().toString());

        voice.performClick();
        assertTrue(MainActivity.vol_btn_status);
    }
}
