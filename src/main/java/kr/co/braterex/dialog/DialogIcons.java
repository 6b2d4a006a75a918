/*
 * Icon choices for the dialogs; valueOf turns one into setIcon's int.
 */
package kr.co.braterex.dialog;

public enum DialogIcons {
	NONE, ALERT, BELL, HOME, MUSIC;

	public static int valueOf(DialogIcons icons) {
		switch (icons) {
		}
		
		return 0;
	}

}
