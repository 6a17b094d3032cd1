/*
 * Compresses a byte array into a 9-byte header followed by groups of tokens, and decompresses that
 * format back. Each group is led by a 4-byte little-endian flag word whose low 31 bits mark each
 * token as a reference (1) or a literal byte (0). Mode 1 encodes a reference as the index of a
 * 4096-slot hash table that decompress rebuilds from the bytes it has already written, so both
 * sides must insert the same positions in the same order. Mode 3 keeps up to 16 positions per slot
 * and writes explicit backward offsets in tokens of 1 to 4 bytes. Any token that starts in the
 * last 11 positions is a literal on both sides.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

/**
 * LZ 系列字节压缩/解压。
 * mode 1：单槽哈希表匹配；mode 3：16 深度哈希链匹配。
 * 数据按 32 位标志字分组，标志位为 1 表示引用，为 0 表示字面字节。
 * 压缩后若比原数据大，则以不压缩方式存储。
 */
public class LzCodec {

    public final static int FLAG_NONE = 0x0;
    public final static int FLAG_HEADER_ONLY = FLAG_NONE;
    public final static int MODE_FAST = 0x1;
    public final static int MARKER_BITS = 5;
    public final static int OFFSET_ZERO = 0x0;

    /**
     * 头部长度：第一个字节的第 2 位为 1 时为 9 字节，否则为 3 字节
     */
    static int headerSize(byte[] compressed) {
        // Bit 1 of the first byte selects the 9-byte layout: flags, then a 4-byte compressed
        // length, then a 4-byte uncompressed length. Otherwise the 3-byte layout uses one byte for
        // each length. writeHeader always sets this bit, so the output of compress always has the
        // 9-byte header.
        return (compressed[0] & 2) == 2 ? LARGE_HEADER : 3;
    }

    /**
     * Number of hash slots, indexed by 12 bits folded from a 3-byte hash. It also sizes hashMap,
     * hashMapCounter and the chain tables on both sides, which must agree.
     */
    private final static int WINDOW_SIZE = 1 << 12; // 4k hash slots

    private final static int MIN_MATCH = 2;

    private final static int HEADER_LEN = 6;

    private final static int LEN_FIELD_SIZE = 4;//单位：byte
    private final static int OFFSET_FIELD_SIZE = 4;//单位：byte

    private final static int LARGE_HEADER = 9;

    private final static int SHORT_LEN = 1;

    /**
     * Entries kept per slot in mode 3. The insertion index is counter & 0xf, so each chain is a
     * ring that overwrites its oldest entry after 16 insertions.
     */
    private static final int HASH_CHAIN_DEPTH = 16; /* 4 bits */

    /**
     * 单个引用可还原的最大字节数（mode 3 的 4 字节引用：长度 8 位 + 3）
     */
    private static final int MAX_REFERENCE_LEN = 0xff + 3;

    /**
     * Reads bytes 5 to 8 for the 9-byte header, or byte 2 for the 3-byte header, least significant
     * byte first.
     */
    public static long readUncompressedLength(byte[] compressed) {
        if (headerSize(compressed) == LARGE_HEADER) {
            return readLittleEndian(compressed, 5, 4);
        }
        return readLittleEndian(compressed, 2, 1);
    }

    /**
     * Reads bytes 1 to 4 for the 9-byte header, or byte 1 for the 3-byte header.
     */
    public static long readCompressedLength(byte[] compressed) {
        if (headerSize(compressed) == LARGE_HEADER) {
            return readLittleEndian(compressed, 1, 4);
        }
        return readLittleEndian(compressed, 1, 1);
    }

