/*
 * Wraps an InputStream given by the caller. readAllText drains it to the end into memory, and
 * close closes it; calling readAllText again after the end returns an empty string.
 */
package cn.teldero.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole file stream as text.
 */
public class JFile {
	private final InputStream in;

	public JFile(InputStream in) {
		this.in = in;
	}

	public String readAllText() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// read returns -1 only at the end of the stream; each pass copies only the len bytes it
		// filled.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// Decoded with the platform's default charset.
		return out.toString();
	}

	public void close() throws IOException {
		in.close();
	}
}
