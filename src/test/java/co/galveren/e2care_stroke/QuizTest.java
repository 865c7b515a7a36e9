/*
 * Exercises the quiz flow inside a portal opened for the test user. Screens are checked against
 * the app's SQLite database, read through ChatTest.db, and against the result file the quizchat
 * server writes. Helpers read the right or wrong answer for the question on screen, the mark
 * beside an answer, the newest saved score, and the texts of every visible view with a given ID.
 * addResult inserts results directly, so the list and results pages can be checked without playing
 * quizzes. The quiz played is Stroke warning signs, with three questions, and scores are stored in
 * tb_result as correct and total.
 */
package co.galveren.e2care_stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 15 to 19: the quiz list, a quiz, its tips, its result popup and the results page. */
@RunWith(AppTestRunner.class)
public class QuizTest {
    private final Host host = new Host();
    /**
     * The server's data folder, where the uploaded result for the user is read.
     */
    private File service;

    @Before
    public void openThePortal() throws Exception {
        service = Quizchat.start();
        host.portal(host.user, "Amy");
    }

    /**
     * Opens the quiz list, then the quiz by its title, then its start button, which leaves the
     * first question on screen.
     */
    private void openQuiz() {
        host.tap("btn_quiz");
        host.tap("Stroke warning signs");
        host.tap("btn_start");
    }

    // An answer of the question shown, from the database: the right one or a wrong one.
    private String answer(int correct) {
        // The text on screen is matched against question_detail_tc, so it must equal the stored
        // text exactly.
        String question = ((TextView) host.find("question_detail")).getText().toString();
        // is_correct is 1 for the right answer and 0 for a wrong one; when several rows match,
        // only the first is used.
        Cursor answer = ChatTest.db().rawQuery("SELECT answer_detail_tc FROM tb_answer JOIN tb_question USING (id_question)"
                + " WHERE question_detail_tc = ? AND is_correct = ?", new String[] {question, String.valueOf(correct)});
        // If no row matches, getString throws and the test fails at this point.
        answer.moveToFirst();
        // Answers are stored as HTML; fromHtml gives the plain text on screen, so for example
        // &amp; becomes &.
        return Html.fromHtml(answer.getString(0)).toString();
    }

