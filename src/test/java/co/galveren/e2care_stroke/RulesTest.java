/*
 * Checks the lower-level rules directly: the percentage and ordering of QuizResultObj, and
 * ChatDataSource's topic grouping and read records on the app's database. The splash is launched
 * before each test; StartTest shows that the splash puts the database in place, so ChatDataSource
 * has its tables.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The rules the chat and quiz pages rest on. */
@RunWith(AppTestRunner.class)
public class RulesTest {
    private final Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void copyTheDatabase() throws Exception {
        Quizchat.start();
        host.launch(MainScene.class, null);
    }

    /**
     * The total is always 3, so only the correct count varies.
     */
    private static QuizResultObj result(String quiz, String correct, String date) {
        QuizResultObj result = new QuizResultObj();
        result.setQuiz_id(quiz);
        result.setQuestion_correct(correct);
        result.setQuestion_total("3");
        result.setRecord_dt(date);
        return result;
    }

    @Test
    public void resultsSortByQuizThenBestScoreThenNewestWithTheScoreInTenthsOfAPercent() {
        // 2 * 1000 / 3 is 666.67 and 667 is expected, so the value rounds rather than truncates.
        assertEquals(667, result("1", "2", "").getResultPercentage());
        List<QuizResultObj> results = new ArrayList<>(Arrays.asList(result("2", "3", "2026-01-01 10:00:00"),
                result("1", "1", "2026-01-03 10:00:00"), result("1", "2", "2026-01-01 10:00:00"),
                result("1", "2", "2026-01-02 10:00:00")));
        results.sort(QuizResultObj::compare);
        List<String> order = new ArrayList<>();
        for (QuizResultObj result : results) {
            order.add(result.toString());
        }
        // toString runs quiz, correct, total and record_dt together. Quiz 1 comes before quiz 2.
        // Within quiz 1, 2/3 ranks above the newer 1/3, and of the two 2/3 results the newer comes
        // first.
        assertEquals(Arrays.asList("1232026-01-02 10:00:00", "1232026-01-01 10:00:00", "1132026-01-03 10:00:00",
                "2332026-01-01 10:00:00"), order);
    }

    @Test
    public void topicsAreGroupedByThemeNewestFirstWithTheirCountAndFirstTextMessage() {
        ChatDataSource chats = new ChatDataSource(app);
        chats.open();
        // Topics 1 and 3 belong to theme 2 and topic 2 to theme 1, all under account 3.
        chats.updateRecord("INSERT INTO tb_topic (id_topic, id_theme, id_account, topic_name_tc, topic_desc_tc)"
                + " VALUES (1, 2, 3, 'a', 'A'), (2, 1, 3, 'b', 'B'), (3, 2, 3, 'c', 'C')");
        // Topic 3 gets one image message (media_type 1) and two text messages; "first" has the
        // lower num, 2, although its id is higher.
        chats.updateRecord("INSERT INTO tb_chat (id_chat, id_topic, id_account, msg_tc, num, media_type)"
                + " VALUES (1, 3, 0, 'image', 1, '1'), (2, 3, 0, 'second', 3, '0'), (3, 3, 0, 'first', 2, '0')");
        // The map is keyed by the theme ID as a string.
        HashMap<String, List<ChatTopicObj>> topics = chats.getTopicList();
        chats.close();
        assertEquals(2, topics.size());
        assertEquals(1, topics.get("1").size());
        List<ChatTopicObj> second = topics.get("2");
        // Within theme 2, the higher topic ID, 3, comes first.
        assertEquals(Arrays.asList(3, 1), Arrays.asList(second.get(0).getId(), second.get(1).getId()));
        assertEquals("first", second.get(0).getMsg());
        assertEquals(3, second.get(0).getNum());
        // Topic 1 has no chat rows, so its message is empty and its number is 0.
        assertEquals("", second.get(1).getMsg());
        assertEquals(0, second.get(1).getNum());
    }

    @Test
    public void aTopicIsRecordedAsReadOncePerLogin() {
        ChatDataSource chats = new ChatDataSource(host.current());
        chats.open();
        // Marking topic 1 read twice for login 5 must leave one record, and login 6's read of
        // topic 2 is kept apart.
        chats.updateReadRecord(5, 1);
        chats.updateReadRecord(5, 1);
        chats.updateReadRecord(6, 2);
        // The read topic IDs come back as strings.
        assertEquals(Arrays.asList("1"), chats.getReadRecord(5));
        chats.close();
        host.settle();
    }
}
