/*
 * Decides which distribution groups the app belongs to, using the installed channel string from
 * ChannelReader and the build-time AppConfig.TARGET_CHANNEL, and derives brand strings and feature
 * switches from those groups. Every comparison value comes from StringDecoder.decode on each call,
 * except the whitelist and mainChannel, which are decoded once when the class loads. Composite
 * checks such as isWhitelisted, isVipEligible and isMainBrandMatch combine the single-group
 * predicates, and some also consult ConfigManager flags, the device manufacturer or the account id
 * from ServiceLocator. All members are static, and no method writes to either class-level
 * constant.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.ServiceLocator;

public class ChannelUtils {

    /**
     * Filled once in the static block below and afterwards only read, through contains in
     * isWhitelisted. Being private, nothing outside this class can add to it.
     */
    private static final List<String> whitelistChannels = new ArrayList<>();

    static {
        // Each entry is decoded once during class initialization. If StringDecoder.decode throws
        // here, initialization fails and every later use of ChannelUtils fails with it.
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {},new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {},new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {},new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        whitelistChannels.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Decoded once at class initialization and shared by isMainChannel, getChannelList,
     * isMainBrandMatch, isMainChannelLoose and isTargetRegion, so changing it moves all of them
     * together.
     */
    public static final String mainChannel = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Calls equals on the reader's result rather than on the constant, so a null channel would
     * throw NullPointerException here, whereas isSpecialChannel would return false for it.
     */
    public static boolean isMainChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        return channel.equals(mainChannel);
    }

    /**
     * Returns true if the installed channel falls in any of six groups, checked in this order: the
     * static whitelist, then the blocked, secondary-blocked, trial, partner and OEM lists. The
     * first hit returns at once, so later predicates and their logging only run when every earlier
     * one failed. Each predicate reads the channel again through ChannelReader. A channel in the
     * blocked lists also makes this return true.
     */
    public static boolean isWhitelisted(Context context) {
        if (whitelistChannels.contains(ChannelReader.getChannel(context)))
            return true;
        if (isBlockedChannel(context))
            return true;
        if (isSecondaryBlocked(context))
            return true;
        if (isTrialChannel(context))
            return true;
        if (isPartnerChannel(context))
            return true;
        if (isOemChannel(context))
            return true;
        return false;
    }
    
    /**
     * Compares the installed channel with eight decoded constants, decoding each one on every
     * call; the || chain stops at the first equal one.
     */
    public static boolean isBlockedChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {})))
        {
            // Logs the matched channel before returning true; a miss returns false without
            // logging.
            LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same shape as isBlockedChannel but with its own eight constants. isVipEligible requires a
     * match here, and isWhitelisted accepts one.
     */
    public static boolean isSecondaryBlocked(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // Logs only on a match, with the channel appended to the decoded message.
            LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Calls equals on the decoded constant rather than on the channel, so a null channel yields
     * false instead of throwing.
     */
    public static boolean isSpecialChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel);
    }

    /**
     * Same eight-way match as the other group checks, but it logs on both outcomes.
     */
    public static boolean isTrialChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {},new byte[] {}) + channel);
            return true;
        }
        // A miss is logged too, with the channel appended. Because isWhitelisted reaches this
        // check before the partner and OEM checks, this line runs for every channel that was not
        // in the whitelist or the two blocked groups.
        LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + channel);
        return false;
    }
    
    /**
     * OEM group: eight decoded constants tried in order, with a log entry only on a match.
     */
    public static boolean isOemChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + channel);
            return true;
        }
        return false;
    }
    /**
     * Partner group: eight decoded constants tried in order, with a log entry only on a match.
     */
    public static boolean isPartnerChannel(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))
                || channel.equals(StringDecoder.decode(new byte[] {},new byte[] {}))) {
            LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})  + channel);
            return true;
        }
        return false;
    }

    /**
     * Maps the build-time AppConfig.TARGET_CHANNEL, not the installed channel, to a name. It tests
     * seven decoded keys in order, and the first equal key returns its paired value; anything else
     * gets the final default. Equals is called on the decoded key, so a null TARGET_CHANNEL falls
     * through to the default.
     */
    public static String getBrandName(Context context) {
        String targetChannel = AppConfig.TARGET_CHANNEL;
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }


    /**
     * The same first-match lookup over TARGET_CHANNEL, with its own seven decoded key/value pairs
     * and default, and no Context parameter.
     */
    public static String getBrandLabel() {
        String targetChannel = AppConfig.TARGET_CHANNEL;
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel))
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    /**
     * True only when four conditions all hold: TARGET_CHANNEL is in the isSpecialRom set,
     * ConfigManager reports a first run, the installed channel is in the secondary-blocked group,
     * and Build.MANUFACTURER matches.
     */
    public static boolean isVipEligible(Context context) {
        boolean isFrist = ConfigManager.getInstance().isFirstTime();
        // The log message evaluates all four predicates once. The return below evaluates them
        // again, so isSecondaryBlocked can log its match twice in a single call.
        LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + isSpecialRom() + StringDecoder.decode(new byte[] {}, new byte[] {}) + isFrist
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + isSecondaryBlocked(context) + StringDecoder.decode(new byte[] {},new byte[] {}) + isManufacturerMatch());
        // The && chain short-circuits. For example, when isSpecialRom is false, the first-run
        // flag, the channel and the manufacturer are not checked again on return.
        return isSpecialRom() && isFrist && isSecondaryBlocked(context) && isManufacturerMatch();
    }

    /**
     * tryMarkOnce is called before the channel test, so it runs on every call, even when
     * isSwitchChannel turns out false. Moving it after isSwitchChannel in the && would change when
     * it runs.
     */
    public static boolean isSwitchOn() {
        boolean isfirst = ConfigManager.getInstance().tryMarkOnce();
        return isSwitchChannel() && isfirst;
    }

    /**
     * Exact match of TARGET_CHANNEL against six decoded constants, returning true on the first
     * equal one.
     */
    public static boolean isSpecialRom() {
        String targetChannel = AppConfig.TARGET_CHANNEL;
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        return false;
    }

    /**
     * The first test is a prefix match and the other four are exact matches. The startsWith call
     * dereferences TARGET_CHANNEL, so a null value would throw here, while the later equals calls
     * on constants would not.
     */
    public static boolean isSwitchChannel() {
        String targetChannel = AppConfig.TARGET_CHANNEL;
        if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            return true;
        }
        return false;
    }

    /**
     * Uses case-sensitive equals against Build.MANUFACTURER, so a device reporting the same maker
     * with different capitalization does not match.
     */
    public static boolean isManufacturerMatch() {
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a fresh two-element list on each call, with the brand name for the application
     * context first and mainChannel second. Callers may modify it without affecting this class.
     */
    public static List<String> getChannelList() {
        List<String> channelList = new ArrayList<>();
        channelList.add(getBrandName(AppHelper.getApplication()));
        channelList.add(mainChannel);
        return channelList;
    }

    /**
     * Returns true for every TARGET_CHANNEL except one decoded value. For that value, the result
     * is whatever ConfigManager.isPromoPending reports.
     */
    public static boolean isPolicyAllowed() {
        String targetChannel = AppConfig.TARGET_CHANNEL;

        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(targetChannel)) {
            boolean changeMainSwitch = ConfigManager.getInstance().isPromoPending();
            // The if/else returns the flag unchanged: false when nothing is pending, true
            // otherwise.
            if (!changeMainSwitch) {
                return false;
            } else {
                return true;
            }
        }

        return true;
    }
    /**
     * Two tiers. First, true when both the installed channel and the account id equal mainChannel.
     * Otherwise, only when TARGET_CHANNEL is one of two decoded values, it tries five
     * channel/account pairs, each of which needs both sides to equal its own constants.
     */
    public static boolean isMainBrandMatch(Context context) {
        String channel = ChannelReader.getChannel(context);
        // Read once up front, so every branch below compares the same account value.
        String accountChannel = ServiceLocator.getInstance().getAccountService().getAccountId();
       
        // Equals is called on mainChannel, so a null channel or account id gives false here
        // instead of throwing.
        if (ChannelUtils.mainChannel.equals(channel) && ChannelUtils.mainChannel.equals(accountChannel)) {
            LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return true;
        } else if (AppConfig.TARGET_CHANNEL.equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || AppConfig.TARGET_CHANNEL.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // Each branch logs its own decoded message and returns true; the branches are tried
            // top to bottom and the first full match wins.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same two tiers as isMainBrandMatch, but only the installed channel is checked and the
     * account id is ignored. For instance, a channel equal to mainChannel is enough here, whatever
     * account is signed in.
     */
    public static boolean isMainChannelLoose(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (ChannelUtils.mainChannel.equals(channel)) {
            return true;
        } else if (AppConfig.TARGET_CHANNEL.equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || AppConfig.TARGET_CHANNEL.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel)) {
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel)) {
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel)) {
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel)) {
                return true;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false only when TARGET_CHANNEL is one of two decoded values and the channel/account
     * pair matches one of five decoded pairs. Every other combination, including all other target
     * channels, returns true.
     */
    public static boolean isNotRestricted(Context context) {
        String channel = ChannelReader.getChannel(context);
        // Fetched before the target check, so the account service is consulted even when the
        // branch below is skipped.
        String accountChannel = ServiceLocator.getInstance().getAccountService().getAccountId();

        if (AppConfig.TARGET_CHANNEL.equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || AppConfig.TARGET_CHANNEL.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                return false;
            }
            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channel) && StringDecoder.decode(new byte[] {}, new byte[] {}).equals(accountChannel)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single prefix test on TARGET_CHANNEL; the if/return pair gives the same result as
     * returning the startsWith value.
     */
    public static boolean isPrefixedChannel() {
        String targetChannel = AppConfig.TARGET_CHANNEL;
        if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            return true;
        }
        return false;
    }

    /**
     * Returns false straight away unless ConfigManager reports a first run. Otherwise it picks a
     * branch by the first decoded prefix that TARGET_CHANNEL starts with, and most branches then
     * also require the installed channel to equal given constants. Prefixes are tested in
     * sequence, so a target that starts with two of them only ever uses the earlier branch.
     */
    public static boolean isTargetRegion() {
        String targetChannel = AppConfig.TARGET_CHANNEL;
        boolean isFrist = ConfigManager.getInstance().isFirstTime();
        if (isFrist) {
            // The first prefix needs no channel check at all.
            if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                return true;
            } else if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // The channel is read again through ChannelReader with the application context for
                // each comparison rather than being cached. Either the decoded channel or
                // mainChannel is accepted in this branch.
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (ChannelUtils.mainChannel.equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (targetChannel.startsWith(StringDecoder.decode(new byte[] {},new byte[] {}))) {
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (targetChannel.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (ChannelUtils.mainChannel.equals(ChannelReader.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
            }
        }
        return false;
    }

    
}
