/*
 * Shows a paged list of news headlines for the selected stock or ELW code, filtered by a publisher
 * chosen in a combo button, and opens a detail view when a row is tapped. Requests go out through
 * sendNewsListRequest on m_EtcDataController. Replies arrive in OnReceivePacket, SetNewsInfo
 * parses them into m_listNewsInfo, and NewsListAdapter draws that list, asking for the next page
 * when its last row is drawn. The mbEnd flag allows one outstanding request: it is cleared on each
 * send and set again on any received packet or view move. First-page requests ("F") clear the list
 * and send an empty key, while next-page requests ("N") resend the key saved from the last reply;
 * the market type of the selected code picks both the request form and the layout weights.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.sui.SUIButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUILabel;

import rentebex.base.BaseActivity;

import unnamed.StringList;
import unnamed.PreferenceStore;
import unnamed.JongmokUtil;
import unnamed.TextListController;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

public class JongmokNews extends BaseActivity implements View.OnClickListener, HLUIComboButton.OnComboListener,
		AdapterView.OnItemClickListener {
	/**
	 * Values stored in m_iJongmokType by getJongmokType; with NONE, the type-switched senders
	 * (SendNewsInList, SendNewsNext, onClick, onHandleMessage and part of onSelected) send
	 * nothing.
	 */
	public static int JONGMOK_TYPE_STOCK = 1;
	public static int JONGMOK_TYPE_ELW = 2;
	public static int JONGMOK_TYPE_NONE = 3;
	/**
	 * Static, so the chosen combo index outlives this screen and setComboValue restores it the
	 * next time the view is set up.
	 */
	public static int m_SelectedComboIndex;
	/**
	 * Preference key whose value, if not empty, is read by setNewsMediaList as a comma-separated
	 * run of code/publisher pairs.
	 */
	public static String GLOBAL_NEWS_MEDIA_LIST = "GLOBAL_NEWS_MEDIA_LIST";
	/**
	 * Publisher code to name, rebuilt from the service's publisher list by initDefaultNewsMedia.
	 */
	public static HashMap<Integer, String> m_mapDefaultNewsMedia;
	/**
	 * Row index of the last opened news item; getView marks that row as selected.
	 */
	public int m_CurSelected;
	public SUIJongmokInfo m_JmifJongmokNews;
	public ListView m_Table;
	public AlphaAnimation m_AlphaAni;
	public SUIComboButton m_BtnCombo;
	public SUIButton m_JonmokEdit;
	public PreferenceStore m_SharedPreference;
	public NewsListAdapter m_NewsListAdapter;
	public TextListController m_EtcDataController;
	/**
	 * One-element array attached to m_AniBg as its tag, carrying the tapped row position to the
	 * end of the fade animation.
	 */
	public Object[] m_Tag;
	public LinearLayout m_Layout1;
	public LinearLayout m_Layout2;
	public LinearLayout m_Layout3;
	public LinearLayout m_layoutList;
	public View m_AniBg;
	/**
	 * Continuation key taken from the last reply and sent back as the next key by "N" requests.
	 */
	public String m_RetSave;
	public int m_iJongmokType;
	public ArrayList<NewsInfo> m_listNewsInfo;
	/**
	 * Set true by a reply marked "L" and false by one marked "N"; while true, drawing the last row
	 * requests no further page.
	 */
	public Boolean m_IsEndOfList = false;
	/**
	 * Set by sendNewsListRequest; tells SetNewsInfo whether to empty the list before appending the
	 * reply's rows.
	 */
	public Boolean m_FirstRequestForNewsList;
	public HashMap<String, String> m_mapSelectMedia;
	/**
	 * Publisher name to code string; makeNewsMediaString looks the combo's selected text up here.
	 */
	public HashMap<String, String> m_mapTotalMedia;
	/**
	 * Comma-joined codes of every listed publisher except code "0", built by setNewsMediaList and
	 * used when no single publisher applies.
	 */
	public String m_sTotalNewsMedia;
	public int m_prevNewsMediaSelectIndex;
	/**
	 * Request guard: sendNewsListRequest returns at once while this is false and sets it false
	 * after each send.
	 */
	public boolean mbEnd;
	/**
	 * First visible row saved in onPause and restored, then reset to 0, by onViewMove.
	 */
	public int mScrollY = 0;

	public class NewsListAdapter extends BaseAdapter {
		/**
		 * Row height in design units; getView scales it through DisplayScale.scaleYPixel before
		 * applying it.
		 */
		public final int ROW_HEIGHT = 90;
		public Context mContext;

		public NewsListAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return m_listNewsInfo.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused as is; only a missing one is inflated.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.v_jusikelw_hyeonjaega_jongmoknews_listrow, null);
			}

			LinearLayout item = (LinearLayout) v.findViewById(R.id.JongmokNewsRow);
			SUILabel subject = (SUILabel) v.findViewById(R.id.jongmoknewsTitle);
			subject.setTrucate(false);
			SUILabel date = (SUILabel) v.findViewById(R.id.jongmoknewsDate);
			SUILabel time = (SUILabel) v.findViewById(R.id.jongmoknewsTime);
			SUILabel news_publisher = (SUILabel) v.findViewById(R.id.newsPublisher);

			// Every row gets the same scaled fixed height, whatever the title length.
			int height = DisplayScale.scaleYPixel(ROW_HEIGHT);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
			params.height = height;
			item.setLayoutParams(params);

			subject.setFont(FontFactory.getFont(14));
			date.setFont(FontFactory.getFont(13));
			time.setFont(FontFactory.getFont(13));
			news_publisher.setFont(FontFactory.getFont(13));

			date.setTextColor(R.color.gray);
			time.setTextColor(R.color.gray);
			news_publisher.setTextColor(R.color.gray);

			// date must hold at least 6 characters and time at least 4, or substring throws; e.g.
			// date "12345678" shows as "1234.56.78" and time "123456" as "12:34:56".
			date.setText(String.format("%4s.%2s.%2s", m_listNewsInfo.get(position).date.substring(0, 4),
					m_listNewsInfo.get(position).date.substring(4, 6), m_listNewsInfo.get(position).date.substring(6)));
			time.setText(String.format("%2s:%2s:%2s", m_listNewsInfo.get(position).time.substring(0, 2),
					m_listNewsInfo.get(position).time.substring(2, 4), m_listNewsInfo.get(position).time.substring(4)));
			news_publisher.setText(m_listNewsInfo.get(position).Sour.trim());
			subject.setText(m_listNewsInfo.get(position).title);

			// Reaching the last row loads the next page
			if (getCount() - 1 <= position) {
				// getView can run for the last row more than once; repeats while a page is in
				// flight are dropped by the mbEnd guard in sendNewsListRequest.
				if (!m_IsEndOfList) {
					SendNewsNext();
				}
			}
			// Odd rows get a light gray background and even rows white.
			if (position % 2 == 1) {
				v.setBackgroundColor(Color.rgb(245, 245, 245));
			} else {
				v.setBackgroundColor(Color.rgb(255, 255, 255));
			}
			if (m_CurSelected == position) {
				v.setSelected(true);
			}
			return v;
		}
	}

	/**
	 * Handles the reply only when it came from this screen's own controller; the adapter is
	 * refreshed after the rows are added.
	 */
	private void ProcessEtc(Object pPacket, TextListController pDataController) {
		if (m_EtcDataController == pDataController) {
			SetNewsInfo((String[]) pPacket);
			((NewsListAdapter) m_Table.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
		// While paused the packet goes straight to the base class, and mbEnd is left as it was.
		if (lifecycleState == statePaused) {
			return super.OnReceivePacket(nKind, pPacket, pDataController);
		}

		if (nKind == 69) {
			ProcessEtc(pPacket, (TextListController) pDataController);
		}
		// Any packet kind reopens the request guard, not only the news reply.
		mbEnd = true;
		return super.OnReceivePacket(nKind, pPacket, pDataController);
	}

	/**
	 * For ELW, a ticker code of exactly 6 characters gets a code-specific request with the
	 * selected publisher; any other length asks for all publishers with head 0 and an empty code.
	 */
	private void SendNewsInList() {
		if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
			sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), m_JmifJongmokNews.getCurrentJongmokCode());
		} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
			String sCurJongmokCode = App.getInstance().getSelectedjongmokManager().getTickerCode();
			if (sCurJongmokCode.length() == 6) {
				sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), sCurJongmokCode);
			} else {
				sendNewsListRequest("F", 0, m_sTotalNewsMedia, "");
			}
		}
	}

	// 요청 뉴스조회 보냄
	private void SendNewsNext() {
		// Same routing as SendNewsInList, but with flag "N" so the list is kept and the saved key
		// continues from the last page.
		if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
			sendNewsListRequest("N", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), m_JmifJongmokNews.getCurrentJongmokCode());
		} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
			String sCurJongmokCode = App.getInstance().getSelectedjongmokManager().getTickerCode();
			if (sCurJongmokCode.length() == 6) {
				sendNewsListRequest("N", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), sCurJongmokCode);
			} else {
				sendNewsListRequest("N", 0, m_sTotalNewsMedia, "");
			}
		}
	}

	/**
	 * Reply layout: element 2 is the end flag, 3 the row count, 4 the continuation key, then 10
	 * fields per row; e.g. a count of 2 reads rows from elements 5 to 14 and 15 to 24.
	 */
	private void SetNewsInfo(String[] arrNewsPacket) {
		int nCtrl = 0;
		int nListCnt = 0;

		int index = 0;
		int i = 0;

		// Any flag other than "N" or "L" leaves m_IsEndOfList as it was.
		if (arrNewsPacket[2].equals("N")) {
			m_IsEndOfList = false;
		} else if (arrNewsPacket[2].equals("L")) {
			m_IsEndOfList = true;
		}

		nCtrl = 3;
		// parseInt throws NumberFormatException if the count field is not a plain integer.
		nListCnt = Integer.parseInt(arrNewsPacket[nCtrl++]);
		m_RetSave = arrNewsPacket[nCtrl++];

		index = nCtrl;

		// Only a reply to an "F" request replaces the list; "N" replies are appended below the
		// rows already shown.
		if (m_FirstRequestForNewsList) {
			m_listNewsInfo.clear();
		}

		NewsInfo info;
		while (i < nListCnt) {
			info = new NewsInfo();

			info.date = arrNewsPacket[index++];
			info.time = arrNewsPacket[index++];
			info.title = arrNewsPacket[index++];
			info.Gbja = arrNewsPacket[index++];
			info.gubun = arrNewsPacket[index++];
			info.Sour = arrNewsPacket[index++];
			info.Seqn = arrNewsPacket[index++];
			info.Wtyp = arrNewsPacket[index++];
			info.Cod2 = arrNewsPacket[index++];
			info.Hname = arrNewsPacket[index++];
			m_listNewsInfo.add(info);
			i++;
		}
	}

	/**
	 * Runs when this view is shown again: it reopens the request guard and rebinds the shared info
	 * control to this screen before reloading.
	 */
	@Override
	public void onViewMove(int type) {
		m_JmifJongmokNews.showHideMemo();
		mbEnd = true;
		String sOldViewId = App.getInstance().getViewManager().getSendInfo().getOldViewId();
		App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifJongmokNews);

		m_JmifJongmokNews.onChangedCurJongmok();
		m_JmifJongmokNews.onChangeJongmokMemo();

		switch (type) {
		case 0:
			m_Table.setAdapter(m_NewsListAdapter);

			// Restores the row saved in onPause only while the list still has at least that many
			// rows.
			if (m_Table.getCount() >= mScrollY) {
				m_Table.setSelection(mScrollY);
			}

			mScrollY = 0;
			// "00020" is the view the settings button opens, so coming back from it reloads the
			// publisher list and sends a fresh request.
			if (sOldViewId.compareTo("00020") == 0) {
				setNewsMediaList();
			}
			getJongmokType();
			changeWeight();
			break;
		case 1:
		// Types 1 and 2 skip the scroll restore and send a new first-page request through
		// setRefresh.
		case 2:
			getJongmokType();
			changeWeight();
			setRefresh();
			break;
		}
	}

	@Override
	public void onHandleMessage(Message _msg) {
		// Messages that arrive while paused are dropped, not queued.
		if (lifecycleState == statePaused) {
			return;
		}

		// For codes 1001 and 1021 the list is emptied at once and a first-page request is sent
		// with the same routing as SendNewsInList.
		if (_msg.what == 1001 || _msg.what == 1021) {
			m_JmifJongmokNews.onChangedCurJongmok();
			App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifJongmokNews);

			m_listNewsInfo.clear();
			m_NewsListAdapter.notifyDataSetChanged();
			getJongmokType();
			if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
				sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), m_JmifJongmokNews.getCurrentJongmokCode());
			} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
				String sCurJongmokCode = App.getInstance().getSelectedjongmokManager().getTickerCode();
				if (sCurJongmokCode.length() == 6) {
					sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), sCurJongmokCode);
				} else {
					sendNewsListRequest("F", 0, m_sTotalNewsMedia, "");
				}
			}

			changeWeight();
		}
		if (_msg.what == 1016) {
			m_JmifJongmokNews.onChangeJongmokMemo();
		}
		if (_msg.what == 1024) {
			m_JmifJongmokNews.onChangeManagementJongmok();
		}

		if (_msg.what == 1018 || _msg.what == 1028) {
			m_JmifJongmokNews.setJongmokInfoGwansimGroupList();
		}
	}

	/**
	 * The calls run in order: initJongmokNews creates the views and maps, setComboValue and
	 * initDefaultNewsMedia fill the combo, and setDC creates the controller that every send uses.
	 */
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super.setupView();

		setContentView(R.layout.v_jusikelw_hyeonjaega_jongmoknews);

		initJongmokNews();
		setComboValue();
		initDefaultNewsMedia();
		// Loaded before setNewsMediaList, which reads the saved publisher list from it.
		m_SharedPreference = viewPrefs.getViewSharedPreference("CONF_JONGMOKNEWS");

		m_layoutList.setVisibility(View.VISIBLE);

		setNewsMediaList();
		setDC();

		// Opening the guard here lets the setRefresh call below send the first page request.
		mbEnd = true;
		getJongmokType();
		changeWeight();
		setRefresh();
	}

	/**
	 * Views, lists and maps are emptied and dropped before the base class releases its own state.
	 */
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		m_JmifJongmokNews = null;
		m_Table = null;
		m_BtnCombo = null;
		m_JonmokEdit = null;
		if (m_layoutList != null) {
			m_layoutList.removeAllViews();
		}
		m_layoutList = null;
		m_NewsListAdapter = null;
		m_EtcDataController = null;
		if (m_listNewsInfo != null) {
			m_listNewsInfo.clear();
		}
		m_listNewsInfo = null;
		m_RetSave = null;
		if (m_mapSelectMedia != null) {
			m_mapSelectMedia.clear();
		}
		m_mapSelectMedia = null;
		if (m_mapTotalMedia != null) {
			m_mapTotalMedia.clear();
		}
		m_mapTotalMedia = null;
		m_sTotalNewsMedia = null;
		if (m_Layout1 != null) {
			m_Layout1.removeAllViews();
		}
		m_Layout1 = null;
		if (m_Layout2 != null) {
			m_Layout2.removeAllViews();
		}
		m_Layout2 = null;
		if (m_Layout3 != null) {
			m_Layout3.removeAllViews();
		}
		m_Layout3 = null;
		m_AniBg = null;
		m_AlphaAni = null;
		if (m_Tag != null) {
			for (int i = 0; i < m_Tag.length; i++) {
				m_Tag[i] = null;
			}
		}
		m_Tag = null;
		super.releaseView();
	}

	private void initJongmokNews() {
		m_listNewsInfo = new ArrayList<NewsInfo>();

		m_JmifJongmokNews = (SUIJongmokInfo) findViewById(R.id.JmifJongmokNews);
		m_JmifJongmokNews.setStyle(0);

		m_JmifJongmokNews.setOnSettingListener(new HLUIJongmokInfo.OnSettingListener() {
			@Override
			public void onClickSettingButton() {
				// Opens view "00020"; onViewMove checks for this id when the screen returns.
				App.getInstance().getViewManager().gotoView("00020", true, null, true);
			}
		});

		m_JmifJongmokNews.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
			@Override
			public void onJongmokSearchButton() {
				App.getInstance().getViewManager().gotoView("00037", true, 0, true);
			}
		});

		m_Layout1 = (LinearLayout) findViewById(R.id.jongmoknews_linearLayout1);
		m_Layout2 = (LinearLayout) findViewById(R.id.jongmoknews_linearLayout2);

		m_layoutList = (LinearLayout) findViewById(R.id.jongmoknews_list_layout);
		m_Table = (ListView) findViewById(R.id.jongmoknews_list_table);
		m_Table.setOnItemClickListener(this);
		// Uses the application context, so the adapter inflates rows with that context.
		m_NewsListAdapter = new NewsListAdapter(getApplicationContext());
		m_Table.setAdapter(m_NewsListAdapter);

		m_BtnCombo = (SUIComboButton) findViewById(R.id.jongmoknews_list);

		m_JonmokEdit = (SUIButton) findViewById(R.id.jongmoknews_list_jongmokedit_btn);
		m_JonmokEdit.setTextColor(Color.rgb(255, 255, 255));
		m_JonmokEdit.setFont(FontFactory.getFont(15));

		m_BtnCombo.setListener(this);
		m_JonmokEdit.setOnClickListener(this);

		m_CurSelected = 0;

		m_mapSelectMedia = new HashMap<String, String>();
		m_mapDefaultNewsMedia = new HashMap<Integer, String>();
		m_mapTotalMedia = new HashMap<String, String>();
		m_sTotalNewsMedia = new String();
		m_RetSave = new String();
		m_AniBg = findViewById(R.id.jongmoknews_aniview);
		m_AniBg.setBackgroundColor(ColorPalette.periwinkleMist);
		// The overlay stays hidden until a row is tapped.
		m_AniBg.setVisibility(View.GONE);
	}

	private void setComboValue() {
		HLUIComboParam comboParams = new HLUIComboParam();
		comboParams.m_iImageComboTitle = R.drawable.c_combo_bg;
		comboParams.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		comboParams.m_iListWidth = 0;
		// List height 480 and cell height 50 leave room for about 9 visible entries.
		comboParams.m_iListHeight = 480;
		comboParams.m_iCellHeight = 50;
		comboParams.m_iMaxList = 0;

		comboParams.m_uifFntTitle = FontFactory.getFont(15);
		comboParams.m_uifFntList = FontFactory.getFontByIndex(0);

		comboParams.m_iBottomBlankHeight = 0;
		comboParams.m_luibBlankButton = null;
		comboParams.m_coverView = null;

		m_BtnCombo.setInitValue(comboParams);
		// Restores the index kept in the static m_SelectedComboIndex.
		m_BtnCombo.setComboListSelect(m_SelectedComboIndex);
	}

	/**
	 * With the ticker shown the three weights add up to 600, without it to 626; an extra header
	 * moves 33 units from the list to the top block, e.g. 67+60+473 becomes 100+60+440.
	 */
	private void changeWeight() {
		boolean tickerShow = App.getInstance().getTickerManager().getTickerShow();
		int marketType = JongmokUtil.getMarketType(App.getInstance().getSelectedjongmokManager().getJongmokCode());

		boolean extraHeader = false;

		// Market types 2 to 5 show an extra header line
		if (marketType == 2 || marketType == 3 || marketType == 4 || marketType == 5) {
			extraHeader = true;
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_Layout1.getLayoutParams();
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) m_Layout2.getLayoutParams();
		LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) m_layoutList.getLayoutParams();

		if (extraHeader && tickerShow) {
			params.weight = 100.f;
			params2.weight = 60.f;
			params3.weight = 440.f;
		} else if (tickerShow) {
			params.weight = 67.f;
			params2.weight = 60.f;
			params3.weight = 473.f;
		} else {
			if (extraHeader) {
				params.weight = 100.f;
				params2.weight = 60.f;
				params3.weight = 466.f;
			} else {
				params.weight = 67.f;
				params2.weight = 60.f;
				params3.weight = 499.f;
			}
		}
		m_Layout1.setLayoutParams(params);
		m_Layout2.setLayoutParams(params2);
		m_layoutList.setLayoutParams(params3);
	}

	/**
	 * Market types 0, 1, 3, 4 and 5 map to STOCK, type 2 to ELW and anything else to NONE.
	 */
	private void getJongmokType() {
		int marketType = JongmokUtil.getMarketType(App.getInstance().getSelectedjongmokManager().getJongmokCode());

		if (marketType == 0 || marketType == 1) {
			m_iJongmokType = JONGMOK_TYPE_STOCK;
		} else if (marketType == 2) {
			m_iJongmokType = JONGMOK_TYPE_ELW;
		} else if (marketType == 3 || marketType == 4 || marketType == 5) {
			m_iJongmokType = JONGMOK_TYPE_STOCK;
		} else {
			m_iJongmokType = JONGMOK_TYPE_NONE;
		}
	}

	/**
	 * Unlike the type-switched senders, this sends a stock-style request for every market type
	 * except 2, including types mapped to NONE.
	 */
	private void setRefresh() {
		int marketType = JongmokUtil.getMarketType(App.getInstance().getSelectedjongmokManager().getJongmokCode());

		if (marketType == 2) {
			String sCurJongmokCode = App.getInstance().getSelectedjongmokManager().getTickerCode();
			if (sCurJongmokCode.length() == 6) {
				sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), sCurJongmokCode);
			} else {
				sendNewsListRequest("F", 0, m_sTotalNewsMedia, "");
			}
		} else {
			sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), m_JmifJongmokNews.getCurrentJongmokCode());
		}
	}

	@Override
	public void onClick(View v) {

		// Only the edit button reloads; the list is cleared and drawn empty before the request
		// goes out.
		if (v.equals(m_JonmokEdit)) {
			m_listNewsInfo.clear();
			m_NewsListAdapter.notifyDataSetChanged();
			if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
				sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), m_JmifJongmokNews.getCurrentJongmokCode());
			} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
				String sCurJongmokCode = App.getInstance().getSelectedjongmokManager().getTickerCode();
				if (sCurJongmokCode.length() == 6) {
					sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), sCurJongmokCode);
				} else {
					sendNewsListRequest("F", 0, m_sTotalNewsMedia, "");
				}
			}
		}
	}

	/**
	 * Places the overlay over the tapped row (top = list top + row top), fades it from 0.5 alpha
	 * to 0 over 300 ms, and opens the detail view when the fade ends.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
		m_AniBg.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m_AniBg.getLayoutParams();
		int height = v.getHeight();
		params.height = height;
		params.topMargin = m_layoutList.getTop() + v.getTop();
		m_AniBg.setLayoutParams(params);

		m_AlphaAni = new AlphaAnimation(0.5f, 0f);
		m_AlphaAni.setDuration(300);

		m_AlphaAni.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				m_AlphaAni = null;
				m_AniBg.setVisibility(View.GONE);
				// This local array shadows the field and reads the position that was stored in the
				// overlay's tag after the animation was set.
				Object[] m_Tag = (Object[]) m_AniBg.getTag();
				int index = (Integer) m_Tag[0];
				// The detail view reads the item through the static
				// JongmokNewsSangse_PopupView.m_NewsInfo, which is also passed as the gotoView
				// argument.
				JongmokNewsSangse_PopupView.m_NewsInfo = m_listNewsInfo.get(index);
				App.getInstance().getViewManager().gotoView("00019", true, JongmokNewsSangse_PopupView.m_NewsInfo, true);

				m_CurSelected = index;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		m_AniBg.setAnimation(m_AlphaAni);
		m_Tag = new Object[1];
		m_Tag[0] = position;
		m_AniBg.setTag(m_Tag);
	}

	@Override
	public void onPause() {
		m_JmifJongmokNews.setListClose();
		m_BtnCombo.setComboListClose();
		// Saves the first visible row so onViewMove can scroll back to it.
		mScrollY = m_Table.getFirstVisiblePosition();

		super.onPause();
	}

	/**
	 * Must exist before any request passes the mbEnd guard, since sendNewsListRequest sends
	 * through this controller.
	 */
	private void setDC() {
		m_EtcDataController = (TextListController) createController(3, "M 0056 00100000");
	}

	@Override
	public void onSelected(HLUIComboButton combo_button, LLUIButton llui_button, int select) {
		String sCurJongmokCode = new String();
		m_SelectedComboIndex = select;
		// Index 0 always requests all publishers for the info control's current code, whatever the
		// market type.
		if (select == 0) {
			String sMediaList;
			if (m_listNewsInfo.size() > 0) {
				m_listNewsInfo.clear();
			}
			sMediaList = m_sTotalNewsMedia;
			sCurJongmokCode = m_JmifJongmokNews.getCurrentJongmokCode();
			sendNewsListRequest("F", 1, sMediaList, sCurJongmokCode);
		} else {
			// Other indices pick the selected publisher's code; for NONE the list is cleared but
			// nothing is sent.
			if (m_listNewsInfo.size() > 0) {
				m_listNewsInfo.clear();
			}
			String sMediaList;
			if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
				sMediaList = makeNewsMediaString(m_BtnCombo.getSelectString());
				sCurJongmokCode = m_JmifJongmokNews.getCurrentJongmokCode();
				sendNewsListRequest("F", 1, sMediaList, sCurJongmokCode);
			} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
				sCurJongmokCode = App.getInstance().getSelectedjongmokManager().getTickerCode();
				if (sCurJongmokCode.length() == 6) {
					sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), sCurJongmokCode);
				} else {
					sendNewsListRequest("F", 0, m_sTotalNewsMedia, "");
				}
			}
		}
	}

	private void setNewsMediaList() {
		String[] sArray;
		String strNewsMediaList;
		// A saved list takes the place of the service's list here, but the combo entries and the
		// name-to-code map still come from initDefaultNewsMedia.
		strNewsMediaList = m_SharedPreference.getString(GLOBAL_NEWS_MEDIA_LIST);

		m_sTotalNewsMedia = "";

		if (strNewsMediaList.equals("")) {
			sArray = App.getInstance().getService().GetNewsPublisherList();
		} else {
			sArray = strNewsMediaList.split(",");
		}

		m_mapSelectMedia.clear();

		// Entries come in code/publisher pairs
		for (int i = 0, k = 0; i < sArray.length / 2; i++) {
			String sCode = new String();
			String sPublisher = new String();
			sCode = sArray[k++];
			sPublisher = sArray[k++];
			// Example: pairs 1/A, 0/B, 3/C give "1,3"; pairs 1/A, 0/B give "1," because the comma
			// is added when a later pair exists, even one that is skipped.
			if (!sCode.equals("0")) {
				if (i + 1 < sArray.length / 2) {
					m_sTotalNewsMedia += sCode + ",";
				} else {
					m_sTotalNewsMedia += sCode;
				}
			}
		}

		// Reloads with the new publisher set, subject to the mbEnd guard.
		sendNewsListRequest("F", 1, makeNewsMediaString(m_BtnCombo.getSelectString()), m_JmifJongmokNews.getCurrentJongmokCode());
	}

	private void initDefaultNewsMedia() {

		String[] temp = App.getInstance().getService().GetNewsPublisherList();
		StringList<String> arrTemp;

		int i = 0;
		m_mapDefaultNewsMedia.clear();

		arrTemp = new StringList<String>();

		// An odd trailing element is ignored because the loop runs length/2 times; a non-numeric
		// code makes parseInt throw.
		for (int j = 0; j < temp.length / 2; j++) {
			String sTemp = new String();
			sTemp = temp[i++];
			int nTemp = Integer.parseInt(sTemp);
			sTemp = temp[i++];
			arrTemp.add(sTemp);
			m_mapDefaultNewsMedia.put(nTemp, sTemp);
			m_mapTotalMedia.put(sTemp, String.valueOf(nTemp));
		}
		// Combo entries are the publisher names in the order the service returned them.
		m_BtnCombo.setArrList(arrTemp);
	}

	/**
	 * nextFlag "F" starts a new list and "N" continues from m_RetSave; infoSelectHead 1 or 0 also
	 * sends a 1200-wide word field padded from an empty string, while 2 leaves that field empty.
	 */
	private void sendNewsListRequest(String nextFlag, int infoSelectHead, String strNewsMedia, String jmCode) {
		if (mbEnd == false) {
			return;
		}

		if (nextFlag.equals("F")) {
			m_listNewsInfo.clear();
		}

		// The adapter is refreshed before the media check, so a null or empty media string still
		// shows an emptied list on "F" without sending anything.
		m_NewsListAdapter.notifyDataSetChanged();

		if (strNewsMedia == null || strNewsMedia.equals("")) {
			return;
		}

		String strInfoSelectHead;
		String strWordString;
		String strNextKey;
		String strTime;

		strInfoSelectHead = strWordString = strNextKey = strTime = new String();

		// Today's date in yyyyMMdd form is sent with every request.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

		Date nowDate = new Date();
		String datetime = dateFormat.format(nowDate);

		if (infoSelectHead == 1) {
			strInfoSelectHead = "1";
			strTime = "";
			strWordString = JongmokUtil.padString(strTime, 1200);
		} else if (infoSelectHead == 2) {
			strInfoSelectHead = "2";
		} else {
			strInfoSelectHead = "0";
			if (infoSelectHead == 0) {
				strTime = "";
				strWordString = JongmokUtil.padString(strTime, 1200);
			}
		}

		String strStartTime = new String();
		String endTime = new String();
		// The first page sends a 40-wide key padded from an empty string.
		if (nextFlag.equals("F")) {
			m_FirstRequestForNewsList = true;
			strNextKey = JongmokUtil.padString(strStartTime, 40);
		} else {
			m_FirstRequestForNewsList = false;
			strNextKey = m_RetSave;
		}

		strStartTime = JongmokUtil.padString(endTime, 40);
		// strStartTime now holds the padded empty endTime, not the value used for the key above.
		m_EtcDataController.sendFormatted("0", nextFlag, strNewsMedia, datetime, strInfoSelectHead, jmCode, strNextKey, strWordString, "0", strStartTime);
		// Stays closed until OnReceivePacket or onViewMove sets it true again.
		mbEnd = false;
	}

	/**
	 * Returns null for a name not present in m_mapTotalMedia, which sendNewsListRequest treats as
	 * nothing to send.
	 */
	private String makeNewsMediaString(String key) {
		String strResult = new String();
		// The fixed all-publishers label maps to the combined code string instead of a single
		// code.
		if (key.equals("전체뉴스")) {
			strResult = m_sTotalNewsMedia;
		} else {
			strResult = m_mapTotalMedia.get(key);
		}
		return strResult;
	}
}
