/*
 * Builds absolute directory paths under external storage by joining segments with File.separator.
 * For a root R, base segment B, parent segment P and leaf L, dirD becomes R/B/P/L. Every path is a
 * String computed once, when the interface is first used, and nothing here creates the
 * directories.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 存储路径定义。
 * 路径段在类初始化时由 StringDecoder 解码。
 */
public interface StoragePaths {

    /** 外部存储根路径 */
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();

    /** 基础目录 */
    String baseDir = externalStorageRoot
            + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 以下子目录的父目录 */
    String parentDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each leaf from here on is parentDir plus a separator plus one decoded name, so changing
     * parentDir moves every leaf below it.
     */
    String dirD = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirE = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirF = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirG = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirH = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirI = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * There is no separator between AppConfig.stringCapitalN and the decoded suffix, so together
     * they form one directory name. Reading this field forces AppConfig to initialize, which runs
     * all of its router calls.
     */
    String dirJ = parentDir + File.separator + AppConfig.stringCapitalN
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirK = parentDir + File.separator + AppConfig.stringCapitalN
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dirL = parentDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
}
