/*
 * Holds a table parsed from a flat array of alternating key/value strings and turns chosen columns
 * of it into rows passed to appendRows. parseHeader reads header pairs into the dimension, mode,
 * flag and label fields. It then fills cells in row-major order and records in fidList which fid
 * each column carries, taken from the keys of the first row. setFidList or copyFids fill
 * selectedFids, and refresh hands that selection to selectRows, which maps each fid to its column
 * and appends one row per parsed row. parseHeader must run before refresh, since fidList and cells
 * are only created there.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

public class FidTable extends TableData {
    public static final long serialVersionUID = 5179573187125795119L;
    public int rowCount;
    public int columnCount;
    public int flags;
    public String[] cells;
    public boolean flagged;
    public ArrayList<Integer> selectedFids;
    /**
     * Stays -1 unless a header pair sets it.
     */
    public int startFid = -1;
    /**
     * Created by parseHeader; index k holds the fid parsed from the key of the k-th pair in the
     * first row, so a fid's position is its column in cells.
     */
    public ArrayList<Integer> fidList = null;
    /**
     * Chooses how selectRows treats rows already held: 0 replaces them, 2 keeps them and appends,
     * and any other value appends without clearing or trimming and leaves rowCount as parsed.
     */
    public int mode = 0;
    public String label = StringDecoder.decodeLongAt1(824744010, new byte[0], 477682519, 101586375, -1383250030);

    public boolean isFlagClear() {
        // True when the bit of value 2 is unset: for flags 6 (binary 110) it is false, for 5
        // (binary 101) true.
        return (this.flags & 0x2) == 0;
    }

    public void parseHeader(final String[] splitData, final int size)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = 0;
        // Header entries are key/value pairs; unless a label entry ends the header, the cells are read from the start
        while (true) {
            // Running out of pairs without a label means there is no separate cell section, so
            // reading restarts at index 0.
            if (i >= size) {
                i = 0;
                break;
            }
            final String key = splitData[i];
            final String value = splitData[i + 1];
            // Each branch tests the key with a method found by reflection against a decoded
            // constant, then parses the value to an Integer and unboxes it reflectively into one
            // field.
            if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeShortAt1(1978192203, new byte[0], -634326646))) {
                final Integer parsed = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), String.class).invoke(null, value);
                this.startFid = (int)parsed.getClass().getMethod(StringDecoder.decodeMediumAt0(new byte[0], 589572760, 2031386430, 1468620603)).invoke(parsed);
                i += 2;
            }
            else if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeShortAt2(-851402334, -513856478, new byte[0]))) {
                final Integer parsed = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), String.class).invoke(null, value);
                this.rowCount = (int)parsed.getClass().getMethod(StringDecoder.decodeMediumAt0(new byte[0], 589572760, 2031386430, 1468620603)).invoke(parsed);
                i += 2;
            }
            else if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeShortAt0(new byte[0], -205413987, -661038323))) {
                final Integer parsed = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), String.class).invoke(null, value);
                this.columnCount = (int)parsed.getClass().getMethod(StringDecoder.decodeMediumAt0(new byte[0], 589572760, 2031386430, 1468620603)).invoke(parsed);
                i += 2;
            }
            else if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeLongAt3(-348258535, -548257136, 950763792, new byte[0], -2040371790))) {
                final Integer parsed = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), String.class).invoke(null, value);
                this.mode = (int)parsed.getClass().getMethod(StringDecoder.decodeMediumAt0(new byte[0], 589572760, 2031386430, 1468620603)).invoke(parsed);
                i += 2;
            }
            else if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeMediumAt0(new byte[0], -316597433, 771154954, -59206188))) {
                final Integer parsed = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), String.class).invoke(null, value);
                this.flags = (int)parsed.getClass().getMethod(StringDecoder.decodeMediumAt0(new byte[0], 589572760, 2031386430, 1468620603)).invoke(parsed);
                i += 2;
            }
            else if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeMediumAt0(new byte[0], 1019176447, 377244869, -1740403407))) {
                this.label = value;
                i += 2;
                // Leaving the loop with i already past the label pair makes the cell loop start at
                // the next pair.
                break;
            }
            else {
                // This key ends the header early; i is reset to 0, and the cell loop stops again
                // when it reaches this same key.
                if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeShortAt1(664494720, new byte[0], -430428418))) {
                    i = 0;
                    break;
                }
                // Unrecognised keys are skipped pair by pair.
                i += 2;
            }
        }
        if (this.rowCount < 0 || this.columnCount < 0) {
            throw new IllegalArgumentException("negative table dimensions");
        }
        // multiplyExact throws ArithmeticException rather than letting a product such as 65536 ×
        // 65536 wrap to 0 and give a wrong array size.
        this.cells = new String[Math.multiplyExact(this.rowCount, this.columnCount)];
        // A fresh list on each parse, so fids from an earlier header are dropped.
        this.fidList = new ArrayList<Integer>();
        int row = 0;
        int column = 0;
        while (i < size) {
            final String key = splitData[i];
            final String value = splitData[i + 1];
            if ((boolean)key.getClass().getMethod(StringDecoder.decodeShortAt1(1045387713, new byte[0], -315835326), Object.class).invoke(key, StringDecoder.decodeShortAt1(664494720, new byte[0], -430428418))) {
                break;
            }
            // Stops once every cell is filled; with columnCount or rowCount 0 the array is empty
            // and no pair is read.
            if (row * this.columnCount + column >= this.cells.length) {
                break;
            }
            // Only first-row keys are parsed as fids, each inserted at its column position; keys
            // on later rows are not read.
            if (row == 0) {
                final Integer fid = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), String.class).invoke(null, key);
                this.fidList.getClass().getMethod(StringDecoder.decodeLongAt0(new byte[0], 486788011, 1681235309, -1661501404, 237484691), Integer.TYPE, Object.class).invoke(this.fidList, column, fid);
            }
            // Row-major index: with columnCount 3, the fifth pair (row 1, column 1) lands at 1 × 3
            // + 1 = 4.
            this.cells[row * this.columnCount + column] = value;
            if (++column == this.columnCount) {
                ++row;
                column = 0;
            }
            i += 2;
        }
    }

    public void parseRows(final String[] splitData, final int size) {
    }

    public void refresh() {
        try {
            // Without a selection from setFidList, every parsed column is selected in fidList
            // order, subject to the positive-fid filter in selectRows.
            if (this.selectedFids == null) {
                this.copyFids(this.fidList, (int)this.fidList.getClass().getMethod(StringDecoder.decodeLongAt0(new byte[0], 1888671965, -1359169952, -455574038, -1197772721)).invoke(this.fidList));
            }
            this.selectRows(this.selectedFids);
        } catch (Throwable thrown) {
            // Checked reflection exceptions leave here unwrapped and undeclared.
            throw rethrow(thrown);
        }
    }

    // Drops the received rows, as DataController.reset asks.
    public void clearData() {
        this.clearRows();
        // With rowCount 0, a later selectRows appends no rows until parseHeader sets new
        // dimensions.
        this.rowCount = 0;
    }

    /**
     * Replaces any earlier selection; the whole array is boxed in order and size is not consulted,
     * so duplicates stay, and refresh will use this list instead of copying fidList.
     */
    public void setFidList(final int[] fids, final int size) {
        try {
            this.selectedFids = new ArrayList<Integer>();
            for (final int fid : fids) {
                final Integer boxed = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), Integer.TYPE).invoke(null, fid);
                ((Boolean)this.selectedFids.getClass().getMethod(StringDecoder.decodeLongAt0(new byte[0], 486788011, 1681235309, -1661501404, 237484691), Object.class).invoke(this.selectedFids, boxed)).booleanValue();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Copies fids into a new selectedFids in iteration order; size is not consulted, and later
     * changes to fids do not reach the copy.
     */
    public void copyFids(final ArrayList<Integer> fids, final int size)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.selectedFids = new ArrayList<Integer>();
        final Iterator<Integer> iterator = (Iterator<Integer>)fids.getClass().getMethod(StringDecoder.decodeShortAt0(new byte[0], -1178127403, 863179714)).invoke(fids);
        while ((boolean)iterator.getClass().getMethod(StringDecoder.decodeShortAt2(1699881223, -1141923288, new byte[0])).invoke(iterator)) {
            final Integer fid = (Integer)iterator.getClass().getMethod(StringDecoder.decodeMediumAt1(908370786, new byte[0], -291894313, 305136194)).invoke(iterator);
            ((Boolean)this.selectedFids.getClass().getMethod(StringDecoder.decodeLongAt0(new byte[0], 486788011, 1681235309, -1661501404, 237484691), Object.class).invoke(this.selectedFids, fid)).booleanValue();
        }
    }

    public String formatRow(final int nRow) {
        try {
            // The format text is decoded here and applied to the boxed row number by a static
            // method found through decoded class and method names, taking the format and an
            // argument array.
            final String format = StringDecoder.decodeLongAt3(334460655, 1783495707, -960776725, new byte[0], -426100562);
            final Object[] args = { (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), Integer.TYPE).invoke(null, nRow) };
            return (String)Class.forName(StringDecoder.decodeMediumAt0(new byte[0], 674809189, -444808917, 1840310590)).getMethod(StringDecoder.decodeMediumAt2(-1504989997, 774061819, new byte[0], -2104755546), String.class, Object[].class).invoke(null, format, args);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String formatRowDetail(final int nRow) {
        try {
            final String format = StringDecoder.decodeLongAt3(1775440095, -83314457, -2050985704, new byte[0], -386008483);
            // Arguments are passed in the order row number, mode, label.
            final Object[] array = new Object[3];
            array[0] = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), Integer.TYPE).invoke(null, nRow);
            array[1] = (Integer)Class.forName(StringDecoder.decodeMediumAt1(1041067453, new byte[0], -2059763095, -1572565781)).getMethod(StringDecoder.decodeMediumAt2(-310510628, -1282909184, new byte[0], -2091487932), Integer.TYPE).invoke(null, this.mode);
            array[2] = this.label;
            return (String)Class.forName(StringDecoder.decodeMediumAt0(new byte[0], 674809189, -444808917, 1840310590)).getMethod(StringDecoder.decodeMediumAt2(-1504989997, 774061819, new byte[0], -2104755546), String.class, Object[].class).invoke(null, format, array);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void selectRows(final ArrayList<Integer> fids)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null selection leaves the held rows untouched, even in mode 0.
        if (fids == null) {
            return;
        }
        int previousSize = 0;
        int selectedCount = 0;
        // mode 0 replaces the rows, mode 2 adds to existing ones only
        if (this.mode == 0) {
            this.clearRows();
        }
        else if (this.mode == 2) {
            // With nothing held there is nothing to append to, so mode 2 adds no rows.
            if (this.isEmpty()) {
                return;
            }
            // cells holds the last page only: once an earlier refresh has appended it, rowCount counts
            // more rows than cells, so that page is taken off and appended again, not read past cells
            if (this.rowCount * this.columnCount > this.cells.length) {
                // Example: columnCount 4 and 12 cells give 3 rows; after one pass with 5 rows
                // already held, rowCount is 8, so 32 > 12, rowCount returns to 3 and the last 3
                // held rows are removed before being appended again. With columnCount 0 the
                // product is 0, so this division is never reached.
                this.rowCount = this.cells.length / this.columnCount;
                this.subList(this.size() - this.rowCount, this.size()).clear();
            }
            previousSize = this.size();
        }
        final int fidCount = (int)fids.getClass().getMethod(StringDecoder.decodeLongAt0(new byte[0], 1888671965, -1359169952, -455574038, -1197772721)).invoke(fids);
        // Sized for every fid, but only the first selectedCount slots are filled.
        final int[] columnIndexes = new int[fidCount];
        final Iterator<Integer> iterator = (Iterator<Integer>)fids.getClass().getMethod(StringDecoder.decodeShortAt0(new byte[0], -1178127403, 863179714)).invoke(fids);
        while ((boolean)iterator.getClass().getMethod(StringDecoder.decodeShortAt2(1699881223, -1141923288, new byte[0])).invoke(iterator)) {
            final Integer fid = (Integer)iterator.getClass().getMethod(StringDecoder.decodeMediumAt1(908370786, new byte[0], -291894313, 305136194)).invoke(iterator);
            // Fids of 0 or below are skipped, so they add no column to the output rows.
            if ((int)fid.getClass().getMethod(StringDecoder.decodeMediumAt0(new byte[0], 589572760, 2031386430, 1468620603)).invoke(fid) > 0) {
                // The fid's position in fidList, found by a reflective lookup taking the fid, is
                // its column in cells; a negative result is kept and becomes a null cell below.
                columnIndexes[selectedCount] = (int)this.fidList.getClass().getMethod(StringDecoder.decodeLongAt2(-775189602, -2073842371, new byte[0], 844526676, 168568387), Object.class).invoke(this.fidList, fid);
                ++selectedCount;
            }
        }
        // Rows are appended one at a time, each holding the selected columns in selection order.
        for (int i = 0; i < this.rowCount; ++i) {
            final String[] row = new String[selectedCount];
            for (int j = 0; j < selectedCount; ++j) {
                row[j] = columnIndexes[j] < 0 ? null : this.cells[i * this.columnCount + columnIndexes[j]];
            }
            this.appendRows(new String[][] { row });
        }
        if (this.mode == 2) {
            // Makes rowCount count every held row, which is what the trim above detects on the
            // next call.
            this.rowCount += previousSize;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no cast happens at runtime; callers infer T as
        // RuntimeException, and the RuntimeException return type lets them write throw
        // rethrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
