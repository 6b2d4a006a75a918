/*
 * Holds what is passed along when moving between views: the previous view ID, a simple-move flag
 * and an optional start parameter. initNavigationSendinfo restores the defaults.
 */
package rentebex.navigation;

import com.stealien.const_;

public class NavigationSendinfo {
	public NavigationSendinfo ()
	{
		
	}
	
	public static final String VIEWID_RESUME_FROM_SYSTEM = "0";
	
	public String mOldViewId = const_.S5( 13132);
	public boolean bSimpleMove = true;
	public Object mStartParam = null;
	
	public String getOldViewId()
	{
		return mOldViewId;
	}
	
	public boolean getSimpleMoveFlag()
	{
		return bSimpleMove;
	}
	
	public Object getStartParam()
	{
		return mStartParam;
	}

	public void initNavigationSendinfo()
	{ 
		mOldViewId = const_.S5( 13133);
		bSimpleMove = true;
		mStartParam = null;
	}
	
	public void setOldViewId(String _oldview)
	{
		// A null previous view ID is replaced by a fixed constant, so getOldViewId never returns
		// null after this setter.
		if (_oldview == null)
			_oldview = const_.S5( 13134);
		mOldViewId = _oldview;
	}
	
	public void setSimpleMoveFlag(boolean _bSimpleMoveFlag)
	{
		bSimpleMove = _bSimpleMoveFlag;
	}
	
	public void setStartParam(Object _startparam)
	{
		mStartParam = _startparam;
	}
}
