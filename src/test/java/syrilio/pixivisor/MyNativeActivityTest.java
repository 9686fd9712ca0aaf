/*
 * Builds MyNativeActivity under Robolectric and checks two cases. A fresh CopyResources returns
 * 100 and leaves the files directory empty. A check, unpack and CopyResources in that order report
 * current files until a different hash is given.
 */
package syrilio.pixivisor;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNativeActivityTest {

	MyNativeActivity activity = Robolectric.buildActivity(MyNativeActivity.class).get();

	@Test
	public void freshInstallIsRefusedAndUnpacksNothing() {
		assertEquals(100, activity.CopyResources());
		assertEquals(0, activity.getFilesDir().list().length);
	}

	@Test
	public void unpackedFilesAreCurrentUntilTheHashChanges() throws Exception {
		// A fresh files directory has no hash file, so this gives 1; it also stores the hash that
		// the unpack below records.
		assertEquals(1, activity.lib.CheckAppResources(activity.getResources().openRawResource(R.raw.hash)));
		assertEquals(0, activity.lib.UnpackAppResources(activity.getResources().openRawResource(R.raw.files)));
		File level = new File(activity.getFilesDir(), "data/levels/2.txt");
		assertEquals("level two\n", new String(Files.readAllBytes(level.toPath())));
		assertEquals(0, activity.CopyResources());
		// Any hash other than the stored one gives 1.
		assertEquals(1, activity.lib.CheckAppResources(new ByteArrayInputStream("other".getBytes())));
	}
}