    private String mark(String answer) {
        // The mark is looked for among the views that share the answer text's parent row.
        ViewGroup row = (ViewGroup) host.find(answer).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof ImageView) {
                ImageView icon = (ImageView) row.getChildAt(i);
                // Only the first ImageView in the row counts; a hidden one gives an empty string,
                // meaning no mark.
                return icon.getVisibility() == View.VISIBLE ? Host.imageName(icon) : "";
            }
        }
        // A row without any ImageView is a layout error, not an unmarked answer.
        throw new AssertionError("no mark beside " + answer);
    }

    private String score() {
        // The join is done in SQL, so correct 2 and total 3 give "2/3"; ORDER BY id DESC makes the
        // newest row for the user come first.
        Cursor result = ChatTest.db().rawQuery("SELECT correct || '/' || total FROM tb_result WHERE id_login = ?"
                + " ORDER BY id DESC", new String[] {host.user});
        result.moveToFirst();
        return result.getString(0);
    }

    private void addResult(int quiz, int correct, String date) {
        ContentValues result = new ContentValues();
        result.put("id_login", host.user);
        result.put("id_quiz", quiz);
        result.put("record_dt", date);
        result.put("correct", correct);
        // Every inserted result has a total of 3, matching the three questions of the quiz.
        result.put("total", 3);
        ChatTest.db().insert("tb_result", null, result);
    }

    private List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        // Searching from the decor view covers the whole window, list rows and panels included.
        collect(host.current().getWindow().getDecorView(), id, texts);
        return texts;
    }

    private void collect(View view, int id, List<String> texts) {
        // Hidden views are skipped; a visible non-text view is recorded as "shown", so crowns and
        // icons can be counted.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            texts.add(view instanceof TextView ? ((TextView) view).getText().toString() : "shown");
        }
        // A parent is recorded before its children, which are visited in child order; the list
        // assertions depend on that order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    @Test
    public void quizListShowsTheQuizzesWithQuestionsAndTheBestResultOfEach() {
        // A quiz with no questions is added, and the list must leave it out: only the two quizzes
        // with questions get titles.
        ContentValues empty = new ContentValues();
        empty.put("id_quiz", 9);
        empty.put("quiz_name_tc", "No questions yet");
        empty.put("is_delete", 0);
        ChatTest.db().insert("tb_quiz", null, empty);
        host.tap("btn_quiz");
        host.find("Preventing stroke");
        assertTrue(shown(R.id.group_title).equals(List.of("Stroke warning signs", "Preventing stroke")));
        assertEquals(List.of("icon_status_empty", "icon_status_empty"), statuses());
        // Before any result, the one visible result view is empty and the plain icon shows with no
        // crown.
        host.tap("Stroke warning signs");
        assertEquals(List.of(""), shown(R.id.result));
        assertEquals(List.of("shown"), shown(R.id.icon));

        // Quiz 1 gets a newer 2/3 and an older 3/3; the best score wins over the newer date, so
        // the row shows 3/3 with the older date and a crown, and the status becomes a tick.
        addResult(1, 2, "2026-01-02 10:00:00");
        addResult(1, 3, "2026-01-01 10:00:00");
        // Going to the main page and back to the quiz list rebuilds the list, so the inserted rows
        // are read.
        host.tap("btn_panel_left");
        host.tap("leftmenu_1");
        host.tap("btn_quiz");
        assertEquals(List.of("icon_status_tick", "icon_status_empty"), statuses());
        host.tap("Stroke warning signs");
        assertEquals(List.of("3/3"), shown(R.id.result));
        // record_dt is stored as yyyy-MM-dd HH:mm:ss and shown as dd.MM.yyyy.
        assertEquals(List.of("01.01.2026"), shown(R.id.date));
        assertEquals(List.of("shown"), shown(R.id.crown));
        host.tap("3/3");
        assertTrue(host.page() instanceof ResultFragment);
    }

    private List<String> statuses() {
        List<String> names = new ArrayList<>();
        for (String title : shown(R.id.group_title)) {
            // Each visible title's status image is found through the row that holds the title.
            names.add(Host.imageName((ImageView) host.row(title).findViewById(R.id.status)));
        }
        return names;
    }

    @Test
    public void aQuizMarksEachAnswerSavesTheScoreAndEndsWithItsResult() throws Exception {
        openQuiz();
        assertTrue(host.page() instanceof QuizDetailFragment);
        // A 0/3 row is saved as soon as the quiz opens, and it rises with each right answer.
        assertEquals("0/3", score());
        String wrong = answer(0);
        String right = answer(1);
        // A wrong answer gets a cross, the right one is revealed with a circle, and the score
        // stays 0/3.
        host.tap(wrong);
        assertEquals("icon_result_cross", mark(wrong));
        assertEquals("icon_result_circle", mark(right));
        assertEquals("0/3", score());
        host.tap("btn_next");
        host.tap(answer(1));
        // A right answer gets a tick, and the saved score becomes 1/3 at once.
        assertEquals("icon_result_tick", mark(answer(1)));
        assertEquals("1/3", score());
        host.tap("btn_next");
        host.tap(answer(1));
        assertEquals("2/3", score());
        // On the last question the next button shows the finish image.
        assertEquals("btn_finish", Host.imageName((ImageView) host.find("btn_next")));
        // The step marks follow the answers given: wrong, right, right.
        assertEquals(List.of("icon_cross", "icon_tick", "icon_tick"), marksOfSteps());
        host.tap("btn_next");

        assertTrue(host.current() instanceof QuizResultActivity);
        host.find("Stroke warning signs");
        host.find("2/3");
        // 2 of 3 gives the normal picture; a full 3/3 gives the win picture, as the crown test
        // below shows.
        assertEquals("btn_popup_box_pic_normal", Host.imageName((ImageView) host.find("pic")));
        String uploaded = new String(Files.readAllBytes(new File(service, "records/" + host.user + "-result.json").toPath()));
        // Both JSON spacings, with and without a space after the colon, are accepted.
        assertTrue(uploaded, uploaded.contains("\"correct\": \"2\"") || uploaded.contains("\"correct\":\"2\""));
        // Closing the popup returns to the portal with the quiz list showing.
        host.tap("btn_close");
        assertTrue(host.current() instanceof PortalScene);
        assertTrue(host.page() instanceof QuizFragment);
    }

    private List<String> marksOfSteps() {
        List<String> marks = new ArrayList<>();
        ViewGroup steps = (ViewGroup) host.find("question_list");
        for (int i = 0; i < steps.getChildCount(); i++) {
            // Reads each step row's result image, in step order.
            marks.add(Host.imageName((ImageView) steps.getChildAt(i).findViewById(R.id.result)));
        }
        return marks;
    }

    @Test
    public void aQuizRecreatedByTheSystemLoadsItsQuestionsAgain() {
        openQuiz();
        // After the scene is recreated, question 1 is shown again, and answer(1) still finds its
        // right answer in the database.
        host.recreate();
        assertEquals("1", ((TextView) host.find("question_num")).getText().toString());
        answer(1);
    }

    @Test
    public void stepsCannotSkipAheadButReviewAnAnsweredQuestion() {
        openQuiz();
        ViewGroup steps = (ViewGroup) host.find("question_list");
        String first = ((TextView) host.find("question_detail")).getText().toString();
        // Clicking the third step before answering has no effect, and question 1 stays.
        steps.getChildAt(2).findViewById(R.id.container).performClick();
        assertEquals("1", ((TextView) host.find("question_num")).getText().toString());
        String right = answer(1);
        host.tap(right);
        host.tap("btn_next");
        assertEquals("2", ((TextView) host.find("question_num")).getText().toString());
        // An answered step can be reopened: its question returns with its tick kept, and the step
        // is drawn as current.
        steps.getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(first, ((TextView) host.find("question_detail")).getText().toString());
        assertEquals("icon_result_tick", mark(right));
        assertEquals("step_current", Host.imageName((ImageView) steps.getChildAt(0).findViewById(R.id.container)));
        // A wrong answer on the reviewed question leaves the saved score at 1/3.
        host.tap(answer(0));
        assertEquals("1/3", score());
    }

    @Test
    public void tipsShowTheExplanationWithItsLineBreaksAndShareIt() {
        openQuiz();
        host.tap(answer(1));
        String question = ((TextView) host.find("question_detail")).getText().toString();
        host.tap("btn_tips");
        assertTrue(host.current() instanceof TipsActivity);
        Cursor explain = ChatTest.db().rawQuery("SELECT question_explain_tc FROM tb_question WHERE question_detail_tc = ?",
                new String[] {question});
        explain.moveToFirst();
        TextView content = (TextView) host.find("content");
        // Both sides are trimmed, so outer whitespace in the stored explanation doesn't matter,
        // but the inner line breaks must survive.
        assertEquals(explain.getString(0).trim(), content.getText().toString().trim());
        assertTrue(content.getText().toString().contains("\n"));
        host.tap("btn_share");
        Intent chooser = host.outside.get(0);
        // The share goes out as a chooser whose EXTRA_INTENT carries the text.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Only the first line of the explanation has to appear in the shared text.
        assertTrue(shared, shared.contains(explain.getString(0).split("\n")[0]));
        host.tap("btn_close");
        assertTrue(host.current() instanceof PortalScene);
    }

    @Test
    public void aWebAddressInTheTipsOpensInTheBrowser() {
        // The tips screen is launched directly, with an explanation that is only a web address.
        Intent tips = new Intent().putExtra("title", "Tips").putExtra("explain", "https://example.org/stroke");
        TextView content = (TextView) host.launch(TipsActivity.class, tips).findViewById(R.id.content);
        // One pixel inside the padding lands on the first character, which is part of the link.
        float x = content.getTotalPaddingLeft() + 1;
        float y = content.getTotalPaddingTop() + 1;
        // A link needs a down and an up at the same point; the browser intent is then found in
        // host.outside.
        content.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        content.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
        assertEquals("https://example.org/stroke", host.outside.get(0).getDataString());
    }

    @Test
    public void resultPopupCrownsAFullScoreAndSharesIt() {
        // crown is passed as the string "true".
        Intent result = new Intent().putExtra("title", "Stroke warning signs").putExtra("result", "3/3").putExtra("crown", "true");
        host.launch(QuizResultActivity.class, result);
        assertEquals("btn_popup_box_pic_win", Host.imageName((ImageView) host.find("pic")));
        host.tap("btn_share");
        String shared = ((Intent) host.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Stroke warning signs") && shared.contains("3/3"));
    }

    @Test
    public void resultsPageShowsFiveBestRecordsPerQuizNewestFirstAmongEqualsAndCrownsAFullBest() {
        // Quiz 1 gets scores 1, 3, 2, 3, 0, 2 on days 1 to 6. Ranked by score and then newest,
        // they run 3 (day 4), 3 (day 2), 2 (day 6), 2 (day 3), 1 (day 1), 0 (day 5). Only five are
        // kept, so the 0/3 drops; quiz 2's single 2/3 follows, and only quiz 1's full best earns
        // the crown.
        addResult(1, 1, "2026-01-01 10:00:00");
        addResult(1, 3, "2026-01-02 10:00:00");
        addResult(1, 2, "2026-01-03 10:00:00");
        addResult(1, 3, "2026-01-04 10:00:00");
        addResult(1, 0, "2026-01-05 10:00:00");
        addResult(1, 2, "2026-01-06 10:00:00");
        addResult(2, 2, "2026-01-07 10:00:00");
        host.tap("btn_panel_left");
        host.tap("leftmenu_3");
        assertEquals(List.of("3/3", "3/3", "2/3", "2/3", "1/3", "2/3"), shown(R.id.result));
        assertEquals(List.of("04.01.2026", "02.01.2026", "06.01.2026", "03.01.2026", "01.01.2026", "07.01.2026"),
                shown(R.id.date));
        assertEquals(List.of("shown"), shown(R.id.crown));
        assertFalse(shown(R.id.title).isEmpty());
    }
}
