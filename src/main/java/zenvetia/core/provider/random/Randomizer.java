package zenvetia.core.provider.random;

/**
 * A thread that keeps the processor busy for the given number of milliseconds; how often a
 * caller yields while it runs varies with the machine's load, which makes a seed.
 */
public class Randomizer extends Thread {
	private final int millis;

	public Randomizer(int millis) {
		this.millis = millis;
	}

	public void run() {
		long end = System.currentTimeMillis() + millis;
		long spin = 0;
		// Spins on the clock instead of sleeping, so the thread competes for the processor the
		// whole time.
		while (System.currentTimeMillis() < end) {
			spin++;
		}
	}
}
