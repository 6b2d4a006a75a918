/*
 * Keeps a most-recent-first list of up to 20 stock codes and stores it in a preference store as
 * one tab-joined string. addNewJongmokInfo moves a code to the front, or inserts it and drops the
 * oldest, then saves and logs the list. The constructor leaves the list empty, so
 * loadHistoryFromPref must run to restore it. Loading replays the stored codes through
 * addNewJongmokInfo, drops codes the service cannot name, falls back to a default code, and
 * selects the newest entry.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import java.util.ArrayList;
import java.util.StringTokenizer;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.PreferenceStore;
import unnamed.Listener;
import unnamed.JongmokUtil;
import unnamed.RemoteLogger;

public class HistoryManager implements Listener
{
	/**
	 * Index 0 is the newest code. addNewJongmokInfo keeps the size at MAX_HISTORY_SIZE or below.
	 */
	public ArrayList<String>								mHistoryList;
	public PreferenceStore									mSharedPreference;

	public static final String HISTRORY_KEY_STR 			= "JONGMOK_HISTORY";
	public static final int MAX_HISTORY_SIZE 				= 20;
	
	public HistoryManager()
	{
		mSharedPreference 	= App.getInstance().getPreferenceManager().getViewSharedPreference().getViewSharedPreference("CONF_JONGMOKHISTORY");
		initHistory();
	}
	
	/**
	 * The list is created only once; later calls just empty it.
	 */
	private void initHistory()
	{
		if(mHistoryList == null)
		{
			mHistoryList = new ArrayList<String>(MAX_HISTORY_SIZE);
		}
		mHistoryList.clear();
	}
	
	/**
	 * Joins codes with tabs; for example, [A, B] is stored as "A\tB". An empty list returns
	 * without writing, so the stored value keeps its previous contents.
	 */
	private void saveHistoryToPref()
	{
		StringBuffer hisBuf 	= new StringBuffer("");
		String data = "";
		if(mHistoryList.size() <=0 )
		{
			return;
		}
		data = getJongmokInfo(0);
		hisBuf.append(data);
		
		for(int i = 1; i < mHistoryList.size(); i++)
		{
			data = getJongmokInfo(i);
			hisBuf.append("\t" + data);
			
		}
		mSharedPreference.putString(HISTRORY_KEY_STR, hisBuf.toString());
		mSharedPreference.commit();
	}
	
	private int searchJongmok(String _jongmokCode)
	{
		for(int i = 0; i < mHistoryList.size(); ++i)
		{
			if(mHistoryList.get(i).equals(_jongmokCode))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Example: with [A, B, C], adding B removes it from index 1 and reinserts it, giving [B, A,
	 * C]. A new code added to a full list of 20 first drops the last, oldest entry.
	 */
	public void addNewJongmokInfo(String _jongmokCode)
	{
		int index 			= searchJongmok(_jongmokCode);
		if(index == -1)
		{
			// 새 종목: 이력이 가득 찼으면 가장 오래된 항목을 삭제
			if(mHistoryList.size() >= MAX_HISTORY_SIZE )
			{
				mHistoryList.remove(mHistoryList.size() -1 );
			}
		}
		else
		{
			// 이미 있는 종목: 기존 위치에서 꺼내 맨 앞으로 옮김
			_jongmokCode 	= mHistoryList.remove(index);
		}
		mHistoryList.add(0, _jongmokCode);
			
		// Each add rewrites the whole stored string, including the adds that loadHistoryFromPref
		// replays.
		saveHistoryToPref();

		for(int i = 0; i < mHistoryList.size(); i++)
		{
			RemoteLogger.pushToRemote(false, "HISTORY", "Index(" + i + ") : " +mHistoryList.get(i));
		}
		RemoteLogger.pushToRemote(false, "HISTORY", "-------------------------------------------------------");
	}
	
	public ArrayList<String> getHistoryList()
	{
		return mHistoryList;
	}
	
	public String getJongmokInfo(int _idx)
	{
		return mHistoryList.get(_idx);
	}
	
	// 저장된 종목 이력을 불러온다.
	public void loadHistoryFromPref()
	{
		String hisData 			= mSharedPreference.getString(HISTRORY_KEY_STR);
		// StringTokenizer skips runs of tabs, so no empty codes are produced.
		StringTokenizer tokens 	= new StringTokenizer(hisData, "\t");
		String[] jongmoks 		= new String[tokens.countTokens()];
		
		int index = 0;
		while (tokens.hasMoreTokens())
		{
			jongmoks[index] = tokens.nextToken().trim();
			index++;
		}
		
		// Stored codes are replayed from last to first because each add inserts at the front.
		// Stored "A\tB\tC" adds C, then B, then A, giving [A, B, C].
		for(index = jongmoks.length - 1; index >= 0; index--)
		{
			addNewJongmokInfo(jongmoks[index]);
		}

		if(mHistoryList.size() <= 0)
		{
			mHistoryList.clear();

			// 이전 이력이 없는 경우 기본 종목 039490으로 세팅
			mHistoryList.add("039490");

		}
		else
		{
			// 이전 이력의 종목이 조회가 안되는 경우 GetJongmokName이 null을 return하므로 이를 처리 해 줘야 된다.
			
			ArrayList<String> removeList = new ArrayList<>();
			removeList.clear();

			// Indices of unnamed codes are collected first and removed from highest to lowest, so
			// each removal leaves the lower indices still valid.
			for(int i =0; i < mHistoryList.size(); i++)
			{
				String info = App.getInstance().getService().GetJongmokName(mHistoryList.get(i));
				if(info == null)
					removeList.add(i+"");
			}

			if(removeList.size() > 0)
			{
				for(int j = removeList.size()-1; j>=0; j--)
				{
					int idx = JongmokUtil.parseIndex(removeList.get(j));
					mHistoryList.remove(idx);
				}
			}

			// If every code was removed, the default code is used so that get(0) below has an
			// entry.
			if(mHistoryList.isEmpty())
			{
				mHistoryList.add("039490");
			}
		}

		// The newest code becomes the current stock. When the market type reads 2, it is also set
		// as the selected stock.
		App.getInstance().getSelectedjongmokManager().setJongmok(mHistoryList.get(0));
		if(App.getInstance().getSelectedjongmokManager().getJongmokMarketGubun() == 2)
		{
			App.getInstance().getSelectedjongmokManager().setSelectedJongmok(mHistoryList.get(0));
		}
	}

	/**
	 * Keeps only the newest code and does not save the change. The list must not be empty, or
	 * get(0) throws.
	 */
	public void resetHistoryList()
	{
		String newestCode = mHistoryList.get(0);
		mHistoryList.removeAll(mHistoryList);
		mHistoryList.add(newestCode);
	}

	@Override
	public void onSuccess()
	{}

	/**
	 * A failure callback writes the current list to preferences again; onSuccess does nothing.
	 */
	@Override
	public void onFailure()
	{
		saveHistoryToPref();
	}
	
}
