/*
 * Sign-in screen that first applies the locale stored in preferences and then wires four buttons.
 * Forgot-password opens a help page in the browser, and register opens the registration screen.
 * Login posts the typed credentials through OnCallService; on success it fills a bundle, runs a
 * LoggingTask sync and only then opens PortalScene. Guest opens PortalScene at once with a fixed
 * ID, which LoggingTask recognises and skips. Each path to the portal finishes this activity.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginScene extends Activity {

    private EditText    mLoginName;
    private EditText    mLoginPwd;
    private String      mLocaleControl;
    private String      domainUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        domainUrl = "https://"+getResources().getString(R.string.domain_url).split("http://")[1];

        super.onCreate(savedInstanceState);
        initPreferences();

        // initPreferences must run first so mLocaleControl is set, and the configuration is
        // updated before setContentView so the layout loads with that locale.
        Locale locale = new Locale(mLocaleControl);
        Locale.setDefault(locale);
        Configuration newConfig = new Configuration();
        newConfig.locale = locale;

        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_login_scene);

        // getActionBar may return null, and the resulting exception is only printed.
        try {
            getActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLoginName = (EditText) findViewById(R.id.login_name);
        mLoginPwd = (EditText) findViewById(R.id.login_pwd);
        Button forgetButton = (Button) findViewById(R.id.btn_forget);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A locale of "en" in any letter case opens the "/zh-hk/pwdHelper" page; any other
                // locale opens "/zh-cn/pwdHelper".
                if (mLocaleControl.equalsIgnoreCase("en")) {
                    // forgotpassword
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(domainUrl + "/zh-hk/pwdHelper"));
                } else {
                    // forgotpassword
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(domainUrl+"/zh-cn/pwdHelper"));
                }
                startActivity(intent);
            }
        });

        Button loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login();
            }
        });

        Button registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserRegistration.class);
                // This URL uses the domain resource unchanged, not the https form held in
                // domainUrl.
                intent.putExtra("url", getResources().getString(R.string.domain_url) + getResources().getString(R.string.register_end_point));
                startActivity(intent);
            }
        });

        Button guestButton = (Button) findViewById(R.id.btn_guest);
        guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A guest gets an empty token and the profile label as its name, and is not sent
                // through login or sync.
                bundle.putString("loginID", "99999999");
                bundle.putString("loginToken", "");
                bundle.putString("loginName", getResources().getString(R.string.right_profile));

                gotoPortal(bundle);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login_scene, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns false; the outcome is handled asynchronously in the callbacks, and any
     * exception while setting up the request is only printed.
     */
    private Boolean Login() {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action", "login"));
            params.add(new BasicNameValuePair("user_name", mLoginName.getText().toString()));
            params.add(new BasicNameValuePair("user_pwd", mLoginPwd.getText().toString()));

            final Bundle bundle = new Bundle();
            // A new task is built on each login attempt because an AsyncTask can only be executed
            // once. Passing false makes it show a plain ProgressDialog, and its callback opens the
            // portal with the shared bundle.
            final LoggingTask loggingTask = new LoggingTask(this, new LoggingTask.LoggingCallbackIntf() {
                @Override
                public void onFinished() {
                    gotoPortal(bundle);
                }
            }, false);

            OnCallService portalLogin = new OnCallService(this, params, new OnCallService.OnCallBackInterface() {
                @Override
                public void onFinished(Boolean response, String data, String reason) {
                    if (response) {
                        try {
                            JSONObject jRoot = new JSONObject(data);
                            // The bundle is filled before the sync starts, so it holds the ID,
                            // token and name by the time the sync callback opens the portal. If
                            // parsing fails, the sync never starts and the user stays on this
                            // screen.
                            bundle.putString("loginID",     jRoot.getString("id"));
                            bundle.putString("loginToken",  jRoot.getString("token"));
                            bundle.putString("loginName",   jRoot.getString("name"));

                            // sync the records, then go to the portal
                            loggingTask.execute( jRoot.getString("id"), "login");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty or missing server reason falls back to the login_fail string.
                        if (reason == null || reason.isEmpty()) reason = getResources().getString(R.string.login_fail);
                        Toast.makeText(getApplication(), reason, Toast.LENGTH_LONG).show();
                    }
                }
            });

            portalLogin.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * finish removes this screen, so pressing back from the portal does not return to it.
     */
    private void gotoPortal(Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), PortalScene.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void initPreferences(){
        try {
            SharedPreferences setting = getSharedPreferences("user_data", MODE_PRIVATE);
            // Defaults to "en" when nothing has been saved under "localeControl".
            mLocaleControl  = setting.getString("localeControl", "en");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
