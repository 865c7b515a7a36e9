/*
 * Reads chat themes, topics, messages and read records from the local SQLite database and writes
 * read records back. The constructor fixes the language once from shared preferences. Each query
 * then picks the language-specific columns: "_tc" when the stored locale is "en", and "_sc"
 * otherwise. Most methods use the handle set by open() and expect the caller to call open() first
 * and close() after, but getAllReadRecord and syncRecordFromServer open and close it themselves.
 * Themes and topics come back shaped for the expandable list: a theme list, plus a map from each
 * theme id string to that theme's topics.
 */
package co.galveren.e2care_stroke;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChatDataSource {
    private Context context;
    private SQLiteDatabase db;
    private MySQLiteHelper dbHelper;
    /**
     * The language code is read once, in the constructor, so a later change to "localeControl"
     * takes effect only in a new instance.
     */
    private String mLang;

    public ChatDataSource(Context context) {
        this.context = context;
        dbHelper = new MySQLiteHelper(context);

        SharedPreferences userData = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        mLang = userData.getString("localeControl", "en");
    }

    public void open() {
        // Must run before any query method, because db stays null until then. Writes below go
        // through this same handle, which getReadableDatabase returns as writable unless opening
        // for write fails.
        db = dbHelper.getReadableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    // Theme Table
    public List<ChatThemeObj> getThemeList() {
        List<ChatThemeObj> mArray = new ArrayList<>();

        String[] projection = new String[5];
        // The check ignores case, so "EN" also reads the _tc columns; every other value reads the
        // _sc columns.
        if (mLang.equalsIgnoreCase("en")) {
            projection[0] = "id_theme";
            projection[1] = "theme_icon";
            projection[2] = "theme_name_tc";
            projection[3] = "theme_highlight";
        } else {
            projection[0] = "id_theme";
            projection[1] = "theme_icon";
            projection[2] = "theme_name_sc";
            projection[3] = "theme_highlight";
        }
        projection[4] = "is_delete";

        // The empty selection reads every row, ordered by theme id. Deleted rows are filtered out
        // in Java below, not in SQL.
        Cursor cursor = db.query("tb_theme", projection, "", null, null, null, "id_theme");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ChatThemeObj item = new ChatThemeObj();
            item.setId(cursor.getInt(0));
            item.setIcon(cursor.getInt(1));
            item.setName(cursor.getString(2));
            item.setHighlight(cursor.getInt(3));

            // Only rows whose is_delete is 0 are returned; any other value hides the theme.
            if (cursor.getInt(4) == 0)
                mArray.add(item);

            cursor.moveToNext();
        }

        // close cursor
        cursor.close();

        return mArray;
    }

    public HashMap<String, List<ChatTopicObj>> getTopicList() {
        HashMap<String, List<ChatTopicObj>> mArray = new HashMap<>();

        String[] projection = new String[7];
        if (mLang.equalsIgnoreCase("en")) {
            projection[0] = "t1.id_topic";
            projection[1] = "t1.id_theme";
            projection[2] = "t1.id_account";
            projection[3] = "t1.topic_name_tc";
            projection[4] = "t1.topic_desc_tc";
        } else {
            projection[0] = "t1.id_topic";
            projection[1] = "t1.id_theme";
            projection[2] = "t1.id_account";
            projection[3] = "t1.topic_name_sc";
            projection[4] = "t1.topic_desc_sc";
        }

        // total is the topic's message count from the t2 subquery. t3 gives the text of the
        // topic's lowest-numbered message with media_type 0. Both are left joins, so a topic with
        // no chats still appears, with null in these columns.
        projection[5] = "t2.total";
        projection[6] = "t3.msg";
        String table_topic = "tb_topic t1 " +
                "LEFT OUTER JOIN ( SELECT id_topic, COUNT(id_chat) as total FROM tb_chat GROUP BY id_topic ) t2 USING (id_topic) " +
                "LEFT OUTER JOIN ( SELECT id_topic, " + (mLang.equalsIgnoreCase("en") ? "msg_tc" : "msg_sc")
                + " as msg FROM tb_chat t4 WHERE num = (SELECT min(num) FROM tb_chat WHERE tb_chat.media_type=0 AND id_topic=t4.id_topic ) ) t3 USING (id_topic)";

        // Sorting by theme first keeps each theme's topics together, which the grouping loop below
        // relies on. Within a theme, higher topic ids come first.
        Cursor cursor = db.query(table_topic, projection, "", null, null, null, "t1.id_theme, t1.id_topic DESC");
        cursor.moveToFirst();

        int currentTheme = 0;
        List<ChatTopicObj> item = new ArrayList<>();
        ChatTopicObj s;
        while (!cursor.isAfterLast()) {
            // When the theme id changes, the finished list is stored under the previous theme and
            // a new list starts. Trace with themes 3, 3, 5: the first row switches from 0 to 3,
            // the third row stores two topics under "3", and the put after the loop stores one
            // topic under "5".
            if (currentTheme != cursor.getInt(1)) {
                if (item.size() > 0) {
                    mArray.put(String.valueOf(currentTheme), item);
                }

                currentTheme = cursor.getInt(1);
                item = new ArrayList<>();
            }

            s = new ChatTopicObj();
            s.setId(cursor.getInt(0));
            s.setTheme(cursor.getInt(1));
            // The account id column is stored as the topic's icon number.
            s.setIcon(cursor.getInt(2));
            s.setName(cursor.getString(3));
            s.setDesc(cursor.getString(4));
            s.setNum(cursor.getInt(5));
            // A topic with no text message gets an empty string instead of null, so the adapter
            // can pass the value to Html.fromHtml.
            if (cursor.getString(6) == null)
                s.setMsg("");
            else
                s.setMsg(cursor.getString(6));
            item.add(s);

            cursor.moveToNext();
        }

        // Stores the last theme's list, since the loop never sees a change after it. An empty
        // cursor leaves the map empty.
        if (item.size() > 0) {
            mArray.put(String.valueOf(currentTheme), item);
        }

        // close cursor
        cursor.close();

        return mArray;
    }

    // Topic Table
    public String getTopicItem(int topicId) {
        String[] projection = new String[5];
        if (mLang.equalsIgnoreCase("en")) {
            projection[0] = "id_topic";
            projection[1] = "id_theme";
            projection[2] = "id_account";
            projection[3] = "topic_name_tc";
            projection[4] = "topic_desc_tc";
        } else {
            projection[0] = "id_topic";
            projection[1] = "id_theme";
            projection[2] = "id_account";
            projection[3] = "topic_name_sc";
            projection[4] = "topic_desc_sc";
        }

        String selection = "id_topic = ?";
        String[] selectionArgs = {String.valueOf(topicId)};
        Cursor cursor = db.query("tb_topic", projection, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();

        String desc = "";
        // Returns the description column of the last matching row, or "" when no topic has that
        // id.
        while (!cursor.isAfterLast()) {
            desc = cursor.getString(4);
            cursor.moveToNext();
        }

        // close cursor
        cursor.close();

        return desc;
    }

    // Chat Table
    public List<ChatObj> getChatMsg(int topicId) {
        List<ChatObj> mArray = new ArrayList<ChatObj>();

        String[] projection = new String[9];
        if (mLang.equalsIgnoreCase("en")) {
            projection[0] = "id_chat";
            projection[1] = "id_topic";
            projection[2] = "id_account";
            projection[3] = "name_time_tc";
            projection[4] = "msg_tc";
            projection[5] = "pic";
            projection[6] = "num";
            projection[7] = "media_type";
            projection[8] = "media_content";
        } else {
            projection[0] = "id_chat";
            projection[1] = "id_topic";
            projection[2] = "id_account";
            projection[3] = "name_time_sc";
            projection[4] = "msg_sc";
            projection[5] = "pic";
            projection[6] = "num";
            projection[7] = "media_type";
            projection[8] = "media_content_sc";
        }

        String selection = "id_topic = ?";
        String[] selectionArgs = {String.valueOf(topicId)};
        // Messages come back ordered by their num column.
        Cursor cursor = db.query("tb_chat", projection, selection, selectionArgs, null, null, "num");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ChatObj item = new ChatObj();
            item.setId(cursor.getInt(0));
            item.setTopic(cursor.getInt(1));
            item.setAccount(cursor.getInt(2));
            item.setMsgTime(cursor.getString(3));
            item.setMsg(cursor.getString(4));
            item.setMsgPic(cursor.getInt(5));
            item.setMsgOrder(cursor.getInt(6));
            item.setMediaType(cursor.getString(7));
            // For media type "3", the media URI is taken from the message text column instead of
            // the media content column.
            if (item.getMediaType().equalsIgnoreCase("3"))
                item.setMediaUri(cursor.getString(4));
            else
                item.setMediaUri(cursor.getString(8));

            mArray.add(item);

            cursor.moveToNext();
        }

        // close cursor
        cursor.close();

        return mArray;
    }

    // Read Table
    public void updateRecord(String sql) {
        // Runs the given SQL as it is. Failures are printed and then rethrown to the caller.
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public List<String> getReadRecord(int loginID) {
        List<String> mArray = new ArrayList<>();

        String[] projection = {"id_chat"};
        String selection = "id_login = ?";
        String[] selectionArgs = {String.valueOf(loginID)};
        Cursor cursor = db.query("tb_read", projection, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();

        // Ids come back as strings, the form ChatAdapter compares against.
        while (!cursor.isAfterLast()) {
            String item = cursor.getString(0);
            mArray.add(item);

            cursor.moveToNext();
        }

        // close cursor
        cursor.close();

        return mArray;
    }

    public void updateReadRecord(int loginID, int chatID) {
        String[] projection = {"id"};
        String selection = "id_login = ? AND id_chat = ?";
        String[] selectionArgs = {String.valueOf(loginID), String.valueOf(chatID)};
        // The limit "0,1" fetches at most one row, which is enough to know whether the pair is
        // already recorded.
        Cursor cursor = db.query("tb_read", projection, selection, selectionArgs, null, null, null, "0,1");
        cursor.moveToFirst();
        // Inserts only when no row exists, so repeated calls keep the first read time. The time
        // uses the default locale and the device's time zone, in the form "yyyy-MM-dd HH:mm:ss".
        if (cursor.isAfterLast()) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dt = df.format(date);

            String query = "INSERT INTO tb_read (id_login, id_chat, read_dt) VALUES (" + loginID + ", " + chatID + ", '" + dt + "')";
            db.execSQL(query);
        }

        // The logging task runs on every call, whether or not a row was inserted, and its callback
        // does nothing.
        LoggingTask task = new LoggingTask(context, new LoggingTask.LoggingCallbackIntf() {
            @Override
            public void onFinished() {}
        });
        task.execute(loginID + "", "chat");

        // close cursor
        cursor.close();
    }

    public List<LogObj> getAllReadRecord(int loginID) {
        List<LogObj> mArray = new ArrayList<>();

        String[] projection = {"id_chat", "read_dt"};
        String selection = "id_login = ?";
        String[] selectionArgs = {String.valueOf(loginID)};

        // Opens its own handle and closes the helper at the end, so a caller that had called
        // open() must call it again before further queries.
        open();

        Cursor cursor = db.query("tb_read", projection, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            LogObj item = new LogObj(cursor.getInt(0), cursor.getString(1));
            mArray.add(item);

            cursor.moveToNext();
        }
        // close cursor
        cursor.close();

        close();

        return mArray;
    }

    /**
     * For each server record, updates the read time when a local record matches by isSame, and
     * otherwise inserts it. Local-only records are left as they are. Cost grows as server size
     * times local size.
     */
    public void syncRecordFromServer(List<LogObj> server, List<LogObj> local, int loginID) {
        open();

        for (int i = 0; i < server.size(); i++) {
            LogObj log_server = server.get(i);

            boolean isMatched = false;
            for (int j = 0; j < local.size(); j++) {
                LogObj log_local = local.get(j);
                if (log_server.isSame(log_local)) {
                    isMatched = true;
                    break;
                }
            }

            // On a match, read_dt is updated on the row with this login and the server record's
            // chat id. The match uses isSame, while the update selects by login and chat id only.
            if (isMatched) {
                ContentValues values = new ContentValues();
                values.put("read_dt", log_server.getDate());

                String select = "id_login = ? AND id_chat = ?";
                String[] selectionArgs = {"" + loginID, "" + log_server.getChat()};

                db.update("tb_read", values, select, selectionArgs);

            } else {
                ContentValues values = new ContentValues();
                // New rows take the login id from the argument, not from the server record.
                values.put("id_login", loginID);
                values.put("id_chat", log_server.getChat());
                values.put("read_dt", log_server.getDate());

                db.insert("tb_read", "", values);
            }
        }

        // Closes the helper, so the db handle cannot be used afterwards until open() is called
        // again.
        close();

    }
}
