// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell.FMAgent). The "black box" is
// made from the app's package and the Android id; init hands it to the callback, onEvent returns it.
package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    private static TDOption option;

    public static void init(Context context, TDOption options) {
        option = options;
        if (options != null && options.callback != null) {
            options.callback.onEvent(blackBox(context));
        }
    }

    public static String onEvent(Context context) {
        return option == null ? "" : blackBox(context);
    }

    private static String blackBox(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "td" + UUID.nameUUIDFromBytes((context.getPackageName() + "|" + androidId).getBytes()).toString().replace("-", "");
    }

    public static class Builder {
        /**
         * The stub stores production, installPackageList and sensor but never reads them, so these
         * builder calls change nothing here; the SDK acts on them.
         */
        private boolean production;
        private boolean installPackageList = true;
        private boolean sensor = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageList, sensor, callback);
        }
    }
}
