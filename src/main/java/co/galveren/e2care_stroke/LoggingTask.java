/*
 * Keeps a user's chat read records and quiz results in step between the local data sources and a
 * remote service, as an AsyncTask run with two string arguments: the login ID, then an action
 * name. The background step hashes the local lists and posts a "read" request. It parses any chat
 * and result entries that come back and merges them into the local data sources. It then reloads
 * both lists and uploads them in full as "readUpload" and "resultUpload" posts. A dialog is shown
 * before the work and dismissed after it, and then the caller's callback runs on the UI thread.
 */
package co.galveren.e2care_stroke;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String arguments are the login ID and the action; the Boolean result is false for the guest
 * ID or when no network is connected, and true otherwise.
 */
public class LoggingTask extends AsyncTask<String, Void, Boolean> {
    private static final String HEX_DIGITS = "0123456789abcdef";

    private String mServicePath;
    private List<LogObj> serverReadList;
    private List<NameValuePair> mParams;
    private List<LogObj> mReadList;
    private List<QuizResultObj> mResultList;
    private List<QuizResultObj> serverResultList;
    private Context mContext;

    private String mLoginID;

    private LoggingCallbackIntf mCallback;

    private ToastDialog mDialog;
    private ProgressDialog progressDialog;
    private boolean useCustomDialog;

    /**
     * Both counts start at 0 and only change when a read succeeds; because the later blocks test
     * for values of 0 or more, the merge and both uploads also run when the read failed or
     * returned nothing, unless the server sends a negative count.
     */
    private int chatCount, resultCount;
    /**
     * Filled from the read response and public so callers can inspect them: mResponse is the
     * "result" flag, mData is the raw "data" text and mReason is "error_msg".
     */
    public Boolean mResponse = false;
    public String mData, mReason;

    public LoggingTask(Context context, LoggingCallbackIntf cb, boolean useCustomDialog) {
        mContext = context;
        mCallback = cb;
        String domainUrl = mContext.getResources().getString(R.string.domain_url);
        mServicePath = domainUrl.startsWith("http://")
                ? "https://" + domainUrl.substring("http://".length())
                : domainUrl;

        serverReadList = new ArrayList<LogObj>();
        serverResultList = new ArrayList<QuizResultObj>();
        this.useCustomDialog = useCustomDialog;
    }

    public LoggingTask(Context context, LoggingCallbackIntf cb) {
        this(context, cb, true);
    }

