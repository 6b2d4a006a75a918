package raltavio.ttsnet;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUIPopup;

import raltavio.datamanager.MTSService;

import unnamed.StringDecoder;

public class TTSNetDataController
{
	public static MTSService       g_pService   = null;

	public int                     m_nViewType;
	public int                     m_nViewID;
	public int                     m_nTrID;
	public String                  m_ioName;

	public TTSPacketReceiver       m_pReceiver;

	public static final int        DC_TYPE_NORMAL = 1;
	public static final int        DC_TYPE_WING   = 2;
	public static final int        DC_TYPE_ETC    = 3;
	public static final int        DC_TYPE_CHART  = 4;
	public static final int        DC_TYPE_KWANSIM  = 5;


	public static final int        PKT_RCV_VIEW_TYPE_VS   = 0;
	public static final int        PKT_RCV_VIEW_TYPE_SCRN = 1;
	public static final int        PKT_RCV_VIEW_TYPE_NONE = 255;

	public static final char  PERCENTAGE            = '\u0025';
	public static final char  SEPERATOR_ARRAY	    = '\u000B';

		
	public static final String FID_IONAME = StringDecoder.decodeDataFourKeys( new byte[] {  }, -1433789260, -1685278772,
			2009372367, 869391525 );
	public static final String FID_GRIDSTART  = StringDecoder.decodeKeyDataTwoKeys( -1202011471, new byte[] { '0' }, -1734039792,
			1457473762 );
	public static final String FID_GID    = StringDecoder.decodeTwoKeysDataTwoKeys( 978452493, 1034278860, new byte[] {}, -612525871,
			-452715545 );
	public static final String FID_ROWS   = StringDecoder.decodeThreeKeysDataKey( 1389017269, -715101891, -666947704, new byte[] { },
			1581580442 );
	public static final String FID_COLS   = StringDecoder.decodeTwoKeysDataKey( 2093939348, 347235137, new byte[] { }, 853851418 );
	public static final String FID_AKEY   = StringDecoder.decodeDataThreeKeys( new byte[] {  }, 2073255662, 676841589,
			-1403505738 );
	public static final String FID_STAT   = StringDecoder.decodeTwoKeysDataTwoKeys( -1885338548, 1446630816, new byte[] { }, 946087019,
			719093562 );
	public static final String FID_SAVE   = StringDecoder.decodeTwoKeysData( -339978102, -333179451, new byte[] { } );
	public static final String FID_GRIDEND = StringDecoder.decodeDataFourKeys( new byte[] {  }, 1529067805, -918169671,
			1353124665, -1249160656 );
	public static final String FID_GUBN   = StringDecoder.decodeDataThreeKeys( new byte[] {  }, -57075930, -164184621,
			1034072704 );
	public static final String FID_DKEY   = StringDecoder.decodeThreeKeysDataKey( -1275743180, -1572390128, 1542942331, new byte[] { },
			758668668 );
	public static final String FID_CNT    = StringDecoder.decodeTwoKeysData( -1819865588, 757427353, new byte[] { } );

	public TTSNetDataController(TTSPacketReceiver pReceiver, String _ioName)
	{
		StringDecoder.decodeKeyDataThreeKeys( 1935537141, new byte[] {  }, 231155186, 2063570982, -2113852732 );
		StringDecoder.decodeTwoKeysData( 625626917, -1600510007, new byte[] {  } );

		m_pReceiver = pReceiver;
		SetIOName( _ioName );

		int nWidXY = g_pService.GetFixedWidXY( _ioName );

		m_nViewID = (nWidXY >> 8) & 0xff;
		m_nTrID = nWidXY & 0xff;

		try
		{
			Class temp = Class.forName( StringDecoder.decodeKeyDataThreeKeys( -1792320980, new byte[] {  }, -419778185, -250059458,
					1032813438 ) );
			if ( temp.isInstance( pReceiver ) )
			{
				m_nViewType = PKT_RCV_VIEW_TYPE_VS;
			}
			else
			{
				temp = Class.forName( StringDecoder.decodeTwoKeysDataTwoKeys( -716893397, 224152950, new byte[] {  }, -299421443,
						559648209 ) );
				
				if ( temp.isInstance( pReceiver ) )
					m_nViewType = PKT_RCV_VIEW_TYPE_SCRN;
				else
					m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
			}
		}
		catch ( java.lang.ClassNotFoundException e )
		{
			m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
		}
	}

	public TTSNetDataController(TTSPacketReceiver pReceiver, int nViewID, int nTrID)
	{
		StringDecoder.decodeKeyDataThreeKeys( 1935537141, new byte[] {  }, 231155186, 2063570982, -2113852732 );
		StringDecoder.decodeTwoKeysData( 625626917, -1600510007, new byte[] {  } );

		m_pReceiver = pReceiver;
		m_nViewID = nViewID;
		m_nTrID = nTrID;

		m_ioName = null;

		try
		{
			Class temp = Class.forName( StringDecoder.decodeKeyDataThreeKeys( -1792320980, new byte[] {  }, -419778185, -250059458,
					1032813438 ) );
			if ( temp.isInstance( pReceiver ) )
			{
				m_nViewType = PKT_RCV_VIEW_TYPE_VS;
			}
			else
			{
				temp = Class.forName( StringDecoder.decodeTwoKeysDataTwoKeys( -716893397, 224152950, new byte[] {  }, -299421443,
						559648209 ) );
				if ( temp.isInstance( pReceiver ) )
				{
					m_nViewType = PKT_RCV_VIEW_TYPE_SCRN;
				}
				else
					m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
			}
		}
		catch ( java.lang.ClassNotFoundException e )
		{
			m_nViewType = PKT_RCV_VIEW_TYPE_NONE;
		}
	}

