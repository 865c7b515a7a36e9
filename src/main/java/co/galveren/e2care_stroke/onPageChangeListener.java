/*
 * Callbacks a host implements so its pages can switch between chat, quiz and result scenes, share
 * content and control sound.
 */
package co.galveren.e2care_stroke;

public interface onPageChangeListener{
	public void gotoChatScene();
	public void gotoChatDetail(int topic, int icon, String title);
	public void gotoQuizScene();
	public void gotoQuizDetail(int quizId);
	public void gotoResultScene();
	public void shareQuestion(String mContent);
	public void playSound();
	public void stopSound();
	public void stopAudio();
}
