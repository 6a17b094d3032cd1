/*
 * Holds process-wide settings as static final fields that are set once, when the class is
 * initialized. Decoded keys come first, then values read one by one from the AppRouter that
 * ServiceLocator returns, then literal constants. The initializers run in declaration order the
 * first time a field that is not a constant variable is read, and StoragePaths reading
 * stringCapitalN counts as such a read. By then getAppRouter() must return a non-null router. If
 * any initializer throws, the JVM marks the class as failed, and every later access raises
 * NoClassDefFoundError.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 应用级常量：部分由 StringDecoder 解码，其余从 AppRouter 读取。
 */
public class AppConfig {

    /**
     * Each decode call runs only once, during class initialization, and the field keeps its
     * result, so later reads never decode again.
     */
    public static final String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyCapitalA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyCapitalS = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 以下值从 AppRouter 获取
    public static final int intA = ServiceLocator.getInstance().getAppRouter().getIntA();
    /**
     * From intA on, each field calls getInstance().getAppRouter() again instead of sharing one
     * reference. Every getter therefore runs on whatever router the locator hands out at that
     * moment, and the values stay fixed for the life of the class.
     */
    public static final String stringB = ServiceLocator.getInstance().getAppRouter().getStringB();
    public static final String stringC = ServiceLocator.getInstance().getAppRouter().getStringC();
    public static final String stringD = ServiceLocator.getInstance().getAppRouter().getStringD();
    public static final String stringE = ServiceLocator.getInstance().getAppRouter().getStringE();
    public static final String stringF = ServiceLocator.getInstance().getAppRouter().getStringF();
    public static final String stringG = ServiceLocator.getInstance().getAppRouter().getStringG();
    public static final String stringH = ServiceLocator.getInstance().getAppRouter().getStringH();
    public static final String stringI = ServiceLocator.getInstance().getAppRouter().getStringI();
    public static final String stringJ = ServiceLocator.getInstance().getAppRouter().getStringJ();
    public static final String stringK = ServiceLocator.getInstance().getAppRouter().getStringK();
    public static final String stringL = ServiceLocator.getInstance().getAppRouter().getStringL();
    public static final String stringM = ServiceLocator.getInstance().getAppRouter().getStringM();
    public static final String stringN = ServiceLocator.getInstance().getAppRouter().getStringN();
    public static final String stringO = ServiceLocator.getInstance().getAppRouter().getStringO();
    public static final String stringP = ServiceLocator.getInstance().getAppRouter().getStringP();
    public static final String stringX = ServiceLocator.getInstance().getAppRouter().getStringX();
    public static final String stringY = ServiceLocator.getInstance().getAppRouter().getStringY();
    public static final String stringZ = ServiceLocator.getInstance().getAppRouter().getStringZ();
    /**
     * These getters run in the order the fields are declared, so reordering these lines changes
     * the order of the router calls.
     */
    public static final String stringCapitalB = ServiceLocator.getInstance().getAppRouter().getStringCapitalB();
    public static final String stringCapitalC = ServiceLocator.getInstance().getAppRouter().getStringCapitalC();
    public static final String stringCapitalD = ServiceLocator.getInstance().getAppRouter().getStringCapitalD();
    public static final String stringCapitalE = ServiceLocator.getInstance().getAppRouter().getStringCapitalE();
    public static final String stringCapitalF = ServiceLocator.getInstance().getAppRouter().getStringCapitalF();
    public static final String stringCapitalG = ServiceLocator.getInstance().getAppRouter().getStringCapitalG();
    public static final String stringCapitalH = ServiceLocator.getInstance().getAppRouter().getStringCapitalH();
    public static final String stringCapitalI = ServiceLocator.getInstance().getAppRouter().getStringCapitalI();
    public static final String stringCapitalJ = ServiceLocator.getInstance().getAppRouter().getStringCapitalJ();
    public static final String stringCapitalK = ServiceLocator.getInstance().getAppRouter().getStringCapitalK();
    public static final String stringCapitalL = ServiceLocator.getInstance().getAppRouter().getStringCapitalL();
    public static final String stringCapitalM = ServiceLocator.getInstance().getAppRouter().getStringCapitalM();
    public static final String stringCapitalN = ServiceLocator.getInstance().getAppRouter().getStringCapitalN();
    /**
     * Like intA, this int is read once. A later change inside the router is not seen through this
     * field.
     */
    public static final int intCapitalO = ServiceLocator.getInstance().getAppRouter().getIntCapitalO();
    public static final String stringCapitalP = ServiceLocator.getInstance().getAppRouter().getStringCapitalP();
    public static final String stringCapitalQ = ServiceLocator.getInstance().getAppRouter().getStringCapitalQ();
    public static final String stringCapitalR = ServiceLocator.getInstance().getAppRouter().getStringCapitalR();
    public static final String stringCapitalT = ServiceLocator.getInstance().getAppRouter().getStringCapitalT();
    public static final String stringCapitalU = ServiceLocator.getInstance().getAppRouter().getStringCapitalU();
    public static final String stringCapitalV = ServiceLocator.getInstance().getAppRouter().getStringCapitalV();
    public static final String stringCapitalW = ServiceLocator.getInstance().getAppRouter().getStringCapitalW();
    public static final String stringCapitalX = ServiceLocator.getInstance().getAppRouter().getStringCapitalX();
    public static final String stringCapitalY = ServiceLocator.getInstance().getAppRouter().getStringCapitalY();
    public static final String stringCapitalZ = ServiceLocator.getInstance().getAppRouter().getStringCapitalZ();
    public static final String stringAa = ServiceLocator.getInstance().getAppRouter().getStringAa();
    public static final String stringAb = ServiceLocator.getInstance().getAppRouter().getStringAb();
    public static final String stringAc = ServiceLocator.getInstance().getAppRouter().getStringAc();
    public static final String stringAd = ServiceLocator.getInstance().getAppRouter().getStringAd();
    public static final String stringAe = ServiceLocator.getInstance().getAppRouter().getStringAe();
    public static final String stringAf = ServiceLocator.getInstance().getAppRouter().getStringAf();
    public static final String stringAg = ServiceLocator.getInstance().getAppRouter().getStringAg();
    public static final String stringAh = ServiceLocator.getInstance().getAppRouter().getStringAh();
    /**
     * This is the last router read. After it, the class keeps no reference to the router.
     */
    public static final String stringAi = ServiceLocator.getInstance().getAppRouter().getStringAi();

