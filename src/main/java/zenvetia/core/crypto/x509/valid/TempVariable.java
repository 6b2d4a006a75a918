/*
 * Holds four mutable values: a public key, the name of its algorithm, its algorithm parameters and
 * an issuer name. Values go in through the four-argument constructor or the setters and come back
 * out through the getters. The parameters are read back through the no-argument
 * setWorkingPublicKeyParameters overload. Nothing is copied or checked, so the caller and this
 * object share the stored objects.
 */
package zenvetia.core.crypto.x509.valid;

import java.security.AlgorithmParameters;
import java.security.PublicKey;

import zenvetia.core.crypto.x509.X500Name;

public class TempVariable {
	private String workingPubKeyAlgorithm;
	private PublicKey workingPublicKey;
	private AlgorithmParameters workingPublicKeyParameters;
	private X500Name workingIssuerName;	
	
	/**
	 * Leaves every field null until a setter runs.
	 */
	public TempVariable(){
	}
	
	public TempVariable(String workingPubKeyAlgorithm,PublicKey workingPublicKey,AlgorithmParameters workingPublicKeyParameters,X500Name workingIssuerName)
	{
		this.workingPubKeyAlgorithm = workingPubKeyAlgorithm;
		this.workingPublicKey = workingPublicKey;
		this.workingPublicKeyParameters = workingPublicKeyParameters;
		this.workingIssuerName = workingIssuerName;
	}
	
	public X500Name getWorkingIssuerName() {
		return workingIssuerName;
	}
	public PublicKey getWorkingPublicKey() {
		return workingPublicKey;
	}
	public String getWorkingPublicKeyAlgorithm() {
		return workingPubKeyAlgorithm;
	}
	public void setWorkingIssuerName(X500Name workingIssuerName) {
		this.workingIssuerName = workingIssuerName;
	}
	public void setWorkingPublicKey(PublicKey workingPublicKey) {
		this.workingPublicKey = workingPublicKey;
	}
	public void setWorkingPublicKeyAlgorithm(String workingPubKeyAlgorithm) {
		this.workingPubKeyAlgorithm = workingPubKeyAlgorithm;
	}
	// returns the parameters despite its name
	public AlgorithmParameters setWorkingPublicKeyParameters() {
		return workingPublicKeyParameters;
	}
	public void setWorkingPublicKeyParameters(
			AlgorithmParameters workingPublicKeyParameters) {
		this.workingPublicKeyParameters = workingPublicKeyParameters;
	}
}
