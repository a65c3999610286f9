/*
 * Receives one file from the current request's multipart body and writes it to disk. Both upload
 * and saveFileTo take the request from ContextHolder, read the boundary from the content type, and
 * scan the first four body lines for the part header that holds the file name. They then copy each
 * following line to the output until a boundary line or a zero-length read, and cut the last two
 * bytes off the file. upload keeps the file name, extension and destination in instance fields, so
 * targetName is set before the call and read after it. saveFileTo takes its destination as an
 * argument and returns the written file.
 */
package com.pridevel.upload;

import com.pridevel.config.Constants;
import com.pridevel.context.ContextHolder;
import com.pridevel.exception.UnavailableContentTypeException;
import com.pridevel.log.LogFactory;
import com.pridevel.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

public class UploadHolder {

	static Logger log = LogFactory.getDefaultLog();
	/**
	 * When set before upload, this is a path without extension that gets the uploaded extension
	 * appended; after upload it holds the full path that was written.
	 */
	private String targetName ;// 目标文件名
	private String fileName ; //当前文件名
	private String fileType; //当前文件类型
	
	public void setTargetName(String targetName){
		this.targetName = targetName;
	}
	public String getTargetName(){
		return targetName;
	}
	
	public String getFileType() {
		return fileType;
	}
	public String getFileName() {
		return fileName;
	}
	
	public void upload(){
		HttpServletRequest request = ContextHolder.findInstance().getRequest();
		String contentType = request.getContentType();
		
		if (contentType == null || contentType.indexOf("multipart/form-data") < 0)
			throw new UnavailableContentTypeException();
		// Drops the first 30 characters, the length of the standard prefix "multipart/form-data;
		// boundary=", which leaves the boundary value.
		String	boundary = request.getContentType().substring(30);	
	
		OutputStream out = null;
		try {
			ServletInputStream ins = request.getInputStream();
			byte[] buffer = new byte[1024]; //line size;
			String tmp ;
			int len; //line 长度
			
			// Only the first four lines are examined; the name is taken from two characters past
			// Constants.FILENAME up to the last double quote on that line.
			for( int i = 0 ; i < 4 ; i++ ){
				len = ins.readLine(buffer,0, buffer.length);
				tmp = new String(buffer,0,len);
				if(tmp.indexOf(Constants.FILENAME) > 0){
					fileName = tmp.substring(tmp.indexOf(Constants.FILENAME) + Constants.FILENAME.length()+2,tmp.lastIndexOf("\""));
					log.log("fileName : " + fileName);
					// Keeps only the text after the last slash or backslash, so a client path
					// C:\docs\a.txt becomes a.txt, with fileType .txt.
					int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
					if(sep >= 0)
						fileName = fileName.substring(sep + 1);
					fileType = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
				}
			}
			if(targetName == null){
				// Without a preset target, the file goes into the web application's root
				// directory. Requiring the canonical root to be the target's direct parent rejects
				// names that resolve elsewhere, such as ones containing "..".
				String basePath = ContextHolder.getCurSession().getServletContext().getRealPath("/");
				File baseDir = new File(basePath).getCanonicalFile();
				File target = new File(basePath, this.fileName).getCanonicalFile();
				if(!baseDir.equals(target.getParentFile()))
					throw new IOException("Invalid file name: " + this.fileName);
				targetName = target.getPath();
			}else{
				// A preset target gets the uploaded extension: /data/report plus .pdf gives
				// /data/report.pdf.
				targetName = targetName + fileType;
			}
			FileOutputStream fos = new FileOutputStream(this.targetName);
			out = new BufferedOutputStream(fos);  //文档路径  进以传入  实现path 特征  默认值：项目根路径
			
			while(true){
				len = ins.readLine(buffer, 0, buffer.length);
				if(len == 0) break;
				
				tmp = new String(buffer,0,len);				
				// A boundary line starts with two dashes, so the match lands at an index above
				// zero, and that line is not written.
				if( tmp.indexOf(boundary) > 0 )break;
				
				out.write(buffer, 0, len);
			}
			// Flushing first puts every buffered byte in the file, so the truncation removes the
			// true last two bytes.
			out.flush();
			fos.getChannel().truncate(fos.getChannel().size() - 2); // the CRLF before the boundary belongs to the delimiter
			out.close();
			
 		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				// Closes again here so the file is released when copying throws; the IOException
				// has already been rethrown as unchecked.
				if(out != null) out.close();
			} catch (IOException e) {
			}
		}
	}


	/**
	 * fileName may name a directory or a file; a missing path whose last segment has no dot is
	 * created as directories.
	 */
	public static File saveFileTo(String fileName){
		HttpServletRequest request = ContextHolder.findInstance().getRequest();
		String	boundary = request.getContentType().substring(30);
		String tmpfileName ;
		
		BufferedOutputStream bos = null;
		ServletInputStream sis;
		String fileType = "";
		byte[] buffer = new byte[256];
		String tmp = "" ;
		int len = 0;
		try {
				sis = request.getInputStream();
				for(int i = 0 ; i < 4 ; i ++ ){
					len = sis.readLine(buffer,0,buffer.length);
					tmp = new String(buffer,0,len);
					if(tmp.indexOf(Constants.FILENAME)>0){
						tmpfileName = tmp.substring(tmp.indexOf(Constants.FILENAME)+Constants.FILENAME.length()+2,tmp.lastIndexOf("\""));
						log.log("fileName : "+tmpfileName);
						fileType = tmpfileName.lastIndexOf(".") < 0 ? "" : tmpfileName.substring(tmpfileName.lastIndexOf("."));
						
						File targetFile = new File(fileName);
						if(!targetFile.exists()){
							if(targetFile.getName().indexOf(".") < 0)
								 targetFile.mkdirs();
						}
						
						// For a directory, the client's base name is joined on together with its
						// leading separator: directory /up with client name x/b.txt gives
						// /up/b.txt.
						if(targetFile.isDirectory()){
							if(tmpfileName.indexOf("/") > 0)
								fileName = fileName + tmpfileName.substring(tmpfileName.lastIndexOf("/"));
							if(tmpfileName.indexOf("\\") > 0)
								fileName = fileName + tmpfileName.substring(tmpfileName.lastIndexOf("\\"));
							if(tmpfileName.indexOf("/") < 0 && tmpfileName.indexOf("\\") < 0)
								fileName = new File(fileName, tmpfileName).getPath();
						}else{
							
							// For a file path, the uploaded extension replaces the path's own:
							// /up/x.dat with client name b.txt becomes /up/x.txt.
							fileName =     fileName.substring(0,fileName.lastIndexOf("."))+fileType;
						}
						
					}if(i > 3 && tmp.indexOf(boundary) > 0 )
						break;
				}
				FileOutputStream fos = new FileOutputStream(fileName);
				bos = new BufferedOutputStream(fos);
				while(true){
					len = sis.readLine(buffer,0,buffer.length);
					if(len == 0) break;
					tmp = new String(buffer,0,len);
					if(tmp.indexOf(boundary) >0 )
						break;
					bos.write(buffer,0,len);
				}
				bos.flush();
				fos.getChannel().truncate(fos.getChannel().size() - 2); // the CRLF before the boundary belongs to the delimiter
				bos.close();
		}catch(Exception e){
			throw new RuntimeException(e);
		}finally{
			try {
				if(bos != null) bos.close();
			} catch (IOException e) {
			}
		}
		// The returned path differs from the argument when a directory was given or the extension
		// was replaced.
		return new File(fileName);
	}
}
