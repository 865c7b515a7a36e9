/*
 * Callbacks for clicks on a left panel and a right panel.
 */
package co.galveren.e2care_stroke;

public interface onPanelActionListener{
	public void onLeftPanelClicked();
	public void onRightPanelClicked();
}
