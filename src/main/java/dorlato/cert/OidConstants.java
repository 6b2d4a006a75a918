/*
 * Supplies object identifiers as dotted-decimal strings, in no particular order, for the
 * certificate, CRL, signed-message and password-based encryption code to match and emit. Every
 * member is a public static final String literal. An identifier decoded at run time is a different
 * String object, so matching it needs equals or startsWith rather than ==.
 */
package dorlato.cert;

/**
 * The class has only fields and no methods. As compile-time constants, their values are copied
 * into each class that uses them, so a changed value takes effect there only after that class is
 * recompiled.
 */
public class OidConstants {
  /**
   * The three hold-instruction codes, this one and the two below, all start with
   * holdInstructionPrefix, so one startsWith test accepts any of them.
   */
  public static final String holdInstructionNone = "1.2.840.10040.2.1";
  /**
   * Each KR_ name repeats the arcs that follow 1.2.410 in its value, so KR_200004_5_3_1_2 holds
   * 1.2.410.200004.5.3.1.2 and the name alone gives the value.
   */
  public static final String KR_200004_5_3_1_2 = "1.2.410.200004.5.3.1.2";
  public static final String KR_200004_1_21 = "1.2.410.200004.1.21";

  public static final String KR_200005_1_10_1 = "1.2.410.200005.1.10.1";
  public static final String KR_200004_1_6 = "1.2.410.200004.1.6";
  /**
   * Values under 2.5.29 identify X.509 extensions. cRLNumber, cRLReason, invalidityDate,
   * holdInstructionCode, deltaCRLIndicator and issuingDistributionPoint appear in CRLs or their
   * entries rather than in certificates.
   */
  public static final String cRLNumber = "2.5.29.20";
  public static final String KR_200004_1_23 = "1.2.410.200004.1.23";
  /**
   * The RSA signature algorithms under 1.2.840.113549.1.1 differ only in the last arc: 2, 3, 4, 5
   * and 11 pair RSA with MD2, MD4, MD5, SHA-1 and SHA-256, and arc 1 is rsaEncryption itself.
   */
  public static final String md4WithRSAEncryption = "1.2.840.113549.1.1.3";
  public static final String md5 = "1.2.840.113549.2.5";
  /**
   * This value is one arc below ocsp, so a startsWith test on ocsp also matches it.
   */
  public static final String ocspBasic = "1.3.6.1.5.5.7.48.1.1";
  public static final String regCtrlOldCertID = "1.3.6.1.5.5.7.5.1.5";
  public static final String authorityInfoAccess = "1.3.6.1.5.5.7.1.1";
  /**
   * Attribute types under 2.5.4 name the parts of a distinguished name: country, state or
   * province, locality, organization, organizational unit, common name and surname.
   */
  public static final String stateOrProvinceName = "2.5.4.8";
  public static final String KR_200004_10_1_1_1 = "1.2.410.200004.10.1.1.1";
  /**
   * This is not a full identifier. The trailing dot makes startsWith accept 1.2.840.10040.2.3
   * while refusing a sibling arc such as 1.2.840.10040.21.
   */
  public static final String holdInstructionPrefix = "1.2.840.10040.2.";
  public static final String pbkdf2 = "1.2.840.113549.1.5.12";
  public static final String inhibitAnyPolicy = "2.5.29.54";

  public static final String authorityKeyIdentifier = "2.5.29.35";
  public static final String KR_200005_1_1_5 = "1.2.410.200005.1.1.5";
  public static final String KR_200004_10_1_1_2 = "1.2.410.200004.10.1.1.2";
  public static final String itCaProtEncCert = "1.3.6.1.5.5.7.4.1";
  /**
   * The content types under 1.2.840.113549.1.7 (data, signedData, envelopedData and encryptedData)
   * differ only in their last arc: 1, 2, 3 and 6.
   */
  public static final String pkcs7Data = "1.2.840.113549.1.7.1";
  public static final String cRLReason = "2.5.29.21";
  public static final String md5WithRSAEncryption = "1.2.840.113549.1.1.4";
  public static final String KR_200004_1_4_2 = "1.2.410.200004.1.4.2";
  public static final String cps = "1.3.6.1.5.5.7.2.1";
  /**
   * Two separate identifiers exist for HMAC with SHA-1: this one and hmacSHA1 under 1.3.6.1.5.5.8.
   * Code that matches an HMAC algorithm by identifier may need to accept both.
   */
  public static final String hmacWithSHA1 = "1.2.840.113549.2.7";
  public static final String KR_200004_5_2_1_2 = "1.2.410.200004.5.2.1.2";
  public static final String subjectDirectoryAttributes = "2.5.29.9";
  public static final String invalidityDate = "2.5.29.24";

