package com.quarira.transkey;

/**
 * Told of each edit: 0 a character added, 1 one removed, 2 all cleared.
 */
public interface ITransKeyActionListenerEx {
	/**
	 * Called once per edit; type is 0, 1 or 2 as listed above.
	 */
	void input(int type);
}
