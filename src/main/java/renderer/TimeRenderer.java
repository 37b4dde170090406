/*
 * Shows date cells as 12-hour clock time, for example 2:30 PM.
 */
package renderer;

public class TimeRenderer extends DateRenderer {

	public TimeRenderer() {
		super("h:mm a");
	}

}
