package com.ellazo.security.x509;

import com.ellazo.security.certpath.exception.NoSuchStoreException;
import com.ellazo.security.certpath.store.X509CollectionStoreParameters;

import java.util.Collection;

/** An in-memory store of certificates ("CERTIFICATE/COLLECTION") or CRLs ("CRL/COLLECTION"). */
public class X509Store {
	private final String type;
	private final Collection collection;

	private X509Store(String type, Collection collection) {
		this.type = type;
		this.collection = collection;
	}

	public static X509Store getInstance(String type, X509CollectionStoreParameters params) throws NoSuchStoreException {
		// The match ignores case. The type is kept exactly as given, so getType may differ in case
		// from these constants.
		if (!type.equalsIgnoreCase("CERTIFICATE/COLLECTION") && !type.equalsIgnoreCase("CRL/COLLECTION")) {
			throw new NoSuchStoreException("X.509 store " + type + " not found");
		}
		return new X509Store(type, params.getCollection());
	}

	public String getType() {
		return type;
	}

	public Collection getCollection() {
		return collection;
	}
}
