/*
 * Handles packets of kind 78 that carry a String[] row. The number parsed from row[1] picks one of
 * three branches. For 8, a code and an on/off value cut from row[6] go to the service, and the
 * main activity is signalled when that code is the selected one. For 9, the main activity's
 * multi-login popup is replaced and its button is handled. For any other number, a plain popup
 * shows row[4] as title and row[6] as text. lastRow keeps the latest row for the button listener,
 * and popup keeps the plain popup for dismissPopup.
 */
package unnamed;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.popup.LUINotiPopup;

public class LoginNotifier {
	/**
	 * Set by every kind-78 packet before the length check, so a short row also replaces it; the
	 * multi-login listener reads it when the button is pressed.
	 */
	public String[] lastRow;
	public LUINotiPopup popup;

	public LoginNotifier() {
	}

	public void handlePacket(int nkind, Object pPacket) {
		try {
			// Other kinds and null packets are ignored; a packet that is not a String[] fails the
			// cast and is rethrown unchanged.
			if (nkind == 78 && pPacket != null) {
				String[] row = (String[]) pPacket;
				lastRow = row;
				if (row.length >= 7) {

					String title = row[4];
					String message = row[6];
					Integer kind = JongmokUtil.parseInteger(row[1]);
					// The branch number comes from a no-argument method that is named by a decoded
					// string and invoked by reflection on the Integer parsed from row[1].
					int key = ((Integer) kind.getClass().getMethod(StringDecoder.decodeBytesSecondOfThree(-1207950871, new byte[]{}, 1945062816)).invoke(kind)).intValue();
					if (key == 8) {
						// The same decoded two-int method is called on message with 0 and 6 to get
						// the code, and below with 13 and 15 to get the on/off text.
						String code = (String) message
								.getClass()
								.getMethod(
										StringDecoder.decodeBytesSecondOfFive(1806629288,
												new byte[] {}, -1105648420,
												92043893, 1525482162),
										new Class[] { Integer.TYPE,
												Integer.TYPE }).invoke(message,
										new Object[] { Integer.valueOf(0),
												Integer.valueOf(6) });
						String onOffText = (String) message
								.getClass()
								.getMethod(
										StringDecoder.decodeBytesSecondOfFive(1806629288,
												new byte[] {}, -1105648420,
												92043893, 1525482162),
										new Class[] { Integer.TYPE,
												Integer.TYPE })
								.invoke(message,
										new Object[] { Integer.valueOf(13),
												Integer.valueOf(15) });
						// A static one-String method, on a class loaded by a decoded name, turns
						// the on/off text into the int passed to the service.
						int onOff = ((Integer) Class
								.forName(StringDecoder.decodeBytesLastOfThree(1371186637, -2314053,
										new byte[] {}))
								.getMethod(
										StringDecoder.decodeBytesFirstOfThree(new byte[] {},
												598751006, -1953208851),
										new Class[] { String.class })
								.invoke(null, new Object[] { onOffText })).intValue();
						App.getInstance()
								.getService()
								.SetManagementJongmok(
										code,
										StringDecoder.decodeBytesFirstOfThree(new byte[] {},
												-1052642603, 782888440),
										onOff);
						String selectedCode = App.getInstance()
								.getSelectedjongmokManager().getJongmokCode();
						// A decoded one-Object method, called on the selected code with the
						// packet's code, decides whether the activity gets message 1024; other
						// codes are updated without that message.
						if (((Boolean) selectedCode.getClass().getMethod(StringDecoder.decodeBytesSecondOfFive(-976599046, new byte[]{}, 1221963677,
							1555929896, -1401372852), new Class[]{
								Object.class
							}).invoke(selectedCode, code)).booleanValue()) {
							App.getInstance().getMainActivity().sendMessageToActivity(1024, 0, 0, null);
						}
					} else if (key == 9) {
						App.getInstance().getMainActivity().mMultiLogin_Home = lastRow[0];
						// An older popup is dismissed only if it is still showing, and it is
						// replaced either way.
						if (App.getInstance().getMainActivity().mMultiLogin_Popup != null) {
							if (App.getInstance().getMainActivity().mMultiLogin_Popup.isShow()) {
								App.getInstance().getMainActivity().mMultiLogin_Popup.dismissDialog();
							}
						}

						App.getInstance().getMainActivity().mMultiLogin_Popup = new LUINotiPopup(
								App.getInstance().getMainActivity(), title, message,
								StringDecoder.decodeBytesFirstOfThree(new byte[] {}, -503721165, -288987397));
						// With the back key disabled, only the button closes the popup; the
						// listener is attached after the popup is shown.
						App.getInstance().getMainActivity().mMultiLogin_Popup.disableBackKey();
						App.getInstance().getMainActivity().mMultiLogin_Popup.showDialog();
						App.getInstance()
								.getMainActivity()
								.mMultiLogin_Popup
								.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
									@Override
									public boolean onPressButton(int _key) {
										try {
											// Only button 0 acts, and every press returns true.
											if (_key == 0) {
												// Reads lastRow when the button is pressed, so a
												// newer kind-78 packet changes the value compared
												// here.
												String home = getLastRow(LoginNotifier.this)[0];
												String expected = StringDecoder
														.decodeBytesFirstOfFive(new byte[] { -73 },
																-1006441185,
																1891295817,
																1354844643,
																226900360);
												String other = null;
												String finishValue = null;
												// A match with the first decoded value resets the
												// activity's state and clears its popup reference. A
												// match with the second ends the app through the
												// connection manager. Anything else does nothing.
												if (((Boolean) home.getClass()
														.getMethod(StringDecoder.decodeBytesLastOfThree(2080070217, 1968316084, new byte[] {}),
																new Class[] { Object.class })
														.invoke(home, expected)).booleanValue()) {
													App.getInstance().getMainActivity().mMultiLogin_Home = StringDecoder
															.decodeBytesFirstOfFive(new byte[] {}, 356243389,
															573777286, -798462180,
															1874428105);
													App.getInstance().getMainActivity().mMultiLogin_Popup = null;
												} else if (((Boolean) (other = getLastRow(LoginNotifier.this)[0]).getClass()
														.getMethod(StringDecoder.decodeBytesLastOfThree(2080070217, 1968316084, new byte[] {}),
																new Class[] { Object.class })
														.invoke(other, finishValue = StringDecoder
																.decodeBytesLastOfFive(1677927313,
																		-1463264287,
																		1861867534,
																		-1468697479,
																		new byte[] { 44 }))).booleanValue()) {
													App.getInstance()
															.getConnectionManager()
															.doAppFinish();
												}
											}

											return true;
										} catch (Throwable e) {
											throw rethrow(e);
										}
									}
								});
					} else {
						this.popup = new LUINotiPopup(App.getInstance().getMainActivity(), title, message,
								StringDecoder.decodeBytesFirstOfThree(new byte[] {}, -503721165, -288987397));
						this.popup.showDialog();
					}
				}
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Dismisses the popup only if it is showing and always drops the reference, so calling this
	 * twice is harmless.
	 */
	public void dismissPopup() {
		if (this.popup != null) {
			if (this.popup.isShow()) {
				this.popup.dismissDialog();
			}
			this.popup = null;
		}

	}

	public static String[] getLastRow(LoginNotifier popup) {
		return popup.lastRow;
	}

	/**
	 * Throws the caught Throwable as it is, checked or not, through an unchecked generic cast; the
	 * return type only lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
		throw (T) exception;
	}
}
