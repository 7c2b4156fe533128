/*
 * Writes page files with BottomFileIO into a nested folder that does not exist yet, overwrites one
 * of them, and reads both back. readFileByLines ends each line with "\n", so one-line content
 * comes back with a trailing newline. A file that does not exist reads as an empty string.
 */
package com.brilaria.bottomFileIo;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BottomFileIOTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesAndUpdatesPageFilesInMissingFolder() throws Exception {
		// TemporaryFolder removes everything afterwards; the news/2024 subfolders are created by
		// UpdateFile itself.
		String folder = tmp.getRoot().getPath() + "/news/2024/";
		BottomFileIO io = new BottomFileIO();
		io.UpdateFile("<html>first</html>", folder, "index.html");
		io.UpdateFile("<html>list</html>", folder, "list.html");
		assertEquals("<html>first</html>\n", io.readFileByLines(folder + "index.html"));
		io.UpdateFile("<html>second</html>", folder, "index.html");
		assertEquals("<html>second</html>\n", io.readFileByLines(folder + "index.html"));
		assertEquals("<html>list</html>\n", io.readFileByLines(folder + "list.html"));
		// a file that is not there reads as empty
		assertEquals("", io.readFileByLines(new File(folder, "missing.html").getPath()));
	}
}
