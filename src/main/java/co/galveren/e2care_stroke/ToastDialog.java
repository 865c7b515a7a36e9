/*
 * Keeps one bottom-anchored, non-dimming, non-cancelable message dialog in a static instance.
 * getInstance builds it on the first call with that call's context, and later calls ignore their
 * argument. dismiss clears the instance, so the next getInstance builds a fresh dialog.
 */
package co.galveren.e2care_stroke;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ToastDialog {
	private Context mContext;
	private Dialog mDialog;
	private static ToastDialog instance;
	
	private ToastDialog(Context context) {
		mContext = context;
		mDialog = createDialog();
	}
	
	public static ToastDialog getInstance(Context context) {
		if (instance == null) {
			instance = new ToastDialog(context);
		}
		return instance;
	}
	
	public Dialog createDialog() {
		Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		dialog.setContentView(R.layout.toast_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();       
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams winParam = window.getAttributes();
		winParam.gravity = Gravity.BOTTOM;
		// Raises the dialog 40 pixels above the bottom edge.
		winParam.y = 40;
		window.setAttributes(winParam);
		return dialog;
	}
	
	public void show() {
		mDialog.show();
	}
	
	public void dismiss() {
		mDialog.dismiss();
		instance = null;
	}
	
    /**
     * Works before or after show, because the content view is set when the dialog is created.
     */
    public void setMessage(String message) {
    	TextView messageTextView = (TextView) mDialog.findViewById(
    			R.id.toast_dialog_message);
    	messageTextView.setText(message);
    }
}
