package unnamed;

import android.content.Context;

/**
 * The source the app was installed from, as the business server's device info carries it.
 */
public class DeviceInfoHelper {
    /** The install channel ({@link ChannelReader}). */
    public static String getSource(Context context) {
        return ChannelReader.getChannel(context);
    }
}
