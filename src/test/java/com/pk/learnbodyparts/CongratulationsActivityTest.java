/*
 * Checks the screen reached after a quiz. It must speak and show "Congratulations" in its font and
 * start applause exactly 1200 ms after it opens. The back arrow and the back button must each shut
 * the quiz engine down, hide the text, finish and start MainActivity. MainActivityTest.launch
 * creates the QUIZ_TTS engine the screen speaks with, and idleUntil moves the clock.
 */
package com.pk.learnbodyparts;

import static com.pk.learnbodyparts.QuizActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The congratulations screen at the end of a quiz round. */
@RunWith(RobolectricTestRunner.class)
public class CongratulationsActivityTest {

    private TextToSpeech tts;
    private long started;
    private CongratulationsActivity screen;

    @Before
    public void openAfterTheQuiz() {
        // Registers the applause resource with Robolectric's media player, with a 60000 ms
        // duration and no preparation delay, so the player starts at once and is still playing
        // when checked.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.pk.learnbodyparts/" + R.raw.applause),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivityTest.launch();
        tts = MainActivity.QUIZ_TTS;
        // Taken just before the screen is built, so the 1200 ms applause delay is measured from
        // its creation.
        started = SystemClock.uptimeMillis();
        screen = Robolectric.buildActivity(CongratulationsActivity.class).setup().get();
    }

    @Test
    public void speaksShowsApplaudsAndTheBackArrowStopsAll() {
        TextView text = screen.findViewById(R.id.txt_congrats);
        assertEquals("Congratulations", shadowOf(tts).getLastSpokenText());
        assertEquals("Congratulations", text.getText().toString());
        assertEquals("font/nexa_bold.otf",
                shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

        // One millisecond before the 1200 ms mark no player exists yet; at the mark it exists and
        // is playing.
        idleUntil(started + 1199);
        assertNull(screen.mediaPlayer);
        idleUntil(started + 1200);
        MediaPlayer applause = screen.mediaPlayer;
        assertTrue(applause.isPlaying());

        screen.findViewById(R.id.back_arrow).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(applause).getState());
        assertLeftToMain();
    }

    @Test
    public void backBeforeTheApplauseKeepsItFromStarting() {
        screen.onBackPressed();
        assertLeftToMain();
        // Runs far past the 1200 ms mark to show that leaving cancelled the scheduled applause,
        // not just delayed it.
        idleUntil(started + 5000);
        assertNull(screen.mediaPlayer);
    }

    private void assertLeftToMain() {
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txt_congrats).getVisibility());
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
