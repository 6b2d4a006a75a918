/*
 * Checks whether the two listed runtime permissions are granted and returns one state code. Below
 * API 23 no permission is checked: a stored first-run flag decides between 4 on the first call and
 * 0 afterwards. From API 23 on, each permission goes through static methods resolved by class and
 * method name at run time. Denied ones are collected for getPermissions, and the first denied
 * state found is returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public class PermissionChecker {
    //check() 반환값
    //0: 거부된 권한 없음
    //1, 2: 거부된 권한 있음
    //4: API 23 미만에서 최초 실행 처리 완료
    public static final String PREF_KEY = StringDecoder.decodeBytes8(new byte[]{}, 861081042, 562017563, 1759293270, -1394305038);
    /**
     * The first entry is chosen once, when the class loads, from the running API level, with 30
     * and above getting a different name.
     */
    public static final String[] permissions = {
            Build.VERSION.SDK_INT >= 30 ?
                    StringDecoder.decodeBytes12(-1310948813, -490283670, -586641514, 837797616, new byte[]{}) :
                    StringDecoder.decodeBytes2(645615601, new byte[]{}, -1591796139),
            StringDecoder.decodeBytes3(699636234, -780049058, new byte[]{})
    };
    public Activity activity;
    public ArrayList<String> rationaleList;
    public PreferenceStore prefs;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
        // PREF_KEY names both the store and the entry inside it that holds the first-run flag.
        this.prefs = new PreferenceStore(PREF_KEY);
    }

    public int check() {
        try {
            int permissionState;
            int[] state = new int[permissions.length];
            // Rebuilt on every call, so getPermissions returns the denied permissions of the
            // latest check and returns null before any check.
            rationaleList = new ArrayList<>();
            // Defaults to true when nothing is stored yet, which makes the first call on an older
            // device the one that returns 4.
            boolean firstRequest =
                    prefs.getBooleanOrDefault(PREF_KEY, true);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //초기 설치시 실행
                if (firstRequest) {
                    prefs.putBoolean(PREF_KEY, false);
                    prefs.commit();
                    return 4;
                }
                return 0;
            } else {
                for (int i = 0; i < permissions.length; i++) {
                    // A result of -1 from the resolved check counts as denied; any other value
                    // counts as granted.
                    if ((int) Class.forName(StringDecoder.decodeBytes4(new byte[]{}, 855253827, 260432534, 46549676)).getMethod(
                            StringDecoder.decodeBytes10(-2032709012, 1067186781, new byte[]{}, 166092675, -1533167361),
                            Context.class, String.class).invoke(null, activity, permissions[i]) == -1) {
                        // Both branches add the permission to rationaleList and differ only in the
                        // state code: 2 when the resolved boolean call returns true, 1 otherwise.
                        if ((boolean) Class.forName(StringDecoder.decodeBytes11(-1511545638, 1084081274, -1681391685, new byte[]{}, -2007570644)).getMethod(StringDecoder.decodeBytes4(new byte[]{}, 1743374814, -1834170731, 1980694477),
                                Activity.class, String.class).invoke(null, activity, permissions[i])) {
                            //거부 상태
                            state[i] = 2;
                            rationaleList.getClass().getMethod(
                                    StringDecoder.decodeBytes11(-2100233903, 1129874015, 1763734187, new byte[]{}, -640295396),
                                    Object.class).invoke(rationaleList, permissions[i]);
                        } else {
                            //거부 상태
                            state[i] = 1;
                            rationaleList.getClass().getMethod(
                                    StringDecoder.decodeBytes11(-2100233903, 1129874015, 1763734187, new byte[]{}, -640295396),
                                    Object.class).invoke(rationaleList, permissions[i]);
                        }
                    } else {
                        state[i] = 0;
                    }
                }
                // Walks the states in order and stops at the first 1 or 2, while granted entries
                // leave 0. For example, states {0, 2} return 2, {1, 2} return 1 and {0, 0} return
                // 0.
                permissionState = 0;
                for (int j = 0; j < state.length; j++) {
                    if (state[j] == 1 || state[j] == 2) {
                        permissionState = state[j];
                        break;
                    } else if (state[j] == 0) {
                        if (permissionState == 3)
                            permissionState = 3;
                        else
                            permissionState = state[j];
                    } else
                        permissionState = state[j];
                }
            }
            return permissionState;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public ArrayList<String> getPermissions() {
        return rationaleList;
    }

    /**
     * Stores the same false value that check writes after its first run below API 23, so later
     * checks there return 0.
     */
    public void reset() {
        prefs.putBoolean(PREF_KEY, false);
        prefs.commit();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
