/*
 * Lists the user's certificates in a ListView and tracks which row is selected. loadCertList,
 * called from onCreate, loads certificates through KSCertificateLoader.FilterByExpiredTime, wraps
 * each in a CertItem map and binds the list to a CertAdapter, which draws rows from the shared
 * selectedIndex field. A row click stores the new index, redraws the list and runs checks that can
 * show a notice popup and reset the selection to -1. onRestart and onResume send code 1 to the
 * handler created at the end of loadCertList, and that handler rebuilds the items through
 * reloadCerts. Checked exceptions from the many reflective calls are rethrown unchanged through
 * sneakyThrow.
 */
package com.telvolin.cert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUILabel;

import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.RemoteLogger;
import unnamed.StringDecoder;

public class MTSCertList extends Activity {

	/**
	 * Map of display strings for one certificate, plus the certificate itself. It is an inner
	 * class, so each item keeps a reference to the owning activity.
	 */
	public class CertItem extends HashMap<String, Object> {

		public static final long serialVersionUID = 1L;

		/**
		 * Map keys built at class load. getView reads values with separately decoded keys, so
		 * those must decode to these same strings or the labels get null.
		 */
		public static final String POLICY_KEY = StringDecoder.decodeThirdOfFour(-1835259066, -1551450685, new byte[] {}, -1714592143);
		public static final String SUBJECT_KEY = StringDecoder.decodeFourthOfFour(-762654928, -976699169, 1133772732, new byte[] {});
		public static final String EXPIRE_KEY = StringDecoder.decodeSecondOfFive(-1453665998, new byte[] {}, -437832496, 290502479, -349359044);
		public static final String ISSUER_KEY = StringDecoder.decodeThirdOfThree(575506731, 1348717292, new byte[] {});
		public static final String EXPIRED_FLAG_KEY = StringDecoder.decodeThirdOfThree(1010182936, -1838471828, new byte[] {});

		public KSCertificate userCert = null;
		public String memo = null;
		public boolean enabled = true;

		/**
		 * Stores three labels as a decoded prefix joined to a certificate value, the subject DN as
		 * it is, and the expiry result boxed as an Integer. A certificate whose labels throw
		 * UnsupportedEncodingException is left out of the list by both callers.
		 */
		public CertItem(KSCertificate userCert) throws UnsupportedEncodingException {
			this.userCert = userCert;

			put(CertItem.POLICY_KEY, StringDecoder.decodeFirstOfThree(new byte[] {}, 1898878772, 1501453722) + userCert.getPolicy());
			put(CertItem.SUBJECT_KEY, userCert.getSubjectDn());
			put(CertItem.EXPIRE_KEY, StringDecoder.decodeFirstOfFive(new byte[] {}, -151715803, -1703245802, -808105363, 741590313) + userCert.getExpiredTime());
			put(CertItem.ISSUER_KEY, StringDecoder.decodeThirdOfThree(1769270961, -1525154070, new byte[] {}) + userCert.getIssuerName());

			// Only the sign of this value matters later: getView treats 0 and negative values
			// alike and positive values differently.
			int nExpiredTime = userCert.isExpiredTime();

			Integer mExpriedFlag = new Integer(nExpiredTime);
			put(CertItem.EXPIRED_FLAG_KEY, mExpriedFlag);
		}

		public KSCertificate getCertificate() {
			return userCert;
		}

	}

	/**
	 * Adapter over the caller's own ArrayList. The reference is kept rather than copied, so
	 * reloadCerts can refill that list in place and then call notifyDataSetChanged.
	 */
	public class CertAdapter extends BaseAdapter {

		public ArrayList<CertItem> items;

		public CertAdapter(Context context, ArrayList<CertItem> items) {
			this.items = items;
		}