    // The build settings that the code reads by name. The third-party app ids and keys are not part
    // of this build: they stay empty, as the stand-ins in stubs/ need none.
    public static final String WX_APP_ID = "";
    /**
     * This field and the others set to a literal, down to appIdentifier, are constant variables.
     * javac copies their values into each caller, so reading them does not start class
     * initialization, and callers must be recompiled to see a changed value.
     */
    public static final String WX_APP_SECRET = "";
    public static final String QQ_APP_ID = "";
    public static final String QQ_APP_KEY = "";
    public static final String WEIBO_APP_KEY = "";
    public static final String WEIBO_APP_SECRET = "";
    public static final String WEIBO_REDIRECT_URL = "";
    public static final String UMENG_PUSH_SECRET = "";
    public static final String PRD_ID = "";
    public static final String CSJ_APP_ID = "";
    public static final String GDT_APP_ID = "";
    public static final String KUAISHOU_APP_ID = "";
    public static final String MOBVISTA_APP_ID = "";
    public static final String MOBVISTA_APP_KEY = "";
    public static final String SIGMOB_APP_ID = "";
    public static final String SIGMOB_APP_KEY = "";
    public static final String ONEWAY_APP_ID = "";
    public static final String HONGYI_APP_ID = "";
    public static final String VLOVEPLAYER_APP_ID = "";
    public static final String VLOVEPLAYER_API_KEY = "";
    public static final String TONGWAN_APP_KEY = "";
    public static final String WANGMAI_APP_KEY = "";
    public static final String WANGMAI_APP_TOKEN = "";
    public static final String PLB_APP_KEY = "";
    public static final String BINGOMOBI_APP_ID = "";
    public static final String BINGOMOBI_APP_KEY = "";
    public static final String MERCURY_MEDIA_ID = "";
    public static final String MERCURY_MEDIA_KEY = "";
    public static final String KLEIN_APP_ID = "";
    public static final String MUSTANG_APP_ID = "";
    public static final String IDENTITY_PREFIX = "";
    public static final String APP_ID = "";
    public static final String PRODUCT_ID = "";
    public static final String CHANNEL = "";
    public static final String TARGET_CHANNEL = "";
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_CHANNEL_TYPE = "";
    /**
     * This is a separate field from CHANNEL, because Java names are case-sensitive, so callers
     * must pick the one they mean.
     */
    public static final String channel = "";
    public static final String environment = "";
    public static final String appCode = "";
    public static final String appIdentifier = "";
    /**
     * The name is fully qualified because the simple name AppConfig here means this class. The
     * value is taken from versionCode in the com.syvetor.vipgift class of that name.
     */
    public static final int VERSION_CODE = com.syvetor.vipgift.AppConfig.versionCode;
    /**
     * Both zero values are int constant variables, so, like the literal strings above, they are
     * inlined into callers.
     */
    public static final int DEFAULT_CONFIG_VERSION = 0;
    public static final int defaultInterval = 0;
}
