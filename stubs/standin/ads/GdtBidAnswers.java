// Part of the server stand-in (StandInServer): the GDT server-to-server bidding server, which can't be
// had. Not a rebuilt server: a bid request (a GDTS2SBiddingBean.Req in the protobuf envelope's place,
// posted to the ad core's root) that names a code slot and a buyer gets one bid at a fixed price, with
// its win and loss notice URLs on the stand-in (WIN_PATH, LOSS_PATH), answered like any other call.
package standin.ads;

import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import standin.StandInServer;

public final class GdtBidAnswers {
    public static final String WIN_PATH = "/core/gdt/win";
    public static final String LOSS_PATH = "/core/gdt/loss";
    /** the bid's price, in cents */
    public static final double PRICE_CENTS = 1500;

    private GdtBidAnswers() {
    }

    /** @return the answer for a GDT bid request, null for any other call */
    public static StandInServer.Answer answer(StandInServer.Call call) {
        GDTS2SBiddingBean.Req req;
        try {
            req = GDTS2SBiddingBean.Req.parseFrom(call.body);
        } catch (Exception notABid) {
            return null;
        }
        if (req.getImpCount() == 0 || req.getImp(0).getTagid().isEmpty() || req.getExt().getBuyerId().isEmpty()) {
            return null;
        }
        String tagId = req.getImp(0).getTagid();
        String base = StandInServer.get().baseUrl();
        GDTS2SBiddingBean.Resp resp = GDTS2SBiddingBean.Resp.newBuilder()
                .setToken("bid-" + tagId)
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                        .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(PRICE_CENTS).setImpid(tagId)
                                .setNurl(base + WIN_PATH.substring(1)).setLurl(base + LOSS_PATH.substring(1))))
                .build();
        return StandInServer.Answer.bytes(NetProtobuf.Response.newBuilder().setCode(0)
                .setData(resp.toByteString()).build().toByteArray());
    }
}