    @Override
    protected void onPreExecute() {
        // The dialog kind picked here must match the one dismissed in onPostExecute, which tests
        // the same flag.
        if (useCustomDialog) {
            mDialog = ToastDialog.getInstance(mContext);
            mDialog.setMessage(mContext.getResources().getString(R.string.saving_record));
            mDialog.show();
        } else {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Connecting...");
            progressDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The callers in the document pass exactly two arguments; fewer would throw
        // ArrayIndexOutOfBoundsException before any work is done.
        mLoginID = params[0];
        String action = params[1];

        // Guest user, no need to sync up the record at the server.
        if (Integer.valueOf(mLoginID).intValue() == 99999999) {
            return false;
        }

        // Load the local chat read records and their hash
        ChatDataSource chatds = new ChatDataSource(mContext);
        mReadList = chatds.getAllReadRecord(Integer.valueOf(mLoginID));
        // The hash helper sorts mReadList in place, so the list later passed to
        // syncRecordFromServer is in sorted order.
        String hashReadNew = getReadListHash(mReadList);

        QuizDataSource quizds = new QuizDataSource(mContext);
        quizds.open();
        mResultList = quizds.getResultList(mLoginID, "");
        quizds.close();
        String hashResultNew = getResultListHash(mResultList);

        // The connection state is read once here, and every later network check tests this same
        // NetworkInfo object.
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        int actToken;
        mParams = new ArrayList<NameValuePair>();
        mParams.add(new BasicNameValuePair("action", "read"));
        mParams.add(new BasicNameValuePair("app_code", mContext.getResources().getString(R.string.app_code)));
        mParams.add(new BasicNameValuePair("chat_secret", mContext.getResources().getString(R.string.chat_secret)));
        mParams.add(new BasicNameValuePair("user_id", mLoginID));
        // The action decides which hashes go with the read request: "login" sends both, "chat"
        // sends only the read hash, and "quizUpload" and "quiz" send only the result hash. An
        // unknown action sends neither hash parameter, and actToken is used later only to tell
        // "quizUpload" (2) apart.
        switch (action) {
            case "login":
                actToken = 0;
                mParams.add(new BasicNameValuePair("hash", hashReadNew));
                mParams.add(new BasicNameValuePair("resultHash", hashResultNew));
                break;
            case "chat":
                actToken = 1;
                mParams.add(new BasicNameValuePair("hash", hashReadNew));
                mParams.add(new BasicNameValuePair("resultHash", ""));
                break;
            case "quizUpload":
                actToken = 2;
                mParams.add(new BasicNameValuePair("hash", ""));
                mParams.add(new BasicNameValuePair("resultHash", hashResultNew));
                break;
            case "quiz":
                actToken = 3;
                mParams.add(new BasicNameValuePair("hash", ""));
                mParams.add(new BasicNameValuePair("resultHash", hashResultNew));
                break;
            default:
                actToken = -1;
                break;
        }

        try {
            // Returning here skips the merge and both uploads, but onPostExecute still runs and
            // calls the callback.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return false;
            }
            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(mServicePath+"/quizchat/api/service.php");
            post.setEntity(new UrlEncodedFormEntity(mParams));

            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            String sResponse = EntityUtils.toString(entity);
            JSONObject jRoot = new JSONObject(sResponse);

            // The flag is set for "true" or "1" in any letter case, so "TRUE" counts as success
            // and "yes" does not; a missing key leaves it false.
            if (jRoot.has("result")) {
                String result = jRoot.getString("result");
                mResponse = (result.equalsIgnoreCase("true") || result.equalsIgnoreCase("1") );
            }
            if (jRoot.has("data"))         mData   = jRoot.getString("data");
            if (jRoot.has("error_msg")) mReason = jRoot.getString("error_msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retrieve return data if the read request succeeded
        if (mResponse) {
            // Retrieve the chat read record obtain from server
            try {
                // The data text must itself be a JSON object holding "chatCount" and
                // "resultCount"; a JSONException here stops parsing, but entries already added to
                // the server lists are kept.
                JSONObject jChild = new JSONObject(mData);
                JSONObject jList;
                JSONArray jLArray;
                chatCount = jChild.getInt("chatCount");
                resultCount = jChild.getInt("resultCount");

                // The loop runs over the array's actual length, so the count only decides whether
                // the "chat" array is read at all; the chat ID must parse as an int.
                if (chatCount > 0) {
                    jLArray = jChild.getJSONArray("chat");
                    for (int i = 0; i < jLArray.length(); i++) {
                        jList = jLArray.getJSONObject(i);
                        String sChat = jList.getString("chat");
                        String sDate = jList.getString("read_dt");
                        LogObj sRead = new LogObj(Integer.parseInt(sChat), sDate);
                        serverReadList.add(sRead);
                    }
                }

                // Retrieve the quiz answer obtain from server
                if (resultCount > 0) {
                    // Server result fields are copied as strings into a fresh QuizResultObj for
                    // the merge step.
                    jLArray = jChild.getJSONArray("result");
                    for (int i = 0; i < jLArray.length(); i++) {
                        jList = jLArray.getJSONObject(i);
                        String sQuiz = jList.getString("quiz");
                        String sDate = jList.getString("record_dt");
                        String sCorrect = jList.getString("correct");
                        String sTotal = jList.getString("total");
                        QuizResultObj sResult = new QuizResultObj();
                        sResult.setQuestion_correct(sCorrect);
                        sResult.setQuestion_total(sTotal);
                        sResult.setQuiz_id(sQuiz);
                        sResult.setRecord_dt(sDate);

                        serverResultList.add(sResult);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Update the local chat read record base on the data obtained from server
        if ( chatCount >= 0 ) {
            // update the local db
            chatds.syncRecordFromServer(serverReadList, mReadList, Integer.valueOf(mLoginID));
            // reload the chat read record from local db and prepare for the post packet
            mReadList = chatds.getAllReadRecord(Integer.valueOf(mLoginID));
            // The read list is reloaded after the merge, so the upload carries the merged local
            // state and not the list that was hashed.
            List<String> jsReadParts = new ArrayList<>();
            for (int i = 0; i < mReadList.size(); i++) {
                jsReadParts.add(mReadList.get(i).parseToJsonString());
            }

            // A new parameter list replaces the read request's list; the reply to this upload is
            // not read.
            mParams = new ArrayList<NameValuePair>();
            mParams.add(new BasicNameValuePair("action", "readUpload"));
            mParams.add(new BasicNameValuePair("app_code", mContext.getResources().getString(R.string.app_code)));
            mParams.add(new BasicNameValuePair("chat_secret", mContext.getResources().getString(R.string.chat_secret)));
            mParams.add(new BasicNameValuePair("user_id", mLoginID));
            // The items are joined into JSON array text; with no records the value is "[]".
            mParams.add(new BasicNameValuePair("items", "[" + TextUtils.join(",", jsReadParts) + "]"));
            // send updated data back to server
            try {
                if (networkInfo == null || !networkInfo.isConnected()) {
                    return false;
                }
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(mServicePath + "/quizchat/api/service.php");
                post.setEntity(new UrlEncodedFormEntity(mParams));
                client.execute(post);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Update the local Quiz chat result record base on the data obtained from server
        if ( resultCount >= 0 ) {

            // server results are not merged when uploading a quiz result
            if (actToken != 2) quizds.syncResultFromServer(serverResultList, mResultList, Integer.valueOf(mLoginID));
            // When the action is "quizUpload" (actToken 2), server results are not merged, so only
            // the local results are uploaded. The data source is opened only around the reload.
            quizds.open();
            mResultList = quizds.getResultList(mLoginID, "");
            quizds.close();

            List<String> jsResultParts = new ArrayList<>();
            for (int i = 0; i < mResultList.size(); i++) {
                jsResultParts.add(mResultList.get(i).parseToJsonString());
            }

            mParams = new ArrayList<NameValuePair>();
            mParams.add(new BasicNameValuePair("action", "resultUpload"));
            mParams.add(new BasicNameValuePair("app_code", mContext.getResources().getString(R.string.app_code)));
            mParams.add(new BasicNameValuePair("chat_secret", mContext.getResources().getString(R.string.chat_secret)));
            mParams.add(new BasicNameValuePair("user_id", mLoginID));
            // Built the same way as the read items, from the reloaded result list.
            mParams.add(new BasicNameValuePair("items", "[" + TextUtils.join(",", jsResultParts) + "]"));

            try {
                if (networkInfo == null || !networkInfo.isConnected()) {
                    return false;
                }
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(mServicePath + "/quizchat/api/service.php");
                post.setEntity(new UrlEncodedFormEntity(mParams));
                client.execute(post);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached even when uploads threw, since their exceptions are only printed.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // The result argument is not used; the callback is told only that the task has finished.
        if (useCustomDialog) mDialog.dismiss();
        else progressDialog.dismiss();

        mCallback.onFinished();
    }

    /**
     * Sorting first makes the hash independent of the order the data source returns. Each
     * element's toString is then joined with commas and hashed, so equal sets of records give
     * equal hashes.
     */
    private String getReadListHash(List<LogObj> list) {
        Collections.sort(list, new Comparator<LogObj>(){
            public int compare(LogObj obj1, LogObj obj2) {
                return obj1.compare(obj2);
            }
        });
        String str = TextUtils.join(",", list);
        return computeSha1OfString(str);
    }

    /**
     * Same scheme as the read-list hash, sorting the quiz result list in place before joining and
     * hashing it.
     */
    private String getResultListHash(List<QuizResultObj> list) {
        Collections.sort(list, new Comparator<QuizResultObj>(){
            public int compare(QuizResultObj obj1, QuizResultObj obj2) {
                return obj1.compare(obj2);
            }
        });
        String str = TextUtils.join(",", list);

        return computeSha1OfString(str);
    }

    /**
     * The string is encoded as UTF-8 before hashing; if that encoding fails, an empty string is
     * returned.
     */
    public static String computeSha1OfString(String stringToDigest) {
        try {
            byte[] data = stringToDigest.getBytes("UTF-8");
            return computeSha1OfByteArray(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A missing SHA-1 provider surfaces as an unchecked UnsupportedOperationException instead of a
     * checked one.
     */
    private static String computeSha1OfByteArray(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data);
            return toHexString(md.digest());
        } catch (NoSuchAlgorithmException x) {
            throw new UnsupportedOperationException(x);
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 20-byte SHA-1 digest gives 40 characters.
     * For example, byte -85 masks to 171; 171 >>> 4 is 10, giving 'a', and 171 & 0xF is 11, giving
     * 'b', so the output is "ab".
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int ch = (int) bytes[i] & 0xFF;
            sb.append(HEX_DIGITS.charAt(ch >>> 4))
                    .append(HEX_DIGITS.charAt(ch & 0xF));
        }
        return sb.toString();
    }

    public interface LoggingCallbackIntf {
        void onFinished();
    }

}
