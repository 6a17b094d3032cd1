package com.telmeno.core.adcore.installReminder.data;

/**
 * 已下载、待安装的应用（安装提醒用），按包名缓存在 InstallAppCache
 */
public class InstallAppData {
}
