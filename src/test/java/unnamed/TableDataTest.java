package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableDataTest {

    @Test
    public void rowsAreReplacedInsertedEditedAndRemoved() {
        TableData table = new TableData();
        table.appendRows(new String[] {"old", "0"});
        // setData replaces the appended row instead of adding to it.
        table.setData(new String[][] {{"a", "1"}, {"b", "2"}});
        assertEquals(2, table.size());
        // Rows are now first, a, b. setCell edits b's second column, then removeRow drops a.
        table.insertRow(0, new String[] {"first", "0"});
        table.setCell(2, 1, "9");
        table.removeRow(1);
        assertArrayEquals(new String[] {"first", "0"}, table.get(0));
        assertArrayEquals(new String[] {"b", "9"}, table.get(1));
        assertEquals(2, table.size());
    }
}
