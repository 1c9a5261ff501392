/*
 * Copies bundled Android assets onto the file system and counts asset files, always through the
 * asset manager of the static Venus.context. CopyAsset copies a single asset. CopyAssets trims the
 * paths and hands them to a recursive walker, which treats a name with a dot as a file and any
 * other name as a folder. GetFileCount clears the shared static counter fileCount_, runs a
 * recursive walk that increments it, and then returns it.
 */
package com.dalravex.cosstar;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XDFile {

	static final String Tag = "XDFile";
	public static void CopyAsset(String inputFile, String outputFile){
		// Asset paths are relative to the assets root, so a leading "assets/" is stripped; for
		// example "assets/data/a.png" opens "data/a.png".
		if(inputFile.startsWith("assets/")){
			inputFile = inputFile.substring("assets/".length());
		}
		Log.i("copyAsset", "pathF:"+inputFile+" pathT:"+outputFile);
		AssetManager assetManager = Venus.context.getAssets();  
        InputStream in;
		try {
			in = assetManager.open(inputFile);
			// The output file is created or truncated; if its parent directory does not exist,
			// FileOutputStream throws and the IOException is only printed.
			File outFile = new File(outputFile);  
	        FileOutputStream out = new FileOutputStream(outFile);
	        copyFile(in,out);
	        in.close();
	        out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}  
        
	}
	public static void CopyAssets(String inputDir, String outputDir){
		if(inputDir.startsWith("assets/")){
			inputDir = inputDir.substring("assets/".length());
		}
		// Trailing slashes are removed so the walker can join child paths with one "/"; for
		// example "assets/ui/" becomes "ui" and "/sdcard/x/" becomes "/sdcard/x".
		if(inputDir.endsWith("/")){
			inputDir = inputDir.substring(0,inputDir.length()-1);
		}
		if(outputDir.endsWith("/")){
			outputDir = outputDir.substring(0,outputDir.length()-1);
		}
		Log.i("copyAssets", "pathF:"+inputDir+" pathT:"+outputDir);
		copyFileInFolder(inputDir,outputDir);
	}
	
	private static void copyFile(InputStream in,OutputStream out) throws IOException {
	    // Each pass writes only the `read` bytes actually returned, so a short final chunk is not
	    // padded, and the loop ends when read returns -1; closing the streams is left to the
	    // caller.
	    byte[] buffer = new byte[1024*1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	    
	}
	
	// Entries containing a '.' are copied as files, the rest are treated as folders
	private static void copyFileInFolder(String from, String to){
		// mkdir creates only the last level, so the parent of `to` must already exist; recursion
		// creates nested folders one level at a time, parent before child.
		File dir_to = new File(to);
		if(!dir_to.exists())
			dir_to.mkdir();
		
		AssetManager assetManager = Venus.context.getAssets();
		String[] files = null;  
         try {  
             files = assetManager.list(from); 
         }  
         catch (IOException e)  
         {  
             Log.e("tag", "Failed to get asset file list.", e);  
         }  
         for(String filename : files) {  
             try {  
            	 Log.i("CopyAssets", filename);
            	 // A dot anywhere counts, even at index 0: "a.png" is copied to to/a.png, while
            	 // "fonts" recurses with from/fonts and to/fonts.
            	 if(filename.indexOf('.') > -1){
            		 InputStream in = assetManager.open(from+"/"+filename);
                	 File outFile = new File(to, filename);
                	 OutputStream out = new FileOutputStream(outFile);
                	 copyFile(in,out);
                	 in.close();
                     out.flush();
                     out.close();
            	 }else{
            		 Log.i("copyAssets", "???????????????" + filename);
            		 copyFileInFolder(from+"/"+filename,to+"/"+filename);
            	 }
             }  
             catch(IOException e) {  
                 Log.e("tag", "Failed to copy asset file: " + filename, e);  
             }         
         }  
                
	}
	


	static int fileCount_ = 0;
	public static int GetFileCount(String  dir)
	{
		Log.i("XDFile", "Call From C Java Static Method getFileCount");
		// The counter is static, so without this reset a second call would add onto the previous
		// total.
		fileCount_ = 0;
		
		AssetManager assetManager = Venus.context.getAssets(); 
		GetFileCountInternal(dir,assetManager);
		return fileCount_;
	}
	// Counts the asset files (entries containing a '.') below the given path, recursively
	private static void GetFileCountInternal(String path, AssetManager manager)
    {
        try {
            String names[] = manager.list(path);
            // An empty listing, such as for a plain file or a missing path, adds nothing.
            if (names.length > 0) {
                for (String name : names) {
                    // Here the dot must come after the first character, so "a.png" is counted
                    // while a name such as ".nomedia" is walked as a folder, unlike in
                    // copyFileInFolder.
                    if(name.indexOf(".")>0)
                    {
                    	Log.i("XDFile", name);
                    	fileCount_++;
                    }
                    else
                    {
                        // At the root ("" or "/"), a child is listed by its bare name; for example
                        // path "" with name "fonts" gives "fonts", and path "ui" gives "ui/fonts".
                        if (!"".equals(path) && !"/".equals(path)) {
                        	GetFileCountInternal(path + "/" + name,manager);
                        }
                        else {
                        	GetFileCountInternal(name,manager);
                        }
                    }

                }
               
            } 
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
	
}
