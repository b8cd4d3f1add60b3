package cn.quanonix.fyj.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	private static String basePath = null;

	public static File createFile(String path) throws IOException {
		File result = new File(path);
		// The false that createNewFile returns for an existing file is ignored, so that file is
		// reused and overwritten; a missing parent folder throws.
		result.createNewFile();
		return result;
	}

	public static File saveStream(String path, String name,
			InputStream inputStream) {
		File saved = null;
		File dir = null;
		OutputStream outputStream = null;
		try {
			// Path and name are joined as they are, so path needs its trailing separator.
			dir = createFile(path + name);
			saved = dir;
			outputStream = new FileOutputStream(dir);

			byte[] buf = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);

			}
		} catch (Exception e) {
			// Errors are only printed; a partly written file is then removed and null is
			// returned. The input stream is left open for the caller.
			e.printStackTrace();
			saved = null;
		} finally {
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		if (saved == null && dir != null)
			dir.delete();
		return saved;
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}
}
