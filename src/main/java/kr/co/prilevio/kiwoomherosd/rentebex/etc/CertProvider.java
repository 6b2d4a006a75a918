package kr.co.prilevio.kiwoomherosd.rentebex.etc;

/**
 * The type of App.certProvider; nothing in the app creates or calls it, so it holds no members.
 */
public class CertProvider {
}
