/*
 * Sends a request through the TTSNetDataController base and parses the reply array into header
 * fields, a list of values and table rows. sendRequest resets the results, builds requestBody from
 * the request codes, passes the packet from buildRequestPacket to SendRequestWings under m_ioName
 * and registers that name with the IoNameManager; sendNextRequest does the same for a continuation
 * unless the last packetTypeCode matches END_CODE. OnReceivePacket takes kind 87 arrays for
 * m_ioName, runs parsePacket, reports certain result codes to the AccountManager and hands the
 * packet to the base class. The getters and aliases read the state left by the latest request and
 * packet.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;

import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSPacketReceiver;

public class WingDataController extends TTSNetDataController{
	/**
	 * END_CODE, FIRST_CODE and DEFAULT_CODE are computed by StringDecoder when the class loads;
	 * they are compared with parsed packet fields and used as requestCode.
	 */
	public static final String END_CODE = StringDecoder.decode(1237508628, new byte[]{-33}, 1306011102, -1637188727);
	public static final String FIRST_CODE = StringDecoder.decode(481341418, 1995541083, -1629807595, 277694660, new byte[]{3});
	public static final String DEFAULT_CODE = StringDecoder.decode(new byte[]{}, -1492233941, -2032654519, 1124566476);
	/**
	 * Number of leading header slots in a reply array. Index 0 holds the io name, 1 the type code,
	 * 2 the next key, 3 the gubn, 4 the result, 5 the extra info, 6 the value count and 7 the
	 * column count; byte-array data starts at index 8.
	 */
	public static final int PACKET_HEADER_COUNT = 8;
	public int valueCount = 0;
	public int columnCount = 0;
	public int rowCount = 0;
	/**
	 * Created fresh by sendRequest and appended to by each parsed packet, so rows from
	 * continuation replies pile up. It is null until the first sendRequest, and parsePacket needs
	 * it.
	 */
	public TableData dataRows;
	public Object[] lastPacket;
	public String requestBody;
	public String nextKey;
	public String packetTypeCode;
	public String gubnCode;
	public int resultCode;
	/**
	 * Placed between the parts of the request packet, and before each request code in requestBody.
	 */
	public String separator = StringDecoder.decode(new byte[]{}, -747138354, 1476426472, 259481014, 2092834314);
	public String[] dataValues;
	public String extraInfo;
	public String requestCode;

	public boolean pending = false;

	public WingDataController(TTSPacketReceiver p, int tr, int msg) {
		super(p, tr, msg);
	}

	public WingDataController(TTSPacketReceiver p, String _strIOName) {
		super(p, _strIOName);
	}

	private String buildRequestPacket(String strGubnCode, String strNextKey, String strRequestBody) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Returns null unless nextKey and requestBody are both non-null and a decoded no-argument
		// method on each returns an Integer above zero. Otherwise, a static method found by
		// decoded names is given a decoded pattern plus the gubn code, separator, next key and
		// body.
		if (strNextKey != null && ((Integer) strNextKey.getClass().getMethod(StringDecoder.decode(-1607570791, -1984095785, new byte[]{}, 1593790461)).invoke(strNextKey)) > 0
				&& strRequestBody != null && ((Integer) strRequestBody.getClass().getMethod(StringDecoder.decode(-1607570791, -1984095785, new byte[]{}, 1593790461)).invoke(strRequestBody)) > 0) {
			return (String) Class.forName(StringDecoder.decode(872358150, -416672102, new byte[]{}))
					.getMethod(StringDecoder.decode(new byte[]{}, 349832632, -1198824564, 1590076274), String.class, Object[].class)
					.invoke(null, StringDecoder.decode(1054106655, -922618186, new byte[]{}, -230890992, 1044669130), new Object[]{strGubnCode, separator, strNextKey, strRequestBody});
		}
		return null;
	}

	private void parsePacket(Object[] pPacket) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		packetTypeCode = (String) pPacket[1];
		nextKey = (String) pPacket[2];
		// When element 3 passes the same positive check as in buildRequestPacket, gubnCode is the
		// result of a decoded method called on it with 0 and 1; otherwise gubnCode is
		// DEFAULT_CODE.
		gubnCode = ((Integer) ((String) pPacket[3]).getClass().getMethod(StringDecoder.decode(-1607570791, -1984095785, new byte[]{}, 1593790461)).invoke(pPacket[3])) > 0
				? (String) ((String) pPacket[3]).getClass().getMethod(StringDecoder.decode(new byte[]{}, -202447730, 1415401717, 444394562, 377652186), int.class, int.class).invoke(pPacket[3], 0, 1)
				: DEFAULT_CODE;
		String resultHead = (String) ((String) pPacket[4]).getClass().getMethod(StringDecoder.decode(new byte[]{}, -202447730, 1415401717, 444394562, 377652186), int.class, int.class).invoke(pPacket[4], 0, 1);
		// resultCode is 0 when the piece taken from element 4 matches FIRST_CODE by the decoded
		// Object check; otherwise element 4 is parsed whole by JongmokUtil.toInteger.
		if ((Boolean) resultHead.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(resultHead, FIRST_CODE)) {
			resultCode = 0;
		} else {
			Integer result = JongmokUtil.toInteger((String) pPacket[4]);
			resultCode = (Integer) result.getClass().getMethod(StringDecoder.decode(-1290484691, new byte[]{}, 1752793524)).invoke(result);
		}
		extraInfo = (String) pPacket[5];

		String ioName = (String) pPacket[0];
		// Body fields are parsed only for two io names given by decoded strings, or when gubnCode
		// matches END_CODE; for other packets, dataValues keeps its earlier content.
		if ((Boolean) ioName.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(ioName, StringDecoder.decode(new byte[]{}, -347575490, -295942705))
				|| (Boolean) ioName.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(ioName, StringDecoder.decode(-2136615216, -115558636, new byte[]{}, 336207993))
				|| (Boolean) gubnCode.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(gubnCode, END_CODE)
				) {
			Integer values = JongmokUtil.toInteger((String) pPacket[6]);
			valueCount = (Integer) values.getClass().getMethod(StringDecoder.decode(-1290484691, new byte[]{}, 1752793524)).invoke(values);
			Integer columns = JongmokUtil.toInteger((String) pPacket[7]);
			columnCount = (Integer) columns.getClass().getMethod(StringDecoder.decode(-1290484691, new byte[]{}, 1752793524)).invoke(columns);
			// With columns present, the pre-decrement makes the last counted value the row count.
			// For 3 values and 2 columns, valueCount becomes 2, element 10 holds the row count,
			// dataValues come from elements 8 and 9, and rows start at element 11. When
			// columnCount is 0, rowCount is left unchanged.
			if (columnCount != 0) {
				// An empty byte array in the row-count slot means no rows.
				if (((byte[]) pPacket[--valueCount + PACKET_HEADER_COUNT]).length == 0)
					rowCount = 0;
				else {
					Integer rows = JongmokUtil.toInteger(decodeString((byte[]) pPacket[valueCount + PACKET_HEADER_COUNT], 0, ((byte[]) pPacket[valueCount + PACKET_HEADER_COUNT]).length));
					rowCount = (Integer) rows.getClass().getMethod(StringDecoder.decode(-1290484691, new byte[]{}, 1752793524)).invoke(rows);
				}
			}
			dataValues = new String[valueCount];
			for (int i = 0; i < valueCount; i++) {
				dataValues[i] = decodeString((byte[]) pPacket[i + PACKET_HEADER_COUNT], 0, ((byte[]) pPacket[i + PACKET_HEADER_COUNT]).length);
			}

			for (int i = 0; i < rowCount; i++) {
				String[] aRowStringArray = new String[columnCount];
				for (int j = 0; j < columnCount; j++) {
					// Row i, column j sits at index i * columnCount + valueCount + 8 + 1 + j;
					// continuing the example, row 1 uses elements 13 and 14.
					aRowStringArray[j] = decodeString((byte[]) pPacket[i * columnCount + valueCount + PACKET_HEADER_COUNT + 1 + j], 0, ((byte[]) pPacket[i * columnCount + valueCount + PACKET_HEADER_COUNT + 1 + j]).length);
				}
				dataRows.add(aRowStringArray);
			}
		}
	}

	private String decodeString(byte[] aData, int nStart, int nEnd) {
		try {
			// The length is nEnd minus nStart, and the charset name comes from StringDecoder. An
			// unsupported charset yields null, which then lands in dataValues or in the rows.
			return new String(aData, nStart, nEnd - nStart, StringDecoder.decode(new byte[]{}, 1269004192, 1933831323));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public void OnReceivePacket(int nKind, Object pPacket) {
		try {
			// OnMessagePacket gets the first look. When it returns true, the packet is neither
			// parsed nor passed on, and the io name stays registered.
			if (OnMessagePacket(nKind, pPacket)) {
				return;
			}

			if (nKind == 87) {
				if (pPacket != null) {
					lastPacket = (Object[]) pPacket;

					// Only a kind 87 array whose element 0 matches m_ioName is parsed; any other
					// non-null kind 87 array still leads to the io name deletion below.
					if (lastPacket != null && (Boolean) lastPacket[0].getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(lastPacket[0], m_ioName)) {
						parsePacket(lastPacket);
						// 지정된 오류 코드는 계좌 관리 쪽에서 별도 처리
						switch(resultCode)
						{
							// Codes 0x0158 (344), 0x0088 (136), 0x005d (93) and 0x005e (94) call
							// onSystemError, and the base class still receives the packet
							// afterward.
							case 0x0158:
							case 0x0088:
							case 0x005d:
							case 0x005e:
								App.getInstance().getAccountManager().onSystemError();
							break;
							default:
							break;
						}
						super.OnReceivePacket(nKind, pPacket);
					}

					// Runs for every non-null kind 87 packet, matched or not, removing the name
					// that addWingIOName registered when the request was sent.
					App.getInstance().getIoNameManager().IoNameDelete(m_ioName);
				}
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public boolean isDefaultGubn() {
		try {
			// True when gubnCode matches DEFAULT_CODE or END_CODE. gubnCode is null until a packet
			// is parsed, so calling this earlier throws.
			if ((Boolean) gubnCode.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(gubnCode, DEFAULT_CODE)) {
				return true;
			}
			return (Boolean) gubnCode.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(gubnCode, END_CODE);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public String[] getDataValues() {
		return dataValues;
	}

	public TableData getDataRows() {
		return dataRows;
	}

	// The same request and results under the names their callers use.
	public void setInputData(String... aRequestCodeArray) {
		try {
			sendRequest(aRequestCodeArray);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public String[] getResultData() { return getDataValues(); }
	public TableData getTableData() { return getDataRows(); }
	public String getErrorMessage() { return getExtraInfo(); }
	/**
	 * resultCode is 0 only when parsePacket took the FIRST_CODE branch or parsed element 4 as
	 * zero.
	 */
	public boolean hasError() { return resultCode != 0; }

	public void sendRequest(String... aRequestCodeArray) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Clears results from any earlier request, so getDataValues and getDataRows show only this
		// request's replies.
		dataValues = new String[0];
		dataRows = new TableData();
		requestCode = FIRST_CODE;
		// nextKey starts as a decoded string padded by JongmokUtil.padString to 40, and
		// requestBody starts from the same decoded string.
		nextKey = JongmokUtil.padString(StringDecoder.decode(new byte[0], -2127777108, -1088326438, -1973885236, -492688754), 40);
		requestBody = StringDecoder.decode(new byte[0], -2127777108, -1088326438, -1973885236, -492688754);
		// For each request code, requestBody, separator and the code are passed in that order to
		// StringBuilder methods found by decoded names, and the result becomes the new
		// requestBody. An empty array leaves requestBody at its starting value.
		for (String aRequestCode : aRequestCodeArray) {
			StringBuilder builder = new StringBuilder();
			StringBuilder withBody = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1030854349, -1135473412, -255249729, 351649534), String.class).invoke(builder, requestBody);
			StringBuilder withSeparator = (StringBuilder) withBody.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1030854349, -1135473412, -255249729, 351649534), String.class).invoke(withBody, separator);
			StringBuilder withCode = (StringBuilder) withSeparator.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1030854349, -1135473412, -255249729, 351649534), Object.class).invoke(withSeparator, aRequestCode);
			requestBody = (String) withCode.getClass().getMethod(StringDecoder.decode(1385138825, -688806921, new byte[]{})).invoke(withCode);
		}

		// requestCode FIRST_CODE marks the first page. If buildRequestPacket returns null, that
		// null is what SendRequestWings receives.
		String requestPacket = buildRequestPacket(requestCode, nextKey, requestBody);
		SendRequestWings(m_ioName, requestPacket);

		// m_ioName is registered after sending and removed again in OnReceivePacket.
		App.getInstance().getIoNameManager().addWingIOName(m_ioName);
	}

	public void sendNextRequest() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Continuation requests use DEFAULT_CODE with the nextKey parsed from the last reply.
		// Nothing is sent when the last packetTypeCode matches END_CODE, and packetTypeCode must
		// already be set by a parsed packet.
		requestCode = DEFAULT_CODE;
		String requestPacket = buildRequestPacket(requestCode, nextKey, requestBody);
		if (!(Boolean) packetTypeCode.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(packetTypeCode, END_CODE)) {
			SendRequestWings(m_ioName, requestPacket);
			App.getInstance().getIoNameManager().addWingIOName(m_ioName);
		}
	}

	public boolean isFinalPacket() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// True when the last packetTypeCode matches DEFAULT_CODE by the decoded check; like
		// sendNextRequest, it needs a parsed packet first.
		if ((Boolean) packetTypeCode.getClass().getMethod(StringDecoder.decode(1666565670, -785913989, 706295762, new byte[]{}), Object.class).invoke(packetTypeCode, DEFAULT_CODE)) {
			return true;
		}
		return false;
	}

	// 검사 예외를 선언 없이 다시 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Same unchecked rethrow as in RealDataTimer: it throws thrown unchanged and never
		// returns.
		throw (T) thrown;
	}

}
