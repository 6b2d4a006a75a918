package unnamed;

import android.graphics.Color;

public class ColorPalette {
    public static final int PINK = Color.argb(255, 237, 0, 124);

    public static final int BLUE = Color.argb(255, 29, 79, 222);

    public static final int DARK_GRAY = Color.argb(255, 44, 44, 44);

    public static final int SLATE_GRAY = Color.argb(255, 88, 90, 95);

    public static final int DARK_GRAY_2 = Color.argb(255, 44, 44, 44);

    public static final int DARK_GRAY_3 = Color.argb(255, 44, 44, 44);

    public static final int WHITE = Color.argb(255, 255, 255, 255);

    public static final int ROSE = Color.argb(255, 227, 45, 115);

    public static final int ROYAL_BLUE = Color.argb(255, 45, 91, 224);

    public static final int LIGHT_PINK = Color.argb(255, 255, 168, 201);

    public static final int LIGHT_BLUE = Color.argb(255, 142, 198, 250);

    public static final int SILVER = Color.argb(255, 200, 200, 200);

    public static final int GRAY = Color.argb(255, 136, 136, 136);

    public static final int WHITE_2 = Color.argb(255, 255, 255, 255);

    public static final int GRAYISH_BLUE = Color.argb(255, 113, 118, 146);

    public static final int GRAYISH_MAUVE = Color.argb(255, 146, 114, 134);

    public static final int GRAYISH_TEAL = Color.argb(255, 90, 113, 127);

    public static final int SKY_PALE = Color.argb(255, 238, 246, 255);

    public static final int SKY_LIGHT = Color.argb(255, 189, 218, 255);

    public static final int SKY_SOFT = Color.argb(255, 195, 221, 255);

    public static final int SKY_DARK = Color.argb(255, 24, 76, 125);

    public static final int SKY_MUTED = Color.argb(255, 148, 164, 207);

    public static final int SKY_DEEP = Color.argb(255, 34, 67, 116);

    public static final int BLOSSOM_PALE = Color.argb(255, 255, 244, 248);

    public static final int BLOSSOM_LIGHT = Color.argb(255, 255, 204, 233);

    public static final int BLOSSOM_SOFT = Color.argb(255, 255, 214, 229);

    public static final int BLOSSOM_DARK = Color.argb(255, 148, 8, 51);

    public static final int BLOSSOM_MUTED = Color.argb(255, 197, 184, 186);

    public static final int BLOSSOM_DEEP = Color.argb(255, 123, 68, 88);

    public static final int SAND_PALE = Color.argb(255, 255, 251, 233);

    public static final int SAND_LIGHT = Color.argb(255, 255, 231, 166);

    public static final int SAND_DARK = Color.argb(255, 87, 76, 46);

    public static final int SAND_MUTED = Color.argb(255, 191, 179, 142);

    public static final int DARK_BLUE = Color.argb(255, 18, 54, 157);

    public static final int DARK_PINK = Color.argb(255, 176, 23, 103);

    public static final int LAVENDER_PALE = Color.argb(255, 238, 233, 255);

    public static final int LAVENDER_LIGHT = Color.argb(255, 219, 197, 255);

    public static final int LAVENDER_SOFT = Color.argb(255, 222, 206, 255);

    public static final int LAVENDER_DARK = Color.argb(255, 73, 58, 103);

    public static final int LAVENDER_MUTED = Color.argb(255, 178, 170, 197);

    public static final int MOSS_PALE = Color.argb(255, 242, 255, 239);

    public static final int MOSS_LIGHT = Color.argb(255, 217, 231, 180);

    public static final int MOSS_SOFT = Color.argb(255, 218, 239, 188);

    public static final int MOSS_DARK = Color.argb(255, 71, 79, 53);

    public static final int MOSS_MUTED = Color.argb(255, 151, 159, 129);

    public static final int MOSS_DEEP = Color.argb(255, 89, 99, 61);

    public static final int WHITE_3 = Color.argb(255, 255, 255, 255);

    public static final int CREAM = Color.argb(255, 255, 237, 194);

    public static final int LIGHT_MAGENTA = Color.argb(255, 255, 196, 255);

