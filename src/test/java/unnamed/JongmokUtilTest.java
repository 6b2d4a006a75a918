package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kr.co.prilevio.kiwoomherosd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JongmokUtilTest {

    @Test
    public void textFieldIsBlankFilledOrCutToItsWidth() {
        // Left-aligned and blank-filled to the width, or cut from the right. Null counts as empty.
        assertEquals("AB  ", JongmokUtil.padString("AB", 4));
        assertEquals("ABC", JongmokUtil.padString("ABCDE", 3));
        assertEquals("  ", JongmokUtil.padString(null, 2));
        assertEquals("ID      ", JongmokUtil.fitLength("ID", 8));
    }

    @Test
    public void numberFieldIsZeroFilledOrKeepsItsLastDigits() {
        // Blanks are trimmed and zeros added in front. A longer value keeps its last digits:
        // "123456" at width 4 gives "3456".
        assertEquals("00042", JongmokUtil.padNumeric("42", 5));
        assertEquals("3456", JongmokUtil.padNumeric(" 123456 ", 4));
        assertEquals("000", JongmokUtil.padNumeric(null, 3));
    }

    @Test
    public void packetNumbersParseWithCommasSignsAndBlanks() {
        // Commas and blanks are dropped and a fraction is cut, not rounded. Empty, null or
        // non-numeric input gives 0.
        assertEquals(1234, JongmokUtil.parseInteger("1,234").intValue());
        assertEquals(-56, JongmokUtil.parseInteger(" -56 ").intValue());
        assertEquals(12, JongmokUtil.parseInteger("12.9").intValue());
        assertEquals(0, JongmokUtil.parseInteger("").intValue());
        assertEquals(0, JongmokUtil.parseInteger(null).intValue());
        assertEquals(0, JongmokUtil.parseInteger("abc").intValue());
        // The value is over Integer.MAX_VALUE, so it needs the long path.
        assertEquals(9000000000L, JongmokUtil.toLong("9,000,000,000"));
        assertEquals(1234.5, JongmokUtil.parseDoubleValue("+1,234.5"), 0.0);
        assertEquals(0.0, JongmokUtil.parseDoubleValue("n/a"), 0.0);
        assertEquals(new BigDecimal("-0.25"), JongmokUtil.parseDecimal("-0.25"));
        // A lone sign reads as zero.
        assertEquals(BigDecimal.ZERO, JongmokUtil.parseDecimal("-"));
    }

    @Test
    public void splitKeepsEmptyFields() {
        // Unlike String.split, trailing empty fields are kept. Empty input gives one empty field.
        assertArrayEquals(new String[] {"a", "", "b", ""}, JongmokUtil.split("a\t\tb\t", '\t'));
        assertArrayEquals(new String[] {""}, JongmokUtil.split("", '\t'));
    }

    @Test
    public void pushMessageReadsKeyValuePairsAndDecodesValues() {
        // "junk" has no '=' and "=x" has an empty key, so both are dropped and three pairs remain.
        HashMap<String, String> map = JongmokUtil.parseMessage("svc_gubun=vod&tab=2&junk&=x&exp_name=a%20b+c");
        assertEquals(3, map.size());
        assertEquals("vod", map.get("svc_gubun"));
        assertEquals("2", map.get("tab"));
        // URL-decoded, with %20 and + both becoming spaces. A value that cannot decode, such as
        // "100%", is returned as given.
        assertEquals("a b c", JongmokUtil.formatValue(map.get("exp_name")));
        assertNull(JongmokUtil.formatValue(null));
        assertEquals("100%", JongmokUtil.formatValue("100%"));
    }

    @Test
    public void signPicksItsArrow() {
        assertEquals(R.drawable.c_arrow_top, JongmokUtil.getDaebiImageResource("1"));
        assertEquals(R.drawable.c_upper_arrow, JongmokUtil.getDaebiImageResource("2"));
        assertEquals(R.drawable.c_arrow_bottom, JongmokUtil.getDaebiImageResource("4"));
        assertEquals(R.drawable.c_lower_arrow, JongmokUtil.getDaebiImageResource("5"));
        // Sign codes without an arrow give 0 here, but getArrowResId gives -1.
        assertEquals(0, JongmokUtil.getDaebiImageResource("3"));
        assertEquals(0, JongmokUtil.getDaebiImageResource("?"));
        assertEquals(-1, JongmokUtil.getArrowResId("3"));
        assertEquals(R.drawable.v_jisu_up_arrow_small, JongmokUtil.getUpDownArrowLightResId("1"));
        assertEquals(R.drawable.v_jisu_down_arrow_small, JongmokUtil.getUpDownArrowLightResId("5"));
        assertEquals(0, JongmokUtil.getUpDownArrowLightResId("3"));
    }

    @Test
    public void indexBaseAssetCodeBecomesItsThreeDigitCode() {
        // "000201" is cut to its last three digits, while "005930" and a three-digit code stay as
        // given.
        assertEquals("201", JongmokUtil.toStandardCode("000201"));
        assertEquals("005930", JongmokUtil.toStandardCode("005930"));
        assertEquals("150", JongmokUtil.toStandardCode("150"));
    }

    @Test
    public void urlParameterIsEncodedOrEncryptedWithTheKey() throws Exception {
        // With no key the value is only Base64 of its bytes: "abc" gives "YWJj".
        assertEquals("YWJj", JongmokUtil.encodeParam(null, "abc"));
        String sealed = JongmokUtil.encryptParam("k", "account=1234");
        byte[] raw = Base64.decode(URLDecoder.decode(sealed, "UTF-8"), Base64.DEFAULT);
        // The key's bytes start a 16-byte AES key, with the rest zero. The result is Base64, then
        // URL-encoded.
        byte[] key = new byte[16];
        key[0] = 'k';
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertEquals("account=1234", new String(cipher.doFinal(raw), "UTF-8"));
        // With a key, encodeParam equals encryptParam. ECB has no IV, so equal input gives equal
        // output.
        assertEquals(sealed, JongmokUtil.encodeParam("k", "account=1234"));
    }
}
