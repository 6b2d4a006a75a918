/*
 * Binds to a remote service by component name and exchanges encrypted Messenger messages with it.
 * request() builds a text record from the action, the parameter map and a device key, hashes and
 * encrypts it, and sends it in a Bundle with the time and the hash. If the service is not bound
 * yet it stores the action and parameters, and the connection callback replays them once
 * BoundServiceConnection has set serviceMessenger and bound. ReplyHandler decrypts the reply with
 * the same device key, splits it into a BIOTPResponseData and reports success or an error code to
 * the listener, while unbind() drops any stored request.
 */
package com.obvatro.remotebiotp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.stealien.const_;

import java.util.HashMap;

/**
 * 원격 BIOTP 서비스와 IPC 통신하기 위한 인터페이스.
 * 
 */
public class BIOTPRemoteService {
	/**
	 * Marks each outgoing request; ReplyHandler does not check what on replies.
	 */
	private static final int MESSAGE_WHAT = 2000;
	Messenger serviceMessenger = null;
	/**
	 * Sent as replyTo so answers arrive in ReplyHandler; the no-argument Handler binds to the
	 * constructing thread's Looper, so that thread needs one.
	 */
	private final Messenger replyMessenger = new Messenger(new ReplyHandler());
	private Context context;
	private BIOTPRemoteListener listener;
	boolean bound = false;
	private final ServiceConnection boundConnection = new BoundServiceConnection(this);
	/**
	 * Holds at most one request made before binding, and a second early request replaces the
	 * first.
	 */
	private BIOTPConstants.Action pendingAction;
	private HashMap pendingParams;
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			boundConnection.onServiceConnected(name, service);
			if (pendingAction != null) {
				BIOTPConstants.Action action = pendingAction;
				HashMap params = pendingParams;
				pendingAction = null;
				pendingParams = null;
				request(action, params);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			boundConnection.onServiceDisconnected(name);
		}
	};

	/**
	 * 인스턴스 생성.
	 * 
	 * @param context
	 *            컨텍스트
	 * @param listener
	 *            수신자
	 */
	public BIOTPRemoteService(Context context, BIOTPRemoteListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Expects '#'-separated action, device id, customer number and response code, plus two hex
	 * fields for REQUEST_OTP; "REQUEST_OTP#D#C#R#0A1B#2C3D" gives encOtp {0x0A,0x1B} and otp
	 * {0x2C,0x3D}, while too few fields throw and are caught, returning null.
	 */
	private BIOTPResponseData parseResponse(String result) {
		try {
			String[] resultSplit = result.split("#");

			BIOTPResponseData data = new BIOTPResponseData();
			data.setAction(resultSplit[0]);
			data.setDeviceId(resultSplit[1]);
			data.setCustomerNumber(resultSplit[2]);
			data.setRespCode(resultSplit[3]);

			if (data.getAction().equals(BIOTPConstants.Action.REQUEST_OTP.name())
					&& resultSplit.length > 4) {
				data.setEncOtp(HexConvert.asByte(resultSplit[4]));
				data.setOtp(HexConvert.asByte(resultSplit[5]));
			} else {
				data.setEncOtp((byte[]) null);
				data.setOtp((byte[]) null);
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Missing map entries become empty strings so these three fields never print as null, and the
	 * device id is the hex text of the derived key bytes; a null paramsMap throws.
	 */
	private String buildRequestString(BIOTPConstants.Action action, HashMap paramsMap) {

		String customerNumber = (String) paramsMap.get(const_.S3(8709));
		String auxiliary1 = (String) paramsMap.get(const_.S3(8710));
		String auxiliary2 = (String) paramsMap.get(const_.S3(8711));

		DeviceKey key = DeviceKeyProvider.deriveKey(context);

		RequestData data = new RequestData();
		data.setAction(action.name());
		data.setCustomerNumber (customerNumber == null 
				? "" : customerNumber );
		data.setAuxiliary1 (auxiliary1 == null ? "" : auxiliary1);
		data.setAuxiliary2 (auxiliary2 == null ? "" : auxiliary2);
		data.setDeviceId(HexConvert.asHex(key.getKeyBytes()));
		data.setPackageName(context.getPackageName());
		return data.toString();
	}

	/**
	 * Returns whether bindService accepted the request; bound becomes true later, in the
	 * connection callback.
	 */
	public boolean bind() {
		ComponentName remote = new ComponentName(const_.S3(8712), const_.S3(8713));

		Intent intent = new Intent();
		intent.setComponent(remote);
		return this.context.bindService(intent, connection,
				Context.BIND_AUTO_CREATE);
	}

	public void request(BIOTPConstants.Action action, HashMap paramsMap) {

		Message message = null;
		if (bound) {
			DeviceKey key = DeviceKeyProvider.deriveKey(this.context);
			String data = buildRequestString(action, paramsMap);
			long time = System.currentTimeMillis();
			// The hash of the plain request text is both the signing input for encryption and a
			// Bundle entry, and the same time value is used for both the cipher and the Bundle.
			byte[] signature = BIOTPCipher.digest(data.getBytes(), const_.S3(8714));
			byte[] encryptedData = BIOTPCipher.encrypt(data.getBytes(),
					key.getKeyBytes(), signature, time);

			// A null result from the native encrypt is reported as CODE_0001 and nothing is sent.
			if (encryptedData == null) {
				if (listener != null) {
					listener.handleErrorInfo(BIOTPReturnCode.CODE_0001
							.getReturnCode());
				}
				return;
			} else {
				message = Message.obtain(null, MESSAGE_WHAT);
				message.replyTo = this.replyMessenger;
				Bundle b = new Bundle();
				b.putLong(const_.S3(8715), time);
				b.putByteArray(const_.S3(8716), encryptedData);
				b.putByteArray(const_.S3(8717), signature);
				message.setData(b);
			}

		} else {
			// not bound yet: the request is sent once the service connects
			pendingAction = action;
			pendingParams = paramsMap;
		}

		// message stays null when the request was stored, so only a built message is sent; a
		// RemoteException is only logged and the listener is not told.
		if (message != null) {
			try {
				serviceMessenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Clearing the stored request first stops a later connection from replaying it, and bound is
	 * reset here because unbinding does not trigger onServiceDisconnected.
	 */
	public void unbind() {
		pendingAction = null;
		pendingParams = null;
		if (bound) {
			this.context.unbindService(connection);
			bound = false;
		}
	}

	/**
	 * A missing response code gives CODE_0005 and any code other than CODE_0000 is passed on as
	 * is. For CODE_0000, a missing payload gives CODE_0005, a failed decryption CODE_0002 and an
	 * unparseable text CODE_0006, and the decrypted record's own code chooses between
	 * handleSuccess and handleErrorInfo.
	 */
	class ReplyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			String errorCode = null;
			Bundle b = msg.getData();
			String respCode = b.getString(const_.S3(8705));
			if (respCode != null) {
				if (BIOTPReturnCode.CODE_0000.getReturnCode().equals(respCode)) {
					byte[] encryptedData = b.getByteArray(const_.S3(8706));
					byte[] signature = b.getByteArray(const_.S3(8707));

					if (encryptedData == null || signature == null) {
						errorCode = BIOTPReturnCode.CODE_0005.getReturnCode();
						listener.handleErrorInfo(errorCode);
						return;
					}

					// The key is derived again from device data, so it matches the one request()
					// used only while that data stays the same.
					DeviceKey key = DeviceKeyProvider.deriveKey(context);
					long time = b.getLong(const_.S3(8708));
					byte[] decryptedData = BIOTPCipher.decrypt(encryptedData,
							key.getKeyBytes(), signature, time);
					if (decryptedData == null) {
						errorCode = BIOTPReturnCode.CODE_0002.getReturnCode();
						listener.handleErrorInfo(errorCode);
						return;
					}
					respCode = new String(decryptedData);

					BIOTPResponseData result = parseResponse(respCode);
					if (result == null) {
						errorCode = BIOTPReturnCode.CODE_0006.getReturnCode();
						listener.handleErrorInfo(errorCode);
						return;
					}

					// A non-success code inside the decrypted record falls through to the final
					// handleErrorInfo call.
					errorCode = result.getRespCode();
					if (errorCode.equals(BIOTPReturnCode.CODE_0000
							.getReturnCode())) {
						listener.handleSuccess(result);
						return;
					}
				} else {
					errorCode = respCode;
				}
			} else {
				errorCode = BIOTPReturnCode.CODE_0005.getReturnCode();
			}
			listener.handleErrorInfo(errorCode);
		}
	}
}
