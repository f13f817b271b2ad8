/*
 * Serves two roles, chosen by kind and by which methods are called: a growable pool of allocation
 * entries for kinds 1 and 2, and a reader over a table inside a ByteBuffer through init, readShort
 * and indirect. The fields change meaning with the role. In the pool, storage is the entry array,
 * size its count, base a counter lowered on each add, and position a mark that can shrink the
 * pool. In the reader, buffer is the ByteBuffer and base, position and size are offsets or counts
 * read from it. Pool methods lock on the instance and notify waiters after adding.
 */
package util.buffer;

import java.nio.ByteBuffer;
import java.util.Arrays;

import internal.Allocation;
import internal.ByteAllocation;
import internal.IntMath;

public class BufferTable {
    public final int kind;
    public Object storage;
    public int base;
    public int position;
    public int size;
    public Object buffer;

    /**
     * Kinds 1 and 2 start with room for 100 entries and a one-slot scratch array used by add; any
     * other kind takes the shared TableDefaults instance as storage, created on first use.
     */
    public BufferTable(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.size = 0;
                this.storage = new Allocation[100];
                this.buffer = new Allocation[1];
                return;
            case 1:
                this.size = 0;
                this.storage = new ByteAllocation[100];
                this.buffer = new ByteAllocation[1];
                return;
            default:
                // Lazily created shared instance.
                if (TableDefaults.instance == null) {
                    TableDefaults.instance = new TableDefaults();
                }
                this.storage = TableDefaults.instance;
                return;
        }
    }

    /**
     * Both branches do the same: position returns to 0, which trims the pool whenever position was
     * above 0.
     */
    public void reset() {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    setPosition(0);
                }
                return;
            default:
                synchronized (this) {
                    setPosition(0);
                }
                return;
        }
    }

    /**
     * Only a backward move calls trim; a forward or equal move just records the new position. Both
     * kind branches are the same.
     */
    public void setPosition(int position) {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    int oldStart = this.position;
                    this.position = position;
                    if (position < oldStart) {
                        trim();
                    }
                }
                return;
            default:
                synchronized (this) {
                    int oldStart = this.position;
                    this.position = position;
                    if (position < oldStart) {
                        trim();
                    }
                }
                return;
        }
    }

    public void trim() {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    // With k from IntMath.ceilDivide(position, 65536), the pool keeps k - base
                    // entries, at least 0; if that gives 2 while size is 5, slots 2 to 4 are
                    // nulled and size becomes 2.
                    int newBase = Math.max(0, IntMath.ceilDivide(this.position, 65536) - this.base);
                    if (newBase < this.size) {
                        Arrays.fill((ByteAllocation[]) this.storage, newBase, this.size, null);
                        this.size = newBase;
                    }
                }
                return;
            default:
                synchronized (this) {
                    int newBase = Math.max(0, IntMath.ceilDivide(this.position, 65536) - this.base);
                    if (newBase < this.size) {
                        Arrays.fill((Allocation[]) this.storage, newBase, this.size, null);
                        this.size = newBase;
                    }
                }
                return;
        }
    }

    /**
     * addAll and addAllEntries subtract one from base per entry added, so the result drops by
     * 65536 for each added entry.
     */
    public int capacity() {
        int i;
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    i = this.base * 65536;
                }
                return i;
            default:
                synchronized (this) {
                    i = this.base * 65536;
                }
                return i;
        }
    }

    /**
     * Any index at or above size returns 0; smaller indexes read a short at byte offset base +
     * index.
     */
    public int readShort(int index) {
        if (index < this.size) {
            return ((ByteBuffer) this.buffer).getShort(this.base + index);
        }
        return 0;
    }

    /**
     * The int at position is subtracted from position to find base, and the short at base becomes
     * size; with position 40 holding 12, base is 28. A null buffer sets all three to 0, so
     * readShort then returns 0 for every non-negative index.
     */
    public void init(int position, ByteBuffer byteBuffer) {
        int i;
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.position = position;
            position -= byteBuffer.getInt(position);
            this.base = position;
            i = byteBuffer.getShort(position);
        } else {
            i = 0;
            this.position = 0;
            this.base = 0;
        }
        this.size = i;
    }

    /**
     * Reads the int at position + relativeOffset, adds it to that same offset, and returns the int
     * found there; with position 40, offset 8 and the value 20 at 48, it reads the int at 68.
     */
    public int indirect(int relativeOffset) {
        int parentOffset = this.position + relativeOffset;
        return ((ByteBuffer) this.buffer).getInt(((ByteBuffer) this.buffer).getInt(parentOffset) + parentOffset);
    }

    /**
     * Reuses the one-slot scratch array, so it needs a kind 1 instance; the method lock keeps two
     * callers from overwriting the slot before addAll has copied it.
     */
    public synchronized void add(ByteAllocation buffer) {
        ((ByteAllocation[]) this.buffer)[0] = buffer;
        addAll((ByteAllocation[]) this.buffer);
    }

    public synchronized void addAll(ByteAllocation[] buffers) {
        int currentSize = this.size;
        int newSize = buffers.length;
        int requiredSize = currentSize + newSize;

        ByteAllocation[] currentStorage = (ByteAllocation[]) this.storage;
        int currentCapacity = currentStorage.length;

        // Grows even when the entries would exactly fit, to double the capacity or to the required
        // size if doubling is not enough: size 99 plus 1 in 100 slots grows to 200.
        if (requiredSize >= currentCapacity) {
            int newCapacity = currentCapacity + currentCapacity;
            if (requiredSize > newCapacity) {
                newCapacity = requiredSize;
            }
            this.storage = Arrays.copyOf(currentStorage, newCapacity);
        }

        for (int i = 0; i < newSize; i++) {
            ByteAllocation buffer = buffers[i];
            byte[] bytes = buffer.data;
            ((ByteAllocation[]) this.storage)[this.size++] = buffer;
        }

        // notifyAll wakes threads waiting on this instance's monitor.
        this.base = this.base - buffers.length;
        notifyAll();
    }
    /**
     * Same growth rule as addAll for Allocation entries: the new capacity is the larger of double
     * and required, so size 0 plus 250 entries in 100 slots grows to 250.
     */
    public synchronized void addAllEntries(Allocation[] entries) {
        int i = this.size + entries.length;
        Allocation[] currentStorage = (Allocation[]) this.storage;
        int length = currentStorage.length;
        if (i >= length) {
            int i2 = length + length;
            if (i <= i2) {
                i = i2;
            }
            this.storage = Arrays.copyOf(currentStorage, i);
        }
        for (Allocation entry : entries) {
            ((Allocation[]) this.storage)[this.size++] = entry;
        }
        this.base -= entries.length;
        notifyAll();
    }
}
