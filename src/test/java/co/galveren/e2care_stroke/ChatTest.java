/*
 * Drives the chat screens through Host as a user would and checks what they show and store. Before
 * each test a fresh quizchat service runs, the portal opens with this test's own login, and the
 * Stroke recovery theme is tapped, so each test starts on that theme's topic list. Checks go by
 * drawable entry names, database rows, the service's record files and the activity on top.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 to 14: the chat list, a topic's chat, its audio and video messages. */
@RunWith(AppTestRunner.class)
public class ChatTest {
    /**
     * JUnit makes a new instance per test, so each test gets a new Host and with it its own random
     * login.
     */
    private final Host host = new Host();
    /**
     * Folder of the running service; read records land in its records subfolder as
     * login-read.json.
     */
    private File service;

    @Before
    public void openTheChatList() throws Exception {
        service = Quizchat.start();
        host.portal(host.user, "Amy");
        host.tap("btn_chat");
        host.tap("Stroke recovery");
    }

    /**
     * Opens a new helper on each call; the writable handle sees the rows the app stored and lets a
     * test add its own.
     */
    static SQLiteDatabase db() {
        return new MySQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * The key is the title plus ": " after Html.fromHtml, and it must equal a shown text exactly
     * for Host.find to match, e.g. "Warning signs: ".
     */
    private void openTopic(String title) {
        host.tap(Html.fromHtml(title + ": ").toString());
    }

    /**
     * The count is shown as the num view's background, so that drawable is named: ball_bg while
     * unread, ball_bg_grey once opened.
     */
    private String badge(String title) {
        View badge = host.row(Html.fromHtml(title + ": ").toString()).findViewById(R.id.num);
        return Host.imageName(badge, badge.getBackground());
    }

    private String themeStatus() {
        return Host.imageName((ImageView) host.row("Stroke recovery").findViewById(R.id.status));
    }

    /**
     * The tick appears only after both Warning signs and Life after stroke are opened; leaving
     * through topic_btnBack and through the back key both keep the read.
     */
    @Test
    public void readTopicsGetTheGreyBadgeAndAThemeWithAllTopicsReadItsTick() {
        assertEquals("ball_bg", badge("Warning signs"));
        assertEquals("icon_status_empty", themeStatus());
        openTopic("Warning signs");
        host.tap("topic_btnBack");
        assertTrue(host.page() instanceof ChatFragment);
        assertEquals("ball_bg_grey", badge("Warning signs"));
        assertEquals("ball_bg", badge("Life after stroke"));
        assertEquals("icon_status_empty", themeStatus());
        openTopic("Life after stroke");
        host.back();
        assertEquals("icon_status_tick", themeStatus());
    }

    @Test
    public void aTopicShowsItsMessagesAndIsRecordedAsReadAndSynced() throws Exception {
        openTopic("Warning signs");
        assertTrue(host.page() instanceof ChatDetailFragment);
        host.find("Hi! Do you know the warning signs of a stroke?");
        host.find("msgImage");
        assertTrue(new File(host.current().getExternalFilesDir(null), "_material/1/fast.png").exists());
        // Exactly one tb_read row for this login and chat 1, so a first visit records one read.
        assertEquals(1, db().rawQuery("SELECT * FROM tb_read WHERE id_login = ? AND id_chat = 1", new String[] {host.user}).getCount());
        assertTrue(new String(Files.readAllBytes(new File(service, "records/" + host.user + "-read.json").toPath())).contains("\"1\""));
        host.back();
        openTopic("Life after stroke");
        // The URL in the message text must become one link span.
        TextView link = (TextView) host.find("Learn more at https://www.stroke.org");
        assertEquals(1, link.getUrls().length);
    }

    /**
     * Each tap flips btn_play and btn_pause; Host makes every sound last 1000 ms, so waiting that
     * long ends playback, and leaving the page while playing resets both views.
     */
    @Test
    public void tappingAnAudioMessagePlaysItUntilTappedAgainOrItEnds() {
        openTopic("Life after stroke");
        ImageView play = (ImageView) host.find("btnPlay");
        ImageView wave = (ImageView) host.find("btnWave");
        host.tap("btnPlay");
        assertEquals("btn_pause", Host.imageName(play));
        assertEquals("sound_wave", Host.imageName(wave));
        host.tap("btnPlay");
        assertEquals("btn_play", Host.imageName(play));
        assertEquals("sound_wave_mute", Host.imageName(wave));
        host.tap("btnPlay");
        // Equal to the sound length Host gives, so completion fires within this wait.
        host.waitFor(1000);
        assertEquals("btn_play", Host.imageName(play));
        host.tap("btnPlay");
        host.back();
        assertEquals("btn_play", Host.imageName(play));
        assertEquals("sound_wave_mute", Host.imageName(wave));
    }

    @Test
    public void aVideoMessageOpensThePlayerWithItsVideo() {
        // A video message added to topic 2, opened below as Life after stroke; media_type "3"
        // marks video and msg_tc carries the video id the player shows.
        ContentValues video = new ContentValues();
        video.put("id_chat", 100);
        video.put("id_topic", 2);
        video.put("id_account", 5);
        video.put("name_time_tc", "Nurse");
        video.put("msg_tc", "vid123");
        video.put("num", 9);
        video.put("media_type", "3");
        db().insert("tb_chat", null, video);
        openTopic("Life after stroke");
        ((ViewGroup) host.find("msgImage").getParent()).getChildAt(1).performClick();
        // The click asks for an activity; settle lets Host start it, so current() is the popup.
        host.settle();
        assertTrue(host.current() instanceof YoutubePopup);
        assertEquals("YouTube video vid123", ((TextView) host.find("video_player")).getText().toString());
    }
}
