package dorlato.ui;

import com.stealien.const_;

/**
 * Spinner ::= Editor
 */
public class Spinner extends Editor {

	public Spinner() {
		// Same encoding as Editor; only the default name differs.
		super(const_.S1(518));
	}

	/**
	 * @param name
	 *            String
	 */
	public Spinner(String name) {
		// Adds nothing to Editor.
		super(name);
	}
}
