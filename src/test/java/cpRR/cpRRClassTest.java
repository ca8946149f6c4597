/*
 * Tests cpRRClass's static file helpers and its main entry point on files in a per-test temporary
 * folder, checking both return values and file contents.
 */
package cpRR;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class cpRRClassTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes text under the temporary root and returns its path; a subfolder in name must already
	 * exist.
	 */
	private String file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(path).toPath());
	}

	@Test
	public void replaceTextFile() throws Exception {
		String f = file("a.txt", "a.b aXb a.b");
		// The pattern is taken literally: "aXb" survives, so the dot is no regex wildcard.
		assertEquals("c aXb c", cpRRClass.replaceTextFile(f, "a.b", "c"));
		assertEquals("c aXb c", read(f));
		File missing = new File(tmp.getRoot(), "none.txt");
		assertNull(cpRRClass.replaceTextFile(missing.getPath(), "a", "b"));
		assertFalse(missing.exists());
	}

	@Test
	public void readTextFile() throws Exception {
		String f = file("a.txt", "a\nb\n");
		// Lines come back joined by CRLF without the trailing newline, and a backslash path
		// reaches the same file.
		assertEquals("a\r\nb", cpRRClass.readTextFile(f));
		assertEquals("a\r\nb", cpRRClass.readTextFile(f.replace("/", "\\")));
		assertNull(cpRRClass.readTextFile(file("empty.txt", "")));
		assertNull(cpRRClass.readTextFile(tmp.getRoot() + "/none.txt"));
	}

	@Test
	public void writeTextFile() throws Exception {
		String f = file("a.txt", "old");
		assertTrue(cpRRClass.writeTextFile(f, "new", false));
		assertTrue(cpRRClass.writeTextFile(f, "+", true));
		assertEquals("new+", read(f));
		// A null text or a missing parent folder gives false.
		assertFalse(cpRRClass.writeTextFile(f, null, false));
		assertFalse(cpRRClass.writeTextFile(tmp.getRoot() + "/no/a.txt", "x", false));
	}

	@Test
	public void mainRewritesCopies() throws Exception {
		String d = tmp.getRoot().getPath();
		tmp.newFolder("a");
		tmp.newFolder("b");
		file("a/R.java", "package org.smartdisk.cloud;\npublic final class R {\n}\n");
		file("b/R.java", "package kr.co.tsis.tbox;\npublic final class R {\n}\n");
		// main throws both without cpRR.sh and with a script that exits 1.
		assertThrows(IllegalStateException.class, () -> cpRRClass.main(new String[] { d }));
		new File(file("cpRR.sh", "#!/bin/sh\nexit 1\n")).setExecutable(true);
		assertThrows(IllegalStateException.class, () -> cpRRClass.main(new String[] { d }));
		// The script sleeps before copying, so passing checks show main waits for it.
		String sh = file("cpRR.sh", "#!/bin/sh\nsleep 2\ncp " + d + "/a/R.java " + d + "/RR.java\ncp "
				+ d + "/b/R.java " + d + "/RRR.java\n");
		new File(sh).setExecutable(true);
		cpRRClass.main(new String[] { d });
		assertTrue(read(d + "/RR.java").contains("public final class RR {"));
		String rrr = read(d + "/RRR.java");
		// RRR.java gets the package of a/R.java, and each copy's class is renamed after its file.
		assertTrue(rrr.contains("package org.smartdisk.cloud;"));
		assertTrue(rrr.contains("public final class RRR {"));
	}
}