    /**
     * Byte 0 holds isLastPart in bit 0, which decompress reads as "compressed", plus bit 1 for the
     * long header, the mode in bits 2 and 3, and bit 6. flag must fit two bits: mode 3 gives 3 <<
     * 2 = 12, which sets bits 2 and 3. This overwrites the 9 bytes that compress reserved ahead of
     * the first flag word.
     */
    private static void writeHeader(byte[] output, int flag, boolean isLastPart, int uncompressedLength, int compressedLength) {
        // bit0：是否压缩；bit1：长头部
        output[0] = (byte) ((isLastPart ? 1 : 0) | 2);
        // bit2~3：压缩模式
        output[0] = (byte) ((byte) (flag << 2) | output[0]);
        output[0] |= 0x40;
        output[0] |= 0;

        writeLittleEndian(output, 1, compressedLength, 4);
        writeLittleEndian(output, 5, uncompressedLength, 4);
    }

    /**
     * Returns a new array trimmed to the compressed size, or an empty array with no header for
     * empty input. A mode other than 1 or 3 throws a RuntimeException, even for empty input,
     * because that check comes first.
     */
    public static byte[] compress(final byte[] input, final int mode) {
        byte[] output = new byte[input.length + 400];

        // hashMap keeps the full 24-bit hash last stored in each mode-1 slot, so a slot hit can be
        // confirmed as an exact 3-byte match. hashMapCounter marks filled slots in mode 1 and
        // counts insertions per slot in mode 3, as a byte.
        final int[] hashMap = new int[WINDOW_SIZE];
        final byte[] hashMapCounter = new byte[WINDOW_SIZE];

        //末尾预留字节，防溢出
        int maxInputIndex = input.length - HEADER_LEN - LEN_FIELD_SIZE - SHORT_LEN;

        if (mode != MODE_FAST && mode != 3) throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One position per slot for mode 1; a 16-entry ring per slot for mode 3.
        final int[][] linkHashTables = mode == MODE_FAST ? new int[WINDOW_SIZE][1] : new int[WINDOW_SIZE][HASH_CHAIN_DEPTH];
        if (input.length == 0) {
            return new byte[0];
        }

        // 9 字节头部之后是第一个 4 字节标志字
        int outputIndex = 13;
        int hash = 0;
        int inputIndex = 0;
        //hash 前三字节
        if (inputIndex <= maxInputIndex) {
            // The first 3 bytes, read little-endian, form the hash. This is skipped for inputs
            // shorter than 11 bytes, which go entirely through the literal tail loop.
            hash = (int) readLittleEndian(input, 0, 3);
        }
        // Position of the flag word being filled. The first word sits right after the 9-byte
        // header at bytes 9 to 12, which is why output starts at 13.
        int flagsIndex = LARGE_HEADER;

        // Counts literals since the last mode-1 reference. A distance-1 run reference needs at
        // least 3 of them.
        int literalRunLen = 0;
        // Bit 31 starts as a sentinel. Each token shifts the word right by one, and a reference
        // also sets bit 31. After 31 tokens the sentinel reaches bit 0, which marks the word as
        // full. Once the sentinel is shifted out, the first token sits in bit 0 and the 31st in
        // bit 30.
        long referenceFlags = 0x80000000L;
        // Matching runs only for positions up to input.length - 11. Later positions are written as
        // literals by the tail loop, and decompress applies the same bound to output positions.
        while (inputIndex <= maxInputIndex) {
            if ((referenceFlags & 0x1) == 0x1) {
                // 压缩效果不佳时改为直接存储
                if (inputIndex > (input.length >> 2) * 3 && outputIndex > inputIndex - (inputIndex >> 5)) {
                    final byte[] outputWithHeader = new byte[input.length + 9];
                    // isLastPart false leaves header bit 0 clear, which decompress reads as raw
                    // data. The compressed length includes the 9 header bytes.
                    writeHeader(outputWithHeader, mode, false, input.length, input.length + 9);
                    System.arraycopy(input, 0, outputWithHeader, 9, input.length);
                    return outputWithHeader;
                }

                // Drops the sentinel from bit 0 and sets bit 31 as the decoder's sentinel. The
                // next word's 4 bytes are then reserved at the current output position.
                writeLittleEndian(output, flagsIndex, referenceFlags >>> 1 | 0x80000000L, 4);
                referenceFlags = 0x80000000L;
                flagsIndex = outputIndex;
                outputIndex += 4;
            }

            if (mode == MODE_FAST) {
                // Folds the 24-bit hash into 12 bits. Example: bytes 0x41 0x42 0x43 give hash
                // 0x434241; 0x434241 ^ 0x434 = 0x434675, masked to slot 0x675.
                int referenceHash = (hash >>> 12 ^ hash) & 0xfff;
                int referenceInputIndex = linkHashTables[referenceHash][0];
                // This is zero only if the stored hash equals the current one, meaning the earlier
                // position starts with the same three bytes. The slot is read before it is
                // overwritten with the current position, which is the same order the decoder uses.
                int diffHash = hashMap[referenceHash] ^ hash;

                hashMap[referenceHash] = hash;
                linkHashTables[referenceHash][0] = inputIndex;

                // A hit needs a filled slot and one of two conditions. Either the distance is
                // above 2, or the distance is 1 after at least 3 literals and the six bytes from
                // inputIndex-3 to inputIndex+2 are all equal.
                if (diffHash == 0 && hashMapCounter[referenceHash] != 0 && (
                        inputIndex - referenceInputIndex > 2 ||
                                inputIndex == referenceInputIndex + 1 &&
                                        literalRunLen >= 3 &&
                                        inputIndex > 3
                                        && input[inputIndex] == input[inputIndex - 3] && input[inputIndex] == input[inputIndex - 2]
                                        && input[inputIndex] == input[inputIndex - 1] && input[inputIndex] == input[inputIndex + 1]
                                        && input[inputIndex] == input[inputIndex + 2]
                )) {
                    referenceFlags = referenceFlags >>> 0x1 | 0x80000000L;

                    int referenceEnd = inputIndex + 3;
                    // The hash already proves that the first three bytes match; a mismatch at the
                    // fourth gives a length-3 token.
                    if (input[referenceInputIndex + 3] != input[referenceEnd]) {
                        // 长度为 3 的匹配
                        int token = referenceHash << 4 | 1;
                        output[outputIndex + 0] = (byte) (token >>> 0);
                        output[outputIndex + 1] = (byte) (token >>> 8);
                        outputIndex += 2;
                    } else {
                        // Caps the match length at 255 and at input.length - 4 - inputIndex.
                        // Example: length 1000 and inputIndex 900 give 96; early in a large input
                        // the cap is 255, which fits one byte.
                        int maxLen = input.length - 4 - inputIndex + 1 - 1 > 255 ? 255 : input.length - 4 - inputIndex + 1 - 1;
                        referenceEnd = inputIndex + 4;
                        // 尽可能延长匹配长度
                        if (input[referenceInputIndex + referenceEnd - inputIndex] == input[referenceEnd]) {
                            referenceEnd++;
                            if (input[referenceInputIndex + referenceEnd - inputIndex] == input[referenceEnd]) {
                                referenceEnd++;
                                while (true) {
                                    int currentLen = referenceEnd - inputIndex;
                                    if (input[referenceInputIndex + currentLen] != input[referenceEnd] || currentLen >= maxLen) {
                                        break;
                                    }
                                    referenceEnd++;
                                }
                            }
                        }
                        int referenceLen = referenceEnd - inputIndex;
                        int referenceOffset = referenceHash << 4;
                        // Lengths 4 to 17 store length - 2 (2 to 15) in the low nibble. Longer
                        // matches leave the nibble 0 and put the full length in a third byte; the
                        // decoder recognizes this by the zero nibble. Example: length 20 at slot
                        // 0x675 writes the bytes 0x50, 0x67, 0x14.
                        if (referenceLen < 18) {
                            referenceLen -= 2;
                            int token = referenceLen | referenceOffset;
                            output[outputIndex + 0] = (byte) (token >>> 0);
                            output[outputIndex + 1] = (byte) (token >>> 8);
                            outputIndex += 2;
                        } else {
                            // 长度单独存放在第三个字节
                            writeLittleEndian(output, outputIndex, referenceLen << 16 | referenceOffset, 3);
                            outputIndex += 3;
                        }
                    }

                    // Resumes right after the match. Positions inside the match are not inserted
                    // into the table, and the decoder skips them too.
                    hash = (int) readLittleEndian(input, referenceEnd, 3);
                    inputIndex = referenceEnd;
                    literalRunLen = 0;
                    continue;
                }

                literalRunLen++;
                // Marks the slot as filled; it already holds the current position from the update
                // above.
                hashMapCounter[referenceHash] = 1;
                output[outputIndex] = input[inputIndex];
                inputIndex++;
                outputIndex++;
                // Rolls the hash forward by dropping the low byte and adding input[inputIndex + 2]
                // as the high byte. The result covers the 3 bytes starting at the new inputIndex.
                hash = hash >>> 8 & 0xffff | (input[inputIndex + 2] & 0xff) << 16;
                referenceFlags >>>= 1;
                continue;
            }

            // Mode 3 recomputes the 3-byte hash at every position instead of rolling it.
            hash = (int) readLittleEndian(input, inputIndex, 3);

            int maxLen_OfRef = input.length - 4 - inputIndex + 1 - 1 > 255 ? 255 : input.length - 4 - inputIndex + 1 - 1;

            int referenceHash = (hash >>> 12 ^ hash) & 0xfff;
            // Number of insertions into this slot. Past 127 the byte is negative, and the loop
            // condition then scans all 16 entries.
            int counter = hashMapCounter[referenceHash];

            int referenceOffset = 0;
            int maxLen_OfCand = 0;

            // 在哈希链中查找最长（同长取最近）的匹配
            for (int i = 0; i < HASH_CHAIN_DEPTH && (counter > i || counter < 0); i++) {
                int hitCandIndex = linkHashTables[referenceHash][i];
                if ((byte) hash == input[hitCandIndex]
                        && (byte) (hash >>> 8) == input[hitCandIndex + 1]
                        && (byte) (hash >>> 16) == input[hitCandIndex + 2]
                        && hitCandIndex < inputIndex - 2) {
                    int candLen;
                    // Extends the match from length 3 while the bytes agree, stopping at
                    // maxLen_OfRef (at most 255).
                    for (candLen = 3; input[hitCandIndex + candLen] == input[inputIndex + candLen] && candLen < maxLen_OfRef; candLen++) {
                    }
                    if (candLen > maxLen_OfCand || candLen == maxLen_OfCand && hitCandIndex > referenceOffset) {
                        maxLen_OfCand = candLen;
                        referenceOffset = hitCandIndex;
                    }
                }
            }

            // The current position is stored after the search, so it is never its own candidate.
            linkHashTables[referenceHash][counter & 0xf] = inputIndex;
            counter++;
            hashMapCounter[referenceHash] = (byte) counter;

            int offset;
            // A reference needs length 3 or more and an offset below 131071, so the offset fits
            // the 17-bit field of the longest forms. Otherwise this position becomes a literal.
            if (maxLen_OfCand >= 3 && (offset = inputIndex - referenceOffset) < 131071) {
                // 把匹配区间内的位置也加入哈希链
                for (int i = 1; i < maxLen_OfCand; i++) {
                    int i_input = inputIndex + i;
                    hash = (int) readLittleEndian(input, i_input, 3);
                    int nextHash = (hash >>> 12 ^ hash) & 0xfff;
                    byte nextCounter = hashMapCounter[nextHash]++;
                    linkHashTables[nextHash][nextCounter & 0xf] = i_input;
                }

                inputIndex += maxLen_OfCand;
                referenceFlags = referenceFlags >>> 1 | 0x80000000L;

                // The length and offset choose the smallest token. Length 3 with offset up to 63
                // takes 1 byte, and up to 16383 takes 2 bytes. Lengths 4 to 18 with offset up to
                // 1023 take 2 bytes. Any other length up to 33 takes 3 bytes, and longer lengths
                // take 4.
                if (maxLen_OfCand == 3 && offset <= 63) {
                    // 1 字节：偏移 6 位，类型 00
                    writeLittleEndian(output, outputIndex, offset << 2, 1);
                    outputIndex++;
                } else {
                    if (maxLen_OfCand == 3 && offset <= 16383) {
                        // 2 字节：偏移 14 位，类型 01
                        writeLittleEndian(output, outputIndex, offset << 2 | 1, 2);
                    } else {
                        if (maxLen_OfCand > 18 || offset > 1023) {
                            if (maxLen_OfCand <= 33) {
                                // 3 字节：偏移 17 位，长度 5 位，类型 11
                                maxLen_OfCand -= 2;
                                writeLittleEndian(output, outputIndex, offset << 7 | maxLen_OfCand << 2 | 3, 3);
                                outputIndex += 3;
                                continue;
                            }
                            // 4 字节：偏移 17 位，长度 8 位，低 7 位为 0000011
                            maxLen_OfCand -= 3;
                            // Stores length - 3 in 8 bits, so lengths 34 to 255 become 31 to 252.
                            writeLittleEndian(output, outputIndex, offset << 15 | maxLen_OfCand << 7 | 3, 4);
                            outputIndex += 4;
                            continue;
                        }
                        // 2 字节：偏移 10 位，长度 4 位，类型 10
                        maxLen_OfCand -= 3;
                        // Places length - 3 (1 to 15) in 4 bits above the type bits 10, with the
                        // offset in the top 10 bits.
                        writeLittleEndian(output, outputIndex, offset << 6 | maxLen_OfCand << 2 | 2, 2);
                    }
                    outputIndex += 2;
                }
            } else {
                output[outputIndex] = input[inputIndex];
                inputIndex++;
                outputIndex++;
                referenceFlags >>>= 1;
            }
        }

        // Copies the remaining bytes as literals, still flushing a full flag word after every 31
        // tokens.
        while (inputIndex <= input.length - 1) {
            if ((referenceFlags & 0x1) == 0x1) {
                writeLittleEndian(output, flagsIndex, referenceFlags >>> 1 | 0x80000000L, 4);
                flagsIndex = outputIndex;
                referenceFlags = 0x80000000L;
                outputIndex += 4;
            }
            output[outputIndex] = input[inputIndex];
            inputIndex++;
            outputIndex++;
            referenceFlags >>>= 1;
        }

        // Shifts a partly filled word until its sentinel reaches bit 0, so its first token lands
        // in bit 0 as in a full word. A word with no tokens becomes 0x80000000.
        while ((referenceFlags & 0x1) != 0x1) {
            referenceFlags >>>= 1;
        }
        writeLittleEndian(output, flagsIndex, referenceFlags >>> 1 | 0x80000000L, 4);
        // The compressed length field covers the whole output, header included.
        writeHeader(output, mode, true, input.length, outputIndex);

        final byte[] outputWithHeader = new byte[outputIndex];
        System.arraycopy(output, 0, outputWithHeader, 0, outputIndex);

        return outputWithHeader;

    }

