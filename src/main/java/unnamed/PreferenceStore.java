package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;

// Calls on the preferences go through reflection with encoded method names.
public class PreferenceStore {
    public int mode = Context.MODE_PRIVATE;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public String prefName;

    public PreferenceStore(String _key) {
        this.prefName = _key;

        prefs = App.getInstance().getApplicationContext().getSharedPreferences(_key, mode);
        editor = prefs.edit();
    }

    public String getPrefName() {
        return prefName;
    }

    public void putInt(String _key, int _val) {
        try {
            editor.getClass()
                    .getMethod(StringCipher.decode(-927261747, 2076900665, -1889515941, new byte[]{},
                            1919887535), String.class, int.class).invoke(editor, _key, _val);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void putLong(String _key, long _val) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        editor.getClass()
                .getMethod(StringCipher.decode(-1436991619, 729585235, -680475550, new byte[]{},
                        -234763343), String.class, long.class).invoke(editor, _key, _val);
    }

    public void putFloat(String _key, float _val) {
        try {
            editor.getClass()
                    .getMethod(StringCipher.decode(new byte[]{}, 932170633, 2062620001, 1154725858),
                            String.class, float.class).invoke(editor, _key, _val);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void putBoolean(String _key, boolean _val) {
        try {
            editor.getClass()
                    .getMethod(StringCipher.decode(new byte[]{}, 2108490775, 1745323924),
                            String.class, boolean.class).invoke(editor, _key, _val);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void putString(String _key, String _val) {
        try {
            editor.getClass()
                    .getMethod(StringCipher.decode(79764810, -320249893, new byte[]{},
                            1790620294, -1837074806), String.class, String.class).invoke(editor, _key, _val);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void commit() {
        try {
            ((Boolean) editor.getClass()
                    .getMethod(StringCipher.decode(2020774253, new byte[]{}, -1949873848)).invoke(editor))
                    .booleanValue();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public int getInt(String _key) {
        try {
            return (Integer) prefs.getClass()
                    .getMethod(StringCipher.decode(-356957220, -1647769011, new byte[]{}, 1393271956),
                            String.class, int.class).invoke(prefs, _key, 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public Long getLong(String _key) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        long value = (Long) prefs.getClass()
                .getMethod(StringCipher.decode(-311587500, -1443613092, new byte[]{}, -1826665676,
                        1081975543), String.class, long.class).invoke(prefs, _key, 0L);
        return (Long) Class.forName(StringCipher.decode(-671450483,
                        new byte[]{}, 389029028))
                .getMethod(StringCipher.decode(157659758, new byte[]{}, 1364060892, -776666634,
                        -1530198294), long.class).invoke(null, value);
    }

    public boolean getBoolean(String _key) {
        try {
            return (Boolean) prefs.getClass()
                    .getMethod(StringCipher.decode(1048177534, -1457501963, 855794001,
                            new byte[]{}), String.class, boolean.class)
                    .invoke(prefs, _key, false);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getString(String _key) {
        try {
            String defaultValue = StringCipher.decode(846016857, -1514533491, new byte[0], 42078737);

            return (String) prefs.getClass()
                    .getMethod(StringCipher.decode(-1065429578, new byte[]{}, -1553115798),
                            String.class, String.class).invoke(prefs, _key, defaultValue);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public int getIntOrDefault(String _key, int _default) {
        try {
            return (Integer) prefs.getClass()
                    .getMethod(StringCipher.decode(-356957220, -1647769011, new byte[]{}, 1393271956),
                            String.class, int.class).invoke(prefs, _key, _default);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public long getLongOrDefault(String _key, int _default) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Long) prefs.getClass()
                .getMethod(StringCipher.decode(-311587500, -1443613092, new byte[]{}, -1826665676,
                        1081975543), String.class, long.class).invoke(prefs, _key, (long) _default);
    }

    public boolean getBooleanOrDefault(String _key, boolean _default) {
        try {
            return (Boolean) prefs.getClass()
                    .getMethod(StringCipher.decode(1048177534, -1457501963, 855794001,
                            new byte[]{}), String.class, boolean.class)
                    .invoke(prefs, _key, _default);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getStringOrDefault(String _key, String _default) {
        try {
            return (String) prefs.getClass()
                    .getMethod(StringCipher.decode(-1065429578, new byte[]{}, -1553115798),
                            String.class, String.class).invoke(prefs, _key, _default);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public float getFloat(String _key) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Float) prefs.getClass()
                .getMethod(StringCipher.decode(-782608678, 1678012724, new byte[]{}),
                        String.class, float.class).invoke(prefs, _key, (float) 0);
    }

    public int getPercentage(String keyPrefKwMaesooSooryangPercentage, int i) {
        return 0;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
