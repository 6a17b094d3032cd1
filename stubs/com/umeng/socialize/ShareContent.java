// Stand-in for Umeng share's content holder (com.umeng.socialize.ShareContent).
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
