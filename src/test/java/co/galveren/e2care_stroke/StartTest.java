/*
 * Covers the splash scene and the intro. The splash is expected to put the E2CareDB database in
 * place and then, after 2000 ms of simulated time, open either the intro or, once skip_intro is
 * saved, the login. The intro tests drive three image pages with the arrow buttons and with
 * horizontal swipes, checking the image and the three dots. userData is shared with the other test
 * classes as the way to read and write the app's user_data preferences.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 3: the splash and the intro. */
@RunWith(AppTestRunner.class)
public class StartTest {
    private final Host host = new Host();

    /**
     * Edits made through it are committed, so the values are written before a scene reads them.
     */
    static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    @Test
    public void splashCopiesTheDatabaseThenOpensTheIntroAfterTwoSeconds() {
        MainScene splash = host.launch(MainScene.class, null);
        // Flags 0 opens the file read-write; the open fails if the splash has not put the database
        // there, and tb_result must start empty.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(splash.getDatabasePath("E2CareDB").getPath(), null, 0);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tb_result"));
        db.close();
        // At 1900 ms the delay has not run out; the further 100 ms reaches 2000 ms, and the intro
        // opens.
        host.waitFor(1900);
        assertSame(splash, host.current());
        host.waitFor(100);
        assertTrue(host.current() instanceof IntroScene);
    }

    @Test
    public void splashOpensTheLoginOnceTheIntroIsSkipped() {
        userData().edit().putBoolean("skip_intro", true).commit();
        host.launch(MainScene.class, null);
        host.waitFor(2000);
        assertTrue(host.current() instanceof LoginScene);
    }

    @Test
    public void introPagesFollowTheButtonsAndSwipesWithTheirDots() {
        IntroScene intro = host.launch(IntroScene.class, null);
        assertPage(1);
        host.tap("right_arrow");
        assertPage(2);
        // A swipe from x 300 to 100, right to left, moves to the next page; 100 to 300 moves back.
        swipe(intro, 300, 100);
        assertPage(3);
        host.tap("left_arrow");
        assertPage(2);
        swipe(intro, 100, 300);
        assertPage(1);
        // left_arrow on page 1 stays on page 1, so the pages don't wrap.
        host.tap("left_arrow");
        assertPage(1);
    }

    @Test
    public void nextOnTheLastPageOpensTheLogin() {
        host.launch(IntroScene.class, null);
        host.tap("right_arrow");
        host.tap("right_arrow");
        // The third tap, made on page 3, leaves the intro; since the box was not ticked,
        // skip_intro stays false.
        host.tap("right_arrow");
        assertTrue(host.current() instanceof LoginScene);
        assertEquals(false, userData().getBoolean("skip_intro", false));
    }

    @Test
    public void skipWithTheBoxTickedOpensTheLoginAndSavesSkipIntro() {
        host.launch(IntroScene.class, null);
        // Skip saves skip_intro only because the box was ticked first.
        host.tap("chk_display");
        host.tap("btn_skip");
        assertTrue(host.current() instanceof LoginScene);
        assertTrue(userData().getBoolean("skip_intro", false));
    }

    private void assertPage(int page) {
        // Robolectric's ViewAnimator keeps its own current child, so the switcher is asked which
        // of its two views holds the page's image.
        ImageSwitcher switcher = (ImageSwitcher) host.find("intro_switcher");
        assertTrue(Arrays.asList(Host.imageName((ImageView) switcher.getChildAt(0)),
                Host.imageName((ImageView) switcher.getChildAt(1))).contains("intro_" + page));
        for (int dot = 1; dot <= 3; dot++) {
            // Only the dot of the current page is on.
            assertEquals(dot == page ? "nav_dot_on" : "nav_dot_off", Host.imageName((ImageView) host.find("step_" + dot)));
        }
    }

    private void swipe(IntroScene intro, float from, float to) {
        // Both events share y 200 and time 0, so the change in x alone makes the swipe.
        intro.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
        intro.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 200, 0));
        host.settle();
    }
}
