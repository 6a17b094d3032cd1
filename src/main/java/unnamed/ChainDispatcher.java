/*
 * Builds a fixed four-link handler chain once in a static initializer, in the order
 * WithdrawHandler, DialogHandler, WebPageHandler, LaunchActivityHandler. tryHandle passes a
 * context and payload to the head of the chain and returns its boolean.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class ChainDispatcher {
    private static AbstractChainHandler handlerChain;

    static {
        // 初始化责任链
        handlerChain = new WithdrawHandler();
        AbstractChainHandler dialogHandler = new DialogHandler();
        handlerChain.setNext(dialogHandler);
        AbstractChainHandler webPageHandler = new WebPageHandler();
        dialogHandler.setNext(webPageHandler);
        AbstractChainHandler launchActivityHandler = new LaunchActivityHandler();
        webPageHandler.setNext(launchActivityHandler);
    }

    public static boolean tryHandle(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        // Only the head is called here. Whether later handlers see the payload depends on each
        // handler's own handle logic.
        boolean handled = handlerChain.handle(context, payload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747269l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handled;
    }
}
