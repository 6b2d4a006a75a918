/*
 * Keeps the user's custom menu as level-2 groups, each holding level-3 menu IDs, plus one name per
 * group, in a preference store from MainFrameManager. When saved, each ID is converted to its view
 * element name with a duplicate counter. When loaded, that name, or an older ID through the
 * compatibility table, is mapped back to a current ID. The constructor sets the shared level-2
 * base number, loads both lists and seeds a preset when no names are stored. getMyMenuFullIDList
 * adds the per-group prefix that DetailTable also builds.
 */
package rentebex.navigation;

import com.stealien.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.PreferenceStore;
import unnamed.JongmokUtil;

public class MyMenu{

    // 마이메뉴 level2 id
    public static String MYMENU_LV2_ID_STR = "";
    /**
     * Static value overwritten by every MyMenu constructor; parseData and DetailTable add the
     * group index to it.
     */
    public static int MYMENU_LV2_ID_INT = 0;
    public static final String STR_LV2_NAME = "STR_LV2_NAME";
    public static final String STR_LV2_NUM = "STR_LV2_NUM";

    public static final String STR_MYMENU = "STR_MYMENU";

    public static final String STR_LV3_NUM = "STR_LV3_NUM";

    public static final String Level_1 = "07";

    // shared preference
    public PreferenceStore m_SharedPreference;
    /**
     * One array per level-2 group of level-3 IDs without the group prefix; replaced on each load
     * or save.
     */
    public ArrayList<String[]> m_arrMyMenuIDList;
    public ArrayList<String> m_arrMyMenuNameList;


    public ArrayList<String> testDataName;
    public ArrayList<String[]> testDataID;
    public ArrayList<String> testMyMenuID;

    /**
     * Sets the static level-2 base before loading, so any code that reads MYMENU_LV2_ID_INT sees
     * it once a MyMenu exists.
     */
    public MyMenu(){
        MYMENU_LV2_ID_STR = const_.S5(12965);
        MYMENU_LV2_ID_INT = JongmokUtil.toInt(MYMENU_LV2_ID_STR);
        initMyMenu();
    }


    private void initMyMenu(){
        // shared preference
        m_SharedPreference = App.getInstance().getMainFrameManager().getViewSharedPreference().getViewSharedPreference(const_.S5( 12966));

        m_arrMyMenuNameList = new ArrayList<>();
        m_arrMyMenuIDList = new ArrayList<>();

        m_arrMyMenuNameList = roadMyMenuNameList();
        m_arrMyMenuIDList = roadMyMenuIDList();

        // Seeds the preset only when the stored name count is zero; this also overwrites the
        // stored ID lists.
        if(m_arrMyMenuNameList.isEmpty())
            initPreSetData();
    }

    /**
     * Seeds one group holding two IDs and one name and saves both. saveMyMenuIDList also replaces
     * the cached ID list.
     */
    private void initPreSetData(){
        testDataName = new ArrayList<>();
        testDataID = new ArrayList<>();

        testDataID.add(new String[]{const_.S5( 12967),const_.S5( 12968)});
        testDataName.add(const_.S5( 12969));

        saveMyMenuNameList(testDataName);
        saveMyMenuIDList(testDataID);
    }

    /**
     * Linear scan where column 1 of MENUINFOS is the ID and column 20 the view element name; the
     * first match wins and null means not found. getIDfromVN does the reverse lookup.
     */
    public static String getVNfromID(String _id){
        String viewElementName = null;
        for(int i =0; i < AUTO_MenuInfoTable.MENUINFOS.length; i++){
            if(_id.equals(AUTO_MenuInfoTable.MENUINFOS[i][1])){
                viewElementName = AUTO_MenuInfoTable.MENUINFOS[i][20];
                break;
            }
        }
        return viewElementName;
    }

    public static String getIDfromVN(String _vn){
        String viewElementID = null;

        for(int i =0; i < AUTO_MenuInfoTable.MENUINFOS.length; i++){
            if(_vn.equals(AUTO_MenuInfoTable.MENUINFOS[i][20])){
                viewElementID = AUTO_MenuInfoTable.MENUINFOS[i][1];
                break;
            }
        }

        return viewElementID;
    }

    //기존ID와의 호환성을 위해서..
    public static String getNewIDfromOldID(String _oldID){
        String viewElementID = _oldID;

        for(int i =0; i < OldNew_MenuIDTable.MenuIDTable.length; i++){
            if(_oldID.equals(OldNew_MenuIDTable.MenuIDTable[i][0])){
                viewElementID = OldNew_MenuIDTable.MenuIDTable[i][1];
                break;
            }
        }

        return viewElementID;
    }


    /**
     * Changes the arrays in place: entry j of group i becomes prefix + (MYMENU_LV2_ID_INT + i) +
     * ID. With base 10, group 1 and ID "A" give prefix + "11" + "A".
     */
    private ArrayList<String[]> parseData(ArrayList<String[]> _arrData){

        for(int i = 0; i < _arrData.size(); i++){
            for(int j = 0; j < _arrData.get(i).length; j++){
                String id = const_.S5( 12970)+(MYMENU_LV2_ID_INT + i) + _arrData.get(i)[j];
                _arrData.get(i)[j] = id;
            }
        }

        return _arrData;
    }

