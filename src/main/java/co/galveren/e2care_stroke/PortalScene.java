/*
 * Hosts the portal's fragments in frame_container, applying the theme size and locale before each
 * layout is set. The first build adds MainFragment and selects item 1, while refreshView rebuilds
 * the whole layout after a settings change and replaces the current fragment with a new instance
 * of the same kind. mThemeControl, mLocaleControl, init and changeSelected are inherited from
 * CustomActivity.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Locale;

public class PortalScene extends CustomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		onBuild(false);
		
	}
	
	// Use for ReBuild whole View after setting changed
	@Override
	protected void refreshView() {
		onBuild(true);
	}
	
	private void onBuild(Boolean mRebuild) {
		// Load Style
		switch(mThemeControl) {
		case 1:
			setTheme(R.style.SmallerTheme);
			break;
		case 3:
			setTheme(R.style.LargerTheme);
			break;
		case 2:
		default:
			setTheme(R.style.NormalTheme);
		}
		
		// Localize the app language
		Locale locale = new Locale(mLocaleControl);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
			
		setContentView(R.layout.activity_portal_scene);
		
		// First build starts with the main fragment
		if (!mRebuild) {
			// Only the first build adds a fragment; a rebuild replaces the one found in the
			// container instead of stacking another.
			getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new MainFragment()).commit();
			init();
			changeSelected(1);
		}
		else {
			// Used for ReBuild View, keeping last state
			Fragment lastFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
			
			if (lastFragment instanceof MainFragment) {
				lastFragment = new MainFragment();
			}
			else if (lastFragment instanceof ChatFragment) {
				lastFragment = new ChatFragment();
			}
			else if (lastFragment instanceof ChatDetailFragment) {
				lastFragment = new ChatDetailFragment();
			}
			else if (lastFragment instanceof QuizFragment) {
				lastFragment = new QuizFragment();
			}
			else if (lastFragment instanceof QuizDetailFragment) {
				lastFragment = new QuizFragment();
			}
			else if (lastFragment instanceof ResultFragment) {
				lastFragment = new ResultFragment();
			}

			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, lastFragment).commit();
			init();
		}
	}
	
	/**
	 * Static version of the adapter's lookup that uses the given activity's package; returns 0
	 * when no resource matches and -1 only if the lookup throws.
	 */
	public static int getResourceId(String pVariableName, String pResourcename, Activity mActivity) {
		try {
			return mActivity.getResources().getIdentifier(pVariableName, pResourcename, mActivity.getPackageName());
		} 
		catch (Exception e) {
			e.printStackTrace();
			
			return -1;
		}
	}
	
}
