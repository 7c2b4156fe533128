/*
 * Reads an image file's pixel size and fits it into a maximum display box. returnSrcImgWH returns
 * {width, height}, or {0, 0} when the file is missing or cannot be decoded; returnDisImgWH takes
 * that pair and shrinks it when either side exceeds the maximum, and main chains the two.
 */
package com.zendaVan.updateHtml;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ReturnImgWH {
	
	public int[] returnSrcImgWH(String path){
		File imgFile = new File(path);
		int[] wh = new int[2];
		BufferedImage img = null;
		
		if(imgFile.exists()){
			boolean isImg = false;
			try{
				img = ImageIO.read(imgFile);
				try{
					img.getType();// ImageIO.read returns null for unreadable formats; the exception then marks it as no image
					isImg = true;
				}catch(Exception e){
					isImg = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// isImg also stays false after an IOException, so read failures give {0, 0} as well.
			if(isImg){
				wh[0] = img.getWidth();
				wh[1] = img.getHeight();
			}else{
				wh[0] = 0;
				wh[1] = 0;
			}
		}else{
			wh[0] = 0;
			wh[1] = 0;
		}
		
		
		return wh;
	}
	
	public int[] returnDisImgWH(int[] srcWH,int dis_MAX_W,int dis_MAX_H){
		int[] disWH = new int[2];
		int dis_w = srcWH[0];
		int dis_h = srcWH[1];
		// no image: use the maximum display size
		if(srcWH[0]==0){
			disWH[0] = dis_MAX_W;
			disWH[1] = dis_MAX_H;
			return disWH;
		}
		// Sizes within both limits pass through unchanged.
		if(dis_w>dis_MAX_W||dis_h>dis_MAX_H){
			if(dis_w>dis_h){
				// For 280x120 into 140x120, scale is 120/280, so width becomes 140 and height
				// becomes (int)(0.4286*120) = 51.
				float scale=(float)dis_h/dis_w;
				dis_w = dis_MAX_W;
				dis_h = (int)(scale*dis_MAX_H);
			}else{
				float scale=(float)dis_w/dis_h;	
				dis_w = (int)(scale*dis_MAX_W);
				dis_h = dis_MAX_H;
			}
		}
		disWH[0] = dis_w;	
		disWH[1] = dis_h;
		return disWH;
	}
	
	public static void main(String[] args) {
		ReturnImgWH returnSimpleImg = new ReturnImgWH();
		int[] wh = returnSimpleImg.returnSrcImgWH("c://3333333.bmp");
		System.out.println(wh[0]+"===="+wh[1]);
		int[] whDis = returnSimpleImg.returnDisImgWH(wh,140,120);
		System.out.println(whDis[0]+"===="+whDis[1]);
	}

}
