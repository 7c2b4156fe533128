/*
 * Servlet that accepts a multipart image upload, saves it under a per-user folder and optionally
 * resizes it, answering with a small script that may alert and then sends the browser back to the
 * referring page. The parsed items are walked twice. The first pass collects form fields such as
 * attach_root_id, pic_width, pic_height and ischange, and counts chosen files. The second pass
 * validates each file by content type and extension, writes it as attach_root_id plus extension,
 * records its name and logical path in the session, and resizes it.
 */
package com.brilaria.migUploadFile;

import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.commen.config;
import com.zendaVan.updateHtml.ReturnImgWH;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class MigUploadFile extends HttpServlet{
	commMethodMgr comm = new commMethodMgr();
	Logger log = new Logger(this);

	@Override
	public void destroy() {
		super.destroy(); 
	}

	// 转义放入JavaScript单引号字符串中的特殊字符
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("<", "\\x3c").replace(">", "\\x3e").replace("\r", "\\r").replace("\n", "\\n");
	}

	// 判断目标文件是否位于指定目录之内
	private static boolean isInsideFolder(File folder, File target) throws IOException {
		// Canonical paths resolve "..", and the added separator keeps /up/7 from matching
		// /up/70/x; e.g. target /up/7/../8/a.png resolves to /up/8/a.png and fails.
		String base = folder.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		this.doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		config config = new config();
		config.init();
		String ecms_path = config.getString("ecms_path");
		String referer = escapeJs(request.getHeader("referer"));
		HttpSession session = request.getSession();
		String attach_root_id ="";
		/****************获取用户编号***************************/
			String SESSION_USER_ID = "";
			// Without a SESSION_USER_ID attribute the id is empty, and files go directly into
			// ImagesUploaded with a doubled slash in the path.
			if (session.getAttribute("SESSION_USER_ID") != null) {
				SESSION_USER_ID = session.getAttribute("SESSION_USER_ID").toString();
			}
			/*******************************************************/
		// 保存上传文件的物理路径
		String realSavePath = ecms_path+"ImagesUploaded/" + SESSION_USER_ID + "/";
		String tempPath = ecms_path+"ImagesUploadTemp/";		
		// 保存上传文件的逻辑路径
		String logicSavePath = "/ImagesUploaded/" + SESSION_USER_ID + "/";
	   // 创建保存目录
        File file = new File(realSavePath);
		if (!file.exists()) {
			file.mkdirs();
		}
        // 创建临时目录
		File file_temp = new File(tempPath);
		if (!file_temp.exists()) {
			file_temp.mkdirs();
		}
		// 允许的图片扩展名
		String[] FileExt = new String[] { "jpg", "jpeg", "gif", "bmp", "png" };
		response.setContentType("text/html");
		response.setCharacterEncoding("UTF-8");
		// 创建一个DiskFileItemFactory工厂
		DiskFileItemFactory factory = new DiskFileItemFactory();
		// 设置缓冲区大小为4K
		factory.setSizeThreshold(4096);
		// 临时文件目录
		factory.setRepository(new File(tempPath));
		// 文件上传处理
		ServletFileUpload upload = new ServletFileUpload(factory);
		// 限制文件大小为3M
		upload.setSizeMax(3145728);
		PrintWriter out = response.getWriter();
		// 解析请求
		List<FileItem> items = null;
		try {
			items = upload.parseRequest(request);
		} catch (FileUploadException e) {
			// A request over 3145728 bytes (3 × 1024 × 1024) stops with a size alert; any other
			// parse failure only prints the trace, leaving items null so the no-file message below
			// is sent.
			if(e instanceof FileUploadBase.SizeLimitExceededException){		   
				out.println(
				  "<script>alert('图片大小限制为3M');window.location.href='"+referer+"';</script>");
			return;
			}
			e.printStackTrace();
		}
		// 是否有文件上传
		if (items == null || items.size() == 0) {
			out.println(
			  "<script>alert('请选择上传的图片文件');window.location.href='"+referer+"';</script>");
		return;
		}
		// 循环处理文件上传
		Iterator<FileItem> it = items.iterator();
		Map hm = new HashMap();// 参数集合	
		int cc = 0;
		while (it.hasNext()) {
			// 普通表单项放入参数集合
			FileItem item = null;
			item = it.next();
			// Field values are re-read by taking their ISO-8859-1 bytes and decoding them as
			// UTF-8, which recovers multi-byte text such as Chinese.
			if (item == null || item.isFormField()) {
				hm.put(item.getFieldName(), new String(item.getString()
						.getBytes("iso8859-1"), "utf-8"));
				continue;
			}
			// 统计已选择文件的文件域
			if(!item.getName().equals("")){
				cc=cc+1;
			}
		}// end of while
		if(cc==0){
			out.println(
			"<script>alert('请选择上传的图片文件');window.location.href='"+referer+"';</script>");
			return;
		}
		// 重新遍历上传项并处理文件
		it = items.iterator();
		String filename = "";
		String fileExt = "";
		// This pass runs after every field is in hm, so the size options and attach_root_id apply
		// even when they follow the file in the request body.
		while (it.hasNext()) {
		    filename = null;
		    fileExt = null;
			// 不是普通表单项，继续往下执行
			FileItem item = null;
			item = it.next();
			if (item == null || item.isFormField()) {
				continue;
			}	
			// 获取文件原始名称
			String fileName = item.getName();
			// 获取文件大小
			long fileSize = item.getSize();
			if ("".equals(fileName) || fileSize == 0) {
				continue;
			}
			String type = item.getContentType();
			// Both the browser-sent content type here and the extension below must be image types;
			// either mismatch aborts the whole request.
			if (!(type.equals("image/jpg")||type.equals("image/pjpeg")||type.equals("image/gif")||type.equals("image/jpeg")||type.equals("image/png")||type.equals("image/x-png")||type.equals("image/bmp"))) {	
					out.println(
					  "<script>alert('您上传的图片格式不正确');window.location.href='"+referer+"';</script>");
				return;
			}
			String pic_width = "0";
			String pic_height = "0";
			String ischange = "1";//是否生成缩略图，0不生成，1生成
			//生成缩略图片大小
			if(hm.get("pic_width")!=null){
				pic_width = hm.get("pic_width").toString();
			}
			if(hm.get("ischange")!=null){
				ischange = hm.get("ischange").toString();
			}
			if(hm.get("pic_height")!=null){
				pic_height = hm.get("pic_height").toString();
			}
			if(hm.get("attach_root_id")!=null){
				attach_root_id = hm.get("attach_root_id").toString();
			}
			// 处理文件名称,去掉文件路径
			filename = fileName.substring(fileName.lastIndexOf("\\") + 1);
			// With no dot in the name, the extension taken below is the whole name and the file is
			// rejected.
			session.setAttribute("imgname"+attach_root_id, filename);
			 //验证服务器端的文件类型
	        fileExt=filename.substring(filename.lastIndexOf(".")+1);
	        //如果不是jpg等文件就非法操作，不予上传
	        if(!(fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("gif") || fileExt.equalsIgnoreCase("jpeg")
	   			  || fileExt.equalsIgnoreCase("png") ||fileExt.equalsIgnoreCase("bmp"))){
	   			     out.println(
	   			       "<script>alert('您上传的图片格式不正确');window.location.href='"+referer+"';</script>");
	   			  return;
	        }
	        //如果文件是jsp或php等就非法操作，不予上传
	        if(fileExt.equals("jsp") || fileExt.equals("php") || fileExt.equals("asp")
	   			  || fileExt.equals("html") ||fileExt.equals("js")){
	   			     out.println(
	   			       "<script>alert('您上传的图片格式不正确');window.location.href='"+referer+"';</script>");
	   			  return;
	        }else{
	   			// 以预设文件编号加扩展名作为保存的文件名称
		   		filename = attach_root_id+"."+fileExt;//attach_root_id是预设文件编号
		   		// The saved name is attach_root_id plus extension, e.g. 12 and PNG give 12.PNG, so
		   		// a repeated id overwrites the earlier file; since the id comes from the form, the
		   		// path must stay inside the user's folder.
		   		if (!isInsideFolder(file, new File(realSavePath + filename))) {
		   			out.println(
		   			  "<script>alert('您上传的图片格式不正确');window.location.href='"+referer+"';</script>");
		   			return;
		   		}
		   		session.setAttribute("imgpath"+attach_root_id, logicSavePath + filename);
	        }
			String savePath = realSavePath + filename;
			try {
				item.write(new File(savePath));//从request中读取数据写入硬盘文件中
				//下面是生成缩略图
				ReturnImgWH rm = new ReturnImgWH();
				int new_w = 150;
				int new_h = 150;
				// A non-numeric pic_width or pic_height throws here after the file is already
				// written, and the catch below answers with the failure alert.
				int old_w = Integer.parseInt(pic_width);//缩略图宽
				int old_h = Integer.parseInt(pic_height);//缩略图高
				if(!savePath.equals("")){
					  int[] in = rm.returnSrcImgWH(savePath);
					  int[] out_w_h = rm.returnDisImgWH(in,old_w,old_h);
					  new_w = out_w_h[0];
					  new_h = out_w_h[1];
			     }
				ImageUtil iu = new ImageUtil(savePath); // 实例化处理类
				// ischange defaults to "1", so images are resized unless the form sends another
				// value.
				if(ischange.equals("1")){
					iu.resize(new_w, new_h);// 按计算出的尺寸缩放图片并覆盖源文件
				}
				out.println("<script>window.location.href='"+referer+"';</script>");
			} catch (Exception e) {
				e.printStackTrace();
				out.println(
				  "<script>alert('图片上传失败');window.location.href='"+referer+"';</script>");
				return;
			}
		}
		return;
	}

	public void init() throws ServletException {

	}

}
