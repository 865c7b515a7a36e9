/*
 * Pulls content updates from a server in the background and applies them to the local chat and
 * quiz database and to a material folder on disk, while a blocking progress dialog is shown. The
 * constructor picks the storage folder and builds the service path. onPreExecute shows the dialog,
 * doInBackground posts the caller's form parameters and processes the JSON reply, and
 * onPostExecute dismisses the dialog and reports to the callback. The reply is handled in a fixed
 * order: rows under "data" go through updateData into the database, then files listed in
 * "update_file" are downloaded, then both versions are saved through the hosting activity.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The String varargs passed to execute are not read; all request input comes from the
 * constructor's parameter list.
 */
public class SyncTask extends AsyncTask<String, Void, Boolean> {

    private Activity mActivity;
    private List<NameValuePair> mParams;
    private ProgressDialog mDialog;
    /**
     * Root of all downloaded material; every download target is checked against it by
     * isInsideMaterialFolder before anything is written.
     */
    private File mFilePath;
    /**
     * Static, so it is shared by every instance; each constructor call replaces it with domain_url
     * + "/quizchat/", and the most recently built task sets it for all of them.
     */
    private static String mServicePath = "/quizchat/";
    private String domainUrl ;
    private OnCallBackInterface mCallback;
    /**
     * Created only when the reply's result passes; it is opened and closed around the "data" rows,
     * and updateData uses it.
     */
    private ChatDataSource db;

    public SyncTask(Activity activity, List<NameValuePair> params, OnCallBackInterface callback) {
        // The dialog cannot be dismissed by touch or back, so it stays up until onPostExecute
        // dismisses it.
        mDialog = new ProgressDialog(activity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mActivity = activity;
        mParams = params;
        mCallback = callback;
        // App-specific external storage is used when it is mounted, otherwise the internal files
        // directory; in both cases material lives in a "_material" folder that is created if
        // missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFilePath = new File(activity.getExternalFilesDir(null), "/_material/");
        } else {
            mFilePath = new File(activity.getFilesDir(), "/_material/");
        }
        if (!mFilePath.exists()) {
            mFilePath.mkdirs();
        }
        domainUrl = activity.getApplicationContext().getResources().getString(R.string.domain_url);
        // For a domain_url value D, the POST target becomes D + "/quizchat/api/service.php".
        mServicePath = domainUrl + "/quizchat/";
    }

