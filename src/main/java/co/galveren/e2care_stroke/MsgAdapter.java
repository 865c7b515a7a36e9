/*
 * Builds each chat row for a list of ChatObj items: getView inflates one of two row layouts
 * depending on whether the message's account is 0, fills the time label, an optional account icon
 * and picture, and appends a message block made by getChatView. getChatView picks a text, image,
 * audio or video block from the media type string, reading media files from the _material folder
 * under the app's external files directory. Audio taps are handed to the hosting PortalScene's
 * audioControl, while image and video taps start other activities. Drawables are looked up by
 * formatted name through getResourceId.
 */
package co.galveren.e2care_stroke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Keeps the activity for inflating, resources and starting activities, and the same list given to
 * the superclass; rows read items from mObj directly.
 */
public class MsgAdapter extends ArrayAdapter<ChatObj> {
	private final Activity mContext;
	private final List<ChatObj> mObj;

	/**
	 * The superclass gets view_chat_msg1 as its layout, but the overridden getView inflates its
	 * own layouts and does not use it.
	 */
	public MsgAdapter(Activity context, List<ChatObj> obj) {
		super(context, R.layout.view_chat_msg1, obj);

		mContext = context;
		mObj = obj;
	}

	/**
	 * Views of one row; mIcon is only looked up for view_chat_msg2 rows, so it stays null for
	 * account 0.
	 */
	static class ViewHolder {
		public ImageView mIcon;
		public TextView mName;
		public LinearLayout mMsg;
		public ImageView mPic;
	}

