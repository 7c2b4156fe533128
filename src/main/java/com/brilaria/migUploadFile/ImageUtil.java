/*
 * Rescales an image file in place to an exact width and height. The output format comes from the
 * file's extension, and an IOException signals either an unreadable source or a format with no
 * writer.
 */
package com.brilaria.migUploadFile;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtil {

	private File file;

	public ImageUtil(String path) {
		this.file = new File(path);
	}

	// 按给定宽高缩放图片并覆盖源文件，格式取自扩展名
	public void resize(int w, int h) throws IOException {
		BufferedImage src = ImageIO.read(file);
		if (src == null) {
			throw new IOException("not an image: " + file);
		}
		String name = file.getName();
		// For "photo.JPG" this gives "jpg"; a name without a dot yields the whole name, which then
		// finds no writer.
		String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
		// jpg与bmp不支持透明通道
		boolean alpha = ext.equals("png") || ext.equals("gif");
		BufferedImage dst = new BufferedImage(w, h,
				alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = dst.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// Stretches to exactly w by h without keeping aspect ratio, so 800x600 scaled to 100x100
		// is squashed.
		g.drawImage(src, 0, 0, w, h, null);
		g.dispose();
		if (!ImageIO.write(dst, ext, file)) {
			throw new IOException("no writer for " + ext);
		}
	}
}
