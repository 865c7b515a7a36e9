/*
 * Shows a dialog-styled screen with a tip or explanation passed in the intent extras, using the
 * user's saved text-size theme and language, with buttons to close and to share. Preferences are
 * read, and theme and locale applied, before setContentView so that the inflated layout and
 * strings follow them. The share button sends the same plain text that is displayed.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TipsActivity extends Activity {

    protected int mThemeControl;
    protected String mLocaleControl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPreference must run first, because setLocaleTheme reads the fields it sets.
        initPreference();
        setLocaleTheme();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tips);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView closeBtn = (ImageView) findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });


        // The extras must contain "explain"; if the extras or that key are missing, this throws.
        Bundle bundle = this.getIntent().getExtras();
        mTitle = bundle.getString("title");
        // The first pass turns literal backslash-n text into <br>, and the other passes turn real
        // CR/LF or LF characters into <br>. Html.fromHtml then turns <br> back into line breaks,
        // and toString drops any markup, leaving plain text.
        final String html = Html.fromHtml(bundle.getString("explain").replaceAll("(\\\\r\\\\n|\\\\n)", "<br>").replaceAll("(\\r\\n|\\n)", "<br>").replaceAll("(\r\n|\n)", "<br>")).toString();

        TextView htmlTextView = (TextView) findViewById(R.id.content);
        // Web addresses in the plain text are turned into clickable links.
        htmlTextView.setAutoLinkMask(Linkify.WEB_URLS);
        htmlTextView.setLinksClickable(true);
        htmlTextView.setText(html);
        htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView shareBtn = (ImageView) findViewById(R.id.btn_share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                shareQuestion(html);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_condition, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initPreference() {

        SharedPreferences userData = getSharedPreferences("user_data", MODE_PRIVATE);
        // Defaults are theme 2 (normal size) and locale "en".
        mThemeControl = userData.getInt("themeControl", 2);
        mLocaleControl = userData.getString("localeControl", "en");
    }

    private void setLocaleTheme() {
        // A value of 1 selects the smaller dialog theme and 3 the larger; any other value,
        // including the default 2, selects the normal one.
        switch (mThemeControl) {
            case 1:
                setTheme(R.style.SmallerDialog);
                break;
            case 3:
                setTheme(R.style.LargerDialog);
                break;
            default:
                setTheme(R.style.NormalDialog);
                break;
        }

        Locale locale = new Locale(mLocaleControl);
        // Changes the default locale and the base context's resources, so strings read afterwards,
        // including those in shareQuestion, use the saved language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }


    /**
     * Builds "app name - section - title - tips label tips", then a newline, the share line,
     * another newline and the app URL, and sends it through a chooser with an empty title.
     */
    public void shareQuestion(String mTips) {

        String msg = getResources().getString(R.string.app_name) + " - ";
        msg += getResources().getString(R.string.section2) + " - ";
        msg += mTitle + " - ";
        msg += getResources().getString(R.string.quiz_tips_text) + " ";
        msg += mTips + "\r\n";

        msg +=  getResources().getString(R.string.str_share_main) + "\r\n";
        msg += getResources().getString(R.string.app_url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, ""));
    }

}
