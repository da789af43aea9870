/*
 * Reads the block size and block count of the filesystem holding a given path, using a statistics
 * class that is found and built only through reflection. The getter Methods are looked up once
 * into static fields. Each reader tries the long-returning getter first, then the int one, and
 * returns 0 when neither yields a value.
 */
package com.dalsalio.TrustDefender.internal;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

class StatFsReader extends ReflectHelper {

    private static final String tag = TagUtil.tagFor(StatFsReader.class);

    /**
     * May be null when the class cannot be found; the constructor then leaves statFs null.
     */
    private static final Class<?> statFsClass = findClass(ReflectTarget.STAT_FS);

    private static final Method blockSizeMethod = findMethod(statFsClass, "getBlockSize");
    private static final Method blockSizeLongMethod = findMethod(statFsClass, "getBlockSizeLong");

    static final Method availableBlocksMethod = findMethod(statFsClass, "getAvailableBlocks");
    static final Method availableBlocksLongMethod = findMethod(statFsClass, "getAvailableBlocksLong");

    private static final Method blockCountMethod = findMethod(statFsClass, "getBlockCount");
    private static final Method blockCountLongMethod = findMethod(statFsClass, "getBlockCountLong");

    @Nullable
    final Object statFs;

    public StatFsReader(final String path) {

        if (null == statFsClass) {
            statFs = null;
        } else {
            // The path goes to the reflected class's constructor that takes a single String.
            statFs = newInstance(statFsClass, new Class[]{String.class}, new Object[]{path});
        }
    }

    // prefer the long getter, fall back to the int one
    public final long blockSize() {
        if (null != StatFsReader.blockSizeLongMethod) {
            final Long blockSize = (Long) invoke(statFs, StatFsReader.blockSizeLongMethod);
            // A null result falls through to the int getter instead of returning.
            if (null != blockSize)
                return blockSize;
        }
        if (null != StatFsReader.blockSizeMethod) {
            // The Integer is widened to long on return.
            final Integer blockSize = (Integer) invoke(statFs, StatFsReader.blockSizeMethod);
            if (null != blockSize)
                return blockSize;
        }
        return 0;
    }

    // prefer the long getter, fall back to the int one
    public final long blockCount() {
        if (null != StatFsReader.blockCountLongMethod) {
            final Long blockSize = (Long) invoke(statFs, StatFsReader.blockCountLongMethod);
            if (null != blockSize)
                return blockSize;
        }
        if (null != StatFsReader.blockCountMethod) {
            final Integer blockSize = (Integer) invoke(statFs, StatFsReader.blockCountMethod);
            if (null != blockSize)
                return blockSize;
        }
        // Same fallback as blockSize: 0 when neither getter produces a value.
        return 0;
    }
}
