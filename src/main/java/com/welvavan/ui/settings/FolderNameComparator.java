/*
 * Orders folders by name, ignoring case, so "Movies" comes before "music" even though upper-case
 * letters have lower character codes.
 */
package com.welvavan.ui.settings;

import java.io.File;
import java.util.Comparator;

/**
 * 按名称排序目录，不分大小写
 */
final class FolderNameComparator implements Comparator<File> {
	@Override
	public final int compare(File a, File b) {
		return a.getName().compareToIgnoreCase(b.getName());
	}
}