  public static final String KR_200012_1_1_3 = "1.2.410.200012.1.1.3";
  public static final String pbeWithSHAAnd40BitRC2CBC = "1.2.840.113549.1.12.1.6";
  public static final String tstInfo = "1.2.840.113549.1.9.16.1.4";
  public static final String KR_200004_5_1_1_7 = "1.2.410.200004.5.1.1.7";
  public static final String KR_200004_5_1_1_5 = "1.2.410.200004.5.1.1.5";
  public static final String policyMappings = "2.5.29.33";
  public static final String cRLDistributionPoints = "2.5.29.31";
  public static final String KR_200004_1_2 = "1.2.410.200004.1.2";
  public static final String KR_200004_5_2_1_1 = "1.2.410.200004.5.2.1.1";
  public static final String subjectAltName = "2.5.29.17";
  public static final String desCBC = "1.3.14.3.2.7";
  public static final String certificatePolicies = "2.5.29.32";
  public static final String subjectKeyIdentifier = "2.5.29.14";
  public static final String sha256 = "2.16.840.1.101.3.4.2.1";
  public static final String KR_200004_10_1_1_3 = "1.2.410.200004.10.1.1.3";
  public static final String KR_200004_5_4_1_1 = "1.2.410.200004.5.4.1.1";
  public static final String issuingDistributionPoint = "2.5.29.28";
  public static final String KR_200004_5_3_1_1 = "1.2.410.200004.5.3.1.1";
  public static final String hmacSHA1 = "1.3.6.1.5.5.8.1.2";
  public static final String KR_200004_1_3 = "1.2.410.200004.1.3";
  public static final String nameConstraints = "2.5.29.30";
  public static final String issuerAltName = "2.5.29.18";
  public static final String policyConstraints = "2.5.29.36";
  public static final String desEde3CBC = "1.2.840.113549.3.7";
  public static final String basicConstraints = "2.5.29.19";
  public static final String holdInstructionCode = "2.5.29.23";
  public static final String KR_200004_1_22 = "1.2.410.200004.1.22";
  public static final String pbeWithSHAAnd128BitRC2CBC = "1.2.840.113549.1.12.1.5";
  public static final String organizationName = "2.5.4.10";
  public static final String sha1WithRSAEncryption = "1.2.840.113549.1.1.5";
  public static final String localityName = "2.5.4.7";
  public static final String envelopedData = "1.2.840.113549.1.7.3";
  public static final String rc2CBC = "1.2.840.113549.3.2";
  public static final String sha256WithRSAEncryption = "1.2.840.113549.1.1.11";
  public static final String countryName = "2.5.4.6";
  public static final String deltaCRLIndicator = "2.5.29.27";
  public static final String signedData = "1.2.840.113549.1.7.2";
  public static final String KR_200004_5_4_1_2 = "1.2.410.200004.5.4.1.2";
  public static final String KR_200004_1_5 = "1.2.410.200004.1.5";
  /**
   * This value is a leading part of KR_200004_1_4_2's value, so only an exact comparison tells the
   * two apart.
   */
  public static final String seedCBC = "1.2.410.200004.1.4";
  public static final String commonName = "2.5.4.3";
  public static final String KR_200012_1_1_1 = "1.2.410.200012.1.1.1";
  public static final String organizationalUnitName = "2.5.4.11";
  public static final String pbeWithSHA1AndSEEDCBC = "1.2.410.200004.1.15";
  public static final String sha1 = "1.3.14.3.2.26";

  public static final String md2WithRSAEncryption = "1.2.840.113549.1.1.2";
  public static final String surname = "2.5.4.4";
  public static final String rsaEncryption = "1.2.840.113549.1.1.1";
  public static final String pbes2 = "1.2.840.113549.1.5.13";
  public static final String userNotice = "1.3.6.1.5.5.7.2.2";
  /**
   * signingTime, contentTypeAttribute and messageDigestAttribute are PKCS#9 attributes under
   * 1.2.840.113549.1.9, and tstInfo sits deeper in that same arc.
   */
  public static final String signingTime = "1.2.840.113549.1.9.5";
  public static final String KR_200004_5_3_1_9 = "1.2.410.200004.5.3.1.9";
  public static final String KR_200005_1_1_1 = "1.2.410.200005.1.1.1";
  public static final String extKeyUsage = "2.5.29.37";
  public static final String pbeWithMD5AndDESCBC = "1.2.840.113549.1.5.3";
  public static final String KR_200004_10_1_1 = "1.2.410.200004.10.1.1";
  public static final String regCtrlRegToken = "1.3.6.1.5.5.7.5.1.1";
  public static final String encryptedData = "1.2.840.113549.1.7.6";
  public static final String holdInstructionCallIssuer = "1.2.840.10040.2.2";
  public static final String ocsp = "1.3.6.1.5.5.7.48.1";
  public static final String contentTypeAttribute = "1.2.840.113549.1.9.3";
  public static final String passwordBasedMac = "1.2.840.113533.7.66.13";
  public static final String messageDigestAttribute = "1.2.840.113549.1.9.4";
  public static final String pbeWithSHAAnd3KeyTripleDESCBC = "1.2.840.113549.1.12.1.3";
  public static final String holdInstructionReject = "1.2.840.10040.2.3";
  public static final String keyUsage = "2.5.29.15";
}