    /**
     * offset 字节 偏移
     * size 字节 数量
     */
    static long readLittleEndian(byte[] array, int offset, int size) {
        // Combines size bytes starting at offset, lowest address first. Example: bytes 01 02 03
        // with size 3 give 0x030201. A read past the array end throws
        // ArrayIndexOutOfBoundsException.
        long output = 0;
        for (int i = 0; i < size; i++) output |= (((long) (array[offset + i] & 0xff)) << (8 * i));
        return output;
    }

    static void writeLittleEndian(byte[] array, int offset, long value, int size) {
        // Writes the low size bytes of value, least significant first; higher bits are dropped.
        for (int i = 0; i < size; i++) array[offset + i] = (byte) (value >>> (8 * i));
    }

    /**
     * Returns a new array of the declared uncompressed length. It throws IllegalArgumentException
     * for an impossible declared length or an out-of-range reference, and RuntimeException for
     * modes other than 1 and 3.
     */
    public static byte[] decompress(byte[] input) {
        final long declaredLength = readUncompressedLength(input);
        int inputIndex = headerSize(input);
        // Before allocating, rejects a declared length above MAX_REFERENCE_LEN (258) times the
        // bytes after the header. Example: 10 payload bytes allow at most 2580.
        if (declaredLength > (long) Math.max(input.length - inputIndex, 0) * MAX_REFERENCE_LEN) {
            throw new IllegalArgumentException("Invalid compressed data length");
        }
        final int uncompressedLength = (int) declaredLength;

        byte[] output = new byte[uncompressedLength];

        final int[] hashMap = new int[WINDOW_SIZE];
        final byte[] hashMapCounter = new byte[WINDOW_SIZE];

        // This is the compressor's bound applied to output positions: past it, every token is a
        // literal.
        final int maxInputIndex = uncompressedLength - HEADER_LEN - LEN_FIELD_SIZE - SHORT_LEN;

        int outputIndex = 0;

        // The mode comes from header bits 2 and 3.
        final int compressionFlag = input[0] >>> 2 & 3;
        if (compressionFlag != MODE_FAST && compressionFlag != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // block is not compressed
        if ((input[0] & 0x1) != 0x1) {
            if (uncompressedLength > input.length - headerSize(input)) {
                throw new IllegalArgumentException("Invalid compressed data length");
            }
            byte[] uncompress = new byte[uncompressedLength];
            System.arraycopy(input, headerSize(input), uncompress, 0, uncompressedLength);
            return uncompress;
        }
        // A value of 1 means only the sentinel is left, which forces the first flag word to be
        // read on the first pass.
        long referenceFlags = 0x1;
        // Last output position inserted into the mode-1 table; -1 means none yet.
        int lastOffset = -1;
        int hash = 0;

        while (true) {
            // Once the sentinel reaches bit 0, all 31 token bits are used and the next 4 input
            // bytes form a new flag word.
            if (referenceFlags == 0x1) {
                // 读取下一个 4 字节标志字
                referenceFlags = readLittleEndian(input, inputIndex, 4);
                inputIndex += 4;
                // Preloads the next token bytes into hash: 3 for mode 1, 4 for mode 3, whose
                // longest token is 4 bytes. This is skipped once output is past the literal-only
                // bound.
                if (outputIndex <= maxInputIndex) {
                    long value;
                    if (compressionFlag == MODE_FAST) {
                        value = readLittleEndian(input, inputIndex, 3);
                    } else {
                        value = readLittleEndian(input, inputIndex, 4);
                    }
                    hash = (int) value;
                }
            }

            if ((referenceFlags & 0x1) == 0x1) {// is a reference
                referenceFlags >>>= 0x1;

                int referenceOffset;
                int len;
                if (compressionFlag == MODE_FAST) {
                    // A mode-1 reference names a hash slot. Its position comes from the table
                    // rebuilt from the output, read before the current position is inserted.
                    referenceOffset = hashMap[hash >>> 4 & 0xfff];
                    len = hash & 0xf;

                    // A nonzero nibble means a 2-byte token whose nibble is length - 2. Zero means
                    // a 3-byte token with the length in its third byte.
                    if (len != 0) {
                        len += 2;
                        inputIndex += 2;
                    } else {
                        len = input[inputIndex + 2] & 0xff;
                        inputIndex += 3;
                    }
                } else {
                    int offset;
                    // Low bits 00 mark the 1-byte form: offset in the upper 6 bits, length 3.
                    if ((hash & 3) == 0) {
                        offset = (hash & 0xff) >>> 2;
                        inputIndex++;
                        len = 3;
                    } else if ((hash & 2) != 0) {
                        // Low bits 10 mark the 2-byte form with a 10-bit offset and length - 3 in
                        // 4 bits. Low bits 11 mark the 3-byte form, unless the low 7 bits are
                        // exactly 0000011, which marks the 4-byte form.
                        if ((hash & 1) == 0) {
                            offset = (hash & 0xffff) >>> 6;
                            len = (hash >>> 2 & 0xf) + 3;
                            inputIndex += 2;
                        } else if ((hash & 0x7f) != 3) {
                            offset = hash >>> 7 & 0x1ffff;
                            len = (hash >>> 2 & 0x1f) + 2;
                            inputIndex += 3;
                        } else {
                            offset = hash >>> 15;
                            len = (hash >>> 7 & 0xff) + 3;
                            inputIndex += 4;
                        }
                    } else {
                        // Low bits 01 mark the 2-byte form with a 14-bit offset and length 3.
                        offset = (hash & 0xffff) >>> 2;
                        inputIndex += 2;
                        len = 3;
                    }
                    // Mode-3 offsets count back from the current output position.
                    referenceOffset = outputIndex - offset;
                }

                // The source must lie in output already written, and the copy must fit in the
                // array. At least 3 bytes are checked because the first three are copied
                // unconditionally.
                if (referenceOffset < 0 || referenceOffset >= outputIndex
                        || Math.max(len, 3) > uncompressedLength - outputIndex) {
                    throw new IllegalArgumentException("Invalid compressed data reference");
                }
                // Copies forward one byte at a time, so a source that overlaps the destination
                // repeats a pattern. Example: offset 1 and length 5 write the previous byte five
                // times.
                output[outputIndex + 0] = output[referenceOffset + 0];
                output[outputIndex + 1] = output[referenceOffset + 1];
                output[outputIndex + 2] = output[referenceOffset + 2];
                for (int i = 3; i < len; i++) {
                    output[outputIndex + i] = output[referenceOffset + i];
                }
                outputIndex += len;

                long value;
                if (compressionFlag == MODE_FAST) {
                    // 重建哈希表，与压缩端保持一致
                    int rollingHash = (int) readLittleEndian(output, lastOffset + 1, 3);
                    while (lastOffset < outputIndex - len) {
                        lastOffset++;
                        int referenceHash = (rollingHash >>> 12 ^ rollingHash) & 0xfff;
                        hashMap[referenceHash] = lastOffset;
                        hashMapCounter[referenceHash] = 1;
                        rollingHash = rollingHash >>> 8 & 0xffff | (output[lastOffset + 3] & 0xff) << 16;
                    }
                    value = readLittleEndian(input, inputIndex, 3);
                } else {
                    value = readLittleEndian(input, inputIndex, 4);
                }
                hash = (int) value;
                // Marks the copied match positions as handled so they are never inserted.
                lastOffset = outputIndex - 1;
            } else {
                // In the tail, every remaining token is a literal. Flag words there are skipped
                // without reading their bits, matching the compressor's tail loop.
                if (outputIndex > maxInputIndex) {
                    /* handle the last literals */
                    while (outputIndex <= uncompressedLength - 1) {
                        if (referenceFlags == 0x1) {
                            inputIndex += 4;
                            referenceFlags = 0x80000000L;
                        }
                        output[outputIndex] = input[inputIndex];
                        outputIndex++;
                        inputIndex++;
                        referenceFlags >>>= 0x1;
                    }
                    return output;
                }

                // a literal
                output[outputIndex] = input[inputIndex];
                outputIndex++;
                inputIndex++;
                referenceFlags >>>= 0x1;

                if (compressionFlag == MODE_FAST) {
                    // Inserts each position as soon as all three of its bytes have been written.
                    while (lastOffset < outputIndex - 3) {
                        lastOffset++;
                        int literalHash = (int) readLittleEndian(output, lastOffset, 3);
                        int referenceHash = (literalHash ^ literalHash >>> 12) & 0xfff;
                        hashMap[referenceHash] = lastOffset;
                        hashMapCounter[referenceHash] = 1;
                    }
                    // Slides the 3-byte lookahead by keeping the two bytes after the consumed
                    // literal and adding input[inputIndex + 2]. Loading a new flag word reloads
                    // hash anyway.
                    hash = 0xffff & hash >> 8 | (input[inputIndex + 2] & 0xff) << 16;
                    continue;
                }

                // Mode 3 keeps a 4-byte lookahead, adding input[inputIndex + 2] and
                // input[inputIndex + 3].
                hash = 0xffff & hash >> 8 | (input[inputIndex + 2] & 0xff) << 16 | (input[inputIndex + 3] & 0xff) << 24;
            }
        }
    }

}
