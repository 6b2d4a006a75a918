/*
 * Produces random bytes from a SecureRandom chosen by algorithm name. Before every generate call
 * it reseeds the generator with a count taken while a Randomizer thread runs. generateKey hands
 * key creation to SGSecretKeyFactory, which owns its own SGRandom.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGArgumentException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.util.Randomizer;
import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SGRandom {
	int						keySize	= 0;
	int						ivSize		= 0;
	private SecureRandom	random;

	public SGRandom() {
		this(const_.S4(10152));
	}

	public SGRandom(String algo) {
		try {
			this.random = SecureRandom.getInstance(algo);
		} catch(NoSuchAlgorithmException e) {
			// The checked lookup failure is rethrown as the unchecked SGArgumentException, so the
			// constructors declare no throws clause.
			throw new SGArgumentException(const_.S4(10154), new Object[] { const_.S4(10153) });
		}
	}

	// Seed value: number of yields while the Randomizer thread runs.
	private int genSeed(int timeperuint) {
		Randomizer r = new Randomizer(timeperuint);
		r.start();

		int i = 0;
		// Busy-waits, yielding on each pass; the count depends on thread scheduling, so it differs
		// between runs.
		while(r.isAlive()) {
			i++;
			Thread.yield();
		}

		return i;
	}

	public static final byte[] generateRandom(int unit) {
		return new SGRandom().generate(unit);
	}
	
	public byte[] generate() {
		return this.generate(20);
	}

	public byte[] generate(int unit) {
		byte[] random_ret = new byte[unit];
		// The call blocks until the Randomizer thread ends. For SecureRandom, setSeed adds to the
		// existing seed rather than replacing it.
		this.random.setSeed(this.genSeed(100));
		this.random.nextBytes(random_ret);

		return random_ret;
	}

	public SGSecretKey generateKey(int klen, int ivlen) throws SGCryptoException {
		SGSecretKey hmackey;
		
		// An ivlen of 0 yields a key with a null IV; any other value generates that many IV bytes.
		if(ivlen == 0) 	hmackey	= SGSecretKeyFactory.getInstance().generate(klen);
		else						hmackey	= SGSecretKeyFactory.getInstance().generate(klen, ivlen);

		return hmackey;
	}

	public void reset() {
		this.keySize	= 0;
	}
}
