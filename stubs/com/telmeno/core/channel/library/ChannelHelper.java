// Stand-in for the channel-packaging library's reader (com.telmeno.core.channel.library, not in
// the tree nor served): this build writes no channel into its APK, so it finds none and
// ChannelReader goes on to its own look-up in the APK's entries.
package com.telmeno.core.channel.library;

import android.content.Context;

public class ChannelHelper {

    public static String getChannel(Context context) {
        return null;
    }
}
