/*
 * Plays the quiz reached from the browsing screen's quiz button, on a virtual clock. It checks the
 * spoken prompts and their timing, and that each name is asked once with its picture among four
 * distinct ones at rightPos. It also checks marks and praise for taps, the hand-over to
 * CongratulationsActivity, and that back shuts the quiz engine down and cancels pending work.
 * Times count from started, and the clock moves only through idleUntil.
 */
package com.pk.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.pk.learnbodyparts.Model.BodyPartsItem;
import com.pk.learnbodyparts.Util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The quiz and leaving it, from the browsing screen's quiz button. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * Parallel arrays: slot i selects both the tappable picture and the mark shown over it.
     */
    private static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
    private static final int[] MARKS = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4};
    /** How late delayed work may run, see idleUntil. */
    private static final long LATE = 30;

    private QuizActivity quiz;
    private TextToSpeech tts;
    private long started;

    @Before
    public void framesAtTheirOwnTimes() {
        // otherwise the zoom animation's frames move the clock on past the quiz's delays at once
        ShadowChoreographer.setPaused(true);
    }

    private void startQuiz(int setButton) {
        FullScreenViewActivity browsing = FullScreenViewActivityTest.browse(setButton);
        browsing.findViewById(R.id.image_guess_body_parts).performClick();
        Intent quizIntent = shadowOf(browsing).getNextStartedActivity();
        // Kept as a field because back sets MainActivity.QUIZ_TTS to null, and the tests still
        // need to inspect this engine afterwards.
        tts = MainActivity.QUIZ_TTS;
        started = SystemClock.uptimeMillis();
        quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent).setup().get();
    }

    /**
     * Runs the main looper to the given time in steps of 10 ms: a task held back behind a layout
     * pass runs at the end of the step it falls in, so it is at most that late.
     */
    static void idleUntil(long time) {
        // Example: going from 1000 to 1025 takes steps of 10, 10 and 5, so a task due at 1012 has
        // run by 1020.
        while (SystemClock.uptimeMillis() < time) {
            long step = Math.min(10, time - SystemClock.uptimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    private String lastSpoken() {
        return shadowOf(tts).getLastSpokenText();
    }

    private View view(int id) {
        return quiz.findViewById(id);
    }

    /** Taps a picture and checks the mark it gets; returns when it was tapped. */
    private long tap(int slot, int mark) {
        view(IMAGES[slot]).performClick();
        assertEquals(View.VISIBLE, view(MARKS[slot]).getVisibility());
        assertEquals(mark, shadowOf(view(MARKS[slot]).getBackground()).getCreatedFromResId());
        return SystemClock.uptimeMillis();
    }

    @Test
    public void eachSetIsAskedOnceThroughToCongratulations() {
        playRound(R.id.btnBasic, BodyPartsItem.getBasicBodyPartsNameList);
        playRound(R.id.btnAdvanced, BodyPartsItem.getAdvancedBodyPartsNameList);
    }

    private void playRound(int setButton, List<String> names) {
        startQuiz(setButton);
        ImageUtils imageUtils = new ImageUtils(quiz);
        List<String> paths = setButton == R.id.btnBasic
                ? imageUtils.getBasicBodyParts(quiz) : imageUtils.getAdvancedBodyParts(quiz);
        assertEquals("Lets Start Quiz", lastSpoken());
        idleUntil(started + 1899);
        // No pictures are chosen before 1900 ms; by 1900 ms plus LATE there are four.
        assertTrue(quiz.sortFourImagesArray.isEmpty());
        idleUntil(started + 1900 + LATE);
        assertEquals(4, quiz.sortFourImagesArray.size());

        Set<String> asked = new HashSet<String>();
        long question = started + 1900;
        for (int i = 0; i < names.size(); i++) {
            // Each question comes 1400 ms after its cycle starts: 1900 ms after opening for the
            // first, 3200 ms after the previous right tap for the rest.
            idleUntil(question + 1399);
            assertFalse(lastSpoken().startsWith("where is"));
            idleUntil(question + 1400 + LATE);
            String name = lastSpoken().substring("where is ".length());
            assertTrue("asked twice: " + name, asked.add(name));
            // four different pictures, the asked one in the slot that takes the right tap
            assertEquals(4, new HashSet<String>(quiz.sortFourImagesArray).size());
            // The asked picture's path, found at the name's index in the ImageUtils list, must sit
            // in the rightPos slot.
            assertEquals(paths.get(names.indexOf(name)), quiz.sortFourImagesArray.get(quiz.rightPos));
            for (int mark : MARKS) {
                assertEquals(View.INVISIBLE, view(mark).getVisibility());
            }
            idleUntil(question + 3199);
            // The pictures stay disabled until 3200 ms into the cycle, after the question has been
            // spoken.
            assertFalse(view(R.id.image1).isEnabled());
            idleUntil(question + 3200 + LATE);
            assertTrue(view(R.id.image1).isEnabled());

            long answered = tap(quiz.rightPos, R.drawable.right);
            assertEquals("Brilliant", lastSpoken());
            // 1200 ms after a right tap the asked name is spoken again; the next cycle starts 3200
            // ms after the tap.
            idleUntil(answered + 1200 + LATE);
            assertEquals(name, lastSpoken());
            question = answered + 3200;
            // No screen is started while names remain unasked.
            assertNull(shadowOf(quiz).getNextStartedActivity());
        }
        // After the last right answer, congratulations starts at the moment the next cycle would
        // have begun.
        idleUntil(question + LATE);
        assertEquals(CongratulationsActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongTapsAreMarkedAndThePraiseFollowsTheMisses() {
        startQuiz(R.id.btnAdvanced);
        // Praise depends on the misses before the right tap: 0 gives Brilliant, 1 Excellent, 2
        // Very Good, 3 Good.
        String[] praise = {"Brilliant", "Excellent", "Very Good", "Good"};
        long question = started + 1900;
        for (int misses = 0; misses < praise.length; misses++) {
            idleUntil(question + 3200);
            // Walks the slots in order, skipping rightPos, and taps the first wrong ones; with
            // rightPos 1 and two misses it taps slots 0 and 2.
            for (int slot = 0, missed = 0; missed < misses; slot++) {
                if (slot != quiz.rightPos) {
                    tap(slot, R.drawable.wrong);
                    assertEquals("Try Again", lastSpoken());
                    missed++;
                }
            }
            // The next question is timed from this right tap.
            question = tap(quiz.rightPos, R.drawable.right) + 3200;
            assertEquals(praise[misses], lastSpoken());
        }
    }

    @Test
    public void backShutsTheQuizSpeechDownAndReturnsToMain() {
        startQuiz(R.id.btnBasic);
        // 2500 ms falls after the pictures appear at 1900 ms but before the question at 3300 ms,
        // so speech is still scheduled when back is pressed.
        idleUntil(started + 2500);
        quiz.onBackPressed();

        assertNull(MainActivity.QUIZ_TTS);
        assertTrue(shadowOf(tts).isShutdown());
        assertTrue(quiz.isFinishing());
        Intent main = shadowOf(quiz).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The new MainActivity creates a fresh QUIZ_TTS with nothing spoken, so any speech the
        // quiz left pending would show up on it.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertNotNull(MainActivity.QUIZ_TTS);
        idleUntil(started + 10000);
        // nothing the quiz had scheduled speaks on the main screen
        assertNull(shadowOf(MainActivity.QUIZ_TTS).getLastSpokenText());
    }
}
