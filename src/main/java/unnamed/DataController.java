package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSPacketReceiver;

public class DataController extends TTSNetDataController {
    public String seqParamName;
    public String gridParamName;
    public String separator = StringDecoder.decodeBytes8(new byte[]{75}, -2089590235, -38050568, -126950143, 733901365);
    public ObjectList<Integer> pageIds;
    public FidTable pageData = null;
    public String[] pageValues = null;
    public ObjectList<Integer> selectedIds = null;
    public int[] pageIndexes;
    public String[] selectedValues;
    public String lastPacketText;

    public DataController(TTSPacketReceiver pReceiver, int nViewID, int nTriD) {
        super(pReceiver, nViewID, nTriD);
    }

    public DataController(TTSPacketReceiver pReceiver, String _strIOName) {
        super(pReceiver, _strIOName);
    }

    private void scanPackets(String[] _packets, int size) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String fid;
        boolean bool;
        int countIndex = 2;
        int fidCount = 0;
        while (countIndex < size) {
            fid = _packets[countIndex];
            bool = (Boolean) fid.getClass().getMethod(StringDecoder.decodeBytes1(new byte[0], -667758681, 591391118), Object.class).invoke(fid, StringDecoder.decodeBytes12(-675537771, 713388041, -805330468, 681521374, new byte[0]));
            if (bool) {
                break;
            }
            fidCount++;
            countIndex += 2;
        }
        int index = 2;
        while (index < size) {
            fid = _packets[index];
            bool = (Boolean) fid.getClass().getMethod(StringDecoder.decodeBytes1(new byte[0], -667758681, 591391118), Object.class).invoke(fid, StringDecoder.decodeBytes12(-675537771, 713388041, -805330468, 681521374, new byte[0]));
            if (bool) {
                applyPackets(_packets, size);
                pageData.refresh();
                break;
            }
            if (fidCount > 0) {
                pageIds = new ObjectList<>();
                pageValues = new String[fidCount];
                index = collectPackets(_packets, size);
                fidCount = 0; // collected once; the scan goes on past the marker it stopped at
            }
            index += 2;
        }
    }

    private void applyPackets(String[] _packets, int size) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (pageData == null) {
            pageData = new FidTable();
        }
        pageData.parseHeader(_packets, size);
    }

    private int collectPackets(String[] _packets, int size) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = 2;
        int lastIndex = 0;
        int valueIndex = 0;
        while (i < size) {
            Object fid = _packets[i];
            String value = _packets[i + 1];
            boolean bool = (Boolean) fid.getClass().getMethod(StringDecoder.decodeBytes1(new byte[0], -667758681, 591391118), Object.class).invoke(fid, StringDecoder.decodeBytes12(-675537771, 713388041, -805330468, 681521374, new byte[]{}));
            if (!bool) {
                bool = (Boolean) fid.getClass().getMethod(StringDecoder.decodeBytes1(new byte[0], -667758681, 591391118), Object.class).invoke(fid, StringDecoder.decodeBytes11(-1215165050, -1226938374, -201949903, new byte[]{}, 1197249758));
            }
            if (!bool) {
                bool = (Boolean) fid.getClass().getMethod(StringDecoder.decodeBytes1(new byte[0], -667758681, 591391118), Object.class).invoke(fid, StringDecoder.decodeBytes8(new byte[0], 389789606, -243467621, 1472812247, 993700169));
            }
            if (!bool) {
                Method method = Class.forName(StringDecoder.decodeBytes12(4529235, -1793609737, -2135358035, -1111879203, new byte[0])).getMethod(StringDecoder.decodeBytes5(-478874236, new byte[]{}, 2071907404, 375521069), String.class);
                pageIds.add((Integer) method.invoke(null, fid));
                pageValues[valueIndex] = value;
                valueIndex++;
                lastIndex = i;
                i += 2;
                continue;
            }
            // stop at the first marker entry
            lastIndex = i - 2;
            break;
        }
        return lastIndex;
    }

    private void buildIndexes() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (pageIds == null) {
        } else {
            if (selectedIds == null) {
                setSelectedIdList(pageIds, pageIds.size());
            } else {
                setSelectedIdList(selectedIds, selectedIds.size());
            }
            pageIndexes = new int[selectedIds.size()];
            Iterator<Integer> it = selectedIds.iterator();
            int i = 0;
            while ((Boolean) it.getClass().getMethod(StringDecoder.decodeBytes12(-1555199810, 1832325070, -1614912804, 664141606, new byte[]{}), new Class[0]).invoke(it, new Object[0])) {
                Method method = it.getClass().getMethod(StringDecoder.decodeBytes10(1190696316, 687923658, new byte[]{}, -312032925, 688663477), new Class[0]);
                Integer fid = (Integer) method.invoke(it, new Object[0]);
                method = fid.getClass().getMethod(StringDecoder.decodeBytes2(-1915428542, new byte[]{}, -19185150), new Class[0]);
                int fidValue = (Integer) method.invoke(fid, new Object[0]);
                if (fidValue > 0) {
                    pageIndexes[i] = pageIds.indexOf(fid);
                    i++;
                }
            }
            selectedValues = new String[i];
            int valueIndex = 0;
            for (int pageIndex : Arrays.copyOf(pageIndexes, i)) {
                selectedValues[valueIndex] = pageIndex < 0 ? null : pageValues[pageIndex];
                valueIndex++;
            }
        }
    }

    private void clearLists() {
        if (pageIds != null) {
            pageIds.clear();
        }
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    private void sendRequest(String seqParam, String gridHeader, String gridParam, String gridSeqParam) {
        try {
            if (pageData == null) {
                pageData = new FidTable();
            }
            String request = new String();
            if (seqParam != null) {
                StringBuilder sb = new StringBuilder();
                Class<?> cls = sb.getClass();
                StringBuilder sb2 = (StringBuilder) cls.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb, request);
                sb = (StringBuilder) sb2.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb2, seqParam);
                request = (String) sb.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb, new Object[0]);
                seqParamName = seqParam;
            }
            if (gridHeader != null) {
                boolean needsSeparator = (Integer) request.getClass().getMethod(StringDecoder.decodeBytes11(-278028406, -626888820, -1172161609, new byte[]{}, -1654930966), new Class[0]).invoke(request, new Object[0]) > 0;
                if (needsSeparator) {
                    String fsep = StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462);
                    StringBuilder sb = new StringBuilder();
                    Class<?> cls = sb.getClass();
                    StringBuilder sb2 = (StringBuilder) cls.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb, request);
                    sb = (StringBuilder) sb2.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb2, fsep);
                    request = (String) sb.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb, new Object[0]);
                }
                StringBuilder sb = new StringBuilder();
                Class<?> cls = sb.getClass();
                StringBuilder sb2 = (StringBuilder) cls.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb, request);
                sb = (StringBuilder) sb2.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb2, gridHeader);
                request = (String) sb.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb, new Object[0]);
            }
            if (gridParam != null) {
                boolean needsSeparator = (Integer) request.getClass().getMethod(StringDecoder.decodeBytes11(-278028406, -626888820, -1172161609, new byte[]{}, -1654930966), new Class[0]).invoke(request, new Object[0]) > 0;
                if (needsSeparator) {
                    String fsep = StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462);
                    StringBuilder sb = new StringBuilder();
                    Class<?> cls = sb.getClass();
                    StringBuilder sb2 = (StringBuilder) cls.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb, request);
                    sb = (StringBuilder) sb2.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb2, fsep);
                    request = (String) sb.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb, new Object[0]);
                }
                String fsep = StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462);
                String[] gridParams = (String[]) gridParam.getClass().getMethod(StringDecoder.decodeBytes12(-894943620, 1213244785, -46895767, -1388387441, new byte[]{}), String.class).invoke(gridParam, fsep);
                StringBuilder sb = new StringBuilder();
                Class<?> cls = sb.getClass();
                StringBuilder sb2 = (StringBuilder) cls.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb, request);
                sb = (StringBuilder) sb2.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), int.class).invoke(sb2, gridParams.length);
                String arraySep = StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462);
                sb = (StringBuilder) sb.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb, arraySep);
                request = (String) sb.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb, new Object[0]);
                for (int i = 0; i < gridParams.length; i++) {
                    if (i == 0) {
                        StringBuilder sb3 = new StringBuilder();
                        Class<?> cls2 = sb3.getClass();
                        StringBuilder sb4 = (StringBuilder) cls2.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, request);
                        sb3 = (StringBuilder) sb4.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb4, gridParams[i]);
                        request = (String) sb3.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb3, new Object[0]);
                    } else {
                        StringBuilder sb3 = new StringBuilder();
                        Class<?> cls2 = sb3.getClass();
                        StringBuilder sb4 = (StringBuilder) cls2.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, request);
                        sb3 = (StringBuilder) sb4.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), char.class).invoke(sb4, '\u000b');
                        sb3 = (StringBuilder) sb3.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, gridParams[i]);
                        request = (String) sb3.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb3, new Object[0]);
                    }
                }
                gridParamName = gridParam;
            } else {
                if (gridSeqParam == null) {
                    StringBuilder sb2 = new StringBuilder();
                    Class<?> cls2 = sb2.getClass();
                    StringBuilder sb3 = (StringBuilder) cls2.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb2, request);
                    sb2 = (StringBuilder) sb3.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, StringDecoder.decodeBytes12(-1944542779, -838533160, -518470074, 46595334, new byte[]{}));
                    request = (String) sb2.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb2, new Object[0]);
                }
            }
            if (gridSeqParam != null) {
                boolean needsSeparator = (Integer) request.getClass().getMethod(StringDecoder.decodeBytes11(-278028406, -626888820, -1172161609, new byte[]{}, -1654930966), new Class[0]).invoke(request, new Object[0]) > 0;
                if (needsSeparator) {
                    String fsep = StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462);
                    StringBuilder sb2 = new StringBuilder();
                    Class<?> cls2 = sb2.getClass();
                    StringBuilder sb3 = (StringBuilder) cls2.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb2, request);
                    sb2 = (StringBuilder) sb3.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, fsep);
                    request = (String) sb2.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb2, new Object[0]);
                }
                String fsep = StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462);
                String[] gridSeqParams = (String[]) gridSeqParam.getClass().getMethod(StringDecoder.decodeBytes12(-894943620, 1213244785, -46895767, -1388387441, new byte[]{}), String.class).invoke(gridSeqParam, fsep);
                int i = 0;
                while (i < gridSeqParams.length) {
                    if (i == 0) {
                        StringBuilder sb3 = new StringBuilder();
                        Class<?> cls3 = sb3.getClass();
                        StringBuilder sb4 = (StringBuilder) cls3.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, request);
                        sb3 = (StringBuilder) sb4.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb4, gridSeqParams[i]);
                        request = (String) sb3.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb3, new Object[0]);
                    } else {
                        StringBuilder sb3 = new StringBuilder();
                        Class<?> cls3 = sb3.getClass();
                        StringBuilder sb4 = (StringBuilder) cls3.getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, request);
                        sb3 = (StringBuilder) sb4.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb4, StringDecoder.decodeBytes1(new byte[]{}, 30399890, -726694462));
                        sb3 = (StringBuilder) sb3.getClass().getMethod(StringDecoder.decodeBytes2(648168642, new byte[]{}, 2035075698), String.class).invoke(sb3, gridSeqParams[i]);
                        request = (String) sb3.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -426040122, 1543012628, 489144109), new Class[0]).invoke(sb3, new Object[0]);
                    }
                    i++;
                }
                gridParamName = gridSeqParam;
            }
            SendRequestNormal(m_ioName, request);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public void OnReceivePacket(int nKind, Object pPacket) {
        try {
            if (OnMessagePacket(nKind, pPacket)) {
                // Do nothing
            } else {
                if (nKind == 84 && pPacket != null) {
                    String niceData = (String) pPacket;
                    lastPacketText = niceData;
                    if (niceData != null) {
                        String[] packets = (String[]) Class.forName(StringDecoder.decodeBytes9(-1290104935, new byte[]{}, 481233758, 1361112621, 746716890)).getMethod(StringDecoder.decodeBytes12(-894943620, 1213244785, -46895767, -1388387441, new byte[]{}), String.class, String.class).invoke(null, new Object[]{niceData, separator});
                        String prefix = packets[0];
                        String suffix = packets[1];
                        boolean prefixMatches = (Boolean) prefix.getClass().getMethod(StringDecoder.decodeBytes1(new byte[]{}, -667758681, 591391118), Object.class).invoke(prefix, StringDecoder.decodeBytes10(-1254318751, 2031838771, new byte[]{}, 749858280, -1416427893));
                        if (prefixMatches) {
                            boolean suffixMatches = (Boolean) suffix.getClass().getMethod(StringDecoder.decodeBytes1(new byte[]{}, -667758681, 591391118), Object.class).invoke(suffix, m_ioName);
                            if (suffixMatches) {
                                scanPackets(packets, packets.length);
                                buildIndexes();
                                super.OnReceivePacket(nKind, pPacket);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    public void reset() {
        if (pageData != null) {
            pageData.clearData();
        }
        clearLists();
    }

    public void setFieldIds(int[] fids, int size) {
        if (pageData == null) {
            pageData = new FidTable();
        }
        pageData.setFidList(fids, size);
    }

    public void setSelectedIds(int[] fids, int size) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        selectedIds = new ObjectList<>();
        for (int i : fids) {
            Method method = Class.forName(StringDecoder.decodeBytes12(4529235, -1793609737, -2135358035, -1111879203, new byte[]{})).getMethod(StringDecoder.decodeBytes5(-478874236, new byte[]{}, 2071907404, 375521069), new Class[]{int.class});
            int fidValue = (Integer) method.invoke(null, new Object[]{Integer.valueOf(i)});
            selectedIds.add(Integer.valueOf(fidValue));
        }
    }

    public void setSelectedIdList(ArrayList<Integer> fids, int size) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        selectedIds = new ObjectList<>();
        Method method = fids.getClass().getMethod(StringDecoder.decodeBytes9(125024217, new byte[]{}, -792807041, -588760334, 429303681), new Class[0]);
        Iterator<Integer> it = (Iterator<Integer>) method.invoke(fids, new Object[0]);
        while ((Boolean) it.getClass().getMethod(
                        StringDecoder.decodeBytes12(-1555199810, 1832325070, -1614912804, 664141606, new byte[]{}), new Class[0]).invoke(it, new Object[0])) {
            Method elementMethod = it.getClass().getMethod(StringDecoder.decodeBytes10(1190696316, 687923658, new byte[]{}, -312032925, 688663477), new Class[0]);
            Integer fid = (Integer) elementMethod.invoke(it, new Object[0]);
            selectedIds.add(fid);
        }
    }

    public String getValueByFid(int fid) {
        try {
            Method method = Class.forName(StringDecoder.decodeBytes12(4529235, -1793609737, -2135358035, -1111879203, new byte[]{})).getMethod(StringDecoder.decodeBytes5(-478874236, new byte[]{}, 2071907404, 375521069), new Class[]{int.class});
            int index = pageIds.indexOf((Integer) method.invoke(null, new Object[]{Integer.valueOf(fid)}));
            return pageValues[index];
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /// 그리드에 있는 값에 접근하는 함수 그리드에 있는 값은 String이다
    public String getCellValue(int row, int fid) {
        try {
            if (pageData.size() <= row) {
                return StringDecoder.decodeBytes8(new byte[0], 389789606, -243467621, 1472812247, 993700169);
            }
            String[] strArr = pageData.get(row);
            ArrayList<Integer> selectedFids = pageData.selectedFids;
            Method method = Class.forName(StringDecoder.decodeBytes12(4529235, -1793609737, -2135358035, -1111879203, new byte[]{})).getMethod(StringDecoder.decodeBytes5(-478874236, new byte[]{}, 2071907404, 375521069), new Class[]{int.class});
            Integer fidValue = (Integer) method.invoke(null, new Object[]{Integer.valueOf(fid)});
            method = selectedFids.getClass().getMethod(StringDecoder.decodeBytes7(970787954, -887703199, 2063155821, new byte[]{}), new Class[]{Object.class});
            int idx = (Integer) method.invoke(selectedFids, new Object[]{fidValue});
            return strArr[idx];
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void sendSequence(String seqParam) {
        sendRequest(seqParam, null, null, null);
    }

    public void sendGrid(String gridHeader, String gridParam) {
        sendRequest(null, gridHeader, gridParam, null);
    }

    public void sendGridSeq(String gridHeader, String gridSeqParam) {
        sendRequest(null, gridHeader, null, gridSeqParam);
    }

    public void sendSequenceGrid(String seqParam, String gridHeader, String gridParam) {
        sendRequest(seqParam, gridHeader, gridParam, null);
    }

    public void sendRowGrid(int nRow) {
        if (pageData != null) {
            if (!pageData.isFlagClear()) {
                pageData.mode = 2;
                sendRequest(seqParamName, pageData.formatRowDetail(nRow), gridParamName, null);
            }
        }
    }

    public void sendRowGridSeq(int nRow) {
        if (pageData != null) {
            if (!pageData.isFlagClear()) {
                pageData.mode = 2;
                sendRequest(seqParamName, pageData.formatRowDetail(nRow), null, gridParamName);
            }
        }
    }

    public void sendRtime() {
        SendRtimeCls();
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String m_sepChar) {
        separator = m_sepChar;
    }

    public FidTable getPageData() {
        return pageData;
    }

    public String[] getPageValues() {
        return pageValues;
    }

    // The same requests and lookups under the names the screens and managers call them by.
    public String getField(int fid) { return getValueByFid(fid); }
    public String getValue(int fid) { return getValueByFid(fid); }
    public String getFieldValue(int fid) { return getValueByFid(fid); }
    public String getFidValue(int fid) { return getValueByFid(fid); }
    public String getValue(int row, int fid) { return getCellValue(row, fid); }
    public String getFieldValue(int row, int fid) { return getCellValue(row, fid); }
    public String getFieldData(int row, int fid) { return getCellValue(row, fid); }
    public FidTable getFidTable() { return getPageData(); }
    public FidTable getTableData() { return getPageData(); }
    public FidTable getOutput() { return getPageData(); }
    public FidTable getResultTable() { return getPageData(); }
    public FidTable getReceivedTable() { return getPageData(); }
    public void requestData(String seqParam) { sendSequence(seqParam); }
    public void request(String seqParam) { sendSequence(seqParam); }
    public void send(String seqParam) { sendSequence(seqParam); }
    public void setJongmokCode(String jongmokCode) { sendSequence(jongmokCode); }
    public void requestData(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void request(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void requestWithDate(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void requestFidData(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void requestContract(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void setRequestData(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void setField(String seqParam, String gridHeader, String gridParam) { sendSequenceGrid(seqParam, gridHeader, gridParam); }
    public void requestData(String gridHeader, String gridParam) { sendGrid(gridHeader, gridParam); }
    public void request(String gridHeader, String gridParam) { sendGrid(gridHeader, gridParam); }
    public void query(String gridHeader, String gridParam) { sendGrid(gridHeader, gridParam); }
    public void requestNext(int nRow) { sendRowGrid(nRow); }
    public void requestMore(int nRow) { sendRowGrid(nRow); }
    public void queryNext(int nRow) { sendRowGrid(nRow); }
    public void requestNextPage(int nRow) { sendRowGrid(nRow); }
    public void setFidList(int[] fids, int size) { setFieldIds(fids, size); }
    public void setFids(int[] fids, int size) { setFieldIds(fids, size); }
    public void requestFids(int[] fids, int size) { setFieldIds(fids, size); }
    public void clearData() { reset(); }
    public void resetRequest() { reset(); }
    public void release() { reset(); }
    public void clearRealtime() { sendRtime(); }
    public void refresh() { if (pageData != null) pageData.refresh(); }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
