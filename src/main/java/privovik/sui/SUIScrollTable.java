/*
 * Applies realtime market updates to the rows of a scrollable table. OnReceiveRtADT reads the
 * realtime type configured in mParam and passes the adapter to one handler. That handler either
 * merges values into an existing row, matched by the FID 9001 key or fixed at index 0, or builds a
 * new row and inserts it at the top. Each handler maps column i to field ID mParam.m_iRowFIDs[i],
 * and every change goes through the inherited updateRow or insertRow.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIScrollTable;
import privovik.lui.LLUIScrollTableParam;

import raltavio.datacontroller.RealtimeAdapterReceiver;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.MarketRealtimeAdapter;

public class SUIScrollTable extends LLUIScrollTable implements RealtimeAdapterReceiver {

	/**
	 * Possible values of mParam.m_iRealtimeType, each choosing one handler in OnReceiveRtADT.
	 */
	public static final int UPDATE_BY_KEYCOLUMN_DUP = 1;
	public static final int UPDATE_BY_KEYCOLUMN_NO_DUP = 2;
	public static final int UPDATE_BY_FIXED_ROW = 3;
	public static final int INSERT_BY_FIXED_ROW = 4;
	public static final int INSERT_BY_FIXED_ROW_MIIN = 5;
	
	public SUIScrollTable(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public SUIScrollTable(Context context, LLUIScrollTableParam param)
	{
		super(context, param);		
	}
	

	@Override
	public void OnReceiveRtADT(MarketRealtimeAdapter rtAdt) 
	{
		// Updates are dropped until table data exists, and a realtime type matching none of the
		// cases below also changes nothing.
		if(mTableData == null) return;
		
		int iRt = mParam.m_iRealtimeType;
		
		switch(iRt)
		{
	 	case UPDATE_BY_KEYCOLUMN_DUP:
	 		UpdateByKeycolumnDup(rtAdt);
	 		break;
	 	case UPDATE_BY_KEYCOLUMN_NO_DUP:
	 		UpdateByKeycolumnNoDup(rtAdt);
	 		break;
	 	case UPDATE_BY_FIXED_ROW:
	 		UpdateByFixedRow(rtAdt);
	 		break;
	 	case INSERT_BY_FIXED_ROW:
	 		InsertByFiexedRow(rtAdt);
	 		break;
	 	case INSERT_BY_FIXED_ROW_MIIN:
	 		InsertByFiexedRowMin(rtAdt);
	 		break;
		}
	}
	
	private void UpdateByKeycolumnDup(MarketRealtimeAdapter rtAdt)
	{
	}
	
	/**
	 * Finds the row whose key column equals the update's FID 9001 value, then copies each non-null
	 * field into that row in place. Null fields keep their old cell values. If no column holds FID
	 * 9001 or no row matches, the update is ignored.
	 */
	private void UpdateByKeycolumnNoDup(MarketRealtimeAdapter rtAdt)
	{
		String sDkey = rtAdt.getValue(9001);
		
		int idx = findDKEY(sDkey);
		
		if(idx == -1) return;
		
		String[] sRow = mTableData.get(idx);
		
		for(int i = 0; i < mParam.m_iRowTypes.length; i ++)
		{
			int iFID = mParam.m_iRowFIDs[i];
			String s = rtAdt.getValue(iFID);
			
			if(s != null)
			{
				sRow[i] = s;
			}
		}
		
		updateRow(idx, sRow);
	}
	
	/**
	 * Merges the non-null fields into the top row in place, the same way as the keyed update.
	 */
	private void UpdateByFixedRow(MarketRealtimeAdapter rtAdt)
	{
		String[] sRow = mTableData.get(0);
		
		for(int i = 0; i < mParam.m_iRowTypes.length; i ++)
		{
			int iFID = mParam.m_iRowFIDs[i];
			String s = rtAdt.getValue(iFID);
			
			if(s != null)
			{
				sRow[i] = s;
			}
		}
		
		updateRow(0, sRow);
	}
	
	/**
	 * Builds a fresh row, leaves cells null for fields the update lacks, and inserts it above all
	 * existing rows.
	 */
	private void InsertByFiexedRow(MarketRealtimeAdapter rtAdt)
	{
		String[] sRow = new String[mParam.m_iRowTypes.length];
		
		for(int i = 0; i < mParam.m_iRowTypes.length; i ++)
		{
			int iFID = mParam.m_iRowFIDs[i];
			String s = rtAdt.getValue(iFID);
			
			if(s != null)
			{
				sRow[i] = s;
			}
		}
		 
		insertRow(0, sRow);
	}
	
	/**
	 * Groups ticks into buckets of m_iRealMin minutes, using characters 2 to 4 of column 0 as the
	 * minute. For example, with a 5-minute bucket, a top row at minute 07 and a new tick at 09
	 * both give bucket 1, so the tick replaces the top row. A tick at 12 gives bucket 2, so the
	 * top row is closed and the tick is inserted above it.
	 */
	private void InsertByFiexedRowMin(MarketRealtimeAdapter rtAdt)
	{
		String[] sGlobalRow = mTableData.get(0);
		
		String[] sNewRow = new String[mParam.m_iRowTypes.length];
		
		for(int i = 0; i < mParam.m_iRowTypes.length; i ++)
		{
			int iFID = mParam.m_iRowFIDs[i];
			String s = rtAdt.getValue(iFID);
			
			if(s != null)
			{
				sNewRow[i] = s;
			}
		}
		
		int min0 = JongmokUtil.toInt(sGlobalRow[0].substring(2, 4));
		int min1 = JongmokUtil.toInt(sNewRow[0].substring(2, 4));
		
		int iTemp = min0 / mParam.m_iRealMin;
		int iTemp1 = min1 / mParam.m_iRealMin;
		
		if(iTemp == iTemp1)
		{
			updateRow(0, sNewRow);
		}
		else
		{
			StringDecoder.decode(711812874, -1823513109, new byte[0]);
			
			// This is the start minute of the bucket being closed. For example, bucket 1 times 5
			// gives 5, which takes the prefix for values below 10.
			int iStartMin = iTemp * mParam.m_iRealMin;
			String sPrefix;
			if(iStartMin < 10)
			{
				sPrefix = StringDecoder.decodeMasked(1363470429, -1570397200, new byte[]{-16}, -957573776, -455832438);
			}
			else
			{
				sPrefix = StringDecoder.decode(711812874, -1823513109, new byte[0]);
			}
			
			// The bucket's start minute is written here.
			String sMin = sPrefix + iStartMin;
			
			// Keeps the first two characters of the closed row's column 0, writes the bucket start
			// minute after them, then adds a fixed suffix.
			sGlobalRow[0] = sGlobalRow[0].substring(0, 2) + sMin + StringDecoder.decodeKeyed(-1544355475, 2059613515, -1049996574, new byte[]{-15, -9});
			
			updateRow(0, sGlobalRow);
			insertRow(0, sNewRow);
		}
	}
	
	/**
	 * Linear scan that returns the first matching row, so with duplicate keys only the earliest
	 * row is updated.
	 */
	private int findDKEY(String _dkey)
	{
		String sTarget = _dkey;
		int idxFIDDKEY = findIdxDKEY();
		
		if(idxFIDDKEY == -1) return -1;
		
		for(int i = 0; i < mTableData.size(); i ++)
		{
			String sRow = mTableData.get(i)[idxFIDDKEY];
			
			if(sRow.equals(sTarget))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Returns the first column whose field ID is 9001, or -1 if there is none.
	 */
	private int findIdxDKEY()
	{
		for(int i = 0; i < mParam.m_iRowFIDs.length; i ++)
		{
			int iFID = mParam.m_iRowFIDs[i];
			if(iFID == 9001) return i;
		}
		
		return -1;
	}
}
