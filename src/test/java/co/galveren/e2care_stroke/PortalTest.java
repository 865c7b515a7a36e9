/*
 * Opens the portal scene directly through Host.portal with a login ID and display name. Tests
 * check the saved theme and locale settings, the controls of the right panel, navigation between
 * the four pages from the left panel, and the back key. Settings live in the user_data preferences
 * as themeControl, an int, and localeControl, a language code. Changing either setting is expected
 * to keep the same page on screen, rebuilt with the new size or language. Quizchat.start runs
 * before each test but starts the server only once per run.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9, 10 and 22: the portal, its settings, its panels and the back key. */
@RunWith(AppTestRunner.class)
public class PortalTest {
    private final Host host = new Host();

    @Before
    public void startService() throws Exception {
        Quizchat.start();
    }

    @Test
    public void portalAppliesTheSavedSettingsShowsTheMainPageAndKeepsTheLogin() {
        // Saved before the portal opens, so the portal must apply them on creation: theme 3 gives
        // the large dimension and the _3_on image of themeBig.
        StartTest.userData().edit().putInt("themeControl", 3).putString("localeControl", "zh").commit();
        PortalScene portal = host.portal(host.user, "Amy");
        assertTrue(host.page() instanceof MainFragment);
        // Only the lookups matter here: they stand as the check that the quiz and chat buttons of
        // the main page exist.
        host.find("btn_quiz");
        host.find("btn_chat");
        assertEquals("zh", Locale.getDefault().getLanguage());
        assertEquals("btn_aaa_3_on", Host.imageName((ImageView) portal.findViewById(R.id.themeBig)));
        // The 0.1f delta allows for float rounding between the dimension resource and the text
        // size.
        assertEquals(portal.getResources().getDimension(R.dimen.themeLarge_medium),
                ((TextView) portal.findViewById(R.id.loginName_txt)).getTextSize(), 0.1f);
        // The login ID given to the portal is kept in user_data.
        assertEquals(host.user, StartTest.userData().getString("loginID", ""));
    }

    @Test
    public void fontSizeAndLanguageAreSavedAndRebuildThePageShown() {
        host.portal(host.user, "Amy");
        // The chat page is opened first, so the test can see that a settings change rebuilds that
        // page rather than returning to the main page.
        host.tap("btn_chat");
        host.tap("btn_panel_right");
        host.tap("themeSmall");
        assertEquals(1, StartTest.userData().getInt("themeControl", 0));
        assertTrue(host.page() instanceof ChatFragment);
        assertEquals(host.current().getResources().getDimension(R.dimen.themeSmall_medium),
                ((TextView) host.current().findViewById(R.id.loginName_txt)).getTextSize(), 0.1f);
        // The topic title appears in English before the language switch and in Chinese after it,
        // both on the rebuilt chat page.
        host.find("Stroke recovery");
        host.tap("btn_panel_right");
        // One tap switches away from the default language and saves zh.
        host.tap("lang_control");
        assertEquals("zh", StartTest.userData().getString("localeControl", ""));
        assertTrue(host.page() instanceof ChatFragment);
        host.find("中风康复");
    }

    @Test
    public void panelsOpenAndCloseAndTheLeftPanelMovesBetweenPagesMarkingTheCurrent() {
        PortalScene portal = host.portal(host.user, "Amy");
        View left = portal.findViewById(R.id.left_panel);
        View right = portal.findViewById(R.id.right_panel);
        host.tap("btn_panel_left");
        assertEquals(View.VISIBLE, left.getVisibility());
        host.tap("btn_panel_right");
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        host.tap("btn_panel_right");
        assertEquals(View.GONE, right.getVisibility());

        // Indexed by menu item minus one: leftmenu_1 is the main page, 2 the quiz list, 3 the
        // results, 4 the chat.
        Class<?>[] pages = {MainFragment.class, QuizFragment.class, ResultFragment.class, ChatFragment.class};
        // The order 2, 3, 4, 1 visits every item and ends back on the main page, so each tap
        // leaves a page other than the one chosen.
        for (int page : new int[] {2, 3, 4, 1}) {
            host.tap("btn_panel_left");
            host.tap("leftmenu_" + page);
            assertEquals(pages[page - 1], host.page().getClass());
            assertEquals(View.GONE, left.getVisibility());
            for (int item = 1; item <= 4; item++) {
                // Exactly one menu item, the one just chosen, is selected.
                assertEquals(item == page, portal.findViewById(menu(item)).isSelected());
            }
        }
    }

    @Test
    public void backOnTheMainPageShowsQuitMsgThenLeaves() {
        // The guest ID is enough here, since only the back key is under test.
        PortalScene portal = host.portal("99999999", "Guest");
        // The first back on the main page only warns with quit_msg; the second finishes the scene.
        portal.onBackPressed();
        assertEquals(portal.getString(R.string.quit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(portal.isFinishing());
        portal.onBackPressed();
        assertTrue(portal.isFinishing());
    }

    @Test
    public void backElsewhereGoesToThePageAbove() {
        PortalScene portal = host.portal(host.user, "Amy");
        // Detail pages are pushed by calling the scene directly, and settle is called before back
        // is pressed.
        portal.gotoQuizDetail(1);
        host.settle();
        host.back();
        assertTrue(host.page() instanceof QuizFragment);
        // Back from the quiz list goes one level further up, to the main page.
        host.back();
        assertTrue(host.page() instanceof MainFragment);
        portal.gotoChatDetail(1, 3, "Warning signs");
        host.settle();
        host.back();
        assertTrue(host.page() instanceof ChatFragment);
    }

    /**
     * Maps items 1 to 4 to the left menu view IDs; any other item throws
     * ArrayIndexOutOfBoundsException.
     */
    static int menu(int item) {
        return new int[] {R.id.leftmenu_1, R.id.leftmenu_2, R.id.leftmenu_3, R.id.leftmenu_4}[item - 1];
    }
}
