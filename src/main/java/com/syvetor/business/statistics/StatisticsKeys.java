package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsKeys {
    public static String propKeyJ = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String propKeyK = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String propKeyL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String propKeyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyLowerD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyLowerE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyLowerF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyLowerI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperK = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyLowerQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperM = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUpperN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerW = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyLowerX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyLowerY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyUpperR = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public interface NestedKeys {
        String nestedKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nestedKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public StatisticsKeys() {
    }
}
