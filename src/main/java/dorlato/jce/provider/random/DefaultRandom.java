package dorlato.jce.provider.random;

import dorlato.xcrypto.RandomEngine;

import java.security.SecureRandom;

/**
 * Random engine run by the platform's SHA1PRNG. In KAT mode (refresh forced) it is reseeded
 * with exactly the given seed, so its output repeats for the same seed.
 */
public class DefaultRandom extends RandomEngine
{
  private SecureRandom random = new SecureRandom();
  private boolean forceRefresh = false;

  @Override
  protected void setForceRefresh(boolean bool)
  {
    this.forceRefresh = bool;
  }

  @Override
  protected void setState(byte[] state)
  {
    // SecureRandom.setSeed adds to the existing seed rather than replacing it.
    random.setSeed(state);
  }

  @Override
  protected byte[] generateBytes(int length)
  {
    // generateSeed draws from the platform's seed source, not from the seeded state, so its output
    // does not repeat for a given seed.
    return random.generateSeed(length);
  }

  @Override
  protected void setSeed(byte[] seed)
  {
    if (forceRefresh)
      {
        try
          {
            // A new SHA1PRNG seeded before its first output depends on the given seed alone, which
            // is what makes KAT output repeat.
            random = SecureRandom.getInstance("SHA1PRNG");
          }
        catch (java.security.NoSuchAlgorithmException e)
          {
            throw new InternalError(e.toString());
          }
      }
    random.setSeed(seed);
  }

  @Override
  protected void nextBytes(byte[] buf)
  {
    random.nextBytes(buf);
  }
}
