/*
 * Holds one hex string constant, built from literal pieces, for code elsewhere to read; the class
 * has no behaviour of its own.
 */
package com.telsarix.v3mobileplus.interfaces.signing;

public class SignatureInfo {
    /**
     * The pieces joined with + form a single compile-time constant, so editing any piece changes
     * the whole value, and nothing here checks its length or content.
     */
    public static final String V3MOBILEPLUS_SIGNATURE =
		"3082019b30820104a00302010202044b84b93a300d06092a864886f70d01010505003011310f300d0603550403130641686e4c6162302017"
		+ "0d3130303232343035323933305a180f3230363030323132303532393330"
		+ "5a3011310f300d0603550403130641686e4c616230819f300d06092a8648"
		+ "86f70d010101050003818d0030818902818100ea026802bd244414697938"
		+ "a78ab685223204cc216bf698619f2428e14e5b3d0de8658d0cd680748045"
		+ "5131a3017718bd0318d59c47edda6b41feaaddb87c880333064" 
		+ "0ae87bdf3d521aa3c7c065cdd049d4fa2b76c6047fd3ae7c"
		+ "aceb"
		+ "f953" 
		+ "bbb1a4e39a"
		+ "b1cace6e5d66d30a49396ca7d3a5e83402054a43b404f7b64060468e7020301"
		+ "0001300d06092a864886f70d0101050500038181"
		+ "00e0fddd199b6a32462cb12b69c6e10c0fc3fe19629bf6d0d0edc2d25aacc06"
		+ "cd08e1397c241b52be68ba24e02ad2efab799dc919d6dc1c9303d5850dab346"
		+ "a4b254f5692c9a5165c74d599974d895baf88b0de1b9da9309546bf762bc420"
		+ "bca74e8e2dc2087f01a389a03e2916cf2504b3427facf2a1bb4add493324b51"
		+ "dd5192";
}