	/**
	 * Inflates a new row on every call and ignores convertView, which also means the view appended
	 * to msg_detail never lands on a row that already holds one. Account 0 gets view_chat_msg1,
	 * any other account gets view_chat_msg2 with a profile icon. An item with id 0 still yields a
	 * row, but it is set to GONE.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		ViewHolder viewHolder;
		ChatObj chatObj = mObj.get(position);
		
		LayoutInflater inflater = mContext.getLayoutInflater();
		viewHolder = new ViewHolder();
		
		if (chatObj.getAccount() == 0) {
			rowView = inflater.inflate(R.layout.view_chat_msg1, parent, false);
		}
		else {
			rowView = inflater.inflate(R.layout.view_chat_msg2, parent, false);
			viewHolder.mIcon = (ImageView) rowView.findViewById(R.id.profile_icon);
		}
		
		viewHolder.mName = (TextView) rowView.findViewById(R.id.msg_time);
		viewHolder.mMsg = (LinearLayout) rowView.findViewById(R.id.msg_detail);
		viewHolder.mPic = (ImageView) rowView.findViewById(R.id.msg_pic);
		
		rowView.setTag(viewHolder);
		
		if (chatObj.getId() != 0) {
			ViewHolder holder = (ViewHolder) rowView.getTag();
			
			if (chatObj.getAccount() != 0) {
				// Icon names are zero-padded to three digits, so account 7 resolves to the
				// drawable icon_profile_007.
				String profileIcon = String.format("icon_profile_%03d", chatObj.getAccount());
				int iconRes = getResourceId(profileIcon, "drawable", mContext.getPackageName());
				holder.mIcon.setImageResource(iconRes);
			}
			
			holder.mName.setText(chatObj.getMsgTime());
			
			if (chatObj.getAccount() != 0) {
				// Colours are indexed from account 1, so account 1 uses msg_color[0] and account 3
				// uses msg_color[2]; each entry must be a string Color.parseColor accepts.
				String[] userColor = mContext.getResources().getStringArray(R.array.msg_color);
				
				holder.mName.setTextColor(Color.parseColor(userColor[chatObj.getAccount() - 1]));
			}
			
			// Generate the message block with text, audio or image
			View mChatView = getChatView(chatObj.getMsg(), chatObj.getMediaType(), chatObj.getTopic() + File.separator + chatObj.getMediaUri());
			holder.mMsg.addView(mChatView);
			
			// Picture 0 means no picture; INVISIBLE rather than GONE keeps the picture's space in
			// the row.
			if (chatObj.getMsgPic() != 0) {
				String picStr = String.format("pic_%03d", chatObj.getMsgPic());
				int picRes = getResourceId(picStr, "drawable", mContext.getPackageName());
				holder.mPic.setImageResource(picRes);
				
				holder.mPic.setVisibility(View.VISIBLE);
			}
			else {
				holder.mPic.setVisibility(View.INVISIBLE);
			}
			
			rowView.setVisibility(View.VISIBLE);
		}
		else {
			// Hide the entire view
			rowView.setVisibility(View.GONE);
		}

		return rowView;
	}

	// Generate the layout element based on media type
	private View getChatView(String msg, String mediaType, String mediaUri) {
		// Every block shares these wrap-content params with margins read from integer resources;
		// each case of the switch below returns, so none falls through.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		int lrPadding = mContext.getResources().getInteger(R.integer.msg_container_LR);
		int tbPadding = mContext.getResources().getInteger(R.integer.msg_container_TB);
		
		layoutParams.setMargins(lrPadding, tbPadding, lrPadding, tbPadding); 
		
		// Start Customize
		switch(mediaType) {
		// Any media type other than 1, 2 or 3 is shown as text.
		default:
			TextView mMsg = new TextView(mContext);
			mMsg.setLayoutParams(layoutParams);
			
			// Fix for new line not showing up
			msg = msg.replaceAll("(\\\\r\\\\n|\\\\n)", "<br>");
			msg = msg.replaceAll("(\\r\\n|\\n)", "<br>");
			msg = msg.replaceAll("(\r\n|\n)", "<br>");
			
			// fromHtml parses the markup and toString drops any styling, leaving plain text in
			// which each <br> has become a newline again.
			String res = Html.fromHtml(msg).toString();
			
			// If contains http link, need to process though
			if (res.contains("http://") || res.contains("https://")) {
				// Autolinking is switched on only when a web address is present, so other messages
				// stay plain text.
				mMsg.setAutoLinkMask(Linkify.WEB_URLS);
				mMsg.setLinksClickable(true);
			}
			
			mMsg.setText(res);
			
			// Set detail
			mMsg.setTextAppearance(getContext(), R.style.chat_msg);
			
			return mMsg;
		// Type 1 is an image file; when it is missing the view gets no image but is still
		// returned, and its click handler still builds a URI for that path.
		case "1":
			ImageView mImg = new ImageView(mContext);
			mImg.setId(R.id.msgImage);
			mImg.setLayoutParams(layoutParams);
			
			final File myFile = new File(mContext.getExternalFilesDir(null) + "/_material/" + mediaUri);
			
			if (myFile.exists()) {
				// Width is fixed at 300 pixels, and adjustViewBounds lets the height follow the
				// image's aspect ratio.
				mImg.getLayoutParams().width = 300;
				mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				mImg.setAdjustViewBounds(true);
				
				// Loads asynchronously with in-memory caching; ImageLoader must have been
				// initialised with a configuration before this call.
				ImageLoader.getInstance().displayImage("file://" + myFile.toString(), mImg, new DisplayImageOptions.Builder().cacheInMemory(true).build());
			}
			else {
				mImg.setImageResource(0);
			}
			
			mImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri imageUri = Uri.fromFile(myFile);
					
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(imageUri, "image/*");
					mContext.startActivity(intent);
				}
			});
			
			return mImg;
		// Type 2 is audio: a play button and a wave image split a weight sum of 5 in a 2:3 ratio;
		// when the file is missing an empty layout with no click handler is returned.
		case "2":
			LinearLayout mLayout = new LinearLayout(mContext);
			mLayout.setLayoutParams(layoutParams);
			mLayout.setWeightSum(5.0f);
			
			final File myAudio = new File(mContext.getExternalFilesDir(null) + "/_material/" + mediaUri);
			
			if (myAudio.exists()) {
				final ImageView mBtn = new ImageView(mContext);
				mBtn.setId(R.id.btnPlay);
				// The content description serves as the play-state flag the click handler reads:
				// play sends 1 to audioControl, any other value sends 0.
				mBtn.setContentDescription("play");
				mBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f));
				mBtn.setImageResource(R.drawable.btn_play);
				mLayout.addView(mBtn);
				
				final ImageView mWave = new ImageView(mContext);
				mWave.setId(R.id.btnWave);
				mWave.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f));
				mWave.setImageResource(R.drawable.sound_wave_mute);
				mLayout.addView(mWave);
				
				// Set clicked event
				mLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ImageView mPlay = (ImageView) v.findViewById(R.id.btnPlay);
						ImageView mSound = (ImageView) v.findViewById(R.id.btnWave);
						
						// Audio only responds inside PortalScene; in any other activity the tap
						// does nothing.
						if (mContext instanceof PortalScene) {
							if (mPlay.getContentDescription() == "play") {
								// Set to playing
								((PortalScene) mContext).audioControl(1, myAudio.toString(), mPlay, mSound);
							}
							else {
								// Set to pause or stop
								((PortalScene) mContext).audioControl(0, myAudio.toString(), mPlay, mSound);
							}
						}
					}
				});
			}
			
			return mLayout;
		case "3":
			// Video type, check if it's a link or a local video
			if (mediaUri.indexOf("http://") == -1 && mediaUri.indexOf("https://") == -1) {
				// Local thumbnail, opens the YouTube popup activity
				RelativeLayout mVideo = new RelativeLayout(mContext);
				mVideo.setLayoutParams(layoutParams);
				
				ImageView mImageView = new ImageView(mContext);
				mImageView.setId(R.id.msgImage);
				
				// Use a local image or leave blank
				final File myVideo = new File(mContext.getExternalFilesDir(null) + "/_material/" + mediaUri + ".jpg");
				
				if (myVideo.exists()) {
					mImageView.setMaxHeight(100);
					mImageView.setMaxWidth(400);
					
					ImageLoader.getInstance().displayImage("file://" + myVideo.toString(), mImageView, new DisplayImageOptions.Builder().cacheInMemory(true).build());
				}
				else {
					mImageView.setImageResource(0);
				}
				
				// The video id is the part after the last slash, e.g. videos/abc123 gives abc123;
				// with no slash lastIndexOf gives -1, so the whole URI is used.
				final String code = mediaUri.substring(mediaUri.lastIndexOf("/") + 1);
				
				RelativeLayout.LayoutParams youtubeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				youtubeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL); 
				youtubeLayout.addRule(RelativeLayout.CENTER_VERTICAL);
				
				ImageView mPlay = new ImageView(mContext);
				mPlay.setLayoutParams(youtubeLayout);
				mPlay.setImageDrawable(mContext.getResources().getDrawable(android.R.drawable.ic_media_play));
				
				mPlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();

						bundle.putString("video_id", code);

						// Hands the id to YoutubePopup under the key video_id.
						Intent i = new Intent(mContext, YoutubePopup.class);
						i.putExtras(bundle);
						
						mContext.startActivity(i);
					}
				});
				
				mVideo.addView(mImageView);
				mVideo.addView(mPlay);
				
				return mVideo;
			}
			else {
				TextView mCMsg = new TextView(mContext);
				mCMsg.setLayoutParams(layoutParams);

				// Take the text from the link onward
				String mNotFinalStr = mediaUri.substring(mediaUri.indexOf("http://") != -1 ? mediaUri.indexOf("http://") : mediaUri.indexOf("https://"));
				
				// Fix for new line not showing up
				mNotFinalStr = mNotFinalStr.replaceAll("(\r\n|\n)", "<br>");
				
				// Unlike the text case, only real line break characters were converted before this
				// parse; autolinking is always on because this branch runs only when a link is
				// present.
				String mFinalStr = Html.fromHtml(mNotFinalStr).toString();
				
				
				mCMsg.setAutoLinkMask(Linkify.WEB_URLS);
				mCMsg.setLinksClickable(true);
				
				mCMsg.setText(mFinalStr);
				
				mCMsg.setTextAppearance(getContext(), R.style.chat_msg);
				
				return mCMsg;
			}
		}
	}

	/**
	 * Resolves a resource by name, type and package; getIdentifier returns 0 when nothing matches,
	 * and -1 comes back only if the lookup throws.
	 */
	public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
		try {
			return mContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
		} 
		catch (Exception e) {
			e.printStackTrace();
			
			return -1;
		}
	}

}
