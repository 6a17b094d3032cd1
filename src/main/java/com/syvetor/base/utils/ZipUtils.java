/*
 * String compression in two forms: a single-entry ZIP archive built in memory, and raw
 * Deflater/Inflater round trips. The shared charset constant turns text into bytes and back in
 * every method. zipString output is meant for unzipString, and deflate output for inflate with the
 * same noWrap setting.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static byte[] zipString(String unzipString) {
		// Empty or null input returns null rather than an empty archive.
		if (TextUtils.isEmpty(unzipString)) {
			return null;
		}
		ZipOutputStream zos = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			zos = new ZipOutputStream(bos);
			// Only this one entry is written, and unzipString reads only the first entry it finds.
			ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
			zos.putNextEntry(entry);
			zos.write(unzipString.getBytes(charset));
			zos.closeEntry();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 关闭流之后压缩数据才完整
		return bos.toByteArray();
	}

	public static String unzipString(byte[] zippedString) {
		if (zippedString == null) {
			return null;
		}
		char BUFFER = 1024;
		String outString = null;
		ZipInputStream zin = null;
		ByteArrayOutputStream out = null;
		ByteArrayInputStream in = null;
		try {
			out = new ByteArrayOutputStream();
			in = new ByteArrayInputStream(zippedString);
			zin = new ZipInputStream(in);
			// This positions the stream at the first entry. read returns -1 at the end of that
			// entry, so any later entries are never read.
			zin.getNextEntry();
			byte[] buffer = new byte[BUFFER];
			int offset = 0;
			while ((offset = zin.read(buffer)) != -1) {
				out.write(buffer, 0, offset);
			}
			// On an IOException outString stays null, which becomes the return value.
			outString = out.toString(charset);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return outString;
	}

	public static byte[] deflate(String input, int compressionLevel, boolean noWrap){
		if(TextUtils.isEmpty(input)){
			return null;
		}
		try {
			// The buffer is the input length plus 10 plus a quarter of the input length rounded
			// up. For example, 100 bytes gives 100 + 10 + 25 = 135.
			byte[] output = new byte[input.getBytes(charset).length + 10 + new Double(Math.ceil(input.getBytes(charset).length*0.25f)).intValue()];
			Deflater compresser = new Deflater(compressionLevel, noWrap);
			compresser.setInput(input.getBytes(charset));
			compresser.finish();
			// deflate is called once, and totalOut counts how many bytes of output were filled.
			int totalOut = compresser.deflate(output);

			// Close the compresser when done
			compresser.end();

			// Truncate the object
			byte[] copy = Arrays.copyOf( output, totalOut );
			// Only the first totalOut bytes are returned, with no trailing zero padding.
			return copy;
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static String inflate(byte[] compressedData, int decompressedBufferSize, boolean noWrap){
		if(compressedData == null){
			return null;
		}
		try {
			Inflater decompresser = new Inflater(noWrap);
			decompresser.setInput(compressedData);
			byte[] output = new byte[decompressedBufferSize];
			// A single inflate call writes at most decompressedBufferSize bytes, so the caller
			// chooses a size large enough for the original text. Malformed data throws and the
			// method returns null.
			int resultLength = decompresser.inflate(output);
			decompresser.end();
			String outputString = new String(Arrays.copyOf(output, resultLength), charset);
			return outputString;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
