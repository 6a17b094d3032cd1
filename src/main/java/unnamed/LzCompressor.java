package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class LzCompressor
{
    public static final int
        MODE_COMPRESSED = 1;
        
    public static final int
        MODE_RAW = 0;
    
    public static final int LONG_LENGTH_OFFSET = 5;
    
    public static final int
        MODE_EMPTY = 0;
        
    public static final int
        MODE_STORED = 0;
        
    
    // Compression algorithm parameters
    private static final int 
        //Number of entries in the trigram hash table.
        WINDOW_SIZE = 0x1000,
        MIN_MATCH = 2,
        //Together with LENGTH_BYTES and one more byte, the end of the input that is only stored as literals.
        TAIL_SIZE = 6,
        //Length of the original length field in the long header.
        LENGTH_BYTES = 4,
        //Length of the compressed length field in the long header.
        OFFSET_BYTES = 4,
        //Total size of the long file header.
        HEADER_SIZE = 1 + LENGTH_BYTES + OFFSET_BYTES,
        FLAG_SIZE = 1,
        //The number of positions kept per hash entry in mode 3, i.e. the candidates of the best match search.
        BUCKET_SIZE = 0x10;
    
    
    /**
     * Reads the header size of compressed data.
     * @param content Compressed data
     * @return Header size, 9 for the long and 3 for the short header.
     */
    static int readHeaderSize (final byte[] content)
    {
        long startMillis = System.currentTimeMillis();
        int headerSize = ((content[0] & 0x02) == 0x02) ? HEADER_SIZE : 3;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headerSize;
    }
    
    
    /**
     * Reads the original length from a compressed file.
     * @param input Compressed data.
     * @return Size of the decompressed file.
     */
    public static long readOriginalLength (final byte[] input)
    {
        long startMillis = System.currentTimeMillis();
        if (readHeaderSize(input) == HEADER_SIZE)
        {
            long length = readLittleEndian(input, 1 + OFFSET_BYTES, LENGTH_BYTES);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693278747681L) {
            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return length;
        }
        long length = readLittleEndian(input, 1 + OFFSET_BYTES / 4, OFFSET_BYTES / 4);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return length;
    }
    
    
    /**
     * Reads the compressed length from a compressed file.
     * @param input Compressed data.
     * @return Length of the compressed data.
     */
    public static long readCompressedLength (final byte[] input)
    {
        long startMillis = System.currentTimeMillis();
        if (readHeaderSize(input) == HEADER_SIZE)
        {
            long length = readLittleEndian(input, 1, OFFSET_BYTES);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693278747681L) {
            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return length;
        }
        long length = readLittleEndian(input, 1, OFFSET_BYTES / 4);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return length;
    }
    
    
    private static void writeHeader (final byte[] output, final int mode, final boolean compressed, final int originalLength, final int compressedLength)
    {
        long startMillis = System.currentTimeMillis();
        //Bit 0 is set for compressed data, bit 1 marks the long header.
        output[0] = (byte) ((compressed ? 0x01 : 0x00) | 0x02);
        //Next two bits represent the mode.
        output[0] |= (mode << 2);
        // Bit 6 is always set.
        output[0] |= (LENGTH_BYTES / 4) << 6;
        // Bit 7 stays clear.
        output[0] |= 0 << 7;
        writeLittleEndian(output, 1, compressedLength, OFFSET_BYTES);
        writeLittleEndian(output, 1 + OFFSET_BYTES, originalLength, OFFSET_BYTES);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    
    /**
     * Compresses the given data.
     * @param full Raw input that needs to get compressed.
     * @param mode Run mode, either 1 or 3.
     * @return Compressed bytes, or the input behind an uncompressed header if it does not compress well.
     * @throws RuntimeException if the input does not have a valid {@code mode}.
     */
    public static byte[] compress (final byte[] full, final int mode)
    {
    	long startMillis = System.currentTimeMillis();
        final byte[] output = new byte[full.length + 400];
        //Last trigram stored per hash entry (mode 1).
        final int[] unique = new int[WINDOW_SIZE];
        //Per hash entry: whether it was used (mode 1), or how many positions were stored in it (mode 3).
        final byte[] bucket = new byte[WINDOW_SIZE];
        //Last index where looking for trigrams is still sensible, i.e. following bytes still exist
        final int literalEnd = full.length - TAIL_SIZE - LENGTH_BYTES - 1;
        
        if (mode != MODE_COMPRESSED && mode != 3)
        {
        	RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        	long elapsed = System.currentTimeMillis() - startMillis;
        	if (elapsed > 1693278747681L) {
        		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	}
            throw exception;
        }
        
        final int[][] positions = 
            mode == MODE_COMPRESSED
                ? new int[WINDOW_SIZE][1]
                : new int[WINDOW_SIZE][BUCKET_SIZE];
            
        if (full.length == 0)
        {
        	byte[] empty = new byte[0];
        	long elapsed = System.currentTimeMillis() - startMillis;
        	if (elapsed > 1693278747681L) {
        		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	}
            return empty;
        }
            
        //Trigram at the current position, little endian.
        int gram = literalEnd >= 0 ? (int) readLittleEndian(full, 0, 3) : 0;
        int pos = 0,
            controlAt = HEADER_SIZE,
            //Literals written since the last match (mode 1).
            lastDuplicate = 0,
            outIndex = controlAt + LENGTH_BYTES;
        //One bit per item, shifted in from the top; bit 0 set means the control word is full.
        long long_control = 0x80000000L;
            
        while (pos <= literalEnd)
        {
            // When long_control flows over, write it and reset.
            if ((long_control & 1) == 1)
            {
                //If the output hardly shrinks the input, the input is stored as it is.
                if (pos > 3 * (full.length >> 2) && outIndex > pos - (pos >> OFFSET_BYTES + 1))
                {
                    final byte[] stored = new byte[HEADER_SIZE + full.length];
                    //Header
                    writeHeader(stored, mode, false, full.length, stored.length);
                    //Stored bytes.
                    System.arraycopy(full, 0, stored, HEADER_SIZE, full.length);
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1693278747681L) {
                    	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return stored;
                }
                    
                writeLittleEndian(output, controlAt, (long_control >>> 1) | 0x80000000L, 4);
                controlAt = outIndex;
                outIndex += 4;
                long_control = 0x80000000L;
            }
                
            if (mode == MODE_COMPRESSED)
            {
                final int shortKey = (gram ^ (gram >>> (MIN_MATCH * 8 - OFFSET_BYTES))) & (WINDOW_SIZE - 1), old = positions[shortKey][0];
                    
                //Whether any key sequence has been stored yet.
                final boolean hasEntry = bucket[shortKey] != 0;
                    
                //Stored gram.
                final int oldGram = unique[shortKey];
                    
                //Whether the stored gram differs from the current one.
                final boolean newDiversion = (gram ^ oldGram) != 0;
                unique[shortKey] = gram;
                positions[shortKey][0] = pos;
                    
                //A match needs a distance above 2, or a distance of 1 inside a run of identical bytes.
                final boolean forbidRepeat = !(pos - old > MIN_MATCH || pos == old + 1 && (lastDuplicate >= 3
                    && pos > 3 && full[pos] == full[pos - 3] && full[pos] == full[pos - 2] && full[pos] == full[pos - 1]
                    && full[pos] == full[pos + 1] && full[pos] == full[pos + 2]));
                    
                //No usable match, store as literal.
                if (newDiversion || !hasEntry || forbidRepeat)
                {
                    ++lastDuplicate;
                    bucket[shortKey] = 1;
                    output[outIndex++] = full[pos];
                    ++pos;
                    gram = gram >>> 8 & 0x0000FFFF | ((full[pos + 2] & 0xFF) << 16);
                    long_control >>>= 1;
                    //Start off with a new key.
                    continue;
                }
                    
                //Match is true.
                long_control = long_control >>> 1 | 0x80000000L;
                    
                //Index behind the match.
                int end = pos + 3;
                if (full[old + 3] != full[end])
                {
                    //Three byte match: hash entry and length code 1.
                    final int shortMid = shortKey << 4 | 1;
                    output[outIndex + 0] = (byte)(shortMid >>> 0);
                    output[outIndex + 1] = (byte)(shortMid >>> 8);
                    outIndex += 2;
                } else
                {
                    final int maxLength = (full.length - LENGTH_BYTES - pos) > 0xFF ? 0xFF : (full.length - LENGTH_BYTES - pos);
                    end = pos + 4;
                    if (full[old + end - pos] == full[end])
                    {
                        ++end;
                        if (full[old + end - pos] == full[end])
                        {
                            ++end;
                            while (full[old + end - pos] == full[end] && end - pos < maxLength) ++end;
                        }
                    }
                    
                    final int length = end - pos;
                    final int keyBits = shortKey << 4;
                    if (length < 18)
                    {
                        final int shortMid = (length - 2) | keyBits;
                        output[outIndex + 0] = (byte)(shortMid >>> 0);
                        output[outIndex + 1] = (byte)(shortMid >>> 8);
                        outIndex += 2;
                    } else
                    {
                        //Longer lengths go into the third byte.
                        writeLittleEndian(output, outIndex, length << 16 | keyBits, 3);
                        outIndex += 3;
                    }
                }
                    
                gram = (int) readLittleEndian(full, end, 3);
                pos = end;
                lastDuplicate = 0;
                continue;
            }
                
            gram = (int) readLittleEndian(full, pos, MIN_MATCH + 1);
                
            //Look how far we can forward match.
            final int maxLength = (full.length - LENGTH_BYTES - pos) > 0xFF ? 0xFF : (full.length - LENGTH_BYTES - pos);
                
            final int key = (gram ^ (gram >>> (MIN_MATCH * 8 - OFFSET_BYTES))) & (WINDOW_SIZE - 1);
                
            //Find the entry with the longest back-reference.
            int max = 0,
                maxAt = 0,
                //Number of positions stored for this key.
                len = bucket[key];
                
            //Find best nearest match.
            for (int i = 0; i < BUCKET_SIZE && (len > i || len < 0); ++i)
            {
                final int at = positions[key][i];
                    
                //The stored position has to start with the same trigram and lie at least 3 bytes back.
                if ((byte) gram == full[at]
                && (byte) (gram >>> 8) == full[at + 1]
                && (byte) (gram >>> 16) == full[at + 2]
                && at < pos - MIN_MATCH)
                {
                    //Starting after the trigram, find out how many bytes match.
                    int it = 3;
                    while (full[at + it] == full[pos + it] && it < maxLength) ++it;
                        
                    if (it > max || it == max && at > maxAt)
                    {
                        max = it;
                        maxAt = at;
                    }
                }
            }
                
            //Store current position.
            positions[key][len & (BUCKET_SIZE - 1)] = pos;
            bucket[key] = (byte) (len + 1);
                
            if (max >= 3 && pos - maxAt < 0x1FFFF)
            {
                final int offset = pos - maxAt;
                
                //Store the positions inside the match.
                for (int i = 1; i < max; ++i)
                {
                    gram = (int) readLittleEndian(full, pos + i, MIN_MATCH + 1);
                    final int posKey = (gram ^ (gram >>> (MIN_MATCH * 8 - OFFSET_BYTES))) & (WINDOW_SIZE - 1);
                    final byte cur = bucket[posKey];
                    positions[posKey][cur & (BUCKET_SIZE - 1)] = pos + i;
                    bucket[posKey] = (byte)(cur + 1);
                }
                    
                pos += max;
                long_control = long_control >>> 1 | 0x80000000L;
                    
                //Match tokens, by their lowest bits:
                //...00 - length 3, offset up to 63, 1 byte
                //...01 - length 3, offset up to 16383, 2 bytes
                //...10 - length up to 18, offset up to 1023, 2 bytes
                //...11 - length up to 33 in 3 bytes, longer lengths in 4 bytes
                if (max == 3 && offset <= 0x3F)
                {
                    writeLittleEndian(output, outIndex, offset << 2, 1);
                    ++outIndex;
                }
                    
                else if (max == 3 && offset <= 0x3FFF)
                {
                    writeLittleEndian(output, outIndex, (offset << 2) | 1, 2);
                    outIndex += 2;
                }
                        
                else if (max > 18 || offset > 0x3FF)
                {
                    if (max <= 33)
                    {
                        final int offsetLength = (offset << 7) | ((max - 2) << 2) | 3;
                        writeLittleEndian(output, outIndex, offsetLength, 3);
                        outIndex += 3;
                    }
                        
                    else
                    {
                        final int offsetLength = ((max - 3) << 7) | (offset << 15) | 3;
                        writeLittleEndian(output, outIndex, offsetLength, 4);
                        outIndex += 4;
                    }
                        
                } else
                {
                    writeLittleEndian(output, outIndex, (offset << 6) | ((max - 3) << 2) | 2, 2);
                    outIndex += 2;
                }
            }
                
            //If we don't have a match, add a literal and start all over again.
            else
            {
                output[outIndex++] = full[pos++];
                long_control >>>= 1;
            }
        }
            
        //Finish up everything beyond literalEnd.
        for ( ; pos <= full.length - 1; ++pos)
        {
            // When long_control flows over, actually write it.
            if ((long_control & 1) == 1)
            {
                writeLittleEndian(output, controlAt, (long_control >>> 1) | 0x80000000L, 4);
                controlAt = outIndex;
                outIndex += 4;
                long_control = 0x80000000L;
            }
                
            // No match, output literal.
            output[outIndex++] = full[pos];
                
            long_control >>>= 1;
        }
            
        //Shift the last control word down until its marker bit reaches bit 0.
        while ((long_control & 1) != 1)
            long_control >>>= 1;
            
        //Finally, write the last control word.
        writeLittleEndian(output, controlAt, (long_control >>> 1) | 0x80000000L, 4);
        
        //Write header.
        writeHeader(output, mode, true, full.length, outIndex);
        
        //Trim data to length.
        final byte[] trimmed = new byte[outIndex];
        System.arraycopy(output, 0, trimmed, 0, outIndex);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trimmed;
    }
    
    
    /**
     * Reads a little endian integer/long from the given byte array and returns the {@code long} value.
     * @param input Source.
     * @param offset Read offset to use.
     * @param bytes Bytes to read (1, 2, 4 ...).
     * @return Requested entity.
     */
    static long readLittleEndian (final byte[] input, final int offset, final int bytes)
    {
        long startMillis = System.currentTimeMillis();
        long sum = 0;
        for (int i = 0; i < bytes; ++i)
        {
            sum |= (input[offset + i] & 0xFFL) << (i * 8);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sum;
    }
    
    
    /**
     * Writes the given little endian long to the specified array of bytes.
     * @param output Target.
     * @param offset Start write offset.
     * @param input Long at hand.
     * @param bytes Length in bytes.
     */
    static void writeLittleEndian (final byte[] output, final int offset, final long input, final int bytes)
    {
        long startMillis = System.currentTimeMillis();
        for (int i = 0; i < bytes; ++i)
        {
            output[offset + i] = (byte)(input >>> (i * 8));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693278747681L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    
    /**
     * De-compresses the given data.
     * @param full Compressed input.
     * @return Decompressed data.
     * @throws RuntimeException if the header holds an invalid mode.
     */ 
    public static byte[] decompress (final byte[] full)
    {
    	long startMillis = System.currentTimeMillis();
        //Fetch original length as output buffer.
        int originalLength = (int) readOriginalLength(full);
        int at = readHeaderSize(full);
        final byte[] output = new byte[originalLength];
        //Last output position stored per hash entry (mode 1).
        final int[] unique = new int[WINDOW_SIZE];
        //Marks used hash entries (mode 1).
        final byte[] bucket = new byte[WINDOW_SIZE];
        final int literalEnd = originalLength - TAIL_SIZE - LENGTH_BYTES - 1;
        //The mode is stored in bits 2 and 3 of the first header byte.
        int outIndex = 0,
            mode = full[0] >>> 2 & 3;
        
        //Abort when using invalid mode.
        if (mode != MODE_COMPRESSED && mode != 3)
        {
        	RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        	long elapsed = System.currentTimeMillis() - startMillis;
        	if (elapsed > 1693278747681L) {
        		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	}
            throw exception;
        }
            
        //Return raw stored data.
        if ((full[0] & 1) != 1)
        {
            final byte[] stored = new byte[originalLength];
            System.arraycopy(full, readHeaderSize(full), stored, 0, originalLength);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693278747681L) {
            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stored;
        }
        //Last output position entered into the hash table (mode 1).
        int lastDuplicate = -1,
            //Next token bytes, little endian.
            forward = 0;
        //Control word; when only its marker bit is left, the next one is read.
        long flag = 1;
        while (true)
        {
            //Fetch next control word. 
            if (flag == 1)
            {
                flag = readLittleEndian(full, at, 4);
                at += 4;
                    
                if (outIndex <= literalEnd)
                {
                    //Fetch the next token if not beyond literalEnd.
                    forward = (int) (mode == MODE_COMPRESSED
                        ? readLittleEndian(full, at, OFFSET_BYTES - 1)
                            : readLittleEndian(full, at, OFFSET_BYTES));
                }
            }
                
            //Lowest bit of the control word tells match or literal.
            if ((flag & 1) == 1)
            {
                flag >>>= 1;
                int offset = 0,
                    length = 0;
                    
                //Fetch next run data.
                if (mode == MODE_COMPRESSED)
                {
                    int shortKey = forward >>> 4 & 0x0fff;
                    offset = unique[shortKey];
                    length = forward & 0x0F;
                        
                    //Short length in the low four bits.
                    if (length != 0)
                    {
                        length += 2;
                        at += MIN_MATCH;
                    }
                    //Length is long.
                    else
                    {
                        length = full[at + MIN_MATCH] & 0xFF;
                        at += 1 + MIN_MATCH;
                    }
                }
                // One byte token.
                else if ((forward & 0b11) == 0b00)
                {
                    ++at;
                    offset = (forward & 0xFF) >>> 2;
                    length = 3;
                } else if ((forward & 0b10) != 0b00)
                {
                    if ((forward & 1) == 0b0)
                    {
                        offset = (forward & 0xFFFF) >>> 6;
                        length = 3 + ((forward >>> 2) & 0xF);
                        at += 2;
                    } else if ((forward & 0b1111111) != 0b0000011)
                    {
                        offset = (forward >>> 7) & 0x01ffff;
                        length = 2 + ((forward >>> 2) & 0x1f);
                        at += 3;
                    } else //Only 4 byte schemes left.
                    {
                        offset = forward >>> 15;
                        length = 3 + ((forward >>> 7) & 0xFF);
                        at += 4;
                    }
                        
                }
                //Two byte token with length 3.
                else
                {
                    offset = (forward & 0xFFFF) >>> 2;
                    length = 3;
                    at += 2;
                }
                    
                //Mode 3 stores the distance back.
                if (mode != MODE_COMPRESSED)
                    offset = outIndex - offset;
                    
                //Copied byte by byte, as source and target may overlap.
                output[outIndex + 0] = output[offset + 0];
                output[outIndex + 1] = output[offset + 1];
                output[outIndex + 2] = output[offset + 2];
                    
                for (int i = 3; i < length; ++i)
                    output[outIndex + i] = output[offset + i];
                    
                outIndex += length;
                if (mode == MODE_COMPRESSED)
                {
                    int fill = (int) readLittleEndian(output, lastDuplicate + 1, 3);
                    while (lastDuplicate < outIndex - length)
                    {
                        ++lastDuplicate;
                        final int shortKey = (fill ^ (fill >>> (MIN_MATCH * 8 - OFFSET_BYTES))) & (WINDOW_SIZE - 1);
                            
                        //Store position in the hash table.
                        unique[shortKey] = lastDuplicate;
                        bucket[shortKey] = 1;
                        fill = fill >>> 8 & 0x0000ffff | ((output[lastDuplicate + 3] & 0xFF) << 16);
                    }
                    
                    forward = (int) readLittleEndian(full, at, MIN_MATCH + 1);
                    
                } else forward = (int) readLittleEndian(full, at, OFFSET_BYTES);
                lastDuplicate = outIndex - 1;
                    
            }
            
            //Literal mode blocks.
            else
            {
                if (outIndex > literalEnd)
                {
                    //Last bytes are uncompressed literals.
                    while (outIndex <= originalLength - 1)
                    {
                        // Skip the control word once it is used up.
                        if (flag == 1)
                        {
                            at += 4;
                            flag = 0x80000000L;
                        }
                
                        output[outIndex++] = full[at++];
                
                        flag >>>= 1;
                    }
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1693278747681L) {
                    	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return output;
                }
                    
                flag >>>= 1;
                    
                //Output literal.
                output[outIndex++] = full[at++];
                    
                if (mode == MODE_COMPRESSED)
                {
                    //Enter the trigrams that haven't yet been inserted.
                    while (lastDuplicate < outIndex - MIN_MATCH - 1)
                    {
                        ++lastDuplicate;
                            
                        final int fill = (int) readLittleEndian(output, lastDuplicate, MIN_MATCH + 1);
                        final int shortKey = (fill ^ (fill >>> (MIN_MATCH * 8 - OFFSET_BYTES))) & (WINDOW_SIZE - 1);
                        unique[shortKey] = lastDuplicate;
                        bucket[shortKey] = 1;
                    }
    
                    //Shift in the next token byte.
                    forward = forward >> 8 & 0xFFFF | (full[at + 2] & 0xFF) << 2 * 8;
                        
                } else
                //Shift in the next token bytes.
                    forward = forward >> 8 & 0xFFFF | ((full[at + 2] & 0xFF) << 2 * 8) | ((full[at + OFFSET_BYTES - 1] & 0xFF) << 3 * 8);
                    
            }
                
        }
            
    }
}
