/*
 * Holds one read record: a chat id and a read-date string. Records order by comparing date
 * strings, count as the same when their chat ids match, and serialise to a JSON object by hand.
 */
package co.galveren.e2care_stroke;

public class LogObj {
	private int id_chat;
	private String read_dt;
	
	public LogObj(int id_chat, String read_dt) {
		this.id_chat = id_chat;
		this.read_dt = read_dt;
	}
	
	public int getChat() {
		return this.id_chat;
	}
	
	public String getDate() {
		return this.read_dt;
	}
	
	public int compare(LogObj obj) {
		// Compares the date strings character by character, so it orders by time only when both
		// dates share one format.
		return this.getDate().compareTo(obj.getDate());
	}

	@Override
	public String toString() {
		// Joins id and date with no separator, so id 12 with date "x" gives "12x".
		return id_chat + read_dt;
	}
	
	public boolean isSame(LogObj obj) {
		return this.id_chat == obj.getChat();
	}
	
	public String parseToJsonString() {
		// Both values are written as JSON strings, the id included, for example
		// {"chat":"5","read_dt":"..."}.
		return "{" +
				"\"chat\":\"" + this.getChat() + "\"," +
				"\"read_dt\":\"" + this.getDate() + "\"" + 
				"}";
	}
}
