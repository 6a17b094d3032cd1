/*
 * Groups two decoded strings in a nested interface. Reading them initializes only NestedConstants,
 * not the outer class, which has no state.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 常量持有器，提供嵌套常量访问
 */
public class ConstantHolder {

    public interface NestedConstants {
        /** 嵌套常量 A */
        String nestedA = StringDecoder.decode(new byte[]{}, new byte[]{});

        /** 嵌套常量 B */
        String nestedB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