		/**
		 * The row count is the Integer returned by a no-argument method of the list, looked up by
		 * a decoded name. A failure inside that method reaches the caller as
		 * InvocationTargetException through sneakyThrow.
		 */
		@Override
		public int getCount() {
			try {
				return (Integer) this.items.getClass().getMethod(StringDecoder.decodeFirstOfFive(new byte[] {}, 971813581, -452779809, 1067629247, 1526855417)).invoke(this.items);
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * getView reads entries straight from items, so getItem and getItemId return fixed
		 * placeholder values.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds or reuses a row, fills its four labels from the CertItem at this position, then
		 * picks drawables and text colours from the expiry flag and from whether the position
		 * equals selectedIndex.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				View v = convertView;
				// A new row is inflated only when the ListView has none to recycle. Recycled rows
				// keep the layout params they were given at that point.
				if (v == null) {

					LayoutInflater vi = (LayoutInflater) getSystemService(StringDecoder.decodeFourthOfFive(-1426031240, -466437090, 2046718058, new byte[] {}, -545294526));

					v = (View) vi.getClass().getMethod(StringDecoder.decodeFirstOfThree(new byte[] {}, 951138837, 745595704), int.class, ViewGroup.class).invoke(vi, R.layout.v_popup_cert_certitem, null);

					// The row height is 123 on the DisplayScale Y scale, so it follows screen size
					// rather than being a fixed pixel count.
					int rHeight = DisplayScale.scaleYPixel(123);
					AbsListView.LayoutParams mlp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, rHeight);
					v.getClass().getMethod(StringDecoder.decodeThirdOfFive(1004614605, 52815291, new byte[] {}, -1009697441, -901238417), ViewGroup.LayoutParams.class).invoke(v, mlp);
				}

				// The item comes from a one-int method of items, looked up by a decoded name. A
				// null result skips all styling and returns the bare row.
				CertItem item = (CertItem) this.items.getClass().getMethod(StringDecoder.decodeFifthOfFive(-957671314, -1120194491, -1020232278, -2114418463, new byte[] {}), int.class).invoke(this.items, position);
				if (item != null) {
					LinearLayout outline = (LinearLayout) v.getClass().getMethod(StringDecoder.decodeThirdOfThree(-2080016885, -1672378008, new byte[] {}), int.class).invoke(v, R.id.cert_list_layout);

					// Four scaled insets (left 100 X, top and bottom 10 Y, right 20 X) go to the
					// outline layout, and its height is set to the same scaled 123 as the row.
					int lay_y = DisplayScale.scaleYPixel(10);
					int lay_lx = DisplayScale.scaleXPixel(100);
					int lay_rx = DisplayScale.scaleXPixel(20);

					outline.getClass().getMethod(StringDecoder.decodeThirdOfFive(1156318435, 1995937830, new byte[] {}, -888987176, 1710817601), int.class, int.class, int.class, int.class).invoke(outline, lay_lx, lay_y, lay_rx, lay_y);
					((ViewGroup.LayoutParams) outline.getClass().getMethod(StringDecoder.decodeThirdOfFour(587008813, 50506372, new byte[] {}, 206354462)).invoke(outline)).height = (DisplayScale.scaleYPixel(123));

					SUILabel textPolicy = (SUILabel) v.getClass().getMethod(StringDecoder.decodeThirdOfThree(-2080016885, -1672378008, new byte[] {}), int.class).invoke(v, R.id.cert_list_policy);
					textPolicy.setFont(FontFactory.getFont(13));
					textPolicy.setTrucate(false);

					SUILabel textSubject = (SUILabel) v.getClass().getMethod(StringDecoder.decodeThirdOfThree(-2080016885, -1672378008, new byte[] {}), int.class).invoke(v, R.id.cert_list_subject);
					textSubject.setFont(FontFactory.getFont(13));
					textSubject.setTrucate(false);

					SUILabel textIssuer = (SUILabel) v.getClass().getMethod(StringDecoder.decodeThirdOfThree(-2080016885, -1672378008, new byte[] {}), int.class).invoke(v, R.id.cert_list_issuer);
					textIssuer.setFont(FontFactory.getFont(13));
					textIssuer.setTrucate(false);

					SUILabel textExpire = (SUILabel) v.getClass().getMethod(StringDecoder.decodeThirdOfThree(-2080016885, -1672378008, new byte[] {}), int.class).invoke(v, R.id.cert_list_expire);
					textExpire.setFont(FontFactory.getFont(13));
					textExpire.setTrucate(false);

					if (textPolicy != null) {
						textPolicy.setText((String) item.get(StringDecoder.decodeSecondOfFive(-187845645, new byte[] {}, 1228127959, -2059966286, -2039292603)));
					}

					if (textSubject != null) {
						textSubject.setText((String) item.get(StringDecoder.decodeSecondOfFour(-854923297, new byte[] {}, -1274060194, -358500489)));
					}

					if (textIssuer != null) {
						textIssuer.setText((String) item.get(StringDecoder.decodeFourthOfFour(1271360082, 649135272, -1803382466, new byte[] {})));
					}

					if (textExpire != null) {
						textExpire.setText((String) item.get(StringDecoder.decodeFourthOfFive(1601007830, 1722537516, 578734137, new byte[] {}, 376761889)));
					}

					// The boxed flag is unboxed through a no-argument method looked up by name. A
					// row built without this key would fail here with a NullPointerException.
					Integer mExpiredFlag = (Integer) item.get(StringDecoder.decodeThirdOfThree(1991612112, 1923005074, new byte[] {}));
					int nExpiredTime = (Integer) mExpiredFlag.getClass().getMethod(StringDecoder.decodeThirdOfThree(-1482746483, 671072571, new byte[] {})).invoke(mExpiredFlag);

					// Zero and negative flags both pick v_cert_box_normal, and a positive flag
					// picks v_cert_box_pressed.
					if (nExpiredTime == 0) {
						v.getClass().getMethod(StringDecoder.decodeSecondOfFive(219409559, new byte[] {}, 1443634825, -1411436666, 286315853), int.class).invoke(v, R.drawable.v_cert_box_normal);
					} else if (nExpiredTime < 0) {
						v.getClass().getMethod(StringDecoder.decodeSecondOfFive(219409559, new byte[] {}, 1443634825, -1411436666, 286315853), int.class).invoke(v, R.drawable.v_cert_box_normal);
					} else if (nExpiredTime > 0) {
						v.getClass().getMethod(StringDecoder.decodeSecondOfFive(219409559, new byte[] {}, 1443634825, -1411436666, 286315853), int.class).invoke(v, R.drawable.v_cert_box_pressed);
					}

					// This branch runs after the flag branch and calls the same method again, on
					// every row that has an item. The selected row uses black text with a red
					// expiry line, and the other rows use gray. An index of -1 matches no
					// position, so every row goes down the gray path.
					if (position == (getSelectedIndexOf(MTSCertList.this))) {
						v.getClass().getMethod(StringDecoder.decodeSecondOfFive(219409559, new byte[] {}, 1443634825, -1411436666, 286315853), int.class).invoke(v, R.drawable.v_cert_box_pressed);
						textPolicy.setTextColorID(R.color.black);
						textSubject.setTextColorID(R.color.black);
						textIssuer.setTextColorID(R.color.black);
						textExpire.setTextColorID(R.color.CertTextRed);
					} else {
						v.getClass().getMethod(StringDecoder.decodeSecondOfFive(219409559, new byte[] {}, 1443634825, -1411436666, 286315853), int.class).invoke(v, R.drawable.v_cert_box_normal);
						textPolicy.setTextColorID(R.color.gray);
						textSubject.setTextColorID(R.color.gray);
						textIssuer.setTextColorID(R.color.gray);
						textExpire.setTextColorID(R.color.gray);
					}
				}
				return v;
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}
	}

