package renderer;

/**
 * Shows a date as its weekday name, e.g. "Monday".
 */
public class DayNameRenderer extends DateRenderer {

	public DayNameRenderer() {
		super("EEEE");
	}

}
