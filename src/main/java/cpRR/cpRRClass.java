/*
 * Runs a shell script in a directory, then edits two Java files in that directory by plain text
 * substitution: RR.java gets a new class name, and RRR.java gets a new package and class name. The
 * directory is the first argument or a built-in default. run blocks until the script exits and
 * throws on failure, so no edits happen after a failed script. replaceTextFile reads with
 * readTextFile and writes back with writeTextFile.
 */
package cpRR;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class cpRRClass {

	public static void main(String[] args) {
		
		String path = args.length > 0 ? args[0] : "/Users/devuser/Desktop/MYDEV/workspace/SDCloud/src/org/smartdisk/cloud";

		System.out.println(">>>> cpRR");
		run(path + "/cpRR.sh");

		// run waits for the script to finish; pause briefly before editing its output
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		System.out.println(">>>> Replace");
		replaceTextFile(path + "/RR.java",
				"public final class R {",
				"public final class RR {");

		replaceTextFile(path + "/RRR.java",
						"package kr.co.tsis.tbox;",
						"package org.smartdisk.cloud;");
		replaceTextFile(path + "/RRR.java",
						"public final class R {",
						"public final class RRR {");
		
		System.out.println(">>>> Finish");


	}
	
	private static void run(String cmd)
	{
		System.out.println(cmd);
		try {
			// A nonzero exit code or an interrupted wait ends main with an IllegalStateException.
			if (Runtime.getRuntime().exec(cmd).waitFor() != 0)
				throw new IllegalStateException(cmd + " failed");
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(cmd + " failed", e);
		}
	}
	public static String replaceTextFile(String txtfile, String oldstr, String newstr) {
		String s = readTextFile(txtfile);
		if (s != null) {
			// Literal replacement of every occurrence; with no match the file is still rewritten.
			s = s.replace(oldstr, newstr);
			writeTextFile(txtfile, s, false);
		}
		return s;
	}

	public static String readTextFile(String txtfile) {
		String line = null;
		StringBuffer sb = null;
		FileReader fr = null;
		try {
			fr = new FileReader(txtfile.replace("\\", "/"));
			BufferedReader br = new BufferedReader(fr);
	
			boolean started = false;
	
			// Lines are rejoined with CRLF and the final newline is dropped, so "a\nb\n" becomes
			// "a\r\nb".
			while ((line = br.readLine()) != null) {
				if (started == false) {
					sb = new StringBuffer();
					sb.append(line);
					started = true;
				} else {
					sb.append("\r\n" + line);
				}
			}
			br.close();
		} catch (Exception e) {
		} finally {
			try {
				if(fr != null)
					fr.close();
			} catch (Exception e) {
			}
		}
		// An empty file and a read error both leave sb null, so both return null.
		if (sb == null)
			return null;
		return sb.toString();
	}

	public static boolean writeTextFile(String txtfile, String text, boolean append) {
		if (text == null)
			return false;
		try {
			FileOutputStream fout = new FileOutputStream(txtfile.replace("\\", "/"), append);
			// Encodes with the platform default charset.
			fout.write(text.getBytes());
			fout.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}


}
