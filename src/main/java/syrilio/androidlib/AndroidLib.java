/*
 * Keeps an app's unpacked resource files in step with a bundled hash. CheckAppResources reads the
 * expected hash and compares it with the one stored in the files directory. UnpackAppResources
 * extracts a zip archive there and then stores that same hash. The hash field carries the value
 * between the two calls, so CheckAppResources must run first.
 */
package syrilio.androidlib;

import java.io.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import android.app.Activity;

public class AndroidLib {

	private Activity activity;
	private String hash;

	public AndroidLib(Activity activity) {
		this.activity = activity;
	}

	private File hashFile() {
		return new File(activity.getFilesDir(), ".hash");
	}

	private static String readLine(InputStream in) throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
			return reader.readLine();
		}
	}

	// 1: unpack needed, 0: files current, -1: hash unreadable.
	public int CheckAppResources(InputStream hash) {
		try {
			this.hash = readLine(hash);
			// The first line of the stored hash file must equal the first line of the given
			// stream; a missing file or any difference gives 1.
			return hashFile().exists() && this.hash.equals(readLine(new FileInputStream(hashFile()))) ? 0 : 1;
		} catch (IOException e) {
			return -1;
		}
	}

	// Unpacks the zip archive and records the hash: 0, or -1 on failure.
	public int UnpackAppResources(InputStream files) {
		byte[] buffer = new byte[8192];
		try (ZipInputStream zip = new ZipInputStream(files)) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				// Entry names are resolved under the files directory, so "data/levels/2.txt" lands
				// in its subfolders.
				File file = new File(activity.getFilesDir(), entry.getName());
				(entry.isDirectory() ? file : file.getParentFile()).mkdirs();
				if (!entry.isDirectory())
					try (OutputStream out = new FileOutputStream(file)) {
						for (int n; (n = zip.read(buffer)) > 0;)
							out.write(buffer, 0, n);
					}
			}
			// The hash is written only after every entry is extracted, so a failed unpack leaves
			// no new hash and the next check still gives 1.
			try (Writer out = new FileWriter(hashFile())) {
				out.write(hash);
			}
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}
}
