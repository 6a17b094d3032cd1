/*
 * Bid response filled by fastjson: the keys id, seatbid, nbr, bid, price, nurl and lurl map to the
 * request id, the seat bids and their bids, the no-bid code, and each bid's price, win URL and
 * loss URL.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Sigmob 服务端竞价的应答
 */
public class BidResponse {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    /** 无报价的原因 */
    @JSONField(name = "nbr")
    public String code;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            /**
             * Kept as a string, exactly as it arrives in the JSON.
             */
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "nurl")
            public String winUrl;

            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }
}
