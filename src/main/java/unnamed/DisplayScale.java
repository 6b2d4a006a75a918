/*
 * Holds process-wide screen metrics in static fields and converts sizes between pixels, dp and a
 * layout designed for a 480 by 800 screen. initScreen has to run first. Until it sets density,
 * scaleX and scaleY, those values stay zero and each guarded converter returns its input
 * unchanged. In a rotation other than 90 or 270, initScreen measures the display and saves the
 * results to a PreferenceStore. At 90 or 270 it reloads those saved values instead, so the
 * portrait measurements are reused. Private rounding helpers turn the scaled floats into ints.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import kr.co.prilevio.kiwoomherosd.App;

public class DisplayScale {
    public static float density;
    public static int widthDp    = 0;
    public static int heightDp   = 0;
    public static float scaleX   = 0;
    public static float scaleY   = 0;
    public static int widthPixels  = 0;
    public static int heightPixels = 0;
    /**
     * Design-time reference size: scaleX and scaleY are the measured pixel sizes divided by these.
     */
    public static int baseWidth  = 480;
    public static int baseHeight = 800;
    public static int displayWidth = 0;

    /**
     * Stays null until initScreen assigns it, so calling savePrefs earlier throws
     * NullPointerException.
     */
    public static PreferenceStore prefs   = null;

    /**
     * Preference keys, one for each saved metric, shared by savePrefs and the rotated branch of
     * initScreen.
     */
    public static final String heightDpKey    = StringDecoder.decodeLeadingFourKeys(new byte[]{}, 1882473875,
            177230133, 1101685559, -1171274715);
    public static final String widthDpKey     = StringDecoder.decodeTrailingFourKeys(-1833454448, 1350303717,
            -961068465, -1287456323, new byte[]{});
    public static final String scaleXKey      = StringDecoder.decodeThirdOfFour(-1541358455, 1830990909,
            new byte[]{}, -396094889);
    public static final String scaleYKey      = StringDecoder.decodeLeadingFourKeys(new byte[]{}, 437471906,
            -2005748681, 2079473762, 1338144448);
    public static final String widthPixelsKey = StringDecoder.decodeSecondOfFour(-809753456,
            new byte[]{}, -185298430, 1821420798);
    public static final String heightPixelsKey= StringDecoder.decodeTrailingFourKeys(2060967195, -1488916469,
            1909926338, 691377746, new byte[]{});
    public static final String spareKey       = StringDecoder.decodeTrailingFourKeys(-1723632990, 1413035628,
            1895226361, 633113861, new byte[]{});

    public static void initScreen(WindowManager wm){
        try {
            // Requests portrait on the current activity before measuring.
            App.getInstance().getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            String prefName = StringDecoder.decodeTrailingTwoKeys(-1685673483, -2096506654, new byte[]{});
            prefs = App.getInstance().getCurrentActivity().getViewSharedPreference().getViewSharedPreference(prefName);

            String strGetDisplay = StringDecoder.decodeSecondOfThree(-514478939, new byte[]{}, 299193287);
            // The Display comes from a no-argument WindowManager method looked up by decoded name,
            // and the DisplayMetrics are filled by a Display method that takes the metrics object.
            Display d = (Display) wm.getClass().getMethod(strGetDisplay).invoke(wm);
            final DisplayMetrics metrics = new DisplayMetrics();
            String strGetReal = StringDecoder.decodeSecondOfFive(-314654058, new byte[]{},
                    1625596352, 66542549, 1171294169);
            d.getClass().getMethod(strGetReal, DisplayMetrics.class).invoke(d, metrics);
            // displayWidth and density always come from the live metrics in both branches, while
            // the other fields may be reloaded from preferences.
            displayWidth = metrics.widthPixels;
            density = metrics.density;

            String strGetRotation = StringDecoder.decodeLeadingThreeKeys(new byte[]{},
                    -1615273763, 1678161029, 518033580);
            // The rotation method is invoked once for each comparison; any rotation other than 90
            // or 270 counts as portrait.
            if ((Integer) d.getClass().getMethod(strGetRotation).invoke(d) != Surface.ROTATION_90
                    && (Integer) d.getClass().getMethod(strGetRotation).invoke(d) != Surface.ROTATION_270) {
                //세로 모드로 전환되었을 때
                heightDp = roundToInt(metrics.heightPixels / density);
                widthDp = roundToInt(metrics.widthPixels / density);
                // For example, 1080x1920 at density 3 gives widthDp 360, heightDp 640, scaleX 2.25
                // and scaleY 2.4.
                scaleX = metrics.widthPixels / (float) baseWidth;
                scaleY = metrics.heightPixels / (float) baseHeight;
                widthPixels = metrics.widthPixels;
                heightPixels = metrics.heightPixels;
                savePrefs();
            } else {//90 or 270
                //가로모드로 전환되었을때
                // Resolution 의 X(Width)값과 Y(Height)값을 Swap 해야 한다
                //우선 Swap 안하고 기존 Preference 에 들어있는 값 그대로 사용
                heightDp = prefs.getInt(heightDpKey);
                // These reads restore the values stored by the last portrait pass, without
                // swapping width and height.
                widthDp = prefs.getInt(widthDpKey);
                scaleX = prefs.getFloat(scaleXKey);
                scaleY = prefs.getFloat(scaleYKey);
                widthPixels = prefs.getInt(widthPixelsKey);
                heightPixels = prefs.getInt(heightPixelsKey);
            }
        } catch (Throwable thrown) {
            // Reflection and preference failures escape unchecked, so callers of initScreen
            // declare no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    static public void savePrefs(){
        prefs.putInt(heightDpKey, heightDp);
        prefs.putInt(widthDpKey, widthDp);
        prefs.putFloat(scaleXKey, scaleX);
        prefs.putFloat(scaleYKey, scaleY);
        prefs.putInt(widthPixelsKey, widthPixels);
        prefs.putInt(heightPixelsKey, heightPixels);
        // The puts above take effect only with this commit.
        prefs.commit();
    }


    static public int getScreenWidth(){
        return widthPixels;
    }

    static public int getScreenHeight(){
        return heightPixels;
    }

    static public int pixelToDp(int pixel){
        // A density of zero or less means initScreen has not run, so the value passes through
        // unconverted.
        if( density <= 0.0f ) return pixel;
        return roundToInt(pixel/density);
    }

    static public int[] pixelsToDp(int[] pixel){
        // Without a density the caller's own array comes back; otherwise a new rounded array is
        // returned.
        if( density <= 0.0f ) return pixel;
        float[] tempPixel = new float[pixel.length];
        for (int i = 0; i < pixel.length ; i++) {
            tempPixel[i] = pixel[i] / density;
        }
        return roundToIntArray(tempPixel);
    }

    static public int dpToPixel(int dp){
        if( density <= 0.0f ) return dp;
        return roundToInt(dp * density);
    }

    static public int[] dpToPixels(int[] dpArray){
        if( density <= 0.0f ) return dpArray;
        float[] tempPixel = new float[dpArray.length];
        for (int i = 0; i < dpArray.length ; i++) {
            tempPixel[i] = dpArray[i] * density;
        }
        return roundToIntArray(tempPixel);
    }

    static public int scaleXPixel(int pixel){
        // A scaleX of zero means not initialised, so the value is returned unscaled.
        if( scaleX == 0 ) return pixel;
        return roundToInt(pixel * scaleX);
    }

    static public int scaleXPixelCapped(int pixel){
        if( scaleX == 0 ) return pixel;
        // Screens narrower than 480 real pixels keep the design size: with displayWidth 320, 100
        // stays 100, while at 720 with scaleX 1.5 it becomes 150.
        if( displayWidth < 480 ){
            return roundToInt(pixel * 1.0f);
        }else{
            return roundToInt(pixel * scaleX);
        }
    }

    static public int scaleXPixelClamped(int pixel){
        if( scaleX == 0 ) return pixel;
        // Only an exact float match on 1.6 takes this branch, using 1.4 instead, so 100 becomes
        // 140.
        if( scaleX == 1.6f ) return roundToInt(pixel * 1.4f);
        return roundToInt(pixel * scaleX);
    }

    static public int scaleYPixel(int pixel){
        if( scaleY == 0 ) return pixel;
        return roundToInt(pixel * scaleY);
    }

    static public float scaleYFloat(float pixel){
        // The guard here treats negative scaleY as uninitialised too.
        if( scaleY <= 0 ) return pixel;
        return roundToFloat(pixel * scaleY);
    }

    static public float scaleFontX(float pixel){
        if( scaleX == 0 ) return pixel;

        float ret = 0;
        // The tier is picked by displayWidth; only widths between these tiers use scaleX directly.
        if( displayWidth < 480 ) ret = pixel * 1.f;
        else if( displayWidth == 540 ) ret = pixel * 1.5f;
        else if( displayWidth >= 1080 ) ret = pixel * 1.7f;
        else ret = pixel * scaleX;

        // With width 1080 and scaleX 2.25, 20 becomes 34 and then 24.65; the result is not
        // rounded.
        if( scaleX > 1.0f ){
            return ret * 0.725f;
        }

        return ret;
    }

    static public float scaleFontLarge(float pixel){
        if( scaleX <= 0 ) return pixel;
        float ret = 0;
        if( displayWidth < 480 ) ret = pixel * 1.f;
        else if( displayWidth == 540 ) ret = pixel * 1.5f;
        else if( displayWidth >= 1080 ) ret = pixel * 2.75f;
        else ret = pixel * scaleX;

        // Same tiers as scaleFontX except 2.75 at 1080 or wider, so 20 becomes 55 and then 39.875.
        if( scaleX > 1.0f ){
            return ret * 0.725f;
        }

        return ret;
    }

    static public int roundedWidthUnits(int unit){
        int temp = widthPixels / unit;
        // Counts how many units fit across the width, rounding up when the remainder is over half
        // a unit: 1080 with unit 100 gives remainder 80, so 11.
        return (widthPixels - temp * unit) > unit / 2 ? temp + 1 : temp;
    }

    static public int roundedHeightUnits(int unit){
        int temp = heightPixels / unit;
        return (heightPixels - temp * unit) > unit / 2 ? temp + 1 : temp;
    }

    static public int widthUnits(int unit){
        // Floor division, so 1080 with unit 100 gives 10; a unit of 0 throws ArithmeticException.
        return widthPixels / unit;
    }

    static public int heightUnits(int unit){
        return heightPixels / unit;
    }

    // The same scalings under the names their callers use.
    static public int scaleX(int pixel){ return scaleXPixel(pixel); }
    static public int scaleWidth(int pixel){ return scaleXPixel(pixel); }
    static public int convertPixel(int pixel){ return scaleXPixel(pixel); }
    static public int scaleY(int pixel){ return scaleYPixel(pixel); }
    static public int scaleHeight(int pixel){ return scaleYPixel(pixel); }
    static public int pixelToDpInteger(int pixel){ return pixelToDp(pixel); }

    static public int getWidthDp(){ return widthDp; }
    static public int getHeightDp(){ return heightDp; }

    private static int roundToInt(float src){
        int ret = 0;
        // For non-negative input, doubling, truncating, adding one and halving rounds half up: 2.5
        // gives 3, 2.4 gives 2 and 4.8 gives 5.
        ret = (int)(src * 2);
        ret = (ret+1)/2;
        return ret;
    }

    private static int[] roundToIntArray(float[] src){
        int[] ret = new int[src.length];
        for (int i = 0; i < src.length ; i++) {
            // Same rounding as roundToInt, applied to each element.
            ret[i] = (int)(src[i] * 2);
            ret[i] = (ret[i]+1)/2;
        }
        return ret;
    }

    private static float roundToFloat(float src){
        float ret = 0;
        ret = src * 2;
        ret = (ret + 1)/2;
        return ret;
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the caught Throwable leave initScreen without a throws clause.
        throw (T) thrown;
    }
}
