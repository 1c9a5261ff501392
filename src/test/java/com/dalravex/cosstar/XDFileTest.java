/*
 * Tests the asset copies and counts exposed through CPPFunction and XDFile against the test assets
 * UI/x.json, UI/sub/y.txt and UI/sub/z.txt. Results are written into a fresh temporary folder for
 * each test. The AndroidAssetList shadow makes the folder listings these calls walk look as they
 * do on a device.
 */
package com.dalravex.cosstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Asset copy and count on the tests' own assets (src/test/assets), with Venus launched. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidAssetList.class)
public class XDFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void launch() throws Exception {
		// Only the launch's effects are needed here, so the returned controller is dropped.
		AppLauncher.launch();
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void copyOneAssetWithOrWithoutThePrefixAndNothingForAMissingOne() throws Exception {
		File out = new File(folder.getRoot(), "x.json");
		// A source path that starts with "assets/" and one without that prefix (the next copy)
		// reach the same asset tree.
		CPPFunction.CopyAssetFromTo("assets/UI/x.json", out.getPath());
		assertEquals("{\"scene\":\"main\"}\n", read(out));

		File plain = new File(folder.getRoot(), "y.txt");
		CPPFunction.CopyAssetFromTo("UI/sub/y.txt", plain.getPath());
		assertEquals("one\n", read(plain));

		File missing = new File(folder.getRoot(), "missing.json");
		CPPFunction.CopyAssetFromTo("assets/UI/missing.json", missing.getPath());
		// A missing asset leaves no output file behind, not even an empty one.
		assertFalse(missing.exists());
	}

	@Test
	public void copyAFolderTreeCreatingEachLevel() throws Exception {
		File dir = new File(folder.getRoot(), "UI");
		// Both paths end in "/"; the copy must create UI and UI/sub under the temporary folder
		// itself.
		CPPFunction.CopyAssetsFromTo("assets/UI/", dir.getPath() + "/");

		assertArrayEquals(new String[] {"sub", "x.json"}, sortedList(dir));
		assertArrayEquals(new String[] {"y.txt", "z.txt"}, sortedList(new File(dir, "sub")));
		assertEquals("two\n", read(new File(dir, "sub/z.txt")));
	}

	private static String[] sortedList(File dir) {
		// File.list gives names in no set order, so they are sorted before comparing.
		String[] names = dir.list();
		java.util.Arrays.sort(names);
		return names;
	}

	@Test
	public void countFilesBelowAFolderRecursively() {
		// Only files are counted: UI holds x.json plus the two files under sub, which gives 3.
		assertEquals(3, XDFile.GetFileCount("UI"));
		assertEquals(2, XDFile.GetFileCount("UI/sub"));

		// CPPFunction.GetFileCount takes no folder and leaves its answer in the static
		// XDFile.fileCount_. The field is reset first, so the 3 comes from this call and matches
		// the UI count.
		XDFile.fileCount_ = 0;
		CPPFunction.GetFileCount();
		assertEquals(3, XDFile.fileCount_);
	}
}