	public static MTSCertMgmt certMgmt = null;

	public ListView listView = null;
	public ArrayList<CertItem> certItems = null;
	public CertAdapter adapter = null;
	/**
	 * Shared selection state, read by getView and written by the click handler. -1 means no row is
	 * selected.
	 */
	public int selectedIndex = 0;
	public LUINotiPopup popup;
	public Handler handler;
	/**
	 * Set only by reloadCerts. getCertAt returns null until a reload has run.
	 */
	public Vector certs = null;
	public KSCertificate cert;

	/**
	 * Must run before onResume, because it creates the handler that onResume and onRestart use. If
	 * the loader throws KSException, it logs remotely, finishes the activity and returns before
	 * the adapter and handler exist.
	 */
	public void loadCertList() {
		try {
			listView = (ListView) findViewById(R.id.cert_middle_list);

			listView.getClass().getMethod(StringDecoder.decodeFirstOfFive(new byte[] {}, -1991625528, 1927967425, 247867293, -151697137), int.class).invoke(listView, R.color.TRANSPARENT);
			listView.getClass().getMethod(StringDecoder.decodeFirstOfThree(new byte[] {}, -1946353655, 1198810674), boolean.class).invoke(listView, false);

			ColorDrawable cr = new ColorDrawable((Integer) getResources().getClass().getMethod(StringDecoder.decodeFifthOfFive(1257097581, 84890148, 24391202, 1628292435, new byte[] {}), int.class).invoke(getResources(), R.color.translate));

			listView.getClass().getMethod(StringDecoder.decodeFirstOfFour(new byte[] {}, 2091858019, -1529602835, -1418019088), Drawable.class).invoke(listView, cr);

			certItems = new ArrayList<CertItem>();

			Vector mUserCertList = null;

			try {
				mUserCertList = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(this));

			} catch (KSException e) {
				RemoteLogger.pushToRemote(true, StringDecoder.decodeFirstOfFour(new byte[] {}, -219301633, 1753478157, -1396022031), StringDecoder.decodeFifthOfFive(1097945164, 852638226, 2135195623, 1202412074, new byte[] {}));
				finish();
				return;
			}

			// Each loop pass re-reads the count through reflection. A certificate that throws
			// while building its CertItem is skipped, so certItems can be shorter than the
			// loader's vector.
			for (int iC = 0; iC < ((Integer) mUserCertList.getClass().getMethod(StringDecoder.decodeFifthOfFive(-1900000753, -1474183258, -381118122, 837872845, new byte[] {})).invoke(mUserCertList)).intValue(); iC++) {
				try {
					certItems.add(new CertItem((KSCertificate) mUserCertList.elementAt(iC)));
				} catch (UnsupportedEncodingException e) {
				}
			}

			adapter = new CertAdapter(this, certItems);

			listView.getClass().getMethod(StringDecoder.decodeThirdOfThree(6448660, -1280348067, new byte[] {}), ListAdapter.class).invoke(listView, adapter);
			listView.getClass().getMethod(StringDecoder.decodeFourthOfFive(-1656743236, -1125889213, -594893186, new byte[] {}, 1818530079), AdapterView.OnItemClickListener.class).invoke(listView, new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						// setSelectedIndex and updateSelection both write selectedIndex.
						// notifyDataSetChanged then redraws so the clicked row uses the selected
						// styling.
						setSelectedIndex(position);
						updateSelection(MTSCertList.this, position);

						adapter.notifyDataSetChanged();

						// Runs the check on a freshly loaded certificate vector, indexed by the
						// stored selection rather than by the adapter list.
						boolean bWait = checkCertAt(MTSCertList.this.getSelectedIndexOf(MTSCertList.this));

						String mLogon[] = App.getInstance().getService().GetLogonInfo();

						Vector userCertList = null;

						try {
							userCertList = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(MTSCertList.this.getApplication()));
						} catch (KSException e) {
							e.getClass().getMethod(StringDecoder.decodeFourthOfFour(-226232088, -847424472, 199839274, new byte[] {})).invoke(e);
						}

						// If this comparison on GlobalData.mCertEnterAct is false, the handler
						// stops here, after the redraw but before either popup check.
						if ((Boolean) GlobalData.mCertEnterAct.getClass().getMethod(StringDecoder.decodeThirdOfFive(693916368, -747829888, new byte[] {}, 1326131503, 350645549), Object.class).invoke(GlobalData.mCertEnterAct, StringDecoder.decodeSecondOfThree(-1373563263, new byte[] {}, -1120291134)) == false) {
							return;
						}

						// When checkCertAt returns true, a notice is shown and the selection is
						// cleared to -1. No redraw is requested after that reset.
						if (bWait) {
							showNoticePopup(StringDecoder.decodeSecondOfFour(953755958, new byte[] {}, -1768448366, 1895167599));
							MTSCertList.updateSelection(MTSCertList.this, -1);

							return;
						}

						// The issuer check runs only when the logon info has at least 21 entries,
						// because it reads index 20. If the compare method returns false, the same
						// notice-and-reset path runs with a different title.
						if (mLogon.length > 20) {
							String mLogonCommAppend = mLogon[20];

							int mIndex = MTSCertList.this.getSelectedIndexOf(MTSCertList.this);
							KSCertificate mKSCert = (KSCertificate) userCertList.getClass().getMethod(StringDecoder.decodeFirstOfFour(new byte[] {}, 369364161, -344870741, -16296314), int.class).invoke(userCertList, mIndex);
							String mIssuer = (String) mKSCert.getClass().getMethod(StringDecoder.decodeSecondOfThree(1926425964, new byte[] {}, 1971217517)).invoke(mKSCert);

							if ((Boolean) mLogonCommAppend.getClass().getMethod(StringDecoder.decodeThirdOfFive(693916368, -747829888, new byte[] {}, 1326131503, 350645549), Object.class).invoke(mLogonCommAppend, mIssuer) == false) {
								showNoticePopup(StringDecoder.decodeThirdOfThree(-1170504484, 1202653013, new byte[] {}));
								MTSCertList.updateSelection(MTSCertList.this, -1);
							}
						}
					} catch (Throwable thrown) {
						throw sneakyThrow(thrown);
					}
				}

			});

			// A stored index greater than the item count falls back to 0. For example, count 3 and
			// stored 5 give 0, while any smaller stored value is used as is.
			int iSelectIndex = App.getInstance().getSettings().getSelectedPubCert();

			if (iSelectIndex > (Integer) certItems.getClass().getMethod(StringDecoder.decodeFifthOfFive(-1900000753, -1474183258, -381118122, 837872845, new byte[] {})).invoke(certItems))
			{
				selectedIndex = 0;
			}
			else
			{
				selectedIndex = App.getInstance().getSettings().getSelectedPubCert();
			}

			// The chosen index is applied to the ListView through a one-int method looked up by
			// name. The remote log below records the same index.
			listView.getClass().getMethod(StringDecoder.decodeFirstOfThree(new byte[] {}, 583831234, 1460665034), int.class).invoke(listView, selectedIndex);

			String logTag = StringDecoder.decodeThirdOfThree(49431308, 1103792688, new byte[] {});
			StringBuilder builder = new StringBuilder();
			Object logText = builder.getClass().getMethod(StringDecoder.decodeSecondOfThree(368613287, new byte[] {}, 1939602140), String.class).invoke(builder, StringDecoder.decodeFourthOfFour(304984369, 469084394, -1476470511, new byte[] {}));
			logText = logText.getClass().getMethod(StringDecoder.decodeSecondOfThree(368613287, new byte[] {}, 1939602140), int.class).invoke(logText, selectedIndex);
			RemoteLogger.pushToRemote(false, logTag, (String) logText.getClass().getMethod(StringDecoder.decodeFourthOfFive(1064196073, -289762266, -139606186, new byte[] {}, 1417137268)).invoke(logText));

			// The handler is created on the thread running onCreate, so reloads triggered from
			// onResume or onRestart run there too. Only what == 1 is acted on.
			handler = new Handler() {

				public void handleMessage(android.os.Message msg) {
					if (msg.what == 1) {
						reloadCerts();
					}
				}

			};
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Calls a no-argument method of certItems, then reloads certificates into the certs field and
	 * adds one CertItem per certificate. The adapter is notified only when that all succeeds.
	 */
	public void reloadCerts() {
		try {
			certItems.getClass().getMethod(StringDecoder.decodeFirstOfFive(new byte[] {}, -143740326, 1678495083, -1116819090, 551689539)).invoke(certItems);

			try {

				certs = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(getApplication()));

			} catch (KSException e) {
				// On a loader failure this logs, finishes the activity and returns without
				// notifying the adapter.
				RemoteLogger.pushToRemote(true, StringDecoder.decodeFirstOfFour(new byte[] {}, -219301633, 1753478157, -1396022031), StringDecoder.decodeFifthOfFive(1097945164, 852638226, 2135195623, 1202412074, new byte[] {}));
				finish();
				return;
			}
			for (int iC = 0; iC < ((Integer) certs.getClass().getMethod(StringDecoder.decodeFifthOfFive(-1900000753, -1474183258, -381118122, 837872845, new byte[] {})).invoke(certs)).intValue(); iC++) {
				try {
					certItems.add(new CertItem((KSCertificate) certs.elementAt(iC)));
				} catch (UnsupportedEncodingException e) {
				}
			}

			adapter.notifyDataSetChanged();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Loads the certificate vector, takes the entry at the given index, reads a string from it and
	 * compares that string with a decoded constant. Returns true only when the compare call yields
	 * true. On KSException it invokes a no-argument method on the exception and returns false.
	 */
	public boolean checkCertAt(int _nSelectIndex) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		try {
			Vector userCertList = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(MTSCertList.this));
			KSCertificate ksCert = (KSCertificate) userCertList.getClass().getMethod(StringDecoder.decodeThirdOfThree(528687581, 1923604463, new byte[] {}), int.class).invoke(userCertList, _nSelectIndex);
			String trimIssuer = (String) ksCert.getClass().getMethod(StringDecoder.decodeSecondOfFour(-911024571, new byte[] {}, -1171303045, -328946454)).invoke(ksCert);

			if ((Boolean) trimIssuer.getClass().getMethod(StringDecoder.decodeThirdOfFive(-1867429319, 1290116708, new byte[] {}, 650997000, -1000724940), Object.class).invoke(trimIssuer, StringDecoder.decodeFirstOfFour(new byte[] {}, 1710869923, 1352160187, -640361699)) == true) {
				return true;
			} else {
				return false;
			}

		} catch (KSException e) {
			e.getClass().getMethod(StringDecoder.decodeFourthOfFour(-919617425, 1992150835, -1868275473, new byte[] {})).invoke(e);
		}

		return false;
	}

	/**
	 * Static setter used from the click listener. It returns the value it assigned, so callers may
	 * chain it.
	 */
	public static int updateSelection(MTSCertList certList, int newIndex) {
		return certList.selectedIndex = newIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int _index) {
		this.selectedIndex = _index;
	}

	public static int getSelectedIndexOf(MTSCertList certList) {
		return certList.selectedIndex;
	}

	/**
	 * Returns the assigned popup. The dismiss listener passes null here to drop the reference.
	 */
	public static LUINotiPopup setPopup(MTSCertList certList, LUINotiPopup popup) {
		return certList.popup = popup;
	}

	/**
	 * Bounds-checked read of the certs vector. For example, a count of 3 accepts indices 0 to 2,
	 * and 3 or -1 give null.
	 */
	public KSCertificate getCertAt(int nIndex) {
		try {
			if (certs == null) {
				return null;
			}
			if (nIndex < 0 || nIndex >= ((Integer) certs.getClass().getMethod(StringDecoder.decodeFifthOfFive(-1900000753, -1474183258, -381118122, 837872845, new byte[] {})).invoke(certs)).intValue()) {
				return null;
			}

			return (KSCertificate) certs.getClass().getMethod(StringDecoder.decodeThirdOfThree(528687581, 1923604463, new byte[] {}), int.class).invoke(certs, nIndex);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadCertList();
	}

	/**
	 * The back key is not forwarded to super.onKeyDown. This method returns false for it, and
	 * every other key is forwarded.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Android calls onResume after onRestart, so returning from a stopped state sends code 1 twice
	 * and rebuilds the list twice.
	 */
	@Override
	public void onRestart() {
		try {
			super.onRestart();

			Handler handler = this.handler;

			// A Message is obtained from the handler with argument 1 and passed back to it, which
			// leads to reloadCerts in handleMessage. This needs the handler that loadCertList
			// created.
			Message msg = (Message) handler.getClass().getMethod(StringDecoder.decodeFirstOfFour(new byte[] {}, -1906534853, 178233427, -260898008), int.class).invoke(handler, 1);

			handler.getClass().getMethod(StringDecoder.decodeThirdOfFive(-904784803, 1948386756, new byte[] {}, 977759182, 464044425), Message.class).invoke(handler, msg);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Runs on every resume, including the first one after onCreate, so certs is filled by
	 * reloadCerts shortly after the screen opens.
	 */
	@Override
	public void onResume() {
		try {
			super.onResume();

			Handler handler = this.handler;

			Message msg = (Message) handler.getClass().getMethod(StringDecoder.decodeFirstOfFour(new byte[] {}, -1906534853, 178233427, -260898008), int.class).invoke(handler, 1);

			handler.getClass().getMethod(StringDecoder.decodeThirdOfFive(-904784803, 1948386756, new byte[] {}, 977759182, 464044425), Message.class).invoke(handler, msg);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Only the title comes from the caller. The other two popup strings are fixed decoded values.
	 */
	public void showNoticePopup(String _title) {

		LUINotiPopup popup = new LUINotiPopup(MTSCertList.this, StringDecoder.decodeFirstOfFive(new byte[] {}, 504585073, -2034692670, -1623566026, -449054813), _title, StringDecoder.decodeSecondOfFour(1855617361, new byte[] {}, 1551434196, 1109170581));

		// Dismissing clears the popup field through setPopup and returns false from the listener.
		popup.setOnDismissListener(new LUINotiPopup.OnDismissListener() {

			@Override
			public boolean onDismissPopup(LUINotiPopup _popup, int _key) {
				setPopup(MTSCertList.this, null);
				return false;
			}

		});

		// The field points at the showing popup until it is dismissed, and a later call replaces
		// it.
		this.popup = popup;
		this.popup.showDialog();

	}

	// Rethrows checked reflection exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the original exception is thrown unchanged, and callers write
		// "throw sneakyThrow(...)" only to satisfy the compiler's flow analysis, since this method
		// never returns.
		throw (T) thrown;
	}
}
