/*
 * Holds one shared string constant, DEVELOPER_KEY.
 */
package co.galveren.e2care_stroke;

public class DeveloperKey {
	
	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
