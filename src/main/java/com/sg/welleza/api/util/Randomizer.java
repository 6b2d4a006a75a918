package com.sg.welleza.api.util;

/**
 * A thread that sleeps a given number of milliseconds; SGRandom counts its own yields while it
 * runs to get a timing-dependent seed.
 */
public class Randomizer extends Thread {
	private final int millis;

	public Randomizer(int millis) {
		this.millis = millis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the thread's owner can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