    public static final int ASH = Color.argb(255, 171, 183, 185);

    public static final int ASH_TRANSLUCENT = Color.argb(102, 171, 183, 185);

    public static final int ASH_TRANSLUCENT_2 = Color.argb(102, 171, 183, 185);

    public static final int WHITE_4 = Color.argb(255, 255, 255, 255);

    public static final int TRANSLUCENT_LIGHT_GRAY = Color.argb(153, 241, 241, 241);

    public static final int ICE_BLUE = Color.argb(255, 230, 240, 254);

    public static final int PALE_PINK = Color.argb(255, 255, 246, 255);

    public static final int WHITE_5 = Color.argb(255, 255, 255, 255);

    public static final int TRANSLUCENT_GRAY = Color.argb(38, 188, 188, 188);

    public static final int WHITE_SMOKE = Color.argb(255, 245, 245, 245);

    public static final int LIGHT_GRAY = Color.argb(255, 237, 237, 237);

    public static final int GAINSBORO = Color.argb(255, 228, 228, 228);

    public static final int VIVID_PINK = Color.argb(255, 227, 13, 127);

    public static final int VIVID_BLUE = Color.argb(255, 28, 79, 220);

    public static final int PALE_PERIWINKLE = Color.argb(255, 237, 240, 255);

    public static final int PALE_SKY_BLUE = Color.argb(255, 188, 229, 255);

    public static final int PALE_ORCHID = Color.argb(255, 255, 190, 242);

    public static final int CORNFLOWER = Color.argb(255, 126, 161, 219);

    public static final int DUSTY_PINK = Color.argb(255, 220, 128, 165);

    public static final int MEDIUM_GRAY = Color.argb(255, 175, 175, 175);

    public static final int DIM_GRAY = Color.argb(255, 102, 102, 102);

    public static final int WHITE_6 = Color.argb(255, 255, 255, 255);

    public static final int WHITE_7 = Color.argb(255, 255, 255, 255);

    public static final int DIM_GRAY_2 = Color.argb(255, 102, 102, 102);

    public static final int PALE_STEEL_BLUE = Color.argb(255, 215, 225, 238);

    public static final int LIGHT_STEEL_BLUE = Color.argb(255, 202, 214, 229);

    public static final int WHITE_8 = Color.argb(255, 255, 255, 255);

    public static final int WHITE_SMOKE_2 = Color.argb(255, 245, 245, 245);

    public static final int INDIGO_GRAY = Color.argb(255, 71, 75, 122);

    public static final int MID_GRAY = Color.argb(255, 153, 153, 153);

    public static final int DEEP_PINK = Color.argb(255, 187, 0, 98);

    public static final int DEEP_BLUE = Color.argb(255, 22, 57, 155);

    public static final int WHITE_9 = Color.argb(255, 255, 255, 255);

    public static final int TRANSLUCENT_LIGHT_GRAY_2 = Color.argb(153, 241, 241, 241);

    public static final int PALE_LAVENDER_BLUE = Color.argb(255, 219, 227, 255);

    // The same colours under the names their callers use.
    public static final int white = WHITE;
    public static final int whiteSeven = WHITE_7;
    public static final int whiteEight = WHITE_8;
    public static final int WhiteEight = WHITE_8;
    public static final int smokeWhiteAlt = WHITE_SMOKE_2;
    public static final int frostGrayAlt = TRANSLUCENT_LIGHT_GRAY_2;
    public static final int FrostGrayAlt = TRANSLUCENT_LIGHT_GRAY_2;
    public static final int charcoalDeep = DARK_GRAY;
    public static final int mediumGray = MEDIUM_GRAY;
    public static final int mediumSilver = SILVER;
    public static final int periwinkleMist = PALE_PERIWINKLE;
    public static final int indigoSlate = INDIGO_GRAY;
    public static final int pastelPink = LIGHT_PINK;
    public static final int skyBlue = LIGHT_BLUE;
    public static final int bubblegum = PALE_ORCHID;
    public static final int powderBlue = PALE_SKY_BLUE;
    public static final int raspberry = VIVID_PINK;
    public static final int cobaltBlue = DEEP_BLUE;
}
