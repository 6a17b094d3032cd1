/*
 * Holds the object tree that fastjson serializes into the JSON body of a bid request. Each
 * @JSONField sets the key written to JSON, so Java field names can be renamed freely but the
 * annotation names cannot. BidRequestManager.requestBid fills the nested Impression, App and
 * DeviceInfo objects and assigns them to the public fields; there are no accessors. fastjson
 * leaves null fields out by default, while unset int fields are written as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest2 {


    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public DeviceInfo device;


    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "sdktoken")
    public String sdkToken;

    @JSONField(name = "test")
    public int testMode;

    public static class Impression {

        @JSONField(name = "id")
        // impressionID
        public String impId;

        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

    }

    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "name")
        public String appName;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "ver")
        public String appVersion;

        @JSONField(name = "orientation")
        public int orientation;
    }


    public static class DeviceInfo {

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "brand")
        public String brand;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        /**
         * This decoded default applies to any DeviceInfo built elsewhere. requestBid overwrites it
         * with its own decoded value.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * requestBid fills width from the app's screen width and height from the full screen
         * height. The separate screenHeight and screenWidth fields below both take full-screen
         * values.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "language")
        public String language;

        /**
         * This stays null when the SIM operator matches none of requestBid's three cases.
         */
        @JSONField(name = "mccmnc")
        public String carrierCode;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "ifa")
        public String advertisingId;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        /**
         * requestBid never fills geo, so it is null and absent from the request.
         */
        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "timezone")
        public String timeZone;

        @JSONField(name = "screenheight")
        public int screenHeight;

        /**
         * The JSON key must stay exactly as written, because it is the name the receiving side
         * reads.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        public static class Geo {

            /**
             * Latitude, longitude and accuracy are carried as strings, so fastjson writes them as
             * JSON strings, not numbers.
             */
            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;

        }
    }


}
