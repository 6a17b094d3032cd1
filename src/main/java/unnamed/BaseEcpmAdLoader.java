/*
 * Shared base for loaders that report an eCPM price, which arrives as a string and is stored
 * divided by 100. parseEcpm writes the ecpm field and getEcpmLabel reads it to choose a label, so
 * a label only reflects a price after parsing; until then the field holds Double.MIN_VALUE.
 * Subclasses supply the SDK's ad object through fetchAdInfo, and setAdvertisersEvent reads it by
 * reflection to fill the statistics bean. Further helpers build a Baidu request with bidding
 * extras from BidRecordManager, a report map of price and source code, and a show-failure
 * callback.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaseEcpmAdLoader extends AdLoader {
    /**
     * Sentinel values stored in ecpm: -1 means no price string was given and -2 means the string
     * could not be parsed. A parsed price replaces either of them.
     */
    private static final double EMPTY_PRICE = -1.0d;
    private static final double INVALID_PRICE = -2.0d;
    private static final double MIN_VALUE_MARKER = Double.MIN_VALUE;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. As the starting
     * value it marks a price that has never been parsed, and getEcpmLabel checks for exactly this
     * value.
     */
    private double ecpm = Double.MIN_VALUE;

    /**
     * The default returns null, which makes setAdvertisersEvent write nulls to the statistics
     * bean. Subclasses override it to return the SDK's ad object, and they may throw, because
     * setAdvertisersEvent catches any Throwable.
     */
    protected Object fetchAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    public BaseEcpmAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionPriority, IAdListener adListener, AdWorkerParams params, String sdkAdSourceType) {
        super(context, sourceConfig, positionPriority, adListener, params, sdkAdSourceType);
    }

    /**
     * True when the inherited property equals 5. This flag selects the bidding variant of the eCPM
     * label and of the Baidu request parameters.
     */
    final boolean isBiddingWon() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isBidding = this.property == 5;
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isBidding;
    }

    @Override
    protected void setAdvertisersEvent() {
        // The five values stay null unless the ad object yields a String for them. Every setter at
        // the end runs regardless, so values left from earlier calls are cleared when no ad info
        // exists.
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        long currentTimeMillis = System.currentTimeMillis();
        Object adInfo = null;
        try {
            adInfo = fetchAdInfo();
        } catch (Throwable unused) {
            // A failure to obtain the ad object is only logged; the method carries on and records
            // nulls.
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
        }
        if (adInfo != null) {
            // Read the advertiser details from the ad object's fields by reflection
            ReflectUtils reflector = ReflectUtils.reflect(adInfo);
            Object titleValue = reflector.field(StringDecoder.decode(new byte[0], new byte[0])).get();
            Object descValue = reflector.field(StringDecoder.decode(new byte[0], new byte[0])).get();
            Object appNameValue = reflector.field(StringDecoder.decode(new byte[0], new byte[0])).get();
            Object packageNameValue = reflector.field(StringDecoder.decode(new byte[0], new byte[0])).get();
            Object developerNameValue = reflector.field(StringDecoder.decode(new byte[0], new byte[0])).get();
            // The sixth field is only written to the log and is never stored in the bean.
            Object loggedValue = reflector.field(StringDecoder.decode(new byte[0], new byte[0])).get();
            // Any non-String value, including null from an absent field, is ignored and leaves
            // that value null.
            if (titleValue instanceof String) {
                title = (String) titleValue;
            }
            if (descValue instanceof String) {
                desc = (String) descValue;
            }
            if (appNameValue instanceof String) {
                appName = (String) appNameValue;
            }
            if (packageNameValue instanceof String) {
                packageName = (String) packageNameValue;
            }
            if (developerNameValue instanceof String) {
                developerName = (String) developerNameValue;
            }
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + title + StringDecoder.decode(new byte[0], new byte[0]) + desc + StringDecoder.decode(new byte[0], new byte[0]) + appName + StringDecoder.decode(new byte[0], new byte[0]) + packageName + StringDecoder.decode(new byte[0], new byte[0]) + developerName + StringDecoder.decode(new byte[0], new byte[0]) + loggedValue);
        }
        // Written outside the null check so the bean always reflects this call, even when all five
        // values are null.
        this.mStatisticsAdBean.setAdAppName(appName);
        this.mStatisticsAdBean.setAdAppDeveloperName(developerName);
        this.mStatisticsAdBean.setAdAppPackageName(packageName);
        this.mStatisticsAdBean.setAdDesc(desc);
        this.mStatisticsAdBean.setAdTitle(title);
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Example: "1250" gives 12.5, null or "" gives -1, and "abc" makes parseDouble throw and gives
     * -2. The result is both stored in ecpm and returned.
     */
    final double parseEcpm(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null || str.isEmpty()) {
            this.ecpm = -1.0d;
            long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedMillis > 1693278748204L) {
                PrintStream printStream = System.out;
                printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return -1.0d;
        }
        try {
            this.ecpm = Double.parseDouble(str);
            // The stored price is one hundredth of the parsed number.
            this.ecpm /= 100.0d;
        } catch (Exception unused) {
            this.ecpm = -2.0d;
        }
        double result = this.ecpm;
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Makes a three-way choice on ecpm. -1 gets one label; the untouched MIN_VALUE start gets a
     * bidding or a non-bidding label; everything else, including -2 and real prices, shares the
     * last label. The exact == tests work because the sentinels are assigned from the same
     * literals they are compared against.
     */
    final String getEcpmLabel() {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        double currentEcpm = this.ecpm;
        if (currentEcpm == -1.0d) {
            str = StringDecoder.decode(new byte[0], new byte[0]);
        } else if (currentEcpm == Double.MIN_VALUE) {
            if (isBiddingWon()) {
                str = StringDecoder.decode(new byte[0], new byte[0]);
            } else {
                str = StringDecoder.decode(new byte[0], new byte[0]);
            }
        } else {
            str = StringDecoder.decode(new byte[0], new byte[0]);
        }
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Always true, telling the base class that this loader computes its own eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    /**
     * Listeners implementing IAdListener2 receive the code and message wrapped in ErrorInfo. Plain
     * listeners get the no-argument callback, and a null listener means nothing is sent.
     */
    protected void notifyShowFailed(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns an empty map for a null loader. Otherwise the map holds two entries: the eCPM times
     * 100, truncated to an int (12.345 becomes 1234), and a numeric source code.
     */
    protected HashMap<String, Object> buildReportMap(AdLoader adLoader) {
        int sourceCode;
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adLoader != null) {
            hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf((int) (adLoader.getEcpm() * 100.0d)));
            String sourceType = adLoader.getSource().getSourceType();
            // Source types are tested in order against decoded constants and mapped to codes 1 to
            // 5 and 9. Any unmatched type, including null, falls through to 10.
            if (StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                sourceCode = 1;
            } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                sourceCode = 2;
            } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                sourceCode = 3;
            } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                sourceCode = 4;
            } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                sourceCode = 5;
            } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(sourceType)) {
                sourceCode = 9;
            } else {
                sourceCode = 10;
            }
            hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf(sourceCode));
        }
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return hashMap;
    }

    protected RequestParameters.Builder createBaiduRequestBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The bidding flag read here, together with the slot's position type, decides which
        // parameter set BidRecordManager returns; the result may be null.
        ArrayMap<String, String> arrayMap = BidRecordManager.getInstance().getBaiduParams(this.positionType, isBiddingWon());
        LogUtils2.verbose(AD_LOG_TAG, new StringBuilder()
                .append(StringDecoder.decode(new byte[0], new byte[0])).append(this.positionType)
                .append(StringDecoder.decode(new byte[0], new byte[0])).append(isBiddingWon())
                .append(StringDecoder.decode(new byte[0], new byte[0])).append(this.positionId)
                .append(StringDecoder.decode(new byte[0], new byte[0]))
                .append(arrayMap != null ? arrayMap.toString() : "").toString());
        // With no map, the builder is returned without custom extras and the statistics bean keeps
        // its previous request id.
        if (arrayMap != null) {
            // Copies four map values into the request's custom extras. A key missing from the map
            // yields null, and that null is passed as the value.
            builder.addCustExt(StringDecoder.decode(new byte[0], new byte[0]), arrayMap.get(StringDecoder.decode(new byte[0], new byte[0]))).addCustExt(StringDecoder.decode(new byte[0], new byte[0]), arrayMap.get(StringDecoder.decode(new byte[0], new byte[0]))).addCustExt(StringDecoder.decode(new byte[0], new byte[0]), arrayMap.get(StringDecoder.decode(new byte[0], new byte[0]))).addCustExt(StringDecoder.decode(new byte[0], new byte[0]), arrayMap.get(StringDecoder.decode(new byte[0], new byte[0])));
            // The text of the whole map is stored as the request id for statistics.
            this.mStatisticsAdBean.setCsjRequestId(arrayMap.toString());
        }
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return builder;
    }

    /**
     * Builds a text dump of the class name and of each field declared by the object's runtime
     * class, leaving out inherited fields. Each field is followed by a value read from a system
     * property. obj must not be null, because getClass would throw.
     */
    protected String dumpFields(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> cls = obj.getClass();
        StringBuilder sb = new StringBuilder();
        String property = System.getProperty(StringDecoder.decode(new byte[0], new byte[0]));
        sb.append(cls.getName());
        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        sb.append(property);
        for (Field field : cls.getDeclaredFields()) {
            // setAccessible lets private fields be read. If reading still fails, the value stays
            // null and is printed as "null".
            field.setAccessible(true);
            sb.append("  ");
            sb.append(field.getName());
            sb.append(StringDecoder.decode(new byte[0], new byte[0]));
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException unused) {
            }
            sb.append(value);
            sb.append(property);
        }
        // A closing decoded suffix ends the dump before it is returned.
        String result = sb.append(StringDecoder.decode(new byte[0], new byte[0])).toString();
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedMillis > 1693278748204L) {
            PrintStream printStream = System.out;
            printStream.println(elapsedMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }
}
