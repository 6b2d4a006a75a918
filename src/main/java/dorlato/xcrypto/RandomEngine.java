package dorlato.xcrypto;

/**
 * Engine contract for KatSecureRandom. In KAT mode every block is kept for comparison and the
 * output follows a fixed seed given with setKatSeed.
 */
public abstract class RandomEngine {
	private boolean katMode = false;

	protected abstract void setForceRefresh(boolean force);

	protected abstract void setState(byte[] state);

	protected abstract byte[] generateBytes(int length);

	protected abstract void setSeed(byte[] seed);

	protected abstract void nextBytes(byte[] buffer);

	protected void setKatMode(boolean katMode) {
		this.katMode = katMode;
		// KAT mode and the forced refresh switch together, so leaving KAT mode ends the forcing
		// too.
		setForceRefresh(katMode);
	}

	/** Fixes seed and state, so the following output is the known answer for that seed. */
	protected void setKatSeed(byte[] seed) {
		// A known seed can only be set here while KAT mode keeps the output for comparison.
		if (!katMode) {
			throw new IllegalStateException("not in KAT mode");
		}
		setSeed(seed);
		setState(new byte[0]);
	}
}
