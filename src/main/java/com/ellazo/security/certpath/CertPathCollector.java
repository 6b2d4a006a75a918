package com.ellazo.security.certpath;

import com.ellazo.security.certpath.exception.NoSuchStoreException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.NoSuchProviderException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Collects a certificate's chain up to a self-signed certificate, and the issuers' CRLs: each
 * issuer certificate is taken from the cache folder when it is there, else read from the LDAP
 * directory entry named by the issuer's DN (cACertificate;binary, certificateRevocationList;binary)
 * and kept in the cache folder.
 */
public class CertPathCollector {
	/**
	 * The ";binary" option asks the directory to return these attributes as DER bytes.
	 */
	private static final String CA_CERTIFICATE = "cACertificate;binary";
	private static final String CRL = "certificateRevocationList;binary";

	private final CollectorParameter param;
	private final List<X509Certificate> chain = new ArrayList<X509Certificate>();
	private final List<X509CRL> crls = new ArrayList<X509CRL>();

	/**
	 * The default parameters have no LDAP address and no cache folder. No issuer can be found, so
	 * chains stay as given.
	 */
	public CertPathCollector() {
		this.param = new CollectorParameter();
	}

	/**
	 * param is held, not copied, so setter calls made later affect later lookups.
	 */
	public CertPathCollector(CollectorParameter param) throws NoSuchProviderException, NoSuchStoreException {
		this.param = param;
	}

	/** The chain from cert upwards; type 0 also collects each issuer's CRL. */
	public List downloadCertPath(int type, X509Certificate cert) throws CertPathBuilderException {
		// Type 0 also collects CRLs; any other type collects only the chain. The result is a new
		// list.
		List<X509Certificate> start = new ArrayList<X509Certificate>();
		start.add(cert);
		return collect(type, start);
	}

	/** The given certificates (end entity first) and the issuers above the last, with their CRLs. */
	public List downloadCertPath(List certs) throws CertPathBuilderException {
		// The list is copied, so the caller's list is not changed.
		return collect(0, new ArrayList<X509Certificate>(certs));
	}

	/** As downloadCertPath(type, cert). */
	public List setCert(int type, X509Certificate cert) throws CertPathBuilderException {
		return downloadCertPath(type, cert);
	}

	/**
	 * Throws when neither the cache nor LDAP yields the issuer certificate.
	 */
	public X509Certificate downloadIssuerCert(X509Certificate cert) throws CertPathBuilderException {
		X509Certificate issuer = findIssuer(cert);
		if (issuer == null) {
			throw new CertPathBuilderException("issuer not found: " + cert.getIssuerX500Principal().getName());
		}
		return issuer;
	}

	/**
	 * Returns a copy, so callers cannot change the chain; it reflects the latest collect call.
	 */
	public List getCertificateChain() {
		return new ArrayList<X509Certificate>(chain);
	}

	public List getCRLs() {
		return new ArrayList<X509CRL>(crls);
	}

	private List collect(int type, List<X509Certificate> certs) throws CertPathBuilderException {
		// Results from any earlier call are cleared first, so each call starts afresh.
		chain.clear();
		crls.clear();
		chain.addAll(certs);
		// certs must not be empty, otherwise get throws IndexOutOfBoundsException.
		X509Certificate last = certs.get(certs.size() - 1);
		// The walk stops at a self-issued certificate, at 16 certificates, or when an issuer is
		// not found; a chain without a root is returned without error. The cap ends the walk when
		// certificates name each other in a cycle.
		while (!last.getIssuerX500Principal().equals(last.getSubjectX500Principal()) && chain.size() < 16) {
			X509Certificate issuer = findIssuer(last);
			if (issuer == null) {
				break;
			}
			chain.add(issuer);
			last = issuer;
		}
		// CRLs are read only when an LDAP address is set. Each chain certificate's issuer entry is
		// queried, so a self-signed root's own entry is used too.
		if (type == 0 && param.getLdapAddress() != null) {
			for (X509Certificate c : chain) {
				// Entries without a CRL are skipped, while a CRL that fails to parse throws.
				byte[] crl = readLdap(c.getIssuerX500Principal().getName(), CRL);
				if (crl != null) {
					try {
						crls.add((X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(crl)));
					} catch (Exception e) {
						throw new CertPathBuilderException("bad CRL for " + c.getIssuerX500Principal().getName(), e);
					}
				}
			}
		}
		return getCertificateChain();
	}

	private X509Certificate findIssuer(X509Certificate cert) throws CertPathBuilderException {
		String issuerDN = cert.getIssuerX500Principal().getName();
		// The file name is the hex of the DN string's hashCode plus ".der"; for example, a hash of
		// -1 gives "ffffffff.der".
		File cached = param.getCachePath() == null ? null
				: new File(param.getCachePath(), Integer.toHexString(issuerDN.hashCode()) + ".der");
		byte[] der = null;
		try {
			// A cached file is used as is, and LDAP is asked only when no file exists.
			if (cached != null && cached.isFile()) {
				der = Files.readAllBytes(cached.toPath());
			} else if (param.getLdapAddress() != null) {
				der = readLdap(issuerDN, CA_CERTIFICATE);
				if (der != null && cached != null) {
					// The cache folder is created on first use.
					cached.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(cached);
					out.write(der);
					out.close();
				}
			}
			return der == null ? null
					: (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
		} catch (CertPathBuilderException e) {
			throw e;
		} catch (Exception e) {
			throw new CertPathBuilderException("cannot get issuer " + issuerDN, e);
		}
	}

	/** The first value of the attribute in the directory entry dn, or null. */
	private byte[] readLdap(String dn, String attribute) throws CertPathBuilderException {
		// Each lookup opens a new connection with no credentials set, and finally closes it even
		// when the lookup fails.
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://" + param.getLdapAddress() + ":" + param.getLdapPort());
		try {
			DirContext ctx = new InitialDirContext(env);
			try {
				Attributes attrs = ctx.getAttributes(dn, new String[] { attribute });
				Attribute a = attrs.get(attribute);
				// Only the first value is returned, as the byte[] that the ";binary" option
				// delivers.
				return a == null || a.size() == 0 ? null : (byte[]) a.get();
			} finally {
				ctx.close();
			}
		} catch (NamingException e) {
			throw new CertPathBuilderException("LDAP " + param.getLdapAddress() + ": " + e.getMessage(), e);
		}
	}
}
