package com.selvetra.ks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Robolectric supplies the Android Context that KSCertificateManager.saveCertAndKey needs.
 */
@RunWith(RobolectricTestRunner.class)
public class KSCertificateStoreTest {
	private static final String PERSONAL = "1.2.410.200005.1.1.1";
	private static final String BIZ = "1.2.410.200005.1.1.5";
	/**
	 * These 20 bytes go into the key's randomNum attribute, and getRandom and getPublicKey must
	 * give back exactly them.
	 */
	private static final byte[] RANDOM = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loaderFiltersCertificatesByExpiryIssuerAndPolicy() throws Exception {
		byte[] key = TestCerts.encryptedKey(TestCerts.privateKeyInfo(RANDOM), "pw");
		// The three certificates differ in one filter each: expired has days = -1, so its notAfter
		// is a day in the past, and other has another issuer and the BIZ policy.
		KSCertificate valid = TestCerts.stored(tmp.newFolder("a"), TestCerts.cert("CN=CA One,O=yessign,C=KR", "CN=Kim,OU=personal,O=yessign,C=KR", 1, 30, PERSONAL), key);
		KSCertificate expired = TestCerts.stored(tmp.newFolder("b"), TestCerts.cert("CN=CA One,O=yessign,C=KR", "CN=Lee,O=yessign,C=KR", 2, -1, PERSONAL), key);
		KSCertificate other = TestCerts.stored(tmp.newFolder("c"), TestCerts.cert("CN=CA Two,O=crosscert,C=KR", "CN=Park,O=crosscert,C=KR", 3, 30, BIZ), key);
		Vector<KSCertificate> all = new Vector<KSCertificate>(List.of(valid, expired, other));

		// The expired certificate is dropped and the order of the rest is kept.
		assertEquals(List.of(valid, other), KSCertificateLoader.FilterByExpiredTime(all));
		// The lower-case keyword still matches both certificates whose issuer CN is "CA One".
		assertEquals(List.of(valid, expired), KSCertificateLoader.cnCertFilter(all, "ca one"));
		assertEquals(List.of(other), KSCertificateLoader.policyOidCertFilter(all, BIZ));
		List<KSCertificate> byIssuer = new ArrayList<KSCertificate>();
		// The cast selects the Iterable overload rather than the Vector one.
		for (KSCertificate c : KSCertificateLoader.issuerCertFilter((Iterable<KSCertificate>) all, other.getIssuerDn())) {
			byIssuer.add(c);
		}
		assertEquals(List.of(other), byIssuer);
		// No keyword: the Vector filters hand the list back, the Iterable ones return nothing.
		assertEquals(all, KSCertificateLoader.cnCertFilter(all, null));
		assertFalse(KSCertificateLoader.policyOidCertFilter((Iterable<KSCertificate>) all, "").iterator().hasNext());
	}

	@Test
	public void managerSavesChecksChangesAndDeletesAKey() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		byte[] cert = TestCerts.cert("CN=CA One,O=yessign,C=KR", "CN=Kim,O=yessign,C=KR", 4, 30, PERSONAL);
		byte[] key = TestCerts.encryptedKey(TestCerts.privateKeyInfo(RANDOM), "old-pw");
		File root = tmp.newFolder("store");

		assertTrue(KSCertificateManager.saveCertAndKey(root.getPath(), cert, key, context));
		// The manager builds the folder path itself, so the test finds it by walking the whole
		// temporary root for the single signCert.der.
		List<File> saved = Files.walk(tmp.getRoot().toPath()).map(p -> p.toFile()).filter(f -> f.getName().equals("signCert.der")).collect(Collectors.toList());
		assertEquals(1, saved.size());
		File dir = saved.get(0).getParentFile();
		assertTrue(dir.getPath().contains("NPKI") && dir.getName().contains("Kim"));
		KSCertificate stored = new KSCertificate(Files.readAllBytes(saved.get(0).toPath()), dir.getPath());

		assertTrue(KSCertificateManager.checkPwd(stored, "old-pw".getBytes()));
		assertFalse(KSCertificateManager.checkPwd(stored, "wrong".getBytes()));
		// A wrong current password gives -1001, the same code KSException carries for a bad
		// password, and leaves the key unchanged.
		assertEquals(-1001, KSCertificateManager.changePwd(stored, "wrong".getBytes(), "new-pw".getBytes()));
		assertEquals(0, KSCertificateManager.changePwd(stored, "old-pw".getBytes(), "new-pw".getBytes()));
		assertTrue(KSCertificateManager.checkPwd(stored, "new-pw".getBytes()));
		assertFalse(KSCertificateManager.checkPwd(stored, "old-pw".getBytes()));
		// The randomNum attribute survives re-encryption under the new password.
		assertArrayEquals(RANDOM, KSCertificateManager.getRandom(stored, "new-pw".getBytes()));

