// Part of the server stand-in (StandInServer): the ad core's position config, GET /adcore/position?positionId=ID.
// Not a rebuilt server: it answers every position with the Baidu, GDT, Sigmob, Kuaishou and Pangle (CSJ)
// code slots of one format, chosen from the position id (bid: the GDT reward video slot alone, bidding;
// splash, full, interstitial, feed/native, banner; else reward video), and the server's loader switches
// (GDT bids server to server), each slot's code id being the position id itself (a number made from it for
// Kuaishou, whose code ids are numbers). The waterfall starts at a network picked by the position id,
// so that different positions show different networks.
package standin.ads;

import standin.StandInServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class AdPositionAnswers {
    public static final String PATH = "/adcore/position";
    /** the server's ad loader switches (loaderConfig): GDT bids server to server */
    private static final int GDT_BIDDING_S2S = 1;
    /** a slot's property when it bids */
    private static final int BIDDING = 5;

    private AdPositionAnswers() {
    }

    /** @return the answer for a position request, null for any other call */
    public static StandInServer.Answer answer(StandInServer.Call call) {
        if (!call.path.endsWith(PATH)) {
            return null;
        }
        String positionId = query(call.query, "positionId");
        return StandInServer.Answer.json(config(positionId));
    }

    public static String config(String positionId) {
        String id = positionId == null ? "" : positionId;
        String lower = id.toLowerCase(Locale.ROOT);
        int positionType;
        String[][] slots;
        if (lower.contains("bid")) {
            // a bidding position: the GDT reward video slot, bidding server to server (GdtBidAnswers bids)
            positionType = 3;
            slots = new String[][]{{"gdt", "22"}};
        } else if (lower.contains("splash")) {
            positionType = 1;
            slots = new String[][]{{"gdt", "11"}, {"sigmob", "1"}, {"baidu", "15"}, {"kuaishou", "7"}, {"csj", "7"}};
        } else if (lower.contains("full")) {
            positionType = 2;
            slots = new String[][]{{"baidu", "14"}, {"gdt", "6"}, {"kuaishou", "3"}, {"csj", "25"}};
        } else if (lower.contains("interstitial")) {
            positionType = 4;
            slots = new String[][]{{"baidu", "10"}, {"gdt", "7"}, {"sigmob", "3"}, {"kuaishou", "10"}, {"csj", "26"}};
        } else if (lower.contains("feed") || lower.contains("native")) {
            positionType = 5;
            slots = new String[][]{{"baidu", "5"}, {"gdt", "12"}, {"sigmob", "4"}, {"kuaishou", "4"}, {"csj", "4"}};
        } else if (lower.contains("banner")) {
            positionType = 5;
            slots = new String[][]{{"gdt", "13"}, {"baidu", "9"}, {"csj", "16"}};
        } else {
            positionType = 3;
            slots = new String[][]{{"baidu", "6"}, {"gdt", "22"}, {"sigmob", "2"}, {"kuaishou", "2"}, {"csj", "21"}};
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{\"positionId\":\"").append(escape(id)).append("\",\"adPositionType\":").append(positionType)
                .append(",\"loaderConfig\":{\"gdtBiddingMode\":").append(GDT_BIDDING_S2S).append("}")
                .append(",\"adConfig\":[");
        int first = (id.hashCode() & 0x7fffffff) % slots.length;
        String number = String.valueOf((id.hashCode() & 0x7fffffff) % 900000 + 100000);
        for (int n = 0; n < slots.length; n++) {
            int i = (first + n) % slots.length;
            if (n > 0) {
                sb.append(',');
            }
            String adId = slots[i][0].equals("kuaishou") ? number : escape(id);
            sb.append("{\"adPlatform\":\"").append(slots[i][0]).append("\",\"adType\":").append(slots[i][1])
                    .append(",\"adId\":\"").append(adId).append("\",\"adPositionType\":").append(positionType)
                    .append(",\"ecpm\":1.0,\"property\":").append(lower.contains("bid") ? BIDDING : 0).append('}');
        }
        return sb.append("]}").toString();
    }

    private static String query(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                try {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name());
                } catch (java.io.UnsupportedEncodingException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
