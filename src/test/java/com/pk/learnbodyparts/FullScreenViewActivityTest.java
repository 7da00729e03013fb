/*
 * Reaches the browsing screen as a user does: launch MainActivity, click a set button, then build
 * FullScreenViewActivity from the intent that click started. The tests check the pages against
 * BodyPartsItem's names and the names spoken through MainActivity.textToSpeech. They also check
 * the arrows, the voice switch, and leaving through home or back. The static voice and ad counters
 * are reset first because they outlive activities.
 */
package com.pk.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pk.learnbodyparts.Model.BodyPartsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/** Browsing a set and leaving it, from MainActivity's buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenViewActivityTest {

    @Before
    public void voiceOnFirstVisit() {
        // Static fields keep their values between tests; starting AdsFrequency at 0 is what makes
        // the count in the home-and-back test land exactly on 3.
        MainActivity.vol_btn_status = true;
        MainActivity.AdsFrequency = 0;
    }

    /** Clicks a set's button on a launched MainActivity and opens what it starts. */
    static FullScreenViewActivity browse(int setButton) {
        MainActivity main = MainActivityTest.launch();
        main.findViewById(setButton).performClick();
        // Building from the intent the click really started checks the button's wiring, while the
        // set choice itself reaches the new screen through AppConstant.
        return Robolectric.buildActivity(FullScreenViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String lastSpoken() {
        // Null when the engine has spoken nothing since MainActivity created it, which the
        // voice-off test relies on.
        return shadowOf(MainActivity.textToSpeech).getLastSpokenText();
    }

    @Test
    public void eachSetShowsAndSpeaksItsPages() throws Exception {
        // Each set's first picture is identified by the ARGB colour at its centre pixel.
        checkSet(R.id.btnBasic, BodyPartsItem.getBasicBodyPartsNameList, 0xFF1E88E5);
        checkSet(R.id.btnAdvanced, BodyPartsItem.getAdvancedBodyPartsNameList, 0xFF43A047);
    }

    private void checkSet(int setButton, List<String> names, int firstColour) throws Exception {
        FullScreenViewActivity screen = browse(setButton);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(names.size(), pager.getAdapter().getCount());
        // The first page's name is spoken when the screen opens, before any page change.
        assertEquals(names.get(0), lastSpoken());

        View page = pager.getChildAt(0);
        assertEquals(names.get(0), ((TextView) page.findViewById(R.id.txtName)).getText().toString());
        ImageView picture = page.findViewById(R.id.imgDisplay);
        // Picasso decodes on a background thread and posts the result to the main looper, so the
        // loop sleeps and idles the looper up to 200 times until the drawable arrives.
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(firstColour, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        screen.findViewById(R.id.imgRightArrow).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(names.get(1), lastSpoken());

        // Moving the pager directly, without an arrow, still speaks, so speech follows the page
        // change rather than the arrow click.
        pager.setCurrentItem(3);
        assertEquals(names.get(3), lastSpoken());

        screen.findViewById(R.id.imgLeftArrow).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(names.get(2), lastSpoken());
    }

    @Test
    public void arrowsStopAtTheFirstAndLastPage() {
        FullScreenViewActivity screen = browse(R.id.btnBasic);
        ViewPager pager = screen.findViewById(R.id.pager);
        int last = BodyPartsItem.getBasicBodyPartsNameList.size() - 1;

        screen.findViewById(R.id.imgLeftArrow).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Two more clicks than needed to reach the end: with six basic names, last is 5, seven
        // clicks are made, and the pager must still stay on 5.
        for (int i = 0; i < last + 2; i++) {
            screen.findViewById(R.id.imgRightArrow).performClick();
        }
        assertEquals(last, pager.getCurrentItem());
        assertEquals(BodyPartsItem.getBasicBodyPartsNameList.get(last), lastSpoken());
    }

    @Test
    public void voiceOffSpeaksNoName() {
        MainActivity main = MainActivityTest.launch();
        // Voice is switched off before the set is chosen, so browsing opens with vol_btn_status
        // false.
        main.findViewById(R.id.btnVoice).performClick();
        main.findViewById(R.id.btnAdvanced).performClick();
        FullScreenViewActivity screen = Robolectric.buildActivity(FullScreenViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.imgRightArrow).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        // Null rather than some other name: nothing was spoken at all, neither for the first page
        // nor for the second.
        assertNull(lastSpoken());
    }

    @Test
    public void homeAndBackHideTheControlsStopSpeechAndReturnToMain() {
        FullScreenViewActivity screen = browse(R.id.btnBasic);
        screen.findViewById(R.id.home_arrow).performClick();
        assertLeftToMain(screen);

        // the third visit tries the interstitial; the stand-in never loads one
        browse(R.id.btnAdvanced);
        screen = browse(R.id.btnBasic);
        // Each visit counts since the reset: the home visit, the advanced visit and this one make
        // 3, and no closed ad has set it back to 0.
        assertEquals(3, MainActivity.AdsFrequency);
        screen.onBackPressed();
        assertLeftToMain(screen);
    }

    private void assertLeftToMain(FullScreenViewActivity screen) {
        // The four controls hidden on leaving: home, both arrows and the quiz button.
        for (int control : new int[] {R.id.home_arrow, R.id.imgLeftArrow, R.id.imgRightArrow,
                R.id.image_guess_body_parts}) {
            assertEquals(View.INVISIBLE, screen.findViewById(control).getVisibility());
        }
        // Leaving browsing stops the names engine's current speech; MainActivity creates a fresh
        // one when it starts again.
        assertTrue(shadowOf(MainActivity.textToSpeech).isStopped());
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
