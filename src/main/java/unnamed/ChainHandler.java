package unnamed;

import android.content.Context;

/**
 * One link of the chain that opens a page for a push payload.
 */
public interface ChainHandler {

    boolean handle(Context context, String payload);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
