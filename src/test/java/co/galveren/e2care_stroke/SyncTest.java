/*
 * Tests, under Robolectric, the app's startup login through a companion portal package, the
 * two-way record sync and the content sync against a local service whose data sits in files under
 * a directory. The service is started again before each test. Each test then seeds the portal
 * package's preferences, the service's files or the local database, drives scenes through a Host,
 * and checks the current scene, row counts, fetched files and stored version numbers. The helpers
 * that swap a service file put its original bytes back afterwards, so later steps see the default
 * data.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Jobs 2, 20 and 21 against the quizchat replacement: portal auto-login, record and content sync. */
@RunWith(AppTestRunner.class)
public class SyncTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Host.
     */
    private final Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Directory returned by Quizchat.start(); the record files and content.json are read and
     * written under it.
     */
    private File service;

    @Before
    public void startService() throws Exception {
        service = Quizchat.start();
    }

    /**
     * Registers a package with a launcher activity in the shadow package manager, then stores the
     * given name and password under mName and mPwd in that package's e2care_data preferences,
     * which the login tests rely on.
     */
    private void installPortalApp(String name, String pwd) throws Exception {
        PackageInfo portal = new PackageInfo();
        portal.packageName = "co.galveren.e2care_portal";
        portal.applicationInfo = new ApplicationInfo();
        portal.applicationInfo.packageName = portal.packageName;
        portal.applicationInfo.dataDir = new File(app.getDataDir().getParentFile(), portal.packageName).getPath();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(portal);
        ComponentName main = new ComponentName(portal.packageName, portal.packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter the package has no activity that answers a main launcher intent.
        packages.addIntentFilterForActivity(main, launcher);
        // commit() writes synchronously, so the values are stored before any scene is launched.
        app.createPackageContext("co.galveren.e2care_portal", 0).getSharedPreferences("e2care_data", 0).edit()
                .putString("mName", name).putString("mPwd", pwd).commit();
    }

    /**
     * Writes the service's records of one kind for the host user at records/<user>-<kind>.json;
     * mkdirs covers a records folder that does not exist yet.
     */
    private void serverRecords(String kind, String json) throws Exception {
        File records = new File(service, "records/" + host.user + "-" + kind + ".json");
        records.getParentFile().mkdirs();
        Files.write(records.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the same path back and throws if the file was never written, so tests that check for
     * absence use File.exists instead.
     */
    private String serverRecords(String kind) throws Exception {
        return new String(Files.readAllBytes(new File(service, "records/" + host.user + "-" + kind + ".json").toPath()),
                StandardCharsets.UTF_8);
    }

    /**
     * Returns how many rows the query matches, via Cursor.getCount.
     */
    private int count(String sql, String... args) {
        Cursor rows = ChatTest.db().rawQuery(sql, args);
        return rows.getCount();
    }

    // Runs the record sync as the pages do, and returns the data of the service's read answer.
    private JSONObject recordSync(String user, String action) throws Exception {
        LoggingTask task = new LoggingTask(host.current(), () -> { }, false);
        task.execute(user, action);
        // settle lets the pending work run; get then waits at most five seconds and throws if the
        // task has not finished.
        host.settle();
        task.get(5, TimeUnit.SECONDS);
        // A null mData becomes null here, which the guest and offline tests assert.
        return task.mData == null ? null : new JSONObject(task.mData);
    }

    // Gives a file of the service's data the text for one test.
    private void withFile(String name, String text, Runnable test) throws Exception {
        File file = new File(service, name);
        // The original bytes are kept so that the finally block can put them back even when the
        // test body throws.
        byte[] saved = Files.readAllBytes(file.toPath());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        try {
            test.run();
        } finally {
            Files.write(file.toPath(), saved);
        }
    }

    // Adds rows to the service's content for one test.
    private void withContent(String rows, Runnable test) throws Exception {
        // trim drops trailing whitespace so the last character is the array's closing bracket.
        String text = new String(Files.readAllBytes(new File(service, "content.json").toPath()), StandardCharsets.UTF_8).trim();
        // Cuts that bracket and appends the rows, so "[{a}]" with rows "{b}" becomes "[{a},{b}]";
        // an empty array would give "[,{b}]".
        withFile("content.json", text.substring(0, text.length() - 1) + "," + rows + "]", test);
    }

    // A version 3 image message of topic 1.
    private static String imageChat(int id, String file) {
        // The id is used for both id and num, and the file name for both mContent and mContent_sc.
        return "{\"version\": 3, \"type\": \"chat\", \"is_delete\": 0, \"id\": " + id + ", \"topic\": 1, \"profile\": 3,"
                + " \"sender_tc\": \"Nurse\", \"sender_sc\": \"Nurse\", \"msg_tc\": \"x\", \"msg_sc\": \"x\", \"mContent\": \""
                + file + "\", \"mContent_sc\": \"" + file + "\", \"pic\": 0, \"num\": " + id + ", \"mType\": 1}";
    }

    @Test
    public void theCompanionAppsLoginOpensThePortalThroughTheIntro() throws Exception {
        // With the name and password in the portal's preferences, the launch logs in, shows the
        // intro, and after a skip reaches the portal with loginID stored as 1002.
        installPortalApp("ben", "pw2");
        host.launch(MainScene.class, null);
        assertTrue(host.current() instanceof IntroScene);
        host.tap("btn_skip");
        assertTrue(host.current() instanceof PortalScene);
        assertEquals("1002", StartTest.userData().getString("loginID", ""));
    }

    @Test
    public void theCompanionAppsLoginSkipsASkippedIntro() throws Exception {
        installPortalApp("ben", "pw2");
        // A stored skip_intro flag takes the same login straight to the portal.
        StartTest.userData().edit().putBoolean("skip_intro", true).commit();
        host.launch(MainScene.class, null);
        assertTrue(host.current() instanceof PortalScene);
    }

    @Test
    public void aRefusedCompanionLoginFallsBackToTheSplashDelay() throws Exception {
        // A refused login leaves the splash current until the two-second wait ends, then opens the
        // intro with no extras.
        installPortalApp("ben", "wrong");
        MainScene splash = host.launch(MainScene.class, null);
        assertEquals(splash, host.current());
        host.waitFor(2000);
        assertTrue(host.current() instanceof IntroScene);
        assertNull(host.current().getIntent().getExtras());
    }

    @Test
    public void aCompanionLoginReplyWithoutAGenderFallsBackToTheSplashDelay() throws Exception {
        installPortalApp("kim", "pw4");
        // The launch and the wait run inside withFile, so the service answers from a users file
        // whose one entry has no gender field.
        withFile("users.json", "[{\"name\": \"kim\", \"pwd\": \"pw4\", \"id\": \"1004\", \"token\": \"t\", \"display\": \"Kim\"}]", () -> {
            host.launch(MainScene.class, null);
            host.waitFor(2000);
        });
        assertTrue(host.current() instanceof IntroScene);
    }

    @Test
    public void recordSyncMergesTheServicesRecordsAndUploadsTheLocalOnes() throws Exception {
        // The service holds a read for chat 2 and a result for quiz 1; the local database holds a
        // read for chat 1 and a result for quiz 2.
        host.portal(host.user, "Amy");
        serverRecords("read", "[{\"chat\": \"2\", \"read_dt\": \"2026-01-01 08:00:00\"}]");
        serverRecords("result", "[{\"quiz\": \"1\", \"record_dt\": \"2026-01-01 09:00:00\", \"total\": \"3\", \"correct\": \"3\"}]");
        ChatTest.db().execSQL("INSERT INTO tb_read (id_login, id_chat, read_dt) VALUES (?, 1, '2026-01-02 08:00:00')",
                new Object[] {host.user});
        ChatTest.db().execSQL("INSERT INTO tb_result (id_login, id_quiz, record_dt, correct, total)"
                + " VALUES (?, 2, '2026-01-02 09:00:00', 1, 3)", new Object[] {host.user});
        JSONObject answer = recordSync(host.user, "login");
        // Each count is 1, one row per table, and afterwards each local table has 2 rows and the
        // service's files contain the local timestamps.
        assertEquals(1, answer.getInt("chatCount"));
        assertEquals(1, answer.getInt("resultCount"));
        assertEquals(2, count("SELECT * FROM tb_read WHERE id_login = ?", host.user));
        assertEquals(2, count("SELECT * FROM tb_result WHERE id_login = ?", host.user));
        assertTrue(serverRecords("read").contains("2026-01-02 08:00:00"));
        assertTrue(serverRecords("result").contains("2026-01-02 09:00:00"));

        // A second sync finds nothing new, so both counts are 0.
        answer = recordSync(host.user, "login");
        assertEquals(0, answer.getInt("chatCount"));
        assertEquals(0, answer.getInt("resultCount"));
    }

    @Test
    public void theGuestNeverSyncsItsRecords() throws Exception {
        // For this login id the sync gives no answer and no record file is written.
        host.portal("99999999", "Guest");
        assertNull(recordSync("99999999", "login"));
        assertFalse(new File(service, "records/99999999-read.json").exists());
    }

    @Test
    public void anOfflineRunChangesNothing() throws Exception {
        // No active network makes the run offline: no topics, no chat version, no sync answer and
        // no record file.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.portal(host.user, "Amy");
        assertEquals(0, count("SELECT * FROM tb_topic"));
        assertEquals(0, StartTest.userData().getInt("chat_version", 0));
        assertNull(recordSync(host.user, "login"));
        assertFalse(new File(service, "records/" + host.user + "-read.json").exists());
    }

    @Test
    public void contentSyncFillsTheDatabaseFetchesTheFilesAndSendsItsVersionsNextTime() throws Exception {
        // With the default content the portal stores 2 topics, 10 chats, 6 questions and 24
        // answers, fetches files under _material/<topic>, and stores version 2 for chat and quiz.
        PortalScene portal = host.portal(host.user, "Amy");
        assertEquals(2, count("SELECT * FROM tb_topic"));
        assertEquals(10, count("SELECT * FROM tb_chat"));
        assertEquals(6, count("SELECT * FROM tb_question"));
        assertEquals(24, count("SELECT * FROM tb_answer"));
        File material = new File(portal.getExternalFilesDir(null), "_material");
        assertTrue(new File(material, "1/fast.png").length() > 0);
        assertTrue(new File(material, "2/tip.wav").length() > 0);
        assertEquals(2, StartTest.userData().getInt("chat_version", 0));
        assertEquals(2, StartTest.userData().getInt("quiz_version", 0));

        // After topic 2 is deleted, a relaunch leaves 1 topic.
        ChatTest.db().execSQL("DELETE FROM tb_topic WHERE id_topic = 2");
        host.launch(PortalScene.class, portal.getIntent());
        assertEquals(1, count("SELECT * FROM tb_topic"));
    }

    @Test
    public void deletedRowsAreRemovedAndANameOutsideTheMaterialFolderIsSkipped() throws Exception {
        host.portal(host.user, "Amy");
        File outside = new File(host.current().getExternalFilesDir(null), "escape.png");
        // Adds a delete row for chat 10 and an image chat 11 whose name climbs out of the material
        // folder.
        withContent("{\"version\": 3, \"type\": \"chat\", \"is_delete\": 1, \"id\": 10}," + imageChat(11, "../../escape.png"),
                () -> host.launch(PortalScene.class, host.current().getIntent()));
        assertEquals(0, count("SELECT * FROM tb_chat WHERE id_chat = 10"));
        assertEquals(1, count("SELECT * FROM tb_chat WHERE id_chat = 11"));
        // Chat 11 is stored, its file does not appear in the external files directory, and the
        // chat version still rises to 3.
        assertFalse(outside.exists());
        assertEquals(3, StartTest.userData().getInt("chat_version", 0));
    }

    @Test
    public void versionsAreKeptOnlyAfterAFullRun() throws Exception {
        // Both versions start at 1, so an aborted run should leave them there.
        StartTest.userData().edit().putInt("chat_version", 1).putInt("quiz_version", 1).commit();
        // The second file would go below the first one, which is a file: the run stops there.
        withContent(imageChat(12, "fast.png") + "," + imageChat(11, "fast.png/inner.png"),
                () -> host.portal(host.user, "Amy"));
        assertEquals(1, StartTest.userData().getInt("chat_version", 0));
        assertEquals(1, count("SELECT * FROM tb_chat WHERE id_chat = 11"));
        // A row without its keys, and a file that the service does not have, stop it as well.
        withContent("{\"version\": 3, \"type\": \"chat\", \"is_delete\": 0, \"id\": 13}," + imageChat(14, "fast.png"),
                () -> host.launch(PortalScene.class, host.current().getIntent()));
        // Version stays 1 after content with a chat row that has no keys.
        assertEquals(1, StartTest.userData().getInt("chat_version", 0));
        // A file that the service does not have leaves the version at 1 as well.
        withContent(imageChat(15, "missing.png"), () -> host.launch(PortalScene.class, host.current().getIntent()));
        assertEquals(1, StartTest.userData().getInt("chat_version", 0));
    }
}
