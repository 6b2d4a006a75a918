/*
 * Builds an in-memory list of menu entries from the string rows of AUTO_MenuInfoTable.MENUINFOS,
 * parsing numeric columns and turning flag columns into booleans. It then answers lookups by menu
 * id. Each getter walks the list in insertion order and returns one field of the first entry whose
 * menuId matches, or a fixed fallback value when none does. The list is filled once by the
 * constructor, and every getter reads that same list.
 */
package rentebex.navigation;

import com.stealien.const_;

import java.util.ArrayList;
import java.util.Iterator;

public final class S2MenuInfoTable {
    /**
     * Holds one entry per source row, in row order. The list is public and mutable, so anything a
     * caller adds or removes after construction changes what the lookups find.
     */
    public ArrayList<AUTO_MenuInfo> mAryMenuList = new ArrayList<>();

    /**
     * Each row must have at least 23 columns, or reading e[22] throws
     * ArrayIndexOutOfBoundsException and construction stops partway.
     */
    public S2MenuInfoTable() {
        for (String[] e : AUTO_MenuInfoTable.MENUINFOS) {
            AUTO_MenuInfo tmpInfo = new AUTO_MenuInfo();
            // Integer.parseInt throws NumberFormatException on a blank or non-numeric value, which
            // aborts construction; the seqId column below follows the same rule.
            tmpInfo.category = Integer.parseInt(e[0]);
            tmpInfo.menuId = e[1];
            tmpInfo.seqId = Integer.parseInt(e[2]);
            tmpInfo.fullTitle = e[3];
            tmpInfo.shortTitle = e[4];
            tmpInfo.imgName = e[5];
            // every flag column is compared against the same value
            String flagValue = const_.S5(13300);
            // A flag becomes false only when its column equals flagValue exactly; any other text,
            // including an empty column, gives true.
            tmpInfo.bUseCert = !e[6].equals(flagValue);
            // Only the first character is kept, so "AB" gives 'A'. An empty column becomes a space
            // rather than reaching charAt(0), which would throw on an empty string.
            tmpInfo.connectionGb = e[7].equals("") ? ' ' : e[7].charAt(0);
            tmpInfo.bUseInVirtualTrade = !e[8].equals(flagValue);
            tmpInfo.bUseAccountJoomoon = !e[10].equals(flagValue);
            tmpInfo.bUseAccountIpchool = !e[11].equals(flagValue);
            tmpInfo.bUseAccountHwanjeon = !e[12].equals(flagValue);
            tmpInfo.bUseAccountGeumSang = !e[13].equals(flagValue);
            tmpInfo.bUseAccountNightFuture = !e[14].equals(flagValue);
            tmpInfo.bUseAccountNightOption = !e[15].equals(flagValue);
            tmpInfo.bUseAccountUsangCheong = !e[16].equals(flagValue);
            tmpInfo.bUseAccountUsangCheong = !e[17].equals(flagValue);
            tmpInfo.bUseJusikOnly = !e[18].equals(flagValue);
            tmpInfo.bUseKiwodeurimOnly = !e[21].equals(flagValue);
            tmpInfo.bNotUseKiwodeurimNoMember = !e[22].equals(flagValue);
            // Rows are appended in source order, so when two rows share a menuId every lookup
            // returns the earlier one.
            this.mAryMenuList.add(tmpInfo);
        }
    }

    /**
     * Returns the matching entry's category, or -1 when no entry has this menuId.
     */
    public int getCategory(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            // compareTo returns 0 only for equal strings. A null argument, or an entry whose
            // menuId is null, makes this line throw NullPointerException.
            if (menuId.compareTo(e.menuId) == 0) {
                return e.category;
            }
        }
        // A miss costs a full pass over the list before this not-found marker is returned.
        return -1;
    }

    /**
     * Returns an empty string on a miss, so an unknown id and an entry whose class name is empty
     * give the same result.
     */
    public String getClassName(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.strClassname;
            }
        }
        return "";
    }

    /**
     * An unknown id gives a space, the same value an empty column 7 produces, so callers cannot
     * tell the two cases apart.
     */
    public char getConnectionGb(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.connectionGb;
            }
        }
        return ' ';
    }

    public String getFullTitle(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.fullTitle;
            }
        }
        return "";
    }

    public String getImageName(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.imgName;
            }
        }
        return "";
    }

    /**
     * Returns the number parsed from column 2 of the matching row, or -1 when no row matches.
     */
    public int getSeqIDForWidx(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.seqId;
            }
        }
        return -1;
    }

    public String getShortTitle(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.shortTitle;
            }
        }
        return "";
    }

    /**
     * Like every boolean lookup below, this returns false for an unknown id, the same value a row
     * stores when its flag column equals the shared flag value.
     */
    public boolean getUseCert(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseCert;
            }
        }
        return false;
    }

    /**
     * True here means column 22 differed from the flag value.
     */
    public boolean getbNotUseKiwodeurimNoMember(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bNotUseKiwodeurimNoMember;
            }
        }
        return false;
    }

    /**
     * Answers from bUseAccountGeumSang, which the constructor fills from column 13.
     */
    public boolean getbUseAccountFinance(String MenuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (MenuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountGeumSang;
            }
        }
        return false;
    }

    public boolean getbUseAccountHwanjeon(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountHwanjeon;
            }
        }
        return false;
    }

    public boolean getbUseAccountIpchool(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountIpchool;
            }
        }
        return false;
    }

    public boolean getbUseAccountJoomoon(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountJoomoon;
            }
        }
        return false;
    }

    public boolean getbUseAccountNightFuture(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountNightFuture;
            }
        }
        return false;
    }

    public boolean getbUseAccountNightOption(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountNightOption;
            }
        }
        return false;
    }

    public boolean getbUseAccountYusangcheongyak(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseAccountUsangCheong;
            }
        }
        return false;
    }

    /**
     * Returns the flag parsed from column 8.
     */
    public boolean getbUseInVirtualTrade(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseInVirtualTrade;
            }
        }
        return false;
    }

    public boolean getbUseOnlyJusik(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseJusikOnly;
            }
        }
        return false;
    }

    /**
     * Reads the flag parsed from column 21, not the column 22 flag that
     * getbNotUseKiwodeurimNoMember returns.
     */
    public boolean getbUseOnlyKiwodeurimMember(String menuId) {
        Iterator<AUTO_MenuInfo> it = this.mAryMenuList.iterator();
        while (it.hasNext()) {
            AUTO_MenuInfo e = it.next();
            if (menuId.compareTo(e.menuId) == 0) {
                return e.bUseKiwodeurimOnly;
            }
        }
        // A miss falls through to false, the same default the other boolean getters use.
        return false;
    }
}
