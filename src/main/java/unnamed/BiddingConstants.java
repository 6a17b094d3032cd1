/*
 * Declares one shared log-tag constant, computed once when the interface is initialized.
 */
package unnamed;

public interface BiddingConstants {

    String HELPER_LOG_TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
}
