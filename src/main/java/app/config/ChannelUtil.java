/*
 * Returns AppConfig.channel as the channel; the context argument is not read.
 */
package app.config;

import android.content.Context;

/**
 * 功能 ${渠道}.<br/>
 * 用户权限: 无<br/>
 */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        return AppConfig.channel;
    }
}
