package unnamed;

import android.graphics.Typeface;

// A text size (sp) and a typeface, as privovik.lui.LLUILabel.setFont applies them.
// The factories taking a size keep the default typeface; those taking a style keep the standard size.
public class FontFactory {
    public static final float STANDARD_SIZE = 14.0f;

    public float size;
    public Typeface typeface;

    // The standard size and the default typeface.
    public FontFactory() {
        this(STANDARD_SIZE, Typeface.DEFAULT);
    }

    public FontFactory(float size, Typeface typeface) {
        this.size = size;
        this.typeface = typeface;
    }

    public static float getStandardFont() { return STANDARD_SIZE; }

    public static FontFactory createFont(float size) { return new FontFactory(size, Typeface.DEFAULT); }

    // style: Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC
    public static FontFactory createFontStyle(int style) {
        return new FontFactory(STANDARD_SIZE, Typeface.defaultFromStyle(style));
    }

    // Whole numbers up to Typeface.BOLD_ITALIC (3) name a style at the standard size, as
    // getFont(0..2) is called; larger ones a size, as getFont(13) is.
    public static FontFactory createFont(int sizeOrStyle) {
        return sizeOrStyle <= Typeface.BOLD_ITALIC ? createFontStyle(sizeOrStyle) : createFont((float) sizeOrStyle);
    }

    // The same factories under the names their callers use.
    public static FontFactory getFont(int sizeOrStyle) { return createFont(sizeOrStyle); }
    public static FontFactory getFont(float size) { return createFont(size); }
    public static FontFactory getFontBySize(float size) { return createFont(size); }
    public static FontFactory fontOfSize(float size) { return createFont(size); }
    public static FontFactory createFontSize(float size) { return createFont(size); }
    public static FontFactory fromSize(float size) { return createFont(size); }
    public static FontFactory getSizedFont(float size) { return createFont(size); }
    public static FontFactory getFontSized(float size) { return createFont(size); }
    public static FontFactory create(float size) { return createFont(size); }
    public static FontFactory withSize(float size) { return createFont(size); }
    public static FontFactory ofSize(float size) { return createFont(size); }

    public static FontFactory getFontByIndex(int style) { return createFontStyle(style); }
    public static FontFactory getFontByType(int style) { return createFontStyle(style); }
    public static FontFactory fontOfType(int style) { return createFontStyle(style); }
    public static FontFactory fontOfStyle(int style) { return createFontStyle(style); }
    public static FontFactory ofIndex(int style) { return createFontStyle(style); }
    public static FontFactory createDefaultFont(int style) { return createFontStyle(style); }
    public static FontFactory createListFont(int style) { return createFontStyle(style); }
}
