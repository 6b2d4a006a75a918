package dorlato.tool;

/**
 * The parameters of a password-encrypted structure, as PBETool reads them: the scheme (PBES1,
 * its legacy form, or PBES2), salt, iteration count, optional key length, the PRF and its
 * parameters (for PBES2 the cipher's IV), the cipher algorithm and the encrypted bytes.
 */
public class PBEContext {
	/**
	 * Plain public fields filled by PBETool; nothing here checks that they agree.
	 */
	public boolean pbes2;
	public boolean legacy;
	public String kdfOid;
	public String prfOid;
	public String algorithm;
	public byte[] salt;
	public int iterations;
	public int keyLength;
	public byte[] prfParams;
	public byte[] encryptedData;
}
