package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainScene extends Activity {
	private Boolean mSkipIntro;
	private String mLocaleControl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initPreferences();
		
		// Localize the app language
		Locale locale = new Locale(mLocaleControl);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.activity_main_scene);
		
		
		try {
			getActionBar().hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Copy Database from assets to DataBase Folder
		if (!(getDatabasePath(MySQLiteHelper.DATABASE_NAME).exists())) {
			try {
				String lastPath = getFilesDir().getPath();
				String dbPath = lastPath.substring(0, lastPath.lastIndexOf("/")) + "/databases/";
				
		    	copy(MySQLiteHelper.DATABASE_NAME, dbPath);
		    	
		    	// Move materials to external path
		    	copyAssetFolder(getApplicationContext().getAssets(), "materials", getFilePath());
			}
			catch(IOException e) {
		        Log.e(getClass().getName(), "Copy DataBase Error: " + e.getMessage());
			}
		}
		
		if (!checkPortalLogin()) {
			delayPlay();
		}
	}
	
	// Use for getting user's settings
	private void initPreferences() {
		try {
			SharedPreferences settings = getSharedPreferences("user_data", MODE_PRIVATE);

			mSkipIntro = settings.getBoolean("skip_intro", false);
			mLocaleControl = settings.getString("localeControl", "en");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void delayPlay() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i;
				
				if (mSkipIntro) {
					// Skip intro and jump right away to other page
					i = new Intent(getBaseContext(), LoginScene.class);
				}
				else {
					i = new Intent(getBaseContext(), IntroScene.class);
				}
				
				startActivity(i);
				finish();
			}
		}, 2000);
	}
	
	// Disable back key
	@Override
	public void onBackPressed() {
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_scene, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/* Check whether the portal is already logged in on device
	 */
	private Boolean checkPortalLogin() {
		try
		{
			PackageManager pm = getApplication().getPackageManager();
			Intent launchIntent = pm.getLaunchIntentForPackage("co.galveren.e2care_portal");
		
			if(launchIntent == null) {
				return false;
			}
			else {
				// Portal app exist, grab user's data and check login
				Context portalContext = createPackageContext("co.galveren.e2care_portal", 0);
				SharedPreferences settings = portalContext.getSharedPreferences("e2care_data", MODE_PRIVATE);
				
				String mUser = settings.getString("mName", "");
				String mPass = settings.getString("mPwd", "");
				
				List<NameValuePair> argPairs = new ArrayList<NameValuePair>();
				argPairs.add(new BasicNameValuePair("action", "login"));
				argPairs.add(new BasicNameValuePair("user_name", mUser));
				argPairs.add(new BasicNameValuePair("user_pwd", mPass));
				
				// Establish connection with the web server and retrieve data
				new OnCallService(MainScene.this, argPairs, new OnCallService.OnCallBackInterface() {
					@Override
					public void onFinished(Boolean mResp, String data, String reason) {
						if(mResp) {
							try {
								final JSONObject json = new JSONObject(data);
								
								Bundle bundle = new Bundle();

								bundle.putString("loginID", json.getString("id"));
								bundle.putString("loginToken", json.getString("token"));
								bundle.putString("loginName", json.getString("name"));
								bundle.putInt("loginGender", json.getInt("gender"));
								
								gotoPortal(bundle);
							}
							catch(Exception e) {
								e.printStackTrace();
								delayPlay();
							}
						}
						else {
							delayPlay();
						}
					}
				}).execute();
				
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	// Jump to portal
	private void gotoPortal(Bundle bundle) {
		Intent i;
		
		if (mSkipIntro) {
			// Skip intro and jump right away to other page
			i = new Intent(getBaseContext(), PortalScene.class);
		}
		else {
			i = new Intent(getBaseContext(), IntroScene.class);
		}
		
		i.putExtras(bundle);
		
		startActivity(i);
		finish();
	}
	
	// Copy the file in assets folder into database structure folder
	private void copy(String fileName, String pathName) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		File path = new File(pathName);

		if (!path.exists()) {
			if (path.mkdir()) {
				Log.w(getClass().getName(), "Create Folder: " + path.toString());
			}
		}

		in = getApplicationContext().getAssets().open(fileName);
		out = new FileOutputStream(pathName + fileName);

	    byte [] buffer = new byte[1024];
	    int length;
		while ( (length = in.read(buffer)) > 0){
			out.write(buffer, 0, length);
	    }
		in.close();
		out.close();
	}
	
	// Get materials file path
	private String getFilePath() {
		File mPath = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mPath = new File(getApplication().getExternalFilesDir(null), "/_material/");
		}
		else {
			mPath = new File(getApplication().getFilesDir(), "/_material/");
		}

		if (!mPath.exists()) {
		    mPath.mkdirs();
		}

		return mPath.getAbsolutePath();
	}
	
	// Copy the file in assets folder into device storage structure folder
	private boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath) {
		try {
			String[] files = assetManager.list(fromAssetPath);
			boolean res = true;

			new File(toPath).mkdirs();

			for (String file : files)
		    	if (file.contains("."))
		    		res &= copyAsset(assetManager, 
		    				fromAssetPath + "/" + file, 
		    				toPath + "/" + file);
		    	else 
		    		res &= copyAssetFolder(assetManager, 
		    				fromAssetPath + "/" + file, 
		    				toPath + "/" + file);

			return res;
		} catch (Exception e) {
	        e.printStackTrace();
	        
			return false;
		}
	}
	
	// Function of copying each file
	private boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
		try {
			// Process the input stream
			InputStream in = assetManager.open(fromAssetPath);
			// Prepare the output stream
		    (new File(toPath)).createNewFile();
		    OutputStream out = new FileOutputStream(toPath);
		    
		    // Actual copy the file
		    copyFile(in, out);
		    
		    // Close the stream
		    in.close();
		    // Close the output
		    out.flush();
		    out.close();
		    
		    return true;
		} catch(Exception e) {
	        e.printStackTrace();
	        
			return false;
		}
	}
	
	// Get the file data
	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		
		// Get the bits from input stream
		while((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
}
