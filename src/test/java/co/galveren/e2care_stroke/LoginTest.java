/*
 * Drives the login scene against the quizchat server replacement. Each test starts from the splash
 * with the intro flag set, so the login form is showing once two seconds of simulated time pass.
 * Tests type into fields and tap buttons by their id names. They then check the scene reached, the
 * intent extras, the saved preferences, the toasts and the record files the server writes in its
 * data folder. Quizchat.start returns the same data folder for every test in the run, so record
 * files from one test remain for the next.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 7: login, guest entry, forgotten password and registration. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new LoginTest for each test method, so each test gets its own Host.
     */
    private final Host host = new Host();
    /**
     * The server's data folder, where the records it writes for a login are looked up.
     */
    private File service;

    // The app starts as the launcher starts it, with the intro skipped.
    @Before
    public void openTheLogin() throws Exception {
        service = Quizchat.start();
        // Committed before the launch so that the splash reads it and goes to the login rather
        // than the intro; StartTest checks both paths.
        StartTest.userData().edit().putBoolean("skip_intro", true).commit();
        host.launch(MainScene.class, null);
        // Two seconds matches the splash delay measured in StartTest, where the splash is still in
        // front at 1900 ms.
        host.waitFor(2000);
    }

    @Test
    public void loginSyncsTheRecordsThenOpensThePortalWithTheLogin() {
        host.type("login_name", "amy");
        host.type("login_pwd", "pw1");
        host.tap("btn_login");
        Intent portal = host.current().getIntent();
        assertTrue(host.current() instanceof PortalScene);
        // The portal must receive the login ID and token unchanged, as the server returned them
        // for amy.
        assertEquals("1001", portal.getStringExtra("loginID"));
        assertEquals("tok-amy-1001", portal.getStringExtra("loginToken"));
        host.tap("btn_panel_right");
        assertEquals("Amy", ((TextView) host.find("loginName_txt")).getText().toString());
        // A read record under the login ID shows that the record sync ran before the portal
        // opened.
        assertTrue(new File(service, "records/1001-read.json").exists());
    }

    @Test
    public void refusedLoginShowsTheServicesReason() {
        host.type("login_name", "amy");
        host.type("login_pwd", "wrong");
        host.tap("btn_login");
        assertTrue(host.current() instanceof LoginScene);
        // The toast text is the reason the server sent back, not a string of the app.
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalWithoutAReasonShowsLoginFail() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network no reason can arrive, so the app's own login_fail string is
        // expected; nothing is typed, so the form is submitted empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.tap("btn_login");
        assertEquals(app.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestEntersThePortalWithoutRecordSync() {
        host.tap("btn_guest");
        assertTrue(host.current() instanceof PortalScene);
        // The guest ID is read back from the same user_data preferences that StartTest.userData
        // exposes.
        assertEquals("99999999", StartTest.userData().getString("loginID", ""));
        host.tap("btn_panel_right");
        assertEquals("Guest", ((TextView) host.find("loginName_txt")).getText().toString());
        // No read record for the guest ID shows that guest entry skipped the sync.
        assertFalse(new File(service, "records/99999999-read.json").exists());
    }

    @Test
    public void forgottenPasswordOpensTheHelperPageOfTheLanguage() {
        host.tap("btn_forget");
        // With no localeControl saved, the helper page uses the zh-hk path; after zh is saved and
        // the login relaunched, the second outside intent uses zh-cn.
        assertEquals("https://localhost/zh-hk/pwdHelper", host.outside.get(0).getDataString());
        StartTest.userData().edit().putString("localeControl", "zh").commit();
        host.launch(LoginScene.class, null);
        host.tap("btn_forget");
        assertEquals("https://localhost/zh-cn/pwdHelper", host.outside.get(1).getDataString());
    }

    @Test
    public void registrationShowsTheRegisterPageInAWebView() {
        host.tap("btn_register");
        assertTrue(host.current() instanceof UserRegistration);
        WebView page = (WebView) host.find("webview");
        // The register page is loaded over plain http, while the helper page above uses https.
        assertEquals("http://localhost/zh-hk/register", shadowOf(page).getLastLoadedUrl());
    }
}
