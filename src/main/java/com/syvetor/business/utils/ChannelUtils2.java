/*
 * Answers channel questions for the app: isChannelAllowed checks the channel from AppConfig
 * against a deny list and logs the result, isListedChannel compares the channel read at runtime
 * through ChannelReader against ten decoded names, and getPresetChannels builds a small list of
 * decoded names. The methods share no state and may be called in any order.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelReader;

public class ChannelUtils2 {

    /**
     * Returns false at the first list entry equal to the configured channel, logging that channel
     * first; if nothing matches it logs and returns true, so with an empty list every channel is
     * allowed.
     */
    public static boolean isChannelAllowed() {
        // equals is called on this value, so AppConfig.CHANNEL must be non-null whenever the list
        // has entries.
        String channel = AppConfig.CHANNEL;
        List<String> channelList = Arrays.asList(new String[]{});
        for (String s : channelList) {
            if (channel.equals(s)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * The decoded constant sits on the left of each equals, so a null channel from ChannelReader
     * gives false instead of throwing; checks run top to bottom and stop at the first match.
     */
    public static boolean isListedChannel() {
        String curChannel = ChannelReader.getChannel(AppHelper.getApplication());
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curChannel)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new ArrayList on every call, so a caller may change the returned list without
     * affecting later calls.
     */
    public static List<String> getPresetChannels() {
        List<String> channelList = new ArrayList<String>();
        channelList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channelList;
    }


}
