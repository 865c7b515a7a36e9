/*
 * Shows a finished quiz's title and result in a dialog-styled screen, and lets the user close it
 * or share the result. onCreate first reads the saved theme and locale from the "user_data"
 * preferences and applies them. It then fills the view from the "title", "result" and "crown"
 * intent extras. The close button finishes with result code 1, and the share button passes the
 * same title and result to shareQuestion, which sends them as plain text through a chooser.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class QuizResultActivity extends Activity
{
    protected String mLocaleControl;
    protected int mThemeControl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Theme and locale are applied before setContentView so that the inflated layout uses the
        // chosen dialog style and localized resources.
        initPreference();
        setLocaleTheme();

        // requestWindowFeature has to run before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz_result);

        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btn_close = (ImageView)findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The caller sees result code 1 when the dialog is closed with this button;
                // leaving any other way keeps the default canceled result.
                setResult(1);
                finish();
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        final String quiz_title = bundle.getString("title");
        final String quiz_result = bundle.getString("result");
        String quiz_crown = bundle.getString("crown");

        TextView title = (TextView)findViewById(R.id.title);
        TextView result = (TextView)findViewById(R.id.result);
        ImageView crown = (ImageView)findViewById(R.id.pic);

        title.setText(quiz_title);
        result.setText(quiz_result);

        // Only a "crown" extra equal to "true", ignoring case, swaps in the winning picture; any
        // other value keeps the layout's default image.
        if(quiz_crown.equalsIgnoreCase("true"))
        {
            crown.setImageDrawable(getResources().getDrawable(R.drawable.btn_popup_box_pic_win));
        }

        ImageView btn_share = (ImageView)findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                shareQuestion(quiz_title, quiz_result);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_condition, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // The settings item is consumed here without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * When nothing is stored, the defaults are theme 2 and locale "en".
     */
    private void initPreference()
    {
        SharedPreferences prefs = getSharedPreferences("user_data", MODE_PRIVATE);
        mThemeControl = prefs.getInt("themeControl", 2);
        mLocaleControl = prefs.getString("localeControl", "en");
    }

    private void setLocaleTheme()
    {
        // Values 1, 2 and 3 pick the smaller, normal and larger dialog styles; any other stored
        // value falls back to the normal style.
        switch(mThemeControl)
        {
            case 1:
                setTheme(R.style.SmallerDialog);
                break;
            case 2:
                setTheme(R.style.NormalDialog);
                break;
            case 3:
                setTheme(R.style.LargerDialog);
                break;
            default:
                setTheme(R.style.NormalDialog);
                break;
        }

        //process locale
        Locale myLocale = new Locale(mLocaleControl);
        // Both the default locale and the base context's resource configuration are updated, so
        // later getString calls in this activity use the saved language code.
        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds the message in this order: app name, section2 text, quiz title and share phrase,
     * joined by " - ". A space and the result follow, and then the main share text and the app
     * URL, each on its own CRLF-separated line.
     */
    public void shareQuestion(String title, String result)
    {
        //init wording
        String order = "";

        //order app
        order += getResources().getString(R.string.app_name);
        order += " - ";

        //order section
        order += getResources().getString(R.string.section2);
        order += " - ";

        //order title
        order += title;
        order += " - ";

        //order str_share_quiz
        order += getResources().getString(R.string.str_share_quiz);
        order += " ";

        //order result
        order += result;
        order += "\r\n";

        //order str_share_main
        order += getResources().getString(R.string.str_share_main);
        order += "\r\n";

        //order link
        order += getResources().getString(R.string.app_url);

        //share wording
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, order);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the receiving app each time; its title is an empty
        // string.
        startActivity(Intent.createChooser(sendIntent, ""));
    }
}