    /**
     * Reads the group count, then each group's item count, then each item under a key built from
     * group index i and item index j.
     */
    private ArrayList<String[]> roadMyMenuIDList(){
        int lv2ItemCount  = m_SharedPreference.getInt(const_.S5( 12971));
        ArrayList<String[]> _arrMyMenuID_Data = new ArrayList<>();

        for(int i = 0; i < lv2ItemCount; i++){
            int lv3ItemCount = m_SharedPreference.getInt(const_.S5( 12972)+i);

            String[] parseID = new String[lv3ItemCount];
            String tagId = "";
            String mvnTagId = "";
            for(int j = 0; j < lv3ItemCount; j++){

                mvnTagId = m_SharedPreference.getString(const_.S5( 12973) +i + j);

                // The last two characters of each stored value are split off and added back onto
                // the mapped ID. The rest is read as a view element name or, otherwise, as an ID
                // that may be old. Values shorter than two characters throw.
                if(mvnTagId.startsWith(const_.S5( 12974))) {
                    String srcId = mvnTagId.substring(0, mvnTagId.length() - 2);
                    String tail = mvnTagId.substring(mvnTagId.length() - 2);
                    tagId = getIDfromVN(srcId) + tail;
                } else{
                    String srcId = mvnTagId.substring(0, mvnTagId.length() - 2);
                    String tail = mvnTagId.substring(mvnTagId.length() - 2);
                    tagId = getNewIDfromOldID(srcId) + tail;

                }
                parseID[j] = tagId;
            }

            _arrMyMenuID_Data.add(parseID);
        }
        return _arrMyMenuID_Data;
    }


    /**
     * Clones each array first because parseData edits in place and would otherwise change
     * m_arrMyMenuIDList.
     */
    public ArrayList<String[]> getMyMenuFullIDList(){
        ArrayList<String[]> copy = new ArrayList<>();
        for(String[] ids : m_arrMyMenuIDList)
            copy.add(ids.clone());
        return parseData(copy);
    }


    private ArrayList<String> roadMyMenuNameList(){
        ArrayList<String> _arrMyMenuName_Data = new ArrayList<>();
        int lv2ItemCount = m_SharedPreference.getInt(const_.S5( 12975));
        for(int j = 0; j < lv2ItemCount; j++) {
            _arrMyMenuName_Data.add(m_SharedPreference.getString(const_.S5( 12976) + j));
        }
        return _arrMyMenuName_Data;
    }


    /**
     * Reloads from the store on every call and replaces the cached list; getMyMenuIDList does the
     * same for IDs.
     */
    public ArrayList<String> getMyMenuNameList(){
        m_arrMyMenuNameList = roadMyMenuNameList();
        return m_arrMyMenuNameList;
    }

    public ArrayList<String[]> getMyMenuIDList(){
        m_arrMyMenuIDList = roadMyMenuIDList();
        return m_arrMyMenuIDList;
    }

    /**
     * Drops the first five characters of each full ID before storing it; shorter IDs throw.
     */
    @Deprecated
    public void saveMyMenuFullIDList(ArrayList<String[]> _data){
        int lv2ItemCount = _data.size();
        m_SharedPreference.putInt(const_.S5( 12977), lv2ItemCount);

        for(int i = 0; i < _data.size(); i++){
            int lv3ItemCount = _data.get(i).length;
            m_SharedPreference.putInt(const_.S5( 12978)+i, lv3ItemCount);
        }

        for(int i = 0; i < _data.size(); i++){
            for(int j = 0; j < _data.get(i).length; j++){
                String id = _data.get(i)[j];
                String processingID = id.substring(5);
                m_SharedPreference.putString(const_.S5( 12979)+i+j, processingID);
            }
        }

        m_SharedPreference.commit();
    }

    /**
     * Writes the group count, each group's item count, then every item as its view element name, a
     * constant and a duplicate index.
     */
    public void saveMyMenuIDList(ArrayList<String[]> _data){
        int lv2ItemCount = _data.size();
        m_SharedPreference.putInt(const_.S5( 12980), lv2ItemCount);

        for(int i = 0; i < _data.size(); i++){
            int lv3ItemCount = _data.get(i).length;
            m_SharedPreference.putInt(const_.S5( 12981)+i, lv3ItemCount);
        }

        for(int i = 0; i < _data.size(); i++){
            for(int j = 0; j < _data.get(i).length; j++){
                String id = _data.get(i)[j];
                String vn = getVNfromID(_data.get(i)[j]);
                int nearIndex = 0;
                m_SharedPreference.putString(const_.S5( 12982)+i+j, vn+const_.S5( 12983)+nearIndex);

                // 같은 항목이 앞에 있으면 뒤에 일련번호를 붙인다.
                for(int k = 0; k <= j; k++){
                    if(k == j)
                        continue;
                    if(id.equals(_data.get(i)[k])) {
                        nearIndex++;
                        m_SharedPreference.putString(const_.S5( 12982)+i+j, vn+const_.S5( 12983)+nearIndex);
                    }
                }
            }
        }
        // Caches the caller's own list, not a copy, and commits once after all writes.
        m_arrMyMenuIDList = _data;
        m_SharedPreference.commit();
    }


    /**
     * Writes each name under a key built from its index; like the other savers, it caches the
     * caller's list and commits once.
     */
    public void saveMyMenuNameList(ArrayList<String> _data){

        for(int j = 0; j < _data.size(); j++) {
            String name = _data.get(j);
            m_SharedPreference.putString(const_.S5( 12984) + j, name);
        }
        m_arrMyMenuNameList = _data;
        m_SharedPreference.commit();

    }
}
