package com.dalsalio.TrustDefender.internal;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds a key with its rank, source, sequence and id set. The ids array must stay sorted in
 * ascending order because appendTo looks ids up by binary search.
 */
class BlockKey {
    final int rank;
    final String key;
    private final short[] ids;  // sorted
    final String source;
    private final long sequence;

    public BlockKey(final String key, final String source, final short[] ids, final long sequence, final int rank) {
        this.key = key;
        this.rank = rank;
        this.ids = ids;
        this.source = source;
        this.sequence = sequence;
    }

    /**
     * This method will return the number of hex digits required to represent value.  For example, if value
     * is 65537, it would return 5, since 16^5 is the smallest power of 16 which is larger than value.
     *
     * @return the number of hex digits required to represent value
     */
    @SuppressWarnings("WeakerAccess")
    static int hexDigits(final int value) {
        // 32 = number of binary bits in an int
        // 4 = number of binary digits in a hex digit
        return (32 - Integer.numberOfLeadingZeros(value) + 4 - 1) / 4;
    }

    /**
     * Appends 'r' or 'i' (depending on rank) and the key to the buffer. If resultVector is given, appends
     * a separator and, for every entry of resultVector whose id is one of this key's ids, that entry's
     * index as a zero extended hex string.
     *
     * @param buffer the buffer (StringBuilder)
     * @param resultVector the list of ids
     */
    final void appendTo(@Nonnull final StringBuilder buffer,  @Nullable final short[] resultVector) {
        // Any rank above zero is written as 'r'; zero and negative ranks give 'i'.
        buffer.append((this.rank > 0) ? 'r':'i');
        buffer.append(":");
        if (this.key != null) {
            buffer.append(this.key);
        }
        if (resultVector != null) {
            buffer.append(":");
            if (null != this.ids) {
                // Every index is below resultVector.length, so its hex form never needs more
                // digits than this width. For 300 entries the width is 3, and index 10 is written
                // as "00a".
                final int hexDigits = hexDigits(resultVector.length);
                for (int i = 0; i < resultVector.length; i++) {
                    final short id = resultVector[i];
                    // binarySearch gives a reliable answer only while ids is sorted.
                    if (Arrays.binarySearch(ids, id) >= 0) {
                        final String hexString = Integer.toHexString(i);
                        // Eight zeros cover the widest int in hex, so the substring end never goes
                        // past the string.
                        buffer.append("00000000".substring(0, hexDigits - hexString.length()));
                        buffer.append(hexString);
                    }
                }
            }
        }
    }

    @Override
    @Nonnull
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        // StringBuilder writes a null key or source as the text "null".
        buffer.append(this.key);
        buffer.append(":n;");
        buffer.append(this.source);
        buffer.append(":s;");
        buffer.append(this.sequence);
        buffer.append(":p");
        final String[] names = KeyNamer.getInstance().namesFor(this.ids);
        // Without names the text ends at ":p".
        if (null != names)
            for (final String name : names) {
                buffer.append(";");
                buffer.append(name);
            }
        return buffer.toString();
    }
}
