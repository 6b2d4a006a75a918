/*
 * Holds one parsed reply. BIOTPRemoteService fills it through the protected setters, which are
 * reachable within this package, and callers read it through the getters. encOtp and otp stay null
 * unless the reply is a REQUEST_OTP carrying the extra hex fields.
 */
package com.obvatro.remotebiotp;

import com.stealien.const_;

public class BIOTPResponseData {
	private String action;
	private String deviceId;
	private String customerNumber;
	private String respCode;
	private byte[] encOtp;
	private byte[] otp;

	protected void setAction(String action) {
		this.action = action;
	}

	protected void setEncOtp(byte[] encOtp) {
		this.encOtp = encOtp;
	}

	protected void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	protected void setOtp(byte[] otp) {
		this.otp = otp;
	}

	protected void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	protected void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getAction() {
		return action;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public byte[] getEncOtp() {
		return encOtp;
	}

	public byte[] getOtp() {
		return otp;
	}

	public String getRespCode() {
		return respCode;
	}

	/**
	 * The byte arrays are joined through their default Object text, so the result shows array type
	 * and hash code rather than the bytes themselves.
	 */
	@Override
	public String toString() {
		return action + const_.S3(8718)
				+ deviceId + const_.S3(8718)
				+ customerNumber + const_.S3(8718)
				+ respCode + const_.S3(8718)
				+ encOtp + const_.S3(8718)
				+ otp;
	}
	
	
}