	public int GetWidXY()
	{
		int nWidXY = 0;

		if ( m_nViewType != PKT_RCV_VIEW_TYPE_VS )
		{
			nWidXY |= (m_nViewID << 8);
		}
		else
		{
			nWidXY |= (0x8000 | (m_nViewID << 8));
		}

		nWidXY |= m_nTrID;

		return nWidXY;
	}

	public boolean OnKeyErrorPacket(int nKind, Object pPacket)
	{
		if ( nKind != 0x53 )
		{
			return false;
		}

		if ( pPacket == null )
		{
			return false;
		}

		SUIPopup pError = new SUIPopup( App.getInstance().getCurrentActivity() );
		pError.setTitle( StringDecoder.decodeTwoKeysData( 1344740379, 1736533370, new byte[] {  } ) );
		pError.setFrame( 336, 200 );
		pError.setStyle( SUIPopup.POPUP_STYLE_SESSION_KEY_ERROR );
		pError.setText( StringDecoder.decodeTwoKeysDataKey( 1166862899, 2083335925, new byte[] {  }, 2011329936 ) );
		pError.setLocationBelowStatusBarForDefine( false );
		pError.show();

		return true;
	}

	public boolean OnMessagePacket(int nKind, Object pPacket)
	{
		if ( (nKind != 0x4d) && (nKind != 0x6d) )
		{
			return false;
		}

		if ( pPacket == null )
		{
			return false;
		}

		String[] MsgData = (String[]) pPacket;
		int nType = Integer.parseInt( MsgData[0] );
		String strMsg = MsgData[1];

		String strActivityID = App.getInstance().getCurrentActivity().getCurrentActivityId();

		if ( nType == 1 )
		{
			SUIPopup pMsgPopup;

			if ( strActivityID.equals( StringDecoder.decodeTwoKeysData( 719164824, -983365675, new byte[] {  } ) ) )
			{
				if ( (m_ioName.equals( StringDecoder.decodeDataFourKeys( new byte[] {  }, 151178983, 669987568, -1753119487, 113856940 ) ))
						|| (m_ioName.equals( StringDecoder.decodeDataTwoKeys( new byte[] {  }, 2076241447, -297130280 ) )) )
				{
					pMsgPopup = new SUIPopup( App.getInstance().getBaseContext() );
				}
				else
					return true;
			}
			else if ( m_ioName.equals( StringDecoder.decodeTwoKeysData( -1403534236, 889877941, new byte[] {  } ) ) )
				return true;
			else
				pMsgPopup = new SUIPopup( App.getInstance().getBaseContext() );

			pMsgPopup.setStyle( SUIPopup.POPUP_STYLE_SIMPLE_COMMON );
			pMsgPopup.setTitle( strMsg );
			pMsgPopup.show();
		}
		else
		{
			LUINotiPopup pPopup = new LUINotiPopup( App.getInstance().getCurrentActivity(), StringDecoder.decodeTwoKeysData( 1344740379,
					1736533370, new byte[] {  } ), strMsg, StringDecoder.decodeKeyDataKey( -1445300424, new byte[] {  },
					-1579218177 ) );
			pPopup.showDialog();
		}

		return true;
	}

	public void OnReceivePacket(int nKind, Object pPacket)
	{
		m_pReceiver.OnReceivePacket( nKind, pPacket, this );

		return;
	}

	public void OnReceivePacketCheckReceiver(int nKind, Object pPacket)
	{
		if ( m_pReceiver != null )
		{
			if ( nKind == 0x53 )
			{
				OnKeyErrorPacket( nKind, pPacket );
			}
			else
				OnReceivePacket( nKind, pPacket );
		}
	}

	public void RemoveReceiver()
	{
		g_pService.OnDestroyDC( this );
		m_pReceiver = null;
	}

	public int SendRequestChart(String strIOName, String strParam)
	{
		return g_pService.SendRequest( 0x43, strIOName, strParam, this );
	}

	public int SendRequestEtc(String strGubun, String strParam)
	{
		return g_pService.SendRequest( 0x45, strGubun, strParam, this );
	}
	
	public int SendRequestGwansim(String strGubun, String strParam)
	{
		return g_pService.SendRequest( 0x47, strGubun, strParam, this );
	}

	public int SendRequestNormal(String strIOName, String strParam)
	{
		return g_pService.SendRequest( 0x54, strIOName, strParam, this );
	}

	public int SendRequestWings(String strIOName, String strParam)
	{
		return g_pService.SendRequest( 0x57, strIOName, strParam, this );
	}

	public int SendRtimeCls()
	{
		if ( m_ioName == null )
		{
			return 0;
		}

		return g_pService.SendRequest( 0x53, m_ioName, null, this );
	}

	public void SetIOName(String strIOName)
	{
		if ( m_ioName != null )
		{
			m_ioName = null;
		}

		m_ioName = new String( strIOName );
	}

	@Override
	public void finalize()
	{
		RemoveReceiver();

		if ( m_ioName != null )
		{
			m_ioName = null;
		}

		try
		{
			super.finalize();
		}
		catch ( Throwable t )
		{
		}
	}

}
