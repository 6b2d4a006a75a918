/*
 * Keeps named lists of bound control objects. When a real-time packet arrives, it copies the
 * packet's group code, data key, count and field values into public fields, then hands itself to
 * the controls bound to the fallback key, to DEFAULT_KEY and to the packet's key. Controls are
 * added to, removed from or moved between keys beforehand, and dispatch does nothing until one of
 * those calls has set the pending flag. Field values are read and written by field ID through the
 * service, which maps an ID and the current group code to an index into the copied array. The map
 * and list operations are invoked through methods resolved by name at run time, and their checked
 * exceptions are rethrown unchecked.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.prilevio.kiwoomherosd.App;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.datamanager.MTSService;

public class MarketRealtimeAdapter {
    /**
     * Called during dispatch after each control has been handed this adapter without error, so it
     * can run several times for one packet.
     */
    public interface ChangeListener {
        void onChanged(MarketRealtimeAdapter adapter);
    }

    /**
     * Dispatch also notifies the controls bound under this key, but only when comparing the packet
     * key with it returns 0; moveDefaultKey moves its list to another key.
     */
    public static final String DEFAULT_KEY = StringDecoder.decodeBytes9(1886966833, new byte[]{}, -139025785, 125844419, -2096513994);

    public ChangeListener listener;

    /**
     * Taken from the application instance in the constructor; getFieldValue and setFieldValue need
     * it to turn a field ID into an array index.
     */
    public MTSService service;

    // true once the bindings may be dispatched
    public boolean pending;

    // {dataKey, controlList}
    public HashMap<String, ArrayList<Object>> bindings;

    // real data member
    public byte groupCode;
    public String dataKey;
    public int count;
    public String[] fieldValues;

    /**
     * Starts with no bindings, pending false and no packet data; fieldValues stays null until a
     * dispatch or reset fills it.
     */
    public MarketRealtimeAdapter() {
        App app = App.getInstance();
        service = app.getService();
        pending = false;
        bindings = new HashMap<>();
        groupCode = 0;
        dataKey = null;
        count = 0;
        fieldValues = null;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A null key is replaced by the same fallback key that dispatch and reset look up. The early
     * return happens only when key and controls are both null. The list accepts duplicates, so a
     * control added twice under one key is handed the adapter twice per dispatch.
     */
    @SuppressWarnings("unchecked")
    public void addControls(String key, Object... controls) {
        try {
            if (key == null && controls == null) return;
            if (key == null) {
                key = StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037);
            }
            ArrayList<Object> target = new ArrayList<>();
            // A non-null result means a list is already bound, and that same list is then extended
            // in place.
            if (bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, key) != null) {
                target = (ArrayList<Object>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, key);
            }
            for (Object control : controls) {
                target.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -360043594, -336973831, -156169367), Object.class).invoke(target, control);
            }
            // Storing the list again makes a newly created list bound; setting pending afterwards
            // lets dispatch start delivering.
            bindings.getClass().getMethod(StringDecoder.decodeBytes9(-1872111207, new byte[]{}, 664247776, 116905955, -763209508), Object.class, Object.class).invoke(bindings, key, target);
            pending = true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Applies the given controls to the key's list and stores the list back under the key. pending
     * is cleared while the map is being changed and set again at the end, so this call also
     * enables dispatch when pending was false before.
     */
    @SuppressWarnings("unchecked")
    public void removeControls(String key, Object... controls) {
        try {
            if (key == null && controls == null) return;
            pending = false;
            if (key == null) {
                key = StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037);
            }
            ArrayList<Object> target = new ArrayList<>();
            if (bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, key) != null) {
                target = (ArrayList<Object>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, key);
            }
            for (Object control : controls) {
                target.getClass().getMethod(StringDecoder.decodeBytes7(-213095705, -272619818, -1292188315, new byte[]{}), Object.class).invoke(target, control);
            }
            bindings.getClass().getMethod(StringDecoder.decodeBytes7(-213095705, -272619818, -1292188315, new byte[]{}), Object.class).invoke(bindings, key);
            // The list from above is stored whether or not one was bound, so a key with no list
            // ends up bound to an empty one.
            bindings.getClass().getMethod(StringDecoder.decodeBytes9(-1872111207, new byte[]{}, 664247776, 116905955, -763209508), Object.class, Object.class).invoke(bindings, key, target);
            pending = true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rename a key
    @SuppressWarnings("unchecked")
    public void renameKey(String origin, String newKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null origin or null newKey is replaced by the fallback key. Any list already under
        // newKey is replaced, and when origin has no list, newKey is stored with a null value.
        // Unlike the add and remove calls, this method declares the reflection exceptions instead
        // of rethrowing them unchecked.
        pending = false;
        if (origin == null) origin = StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037);
        if (newKey == null) newKey = StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037);
        ArrayList<Object> target = new ArrayList<>();
        target = (ArrayList<Object>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, origin);
        bindings.getClass().getMethod(StringDecoder.decodeBytes7(-213095705, -272619818, -1292188315, new byte[]{}), Object.class).invoke(bindings, origin);
        bindings.getClass().getMethod(StringDecoder.decodeBytes9(-1872111207, new byte[]{}, 664247776, 116905955, -763209508), Object.class, Object.class).invoke(bindings, newKey, target);
        pending = true;
    }

    public void moveDefaultKey(String newKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Uses the same decoder call as DEFAULT_KEY, so it moves whatever list is bound under that
        // key.
        renameKey(StringDecoder.decodeBytes9(1886966833, new byte[]{}, -139025785, 125844419, -2096513994), newKey);
    }

    /**
     * Returns without touching any field while pending is false. Otherwise it gathers controls
     * from up to three lists, in this order: the fallback key, then DEFAULT_KEY, then the packet's
     * own key. It then hands this adapter to each control through a one-argument method looked up
     * on that control's class.
     */
    @SuppressWarnings("unchecked")
    public void dispatchRealtime(MTSRealtimePacket rtPacket) {
        try {
            if (!pending) return;
            // update real data
            groupCode = rtPacket.GIDC;
            // The key bytes become a String with the platform default charset, and lookups match
            // only map keys with exactly that text.
            dataKey = new String(rtPacket.DKEY);
            count = rtPacket.Count;
            // The array is cloned, so later changes to the packet's array do not show through
            // getFieldValue, and setFieldValue writes only to this copy.
            fieldValues = rtPacket.FIDVal.clone();

            ArrayList<Object> controls = new ArrayList<>();
            // 키가 null일 때 쓰는 기본 키에 바인딩된 컨트롤을 모은다.
            if (
                    (bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037))) != null
            ) {
                // The bound lists are copied into controls rather than walked directly, so all
                // matching lists can be iterated as one.
                controls.getClass().getMethod(StringDecoder.decodeBytes9(383388425, new byte[]{}, -1060810328, -116792935, -788343269), Collection.class).invoke(controls, (Collection) (Collection<?>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037)));
            }
            // DEFAULT_KEY 바인딩된 컨트롤에 알린다.
            if (
                    dataKey.getClass().getMethod(StringDecoder.decodeBytes10(-536281424, 696759219, new byte[]{}, 230911346, -2056084854), String.class).invoke(dataKey, StringDecoder.decodeBytes9(1886966833, new byte[]{}, -139025785, 125844419, -2096513994)).equals(0)
                            &&
                            (bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, StringDecoder.decodeBytes9(1886966833, new byte[]{}, -139025785, 125844419, -2096513994))) != null
            ) {
                // Reached only when the comparison of dataKey with DEFAULT_KEY yields an Integer
                // equal to 0 and that key has a list.
                controls.getClass().getMethod(StringDecoder.decodeBytes9(383388425, new byte[]{}, -1060810328, -116792935, -788343269), Collection.class).invoke(controls, (Collection) (Collection<?>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, StringDecoder.decodeBytes9(1886966833, new byte[]{}, -139025785, 125844419, -2096513994)));
            }
            // dataKey 바인딩된 컨트롤에 알린다.
            if ((bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, dataKey)) != null) {
                controls.getClass().getMethod(StringDecoder.decodeBytes9(383388425, new byte[]{}, -1060810328, -116792935, -788343269), Collection.class).invoke(controls, (Collection) (Collection<?>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, dataKey));
            }

            // for each
            ArrayList<Object> objects = controls;
            if (objects != null) {
                Iterator iterator = (Iterator) objects.getClass().getMethod(StringDecoder.decodeBytes6(133126516, 1378257923, new byte[]{}, 1282314534)).invoke(objects);
                while ((Boolean) iterator.getClass().getMethod(StringDecoder.decodeBytes7(411853910, -809909255, -1541438155, new byte[]{})).invoke(iterator)) {
                    Object m = iterator.getClass().getMethod(StringDecoder.decodeBytes7(834217429, -2120172880, 641413754, new byte[]{})).invoke(iterator);
                    // A control whose class lacks the resolved method throws, and the exception is
                    // swallowed below. The listener call shares this try, so it is skipped for
                    // that control, and exceptions from the listener are also swallowed.
                    try {
                        m.getClass().getMethod(StringDecoder.decodeBytes7(2091477022, 46630230, 848875194, new byte[]{-21, 40, -24, -46, -57, 35, -45, -63, -63, 20, -50, -10, -32, 18}), MarketRealtimeAdapter.class).invoke(m, this);
                        if (this.listener != null) this.listener.onChanged(this);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The index depends on groupCode, so reads are only meaningful after the dispatch or reset
     * that set both the group code and the array; a negative index from the service yields null.
     */
    public String getFieldValue(int FID) {
        final int index = service.GetRtDataIndex(FID, groupCode);
        if (index >= 0) {
            return fieldValues[index];
        }
        return null;
    }

    // The same calls under the names their callers use.
    public void initialize(String key, Object... controls) { addControls(key, controls); }
    public void register(String key, Object... controls) { addControls(key, controls); }
    public void unregister(String key, Object... controls) { removeControls(key, controls); }
    public void onRealtimePacket(MTSRealtimePacket rtPacket) { dispatchRealtime(rtPacket); }
    public String getValue(int FID) { return getFieldValue(FID); }
    public String getFidValue(int FID) { return getFieldValue(FID); }

    /**
     * Changes only the copied array and notifies nobody; the next dispatch replaces the array with
     * a fresh clone.
     */
    public void setFieldValue(int FID, String data) {
        final int index = service.GetRtDataIndex(FID, groupCode);
        if (index >= 0) {
            fieldValues[index] = data;
        }
    }

    /**
     * Fills the fields with fixed data, including a single-element value array, and notifies only
     * the controls under the fallback key. Unlike dispatch, it ignores pending, does not call the
     * listener, and walks the bound list itself instead of a copy.
     */
    @SuppressWarnings("unchecked")
    public void reset() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        groupCode = 83;
        dataKey = StringDecoder.decodeBytes5(-1184395280, new byte[]{}, 151966266, -1670541037);
        count = 1;
        fieldValues = new String[]{StringDecoder.decodeBytes4(new byte[]{}, 677084678, -1614042161, 1244669142)};
        // 바인딩된 컨트롤에 알린다.
        ArrayList<Object> controls = new ArrayList<>();
        // dataKey was just set to the fallback key, so only that key's list is looked up.
        ArrayList<Object> objects = (ArrayList<Object>) bindings.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, 640548169, -275414361, 235081384, 2107258522), Object.class).invoke(bindings, dataKey);
        if (objects != null) {
            Iterator iterator = (Iterator) objects.getClass().getMethod(StringDecoder.decodeBytes6(133126516, 1378257923, new byte[]{}, 1282314534)).invoke(objects);
            while ((Boolean) iterator.getClass().getMethod(StringDecoder.decodeBytes7(411853910, -809909255, -1541438155, new byte[]{})).invoke(iterator)) {
                Object m = iterator.getClass().getMethod(StringDecoder.decodeBytes7(834217429, -2120172880, 641413754, new byte[]{})).invoke(iterator);
                try {
                    m.getClass().getMethod(StringDecoder.decodeBytes7(2091477022, 46630230, 848875194, new byte[]{}), MarketRealtimeAdapter.class).invoke(m, this);
                } catch (Exception ignored) {
                }
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