		assertEquals(0, KSCertificateManager.deleteCert(stored));
		assertFalse(dir.exists());
		// A folder name that would leave the store is refused.
		assertFalse(KSCertificateManager.saveCertAndKey(root.getPath(), TestCerts.cert("CN=CA,O=../x,C=KR", "CN=Kim,O=a,C=KR", 5, 30, PERSONAL), key, context));
	}

	@Test
	public void pkcs8KeyDecryptsAndReencrypts() throws Exception {
		byte[] plain = TestCerts.privateKeyInfo(RANDOM);
		byte[] encrypted = TestCerts.encryptedKey(plain, "pw1");
		KSPkcs8Util util = new KSPkcs8Util();

		assertArrayEquals(plain, util.getDecryptedPrivateKey(encrypted, "pw1".getBytes()));
		// getPrivateKeyInfo reflects the last successful decrypt, and its getPublicKey yields the
		// randomNum bytes.
		assertArrayEquals(RANDOM, util.getPrivateKeyInfo().getPublicKey());
		byte[] reencrypted = util.changedPwdPrivateKey(encrypted, "pw1".getBytes(), "pw2".getBytes());
		assertArrayEquals(plain, util.getDecryptedPrivateKey(reencrypted, "pw2".getBytes()));
		assertTrue(util.checkBytePwd(reencrypted, "pw2".getBytes()));
		assertFalse(util.checkBytePwd(reencrypted, "pw1".getBytes()));
		// A wrong old password makes changedPwdPrivateKey return null instead of throwing.
		assertNull(util.changedPwdPrivateKey(encrypted, "bad".getBytes(), "pw2".getBytes()));
		try {
			util.getDecryptedPrivateKey(encrypted, "bad".getBytes());
			fail();
		} catch (KSException e) {
			assertEquals(-1001, e.errorCode);
		}
		// Bytes that are not an encrypted key give false, not an exception.
		assertFalse(util.checkBytePwd("not a key".getBytes(), "pw1".getBytes()));
	}

	@Test
	public void x509UtilReadsCertificateFields() throws Exception {
		byte[] der = TestCerts.cert("CN=Root,O=Government of Korea,C=KR", "CN=Kim,OU=unit1,OU=unit2,O=yessign,C=KR", 258, 30, PERSONAL);
		KSX509Util util = new KSX509Util(der);

		assertEquals("Kim", util.getSubjectNameOnly());
		// getIssuerName returns the issuer's O, not its CN.
		assertEquals("Government of Korea", util.getIssuerName());
		assertTrue(util.isKoreanRootCa());
		// Serial 258 comes back as a decimal string.
		assertEquals("258", util.getSerialNumber());
		assertEquals("sha256RSA", util.signatureAlgorithm);
		// getSubjectCommonName returns the certificate policy OID.
		assertEquals(PERSONAL, util.getSubjectCommonName());
		assertEquals(3, util.version);
		// Only the content of the SubjectPublicKeyInfo BIT STRING is returned, not the whole
		// structure.
		assertArrayEquals(SubjectPublicKeyInfo.getInstance(TestCerts.KEYS.getPublic().getEncoded()).getPublicKeyData().getBytes(),
				util.getPublicKeyBytes());
		assertFalse(new KSX509Util(TestCerts.cert("CN=CA,O=yessign,C=KR", "CN=Kim,O=yessign,C=KR", 6, 30, PERSONAL)).isKoreanRootCa());
		try {
			// The SEQUENCE declares 3 content bytes but only 2 follow, which gives -101.
			new KSX509Util(new byte[] { 0x30, 0x03, 0x02, 0x01 });
			fail();
		} catch (KSException e) {
			assertEquals(-101, e.errorCode);
		}
	}

	@Test
	public void signDecryptsTheKeyBeforeTheNativeSigner() throws Exception {
		byte[] key = TestCerts.encryptedKey(TestCerts.privateKeyInfo(RANDOM), "pw");
		KSCertificate cert = TestCerts.stored(tmp.newFolder("s"), TestCerts.cert("CN=CA,O=yessign,C=KR", "CN=Kim,O=yessign,C=KR", 7, 30, PERSONAL), key);
		try {
			// A wrong password fails with -1001 while the key is decrypted, before any signing.
			KSSign.gpkiSign(cert, "data".getBytes(), "wrong".getBytes());
			fail();
		} catch (KSException e) {
			assertEquals(-1001, e.errorCode);
		}
		try {
			// A null certificate gives -3602.
			KSSign.briefSign((KSCertificate) null, "data".getBytes(), "pw".getBytes());
			fail();
		} catch (KSException e) {
			assertEquals(-3602, e.errorCode);
		}
		try {
			// KSSign.sign refuses CMS_HASH with an IllegalArgumentException, not a KSException.
			KSSign.sign(KSSign.CMS_HASH, cert, "data".getBytes(), "pw".getBytes());
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
