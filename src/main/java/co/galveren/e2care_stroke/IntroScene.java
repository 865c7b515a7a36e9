/*
 * Shows a three-page intro as a swipeable image carousel with dot indicators, then moves on to
 * login or the portal. onCreate applies the saved locale before inflating the layout and shows
 * page 1. Horizontal swipes caught in onTouchEvent call next or previous, which step mIntroNumber
 * within 1 to 3. getIntroImage both updates the dots and returns the page image. Going past the
 * last page or tapping skip calls gotoLogin, and onPause stores a skip_intro flag when the
 * checkbox is ticked.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.Locale;

public class IntroScene extends Activity {
	
	private CheckBox mCheck;
	private String mLocaleControl;
	private ImageSwitcher mIntroSwitcher;
	private ImageView mDot1, mDot2, mDot3;
	/**
	 * Current page, counting from 1 and kept between minIntroNumber and maxIntroNumber.
	 */
	private int mIntroNumber = 1;
	private int maxIntroNumber = 3;
	private int minIntroNumber = 1;
	/**
	 * Finger x position at press and at release, compared to find the swipe direction.
	 */
	float x1, x2;
	 
	@Override 
	public boolean onTouchEvent(MotionEvent touchevent) {
	switch (touchevent.getAction()){ 
	    case MotionEvent.ACTION_DOWN: {
	    	x1 = touchevent.getX(); 
	    	break;
	    }
	    case MotionEvent.ACTION_UP: {
	    	x2 = touchevent.getX();
	    	// A rightward swipe (x1 < x2) goes back and a leftward one goes forward; equal
	    	// positions do nothing. For example, pressing at 300 and releasing at 100 calls next.
	    	if (x1 < x2) {
	    		// A throwaway view fills the parameter; next and previous do not read it.
	    		previous(new View(this));
	    	}
	    	if (x1 > x2) {
	    		next(new View(this));
	    	}
	    	break;
	    }
	}
	    return false; 
	}

	public void next(View v) {
		// On the last page a forward step leaves the intro instead of wrapping: at page 3, next
		// calls gotoLogin.
		if (mIntroNumber < maxIntroNumber) {
			mIntroNumber += 1;
			Animation mSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
			Animation mSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
			mIntroSwitcher.setInAnimation(mSlideIn);
			mIntroSwitcher.setOutAnimation(mSlideOut);
			// mIntroNumber is changed before this call because getIntroImage reads it to choose
			// both the dots and the image.
			mIntroSwitcher.setImageResource(getIntroImage());
		} else {
			gotoLogin();
		}
	}
	
	public void previous(View v) {
		if (mIntroNumber > minIntroNumber) {
			mIntroNumber -= 1;
			Animation mSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
			Animation mSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
			mIntroSwitcher.setInAnimation(mSlideIn);
			mIntroSwitcher.setOutAnimation(mSlideOut);
			mIntroSwitcher.setImageResource(getIntroImage());
		}
	}
	
	/**
	 * Sets the dot indicators as a side effect and returns the drawable for mIntroNumber; any
	 * value outside 1 to 3 returns 0 and leaves the dots unchanged.
	 */
	private int getIntroImage() {
		switch (mIntroNumber) {
		case 1: {
			mDot1.setImageResource(R.drawable.nav_dot_on);
			mDot2.setImageResource(R.drawable.nav_dot_off);
			mDot3.setImageResource(R.drawable.nav_dot_off);
			return R.drawable.intro_1;
		}
		case 2: {
			mDot1.setImageResource(R.drawable.nav_dot_off);
			mDot2.setImageResource(R.drawable.nav_dot_on);
			mDot3.setImageResource(R.drawable.nav_dot_off);
			return R.drawable.intro_2;
		}
		case 3: {
			mDot1.setImageResource(R.drawable.nav_dot_off);
			mDot2.setImageResource(R.drawable.nav_dot_off);
			mDot3.setImageResource(R.drawable.nav_dot_on);
			return R.drawable.intro_3;
		}
		}
		return 0;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	     
    	// The flag is written only when the box is ticked, and apply saves it without blocking.
    	if (mCheck.isChecked()) {
        	try {
            	SharedPreferences mPref = getSharedPreferences("user_data", Context.MODE_PRIVATE);
            	SharedPreferences.Editor mEdit = mPref.edit();
            	mEdit.putBoolean("skip_intro", true);
            	mEdit.apply();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
    	}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initPreferences();
        // Builds the locale from the saved localeControl, "en" if unset, and applies it before
        // setContentView so the layout inflates with that language's resources.
        Locale myLocale = new Locale(mLocaleControl);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        Locale.setDefault(myLocale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.activity_intro_scene);
		
		try {
			// Hides the action bar; any exception here is caught so the intro still loads.
			getActionBar().hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mDot1 = (ImageView) findViewById(R.id.step_1);
		mDot2 = (ImageView) findViewById(R.id.step_2);
		mDot3 = (ImageView) findViewById(R.id.step_3);

		mIntroSwitcher = (ImageSwitcher) findViewById(R.id.intro_switcher);
		// The factory builds the image views the switcher alternates between, each filling its
		// parent and center-cropped.
		mIntroSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			
			@Override
			public View makeView() {
				ImageView mImageView = new ImageView(getApplicationContext());
				mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            mImageView.setLayoutParams(new FrameLayout.LayoutParams
	                    (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	            return mImageView;
			}
		});
		// Shows page 1 before any animation has been set, so it appears without a slide.
		mIntroSwitcher.setImageResource(getIntroImage());
		
		mCheck = (CheckBox) findViewById(R.id.chk_display);
		
		TextView mSkip = (TextView) findViewById(R.id.btn_skip);
		mSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoLogin();
			}
		});
	}
	
	private void gotoLogin() {

		Intent mLogin;
		Bundle extras = getIntent().getExtras();
		
		// Without extras the intro goes to LoginScene; with extras it goes to PortalScene and
		// passes the extras on.
		if (extras == null) {
			mLogin = new Intent(getApplicationContext(), LoginScene.class);
		} else {
			mLogin = new Intent(getApplicationContext(), PortalScene.class);
			mLogin.putExtras(extras);
		}
		startActivity(mLogin);
	    // Finishing removes the intro from the back stack, so Back does not return to it.
	    finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_intro_scene, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
    private void initPreferences() {
    	
    	try {
	    	SharedPreferences mPref = getSharedPreferences("user_data", Context.MODE_PRIVATE);
			mLocaleControl = mPref.getString("localeControl", "en");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
