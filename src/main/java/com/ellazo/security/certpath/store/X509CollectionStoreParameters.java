package com.ellazo.security.certpath.store;

import java.util.ArrayList;
import java.util.Collection;

/** The certificates or CRLs a collection store holds. */
public class X509CollectionStoreParameters {
	private final Collection collection;

	public X509CollectionStoreParameters(Collection collection) {
		// The collection is copied, so later changes to the caller's collection do not show.
		// getCollection returns this same copy.
		this.collection = new ArrayList(collection);
	}

	public Collection getCollection() {
		return collection;
	}
}
