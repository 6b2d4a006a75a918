/*
 * Stores a table as a list of String[] rows. Rows are kept by reference, so setCell and fillColumn
 * write into the arrays callers passed in. Rows are added, replaced and removed by index.
 * appendTable walks another table with a reflectively driven iterator, and the two sorts reorder
 * rows in place by one column.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

public class TableData extends ObjectList<String[]> {
   public static final long SERIAL_ID = -1755481949021638580L;

   public TableData() {
   }

   public TableData(ObjectList<String[]> tableData) {
      super(tableData);
   }

   /**
    * Exchanges two row references without copying; both indices must be in range.
    */
   private void swapRows(int src, int dsc) {
      String[] _temp = this.get(src);
      this.set(src, this.get(dsc));
      this.set(dsc, _temp);
   }

   /**
    * Replaces the whole table with the rows of data in order; a null data throws after the old
    * rows are already cleared.
    */
   public void setData(String[][] data) {
      if(this.size() > 0) {
         this.clear();
      }

      int count = data.length;

      for(int i = 0; i < count; ++i) {
         this.add(data[i]);
      }

   }

   /**
    * Writes into the stored row array itself, so whoever else holds that array sees the change.
    */
   public void setCell(int row, int column, String data) {
      this.get(row)[column] = data;
   }

   /**
    * Loops while a reflectively called no-argument method on the iterator returns true, taking
    * each row from a second such method. A row shorter than index + 1 throws, and rows already
    * filled keep the new value.
    */
   public void fillColumn(int index, String data) {
      Iterator iterator = this.iterator();

      try {
         while((Boolean)iterator.getClass().getMethod(StringDecoder.decodeBytesThirdOfFive(59658023, -862280831, new byte[]{},
            1708547835, 322164151)).invoke(iterator)) {
            String[] d = (String[])iterator.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-833456520,
               new byte[]{}, -1882159907, 1633821078)).invoke(iterator);
            d[index] = data;
         }
      } catch (Throwable e) {
            throw rethrow(e);
        }
    }

   /**
    * Walks the other table in the same reflective way and appends its rows one at a time, sharing
    * the arrays with that table.
    */
   public void appendTable(TableData tabledata) {
      Iterator iterator = tabledata.iterator();

      try {
         while((Boolean)iterator.getClass().getMethod(StringDecoder.decodeBytesThirdOfFive(59658023, -862280831, new byte[]{},
            1708547835, 322164151)).invoke(iterator)) {
            String[] d = (String[])iterator.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-833456520,
               new byte[]{}, -1882159907, 1633821078)).invoke(iterator);
            this.appendRows(new String[][]{d});
         }
      } catch (Throwable e) {
            throw rethrow(e);
        } 

   }

   public void appendRows(String[]... row) {
      int count = row.length;

      for(int i = 0; i < count; ++i) {
         this.add(row[i]);
      }

   }

   /**
    * Shifts the row at nRow and all later rows down by one; nRow may equal size to append.
    */
   public void insertRow(int nRow, String[] row) {
      this.add(nRow, row);
   }

   public void setRow(int nRow, String[] row) {
      this.set(nRow, row);
   }

   public void removeRow(int nRow) {
      this.remove(nRow);
   }

   public void clearRows() {
      this.clear();
   }

   /**
    * Bubble sort: size - 1 passes, each comparing every adjacent pair. For each cell, a reflective
    * four-argument call receives 0, the cell's length, a char array of that length and 0. Example:
    * the column holds b, a, c. The first pass swaps b and a, giving a, b, c. An empty table or a
    * single row skips the loop, and a null cell throws at length().
    */
   public void sortByColumnAsc(int column) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      int j = 0;
      char[] cellChar = null;
      int i = 1;

      for(int size = this.size(); i < size; ++i) {
         for(j = 0; j < this.size() - 1; ++j) {
            cellChar = new char[(this.get(j))[column].length()];
            char[] nextCellChar = new char[(this.get(j + 1))[column].length()];
            String cell, nextCell;
            (cell = (this.get(j))[column]).getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(1232889284, -1091896738, new byte[]{},
               -551700928), new Class[]{Integer.TYPE, Integer.TYPE, char[].class, Integer.TYPE}).invoke(cell, new Object[]{
               Integer.valueOf(0), Integer.valueOf(cellChar.length), cellChar, Integer.valueOf(0)
            });
            (nextCell = (this.get(j + 1))[column]).getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(1232889284, -1091896738, new byte[]{},
               -551700928), new Class[]{Integer.TYPE, Integer.TYPE, char[].class, Integer.TYPE}).invoke(nextCell, new Object[]{
               Integer.valueOf(0), Integer.valueOf(nextCellChar.length), nextCellChar, Integer.valueOf(0)
            });
            // Swaps only on a strictly greater result, so rows with equal cells keep their order.
            if(new String(cellChar).compareTo(new String(nextCellChar)) > 0) {
               this.swapRows(j, j + 1);
            }
         }
      }

   }

   /**
    * Same passes as sortByColumnAsc, but rows end in descending order.
    */
   public void sortByColumnDesc(int column) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      char[] cellChar = null;
      int i = 1;

      for(int size = this.size(); i < size; ++i) {
         for(int j = 0; j < this.size() - 1; ++j) {
            cellChar = new char[(this.get(j))[column].length()];
            char[] nextCellChar = new char[(this.get(j + 1))[column].length()];
            String cell, nextCell;
            (cell = (this.get(j))[column]).getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(1232889284, -1091896738, new byte[]{},
               -551700928), new Class[]{Integer.TYPE, Integer.TYPE, char[].class, Integer.TYPE}).invoke(cell,
               new Object[]{Integer.valueOf(0), Integer.valueOf(cellChar.length), cellChar, Integer.valueOf(0)});
            (nextCell = (this.get(j + 1))[column]).getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(1232889284, -1091896738, new byte[]{},
               -551700928), new Class[]{Integer.TYPE, Integer.TYPE, char[].class, Integer.TYPE}).invoke(nextCell,
               new Object[]{Integer.valueOf(0), Integer.valueOf(nextCellChar.length), nextCellChar, Integer.valueOf(0)});
            // Swaps when the first string compares below the next; equal cells stay in order.
            if(new String(cellChar).compareTo(new String(nextCellChar)) < 0) {
               this.swapRows(j, j + 1);
            }
         }
      }

   }
   /**
    * Rethrows the original Throwable unchanged through an unchecked generic cast.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
		throw (T)exception;
	}	
}
