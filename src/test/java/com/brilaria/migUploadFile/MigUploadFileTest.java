/*
 * Runs the MigUploadFile servlet in an embedded Jetty server behind the cookiesMgr filter and
 * posts multipart uploads to it over HTTP. Uploaded images are checked on disk in the user's
 * folder under ecms_path, resized to fit the requested box. A helper servlet at /session echoes
 * the name and path that the upload left in the HTTP session. A text file is refused with an error
 * page and no file is written. The finally block stops the server and empties and deletes the
 * user's folder.
 */
package com.brilaria.migUploadFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.config;
import com.brilaria.commen.cookiesMgr;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import javax.imageio.ImageIO;
import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

public class MigUploadFileTest {

	/**
	 * Server address, set once the chosen port is known.
	 */
	private String base;
	/**
	 * Cookie header sent with every request. post appends the session cookie the server returns,
	 * so later requests share one session.
	 */
	private String cookie;

	// posts one file with the form fields as a browser does; returns the page
	private String post(String path, String fields, String fileName, String type, byte[] data) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// A fresh boundary for each request.
		String b = "----b" + System.nanoTime();
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", cookie);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
		try (OutputStream o = c.getOutputStream()) {
			StringBuilder s = new StringBuilder();
			// fields is split on "&" and then "=", so each pair needs both parts, and values can't
			// contain either character.
			for (String f : fields.split("&")) {
				String[] kv = f.split("=");
				s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[0] + "\"\r\n\r\n" + kv[1] + "\r\n");
			}
			// The file part always goes last under the name "file". An empty fileName still sends
			// the part.
			s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: " + type + "\r\n\r\n");
			o.write(s.toString().getBytes(StandardCharsets.UTF_8));
			o.write(data);
			o.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		String set = c.getHeaderField("Set-Cookie");
		// Only a JSESSIONID cookie is kept, as its name=value without attributes.
		if (set != null && set.startsWith("JSESSIONID")) {
			cookie += "; " + set.split(";")[0];
		}
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream page = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads the whole reply body in 4 KB chunks.
			for (int n; (n = in.read(buf)) > 0;) {
				page.write(buf, 0, n);
			}
			return page.toString("UTF-8");
		}
	}

	/**
	 * Encodes a blank image of the given size as png or jpg.
	 */
	private byte[] image(int w, int h, String format) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, o);
		return o.toByteArray();
	}

	@Test
	public void uploadResizesAndRefusesText() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the connector.
		Server server = new Server(0);
		ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// The cookies filter is mapped to every request path, ahead of both servlets.
		ctx.addFilter(cookiesMgr.class, "/*", EnumSet.of(DispatcherType.REQUEST));
		ctx.addServlet(MigUploadFile.class, "/MigUploadFile");
		// Test-only servlet that prints the session's imgname and imgpath for the given id, joined
		// by a pipe.
		ctx.addServlet(new ServletHolder(new HttpServlet() {
			protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
				String id = req.getParameter("id");
				res.getWriter().print(req.getSession().getAttribute("imgname" + id) + "|"
						+ req.getSession().getAttribute("imgpath" + id));
			}
		}), "/session");
		server.setHandler(ctx);
		server.start();
		String user = "u" + System.nanoTime();
		config cf = new config();
		cf.init();
		// Uploads are expected in ImagesUploaded under ecms_path, in a folder named after the
		// user, and the same folder is cleared in finally.
		File dir = new File(cf.getString("ecms_path") + "ImagesUploaded/" + user);
		try {
			base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			// The user id travels in a cookie, and the upload folder follows it.
			cookie = "SESSION_USER_ID=" + user + "; SESSION_USER_NAME=tester";
			String png = "p" + System.nanoTime(), jpg = "j" + System.nanoTime();
			// 400x200 into 140x120 gives 140x60; 100x300 into 120x90 gives 40x90 (ReturnImgWH)
			post("/MigUploadFile", "attach_root_id=" + png + "&pic_width=140&pic_height=120&ischange=1",
					"C:\\pics\\wide.png", "image/png", image(400, 200, "png"));
			post("/MigUploadFile", "attach_root_id=" + jpg + "&pic_width=120&pic_height=90&ischange=1",
					"tall.jpg", "image/jpeg", image(100, 300, "jpg"));
			// Each stored file is named by attach_root_id plus the upload's extension.
			BufferedImage a = ImageIO.read(new File(dir, png + ".png"));
			BufferedImage b = ImageIO.read(new File(dir, jpg + ".jpg"));
			assertEquals(140 + "x" + 60, a.getWidth() + "x" + a.getHeight());
			assertEquals(40 + "x" + 90, b.getWidth() + "x" + b.getHeight());
			// The /session servlet reads only the id parameter, so the x=y field and the empty
			// file part only satisfy post.
			assertEquals("wide.png|/ImagesUploaded/" + user + "/" + png + ".png",
					post("/session?id=" + png, "x=y", "", "text/plain", new byte[0]));
			// an upper-case extension is an image as well
			String upper = "U" + System.nanoTime();
			post("/MigUploadFile", "attach_root_id=" + upper + "&pic_width=140&pic_height=120&ischange=1",
					"WIDE.PNG", "image/png", image(400, 200, "png"));
			// The extension keeps its upper case in the stored file name.
			BufferedImage c = ImageIO.read(new File(dir, upper + ".PNG"));
			assertEquals(140 + "x" + 60, c.getWidth() + "x" + c.getHeight());

			String txt = "t" + System.nanoTime();
			String page = post("/MigUploadFile", "attach_root_id=" + txt, "notes.txt", "text/plain",
					"not an image".getBytes(StandardCharsets.UTF_8));
			// The refusal is detected by the error text in the returned page.
			assertTrue(page, page.contains("您上传的图片格式不正确"));
			// Nothing is written for a refused upload.
			assertFalse(new File(dir, txt + ".txt").exists());
		} finally {
			// The server stops even when an assertion fails.
			server.stop();
			File[] files = dir.listFiles();
			// listFiles returns null when the folder was never made, and the loop then does
			// nothing.
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
			// File.delete removes only an empty folder, which is why the files are deleted first.
			dir.delete();
		}
	}
}
