package com.telmeno.core.base.common;

import android.os.Environment;

/**
 * 公共常量
 */
public final class a {
    private a() {
    }

    /**
     * 存储路径
     */
    public static final class c {
        /** 下载文件存放的公共目录 */
        public static final String e = Environment.DIRECTORY_DOWNLOADS;

        private c() {
        }
    }
}
