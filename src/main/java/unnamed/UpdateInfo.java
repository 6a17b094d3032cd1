/*
 * Plain mutable bean for one download; every field starts null or false until set.
 */
package unnamed;

/**
 * 一次下载的信息：地址、是否强制，以及缓存里的文件名 key
 */
public class UpdateInfo {
    private String url;
    /**
     * Defaults to false, so a download is not forced unless set.
     */
    private boolean forced;
    private String fileKey;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
