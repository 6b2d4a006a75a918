package com.telsarix.v3mobileplus.interfaces;

/**
 * Told the JSON result of a threat app scan.
 */
public interface V3MobilePlusThreatAppListener {
	public void OnThreatAppScanCompleted(String threatScanResult);
}
