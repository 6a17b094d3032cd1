/*
 * One row of a check list: a label, its text and a status.
 */
package com.telmeno.core.debug.check;

/**
 * 一条检查结果：标签、内容与状态（{@link #STATUS_INFO} 表示只是记录的信息）
 */
public class CheckItem {
    /**
     * MIN_VALUE keeps plain information apart from the fail (0) and pass (1) codes.
     */
    public static final int STATUS_INFO = Integer.MIN_VALUE;
    public static final int STATUS_FAIL = 0;
    public static final int STATUS_PASS = 1;

    public final String label;
    public final String content;
    public final int status;

    public CheckItem(String label, String content, int status) {
        this.label = label;
        this.content = content;
        this.status = status;
    }
}
