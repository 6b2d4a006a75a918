/*
 * Carries the fields of one outgoing request; BIOTPRemoteService sets every field, with empty
 * strings for missing parameters, and uses toString() as the text that is hashed and encrypted.
 */
package com.obvatro.remotebiotp;

import com.stealien.const_;

public class RequestData {

	private String action;
	private String deviceId;
	private String customerNumber;
	private String packageName;
	private String auxiliary1;
	private String auxiliary2;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAuxiliary1() {
		return auxiliary1;
	}

	public void setAuxiliary1(String auxiliary1) {
		this.auxiliary1 = auxiliary1;
	}

	public String getAuxiliary2() {
		return auxiliary2;
	}

	public void setAuxiliary2(String auxiliary2) {
		this.auxiliary2 = auxiliary2;
	}

	/**
	 * The order is action, customer number, device id, package name and the two auxiliary fields,
	 * unlike the reply parser, which reads device id before customer number. Changing this order
	 * changes the bytes given to the cipher, and an unset field prints as null.
	 */
	@Override
	public String toString() {
		return action + const_.S3(8752)
				+ customerNumber + const_.S3(8752)
				+ deviceId + const_.S3(8752)
				+ packageName + const_.S3(8752)
				+ auxiliary1 + const_.S3(8752)
				+ auxiliary2 ;
	}
	
	
}
