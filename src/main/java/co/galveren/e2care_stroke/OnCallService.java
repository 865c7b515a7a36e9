/*
 * Posts form parameters to service.php under the configured domain's quizchat path on a background
 * thread and hands the parsed reply back on the UI thread. A progress dialog that cannot be
 * cancelled is shown before the request and dismissed before the callback runs. The JSON fields
 * result, data and error_msg fill public fields that onPostExecute passes to the caller's
 * OnCallBackInterface.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class OnCallService extends AsyncTask<String, Void, Boolean> {
	/**
	 * Static, so each new instance overwrites the path shared by all instances; it is set in the
	 * constructor, before execute can run.
	 */
	private static String mServicePath = "";
	
	private Activity mActivity;
	private ProgressDialog mDialog;
	private List<NameValuePair> mParams;
	private OnCallBackInterface mCallback;
	private String domainUrl;
	
	/**
	 * Stays false unless the reply's result is true or 1, ignoring case, so a failed request and a
	 * reply with no result both report false.
	 */
	public Boolean mResponse = false;
	public String mReason;
	public String mData;
	public File mSavePath;
	
	public OnCallService(Activity mActiv, List<NameValuePair> pair, OnCallBackInterface callback) {
		this.mDialog = new ProgressDialog(mActiv);
		this.mDialog.setCanceledOnTouchOutside(false);
		this.mDialog.setCancelable(false);
		this.mActivity = mActiv;
		this.mParams = pair;
		this.mCallback = callback;

		this.mSavePath = mActiv.getFilesDir(); 
		domainUrl =  mActiv.getApplicationContext().getResources().getString(R.string.domain_url);
		mServicePath = domainUrl + "/quizchat/";
	}

	@Override
	protected void onPreExecute() {
		this.mDialog.setMessage("Connecting...");
		this.mDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			ConnectivityManager cm = (ConnectivityManager)
			mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getActiveNetworkInfo();

			// With no active connection the request is skipped and the callback still runs, with
			// false and a null reason.
			if (netInfo != null && netInfo.isConnected()) {
			    DefaultHttpClient httpClient = new DefaultHttpClient();
			    HttpPost httpPost = new HttpPost(mServicePath + "api/service.php");
			    
			    httpPost.setEntity(new UrlEncodedFormEntity(mParams));
			    
			    HttpResponse httpResponse = httpClient.execute(httpPost);
			    
			    // Read the response body
			    HttpEntity resEntity = httpResponse.getEntity();
			    
			    String response = EntityUtils.toString(resEntity);
			    
				JSONObject jsonObject = new JSONObject(response);
			    
				// Use for getting response result
				if (jsonObject.has("result")) {
					String mStrResp = jsonObject.getString("result");
					mResponse = mStrResp.equalsIgnoreCase("true") || mStrResp.equalsIgnoreCase("1");
				}
				
				// Use for getting response data
				if (jsonObject.has("data")) {
					mData = jsonObject.getString("data");
				}

				// Use for getting response reason
				if (jsonObject.has("error_msg")) {
					mReason = jsonObject.getString("error_msg");
				}
			}
			else {
				return false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// A failed request or an unreadable reply gives its cause as the reason.
			mReason = e.toString();
			return false;
		}

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		mDialog.dismiss();
		
		// The value returned by doInBackground is not passed on; callers see only mResponse, mData
		// and mReason.
		mCallback.onFinished(mResponse, mData, mReason);
	}

	public interface OnCallBackInterface {
		abstract public void onFinished(Boolean mResp, String mData, String reason);
	}
}
