/*
 * Checks how BufferTable reads a table out of a ByteBuffer in init, drops entries in setPosition,
 * and grows its storage and size through add, addAll and addAllEntries.
 */
package util.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;

import org.junit.Test;

import internal.Allocation;
import internal.ByteAllocation;

public class BufferTableTest {
    /**
     * Lays out the bytes the tests expect back: int 12 at 100, which the test expects as base 100
     * - 12 = 88; shorts 5 and 7 at 88 and 90; int 16 at 108; and 42 at 108 + 16 = 124.
     */
    private static ByteBuffer table() {
        ByteBuffer buffer = ByteBuffer.allocate(200);
        buffer.putInt(100, 12);
        buffer.putShort(88, (short) 5);
        buffer.putShort(90, (short) 7);
        buffer.putInt(108, 16);
        buffer.putInt(124, 42);
        return buffer;
    }

    @Test
    public void initReadsTheTableAtItsBackwardOffset() {
        // The constructor argument picks the storage, as the casts show: 0 gives
        // TableDefaults.instance, 1 a ByteAllocation array and 2 an Allocation array.
        BufferTable table = new BufferTable(0);
        table.init(100, table());
        assertEquals(88, table.base);
        assertEquals(5, table.size);
        // Offset 2 lands on the short at 88 + 2 = 90, and the test expects 0 at offset 5, which
        // equals size 5.
        assertEquals(7, table.readShort(2));
        assertEquals(0, table.readShort(5));
        assertEquals(42, table.indirect(8));
        // The test expects the base times 65536, here 88 * 65536 = 5767168.
        assertEquals(88 * 65536, table.capacity());
        assertSame(TableDefaults.instance, table.storage);
        // A zero position with no buffer is expected to reset both size and base to 0.
        table.init(0, null);
        assertEquals(0, table.size);
        assertEquals(0, table.base);
    }

    @Test
    public void onlyMovingBackTrimsTheEntries() {
        BufferTable table = new BufferTable(1);
        table.init(100, table());
        ((ByteAllocation[]) table.storage)[0] = new ByteAllocation(new byte[1]);
        // Position 200 lies forward of 100, so all 5 entries are expected to stay; only the move
        // back to 50 empties the table and nulls the stored slot.
        table.setPosition(200);
        assertEquals(5, table.size);
        table.setPosition(50);
        assertEquals(0, table.size);
        assertNull(((ByteAllocation[]) table.storage)[0]);
    }

    @Test
    public void addingGrowsTheStorageAndLowersTheBase() {
        BufferTable bytes = new BufferTable(1);
        ByteAllocation[] blocks = new ByteAllocation[100];
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = new ByteAllocation(new byte[1]);
        }
        bytes.addAll(blocks);
        bytes.add(new ByteAllocation(new byte[2]));
        assertEquals(101, bytes.size);
        // After 101 single adds and bulk adds, the test expects base to be minus the size; the 101
        // entries are expected in 200 slots, while 250 bulk entries are expected in exactly 250.
        assertEquals(-101, bytes.base);
        assertEquals(200, ((ByteAllocation[]) bytes.storage).length);

        BufferTable entries = new BufferTable(2);
        entries.addAllEntries(new Allocation[250]);
        assertEquals(250, entries.size);
        assertEquals(250, ((Allocation[]) entries.storage).length);
    }
}
