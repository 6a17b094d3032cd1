/*
 * Passes a string through ReportEncoder.encode and returns that result without changing it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ReportHelper {
    public static String transform(String byteArray) {
        
        long startTime = System.currentTimeMillis();String base58 = ReportEncoder.encode(byteArray);
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1693278747518L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return base58;
    }
}
