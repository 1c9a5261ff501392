/*
 * This is a Robolectric shadow that a test class turns on with @Config(shadows =
 * AndroidAssetList.class), as XDFileTest does for its asset copies and counts.
 */
package com.dalravex.cosstar;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric's AssetManager.list names every file below a folder with its path from there ("sub/y.txt");
 * Android names only the folder's own entries ("sub"). This shadow answers as Android does, so that the app's
 * folder walks run here as on a device.
 */
@Implements(AssetManager.class)
public class AndroidAssetList extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> names = new LinkedHashSet<>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
			// split keeps only the text before the first slash, so "sub/y.txt" and "sub/z.txt"
			// both give "sub". The LinkedHashSet keeps that name once, in the order it was first
			// seen.
			names.add(name.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}
}