    @Override
    protected void onPreExecute() {
        mDialog.setMessage(mActivity.getResources().getString(R.string.sync_text));
        mDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            // No active connection is the only path that reports false to the callback.
            if (!isConnected) {
                return false;
            }

            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(mServicePath + "api/service.php");
            // The caller's name/value pairs are sent form-encoded as the whole request body.
            post.setEntity(new UrlEncodedFormEntity(mParams));
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            String string = EntityUtils.toString(entity);

            // The body must parse as a JSON object; otherwise the exception goes to the outer
            // catch and no update step runs.
            JSONObject json = new JSONObject(string);
            if (json.has("result")) {
                String result = json.getString("result");
                // The comparison is case-insensitive, so "true", "TRUE" and "1" all pass; any
                // other value, or a missing "result", skips every step below.
                if (result.equalsIgnoreCase("true") || result.equalsIgnoreCase("1")) {
                    db = new ChatDataSource(mActivity);
                    // "data" is a JSON array string of rows. An exception in one row skips the
                    // remaining rows and is passed on to the outer catch, so the file and version
                    // steps do not run. The finally block closes the database either way.
                    if (json.has("data")) {
                        String mydata = json.getString("data");
                        // An empty "data" string skips the database step without opening it.
                        if(!mydata.isEmpty()){
                            try {
                                db.open();
                                JSONArray resultJSON = new JSONArray(mydata);

                                for (int i = 0; i < resultJSON.length(); i++) {
                                    JSONObject category = resultJSON.getJSONObject(i);
                                    updateData(category);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw e;
                            } finally {
                                db.close();
                            }
                        }
                    }

                    if (json.has("update_file")) {
                        String fileData = json.getString("update_file");
                        if(!fileData.isEmpty()){
                            // Each entry must have both "name" and "name_sc". Each name is fetched
                            // from domain_url + "/quizchat/_material/" + name and saved at the
                            // same relative path under mFilePath, so a name such as "a/b.png"
                            // creates subfolder "a".
                            JSONArray resultJSON = new JSONArray(fileData);

                            for (int i = 0; i < resultJSON.length(); i++) {
                                JSONObject category = resultJSON.getJSONObject(i);
                                String downUrl = mActivity.getResources().getString(R.string.domain_url) + "/quizchat/_material/" + category.getString("name");
                                File destFile = new File(mFilePath, category.getString("name"));
                                // A name that resolves outside the material folder, for example
                                // through "..", is skipped without an error, and the next name is
                                // handled.
                                if (isInsideMaterialFolder(destFile)) {
                                    if(!destFile.exists()){
                                        destFile.getParentFile().mkdirs();
                                        // An empty file is created first so the parent folders
                                        // exist; downloadFile then overwrites it.
                                        destFile.createNewFile();
                                    }
                                    downloadFile(destFile.getAbsolutePath(), downUrl);
                                }

                                String downUrlSc = mActivity.getResources().getString(R.string.domain_url) + "/quizchat/_material/" + category.getString("name_sc");
                                destFile = new File(mFilePath, category.getString("name_sc"));
                                if (isInsideMaterialFolder(destFile)) {
                                    if(!destFile.exists()){
                                        destFile.getParentFile().mkdirs();
                                        destFile.createNewFile();
                                    }
                                    // A failed download throws out of the loop, which skips the
                                    // remaining files and the version save.
                                    downloadFile(destFile.getAbsolutePath(), downUrlSc);
                                }
                            }
                        }
                    }
                    // Both version keys must be present; if either is missing, no version is
                    // saved. A non-numeric value throws into the outer catch.
                    if(json.has("chat_version")){
                        if(json.has("quiz_version")){
                            saveLatestVersion(json.getInt("chat_version"),json.getInt("quiz_version"));
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached both after success and after any exception caught above, so the callback
        // receives true in both cases.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The dialog is dismissed before the callback runs, so the callback can start new UI
        // without the dialog on top.
        mDialog.dismiss();
        mCallback.onFinished(result);
    }

    /**
     * Dispatches one row by its "type" (topic, chat, question or answer, compared
     * case-insensitively); other types are ignored. With is_delete 0 it upserts using INSERT OR
     * REPLACE keyed on the row ids; otherwise it deletes by "id". Any missing key or non-numeric
     * integer field throws, and that stops the whole batch.
     */
    private void updateData(JSONObject category) throws Exception {
        if (category.getString("type").equalsIgnoreCase("topic")) {
            if(category.getInt("is_delete") == 0) {
                // Single quotes are doubled so the text can sit inside the SQL string literals
                // built below, so "Tom's" becomes "Tom''s". Numeric fields go in unquoted through
                // getInt.
                String themeName = category.getString("name_tc").replace("'","''");
                String themeName_sc = category.getString("name_sc").replace("'","''");
                int themeIcon = category.getInt("icon");
                // A topic row also writes its parent theme, resetting theme_highlight to 0 each
                // time. is_theme_delete is written here as a quoted value.
                String query = "INSERT OR REPLACE into tb_theme (id_theme, theme_icon, theme_name_tc, theme_name_sc, theme_highlight, is_delete) VALUES (" + category.getInt("theme") + ", " + themeIcon + ", '" + themeName + "', '" + themeName_sc + "', 0, '"+ category.getInt("is_theme_delete") +"')";
                db.updateRecord(query);


                String topicName = category.getString("title_tc").replace("'","''");
                String topicName_sc = category.getString("title_sc").replace("'","''");
                String topicDesc = category.getString("desc_tc").replace("'","''");
                String topicDesc_sc = category.getString("desc_sc").replace("'","''");
                String query2 = "INSERT OR REPLACE into tb_topic (id_topic, id_theme, id_account, topic_name_tc, topic_name_sc, topic_desc_tc, topic_desc_sc, topic_count) VALUES (" + category.getInt("id") + ", " + category.getInt("theme") + ", " + category.getInt("profile") + ", '" + topicName + "', '" + topicName_sc + "', '" + topicDesc + "', '" + topicDesc_sc + "', 0)";
                db.updateRecord(query2);
            } else {
                // Deleting a topic removes only its tb_topic row; the theme row written by earlier
                // syncs stays.
                String query = "DELETE FROM tb_topic WHERE id_topic = " + category.getInt("id") + "";
                db.updateRecord(query);
            }

        } else if (category.getString("type").equalsIgnoreCase("chat")) {
            if(category.getInt("is_delete") == 0) {
                String senderName = category.getString("sender_tc").replace("'","''");
                String senderName_sc = category.getString("sender_sc").replace("'","''");
                String msg = category.getString("msg_tc").replace("'","''");
                String msg_sc = category.getString("msg_sc").replace("'","''");
                String mContent = category.getString("mContent").replace("'","''");
                String mContent_sc = category.getString("mContent_sc").replace("'","''");
                String query = "INSERT OR REPLACE into tb_chat (id_chat, id_topic, id_account, name_time_tc, name_time_sc, msg_tc, msg_sc, pic, num, media_type, media_content, media_content_sc) VALUES (" + category.getInt("id") + ", " + category.getInt("topic") + ", " + category.getInt("profile") + ", '" + senderName + "', '" + senderName_sc + "', '" + msg + "', '" + msg_sc + "', " + category.getInt("pic") + ", " + category.getInt("num") + ", '" + category.getString("mType").replace("'","''") + "', '" + mContent + "', '" + mContent_sc + "')";
                db.updateRecord(query);

                // An mType of 3 marks a video message: msg_tc holds the video id, and its
                // thumbnail is fetched from the public YouTube image host.
                if(category.getInt("mType") == 3){
                    try {
                        String downUrl = "http://img.youtube.com/vi/" + category.getString("msg_tc") + "/mqdefault.jpg";
                        // The thumbnail is saved as <material>/<topic>/<msg_tc>.jpg, which is a
                        // subfolder per topic.
                        File destFile = new File(mFilePath + "/" + category.getString("topic") + "/", category.getString("msg_tc") + ".jpg");
                        if (isInsideMaterialFolder(destFile)) {
                            if(!destFile.exists()){
                                destFile.getParentFile().mkdirs();
                                destFile.createNewFile();
                            }
                            downloadFile(destFile.getAbsolutePath(), downUrl);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                String query = "DELETE FROM tb_chat WHERE id_chat = " + category.getInt("id") + "";
               db.updateRecord(query);
            }

        } else if (category.getString("type").equalsIgnoreCase("question")) {
            if(category.getInt("is_delete") == 0) {
                String quizName = category.getString("name_tc").replace("'","''");
                String quizName_sc = category.getString("name_sc").replace("'","''");
                int quizIcon = category.getInt("icon");
                // A question row also upserts its quiz, with quiz_highlight reset to 0.
                String query = "INSERT OR REPLACE into tb_quiz (id_quiz, quiz_icon, quiz_name_tc, quiz_name_sc, quiz_highlight, is_delete) VALUES (" + category.getInt("quiz") + ", " + quizIcon + ", '" + quizName + "', '" + quizName_sc + "', 0, "+ category.getInt("is_theme_delete") +")";
                db.updateRecord(query);

                String detail_tc = category.getString("detail_tc").replace("'","''");
                String detail_sc = category.getString("detail_sc").replace("'","''");
                String explain_tc = category.getString("explain_tc").replace("'","''");
                String explain_sc = category.getString("explain_sc").replace("'","''");

                String query2 = "INSERT OR REPLACE into tb_question (id_question, id_quiz, question_detail_tc, question_detail_sc, question_explain_tc, question_explain_sc, num) VALUES (" + category.getInt("id") + ", " + category.getInt("quiz") + ", '" + detail_tc + "', '" + detail_sc + "', '" + explain_tc + "', '" + explain_sc + "', " + category.getInt("num") + ")";
                db.updateRecord(query2);
            } else {
                String query = "DELETE FROM tb_question WHERE id_question = " + category.getInt("id") + "";
                db.updateRecord(query);
            }
        } else if (category.getString("type").equalsIgnoreCase("answer")) {
            if(category.getInt("is_delete") == 0) {
                String answertxt = category.getString("answer_tc").replace("'","''");
                String answertxt_sc = category.getString("answer_sc").replace("'","''");
                // is_answer is stored as is_correct and label as answer_label.
                String query = "INSERT OR REPLACE into tb_answer (id_answer, id_question, answer_label, answer_detail_tc, answer_detail_sc, is_correct) VALUES (" + category.getInt("id") + ", " + category.getInt("question") + ", " + category.getInt("label") + ", '" + answertxt + "', '" + answertxt_sc + "', " + category.getInt("is_answer") + ")";
                db.updateRecord(query);
            } else {
                String query = "DELETE FROM tb_answer WHERE id_answer = " + category.getInt("id") + "";
                db.updateRecord(query);
            }

        }
    }


    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. The trailing separator
     * makes a sibling such as "_material2" fail the prefix test, and the folder itself also does
     * not match.
     */
    private boolean isInsideMaterialFolder(File file) throws IOException {
        String base = mFilePath.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Streams downUrl into the destination in 1024-byte chunks, replacing its contents. On failure
     * the error is printed and passed on, so the run keeps its versions and fetches the file again
     * next time; until then an empty or partial file can remain.
     */
    private void downloadFile(String destFileStr, String downUrl) throws IOException {
        BufferedInputStream in = null;
        FileOutputStream fout = null;
        try {
            URL url = new URL(downUrl);
            in = new BufferedInputStream(url.openStream());
            fout = new FileOutputStream(destFileStr);

            final byte data[] = new byte[1024];
            int count;
            while ((count = in.read(data, 0, 1024)) != -1) {
                fout.write(data, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Casts the activity, so the task must be built with an activity that is a CustomActivity;
     * otherwise the cast throws inside doInBackground and lands in the outer catch.
     */
    private void saveLatestVersion(int chatVersion, int quizVersion) {
        ((CustomActivity)mActivity).updateVersion(chatVersion,quizVersion);
    }

    /**
     * onFinished runs from onPostExecute, after the dialog has been dismissed.
     */
    public interface OnCallBackInterface {
        public void onFinished(Boolean result);
    }
}
