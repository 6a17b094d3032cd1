// Stand-in for Umeng share's media base (com.umeng.socialize.media.BaseMediaObject).
package com.umeng.socialize.media;

/**
 * setThumb drops the image, unlike the SDK, which keeps it.
 */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
    }
}
