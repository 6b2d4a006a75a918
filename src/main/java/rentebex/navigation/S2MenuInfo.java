/*
 * Plain mutable holder for one menu node: id, parent id, title, index fields and an ordered child
 * list.
 */
package rentebex.navigation;

import java.util.ArrayList;

public class S2MenuInfo {
    public String mId;
    public String mParentId;
    public String mTitle;
    public ArrayList<S2MenuInfo> mArrChild = new ArrayList<>();
    public int mCurChildIdx;
    public String mIdIdx;
}
