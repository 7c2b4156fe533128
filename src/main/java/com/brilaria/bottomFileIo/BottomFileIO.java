/*
 * Writes a file into a folder and reads text files back. UpdateFile makes sure the target folder
 * exists before FileIO.SaveToFile runs. readFileByLines returns a file's whole contents as one
 * string.
 */
package com.brilaria.bottomFileIo;

import com.sys.exp.ApplicationException;
import com.brilaria.commen.FileIO;
import com.zendaVan.updateHtml.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class BottomFileIO {	
	Config config = new Config();
	private String default_img = config.default_img;
	
	/**
	 * Runs UpdateFile once with fixed paths; the command-line arguments are not read.
	 */
	public static void main(String[] args) throws ApplicationException{
		BottomFileIO bottomFileIO = new BottomFileIO();
		bottomFileIO.UpdateFile("F:/b2b_svn/detailtop.html","F:/b2b_svn/", "index.html");
	}
	/**
	 * 更新已存在的文件
	 * @param refer_img
	 * @param folder
	 * @param filename
	 * @throws ApplicationException
	 */
	public void UpdateFile(String refer_img,String folder,String filename) throws ApplicationException{		
		
		FileIO fileIO = new FileIO();
		// The folder is created first so that the save has somewhere to write. The target path is
		// plain concatenation, so folder must end with a separator, as in "out/" + "index.html".
		if(!fileIO.ExistFloder(folder)){
			fileIO.CreateFloder(folder);
		}
		fileIO.SaveToFile(refer_img,folder+filename);
		
	}
	
	public String readFileByLines(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        StringBuffer s = new StringBuffer();
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            int line = 1;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                s.append(tempString);
                // Each line gets "\n", so Windows line ends are normalized and a final newline is
                // added even when the file lacks one.
                s.append("\n");  
                line++;
            }
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable file gives whatever was read so far, possibly an empty
            // string, instead of an exception.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        return s.toString();
    }
}
