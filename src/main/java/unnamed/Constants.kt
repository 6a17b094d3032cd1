/*
 * Holds one decoded string constant, exposed as a static field for Java callers.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

/**
 * 存放一些常量定义
 */
object Constants {
    @JvmField
    val decodedText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
