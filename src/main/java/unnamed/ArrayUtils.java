/*
 * Static helpers for primitive arrays: a binary search over the sorted prefix of an int or long
 * array, an equality check that accepts null, and size rounding that picks array capacities just
 * under a power of two in bytes.
 */
package unnamed;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private ArrayUtils() {
        /* cannot be instantiated */
    }

    /**
     * Searches only indexes 0 to size-1, which must be in ascending order. A miss returns
     * ~insertionPoint; for example, searching {1,3,5} for 4 ends with lo=2 and returns -3.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static boolean equal(final Object a, final Object b) {
        //noinspection EqualsReplaceableByObjectsCall
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Rounds need up to the first (2^i)-12 for i from 4 to 31. For example, a need of 10 is too
     * big for 4, so the result is 20. A need larger than every candidate is returned unchanged.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }

        return need;
    }

    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }
}
