package com.brilaria.commen;

import com.sys.exp.ApplicationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Folders and page files of the static pages.
 */
public class FileIO {

	public boolean ExistFloder(String folder) {
		return new File(folder).isDirectory();
	}

	/** Creates the folder with its missing parents. */
	public void CreateFloder(String folder) {
		new File(folder).mkdirs();
	}

	/** Writes content as UTF-8 to the file fileName, replacing what it held. */
	public void SaveToFile(String content, String fileName) throws ApplicationException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8")) {
			w.write(content);
		} catch (IOException e) {
			throw new ApplicationException("cannot write " + fileName, e);
		}
	}
}
