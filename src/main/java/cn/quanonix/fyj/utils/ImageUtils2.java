/*
 * Bitmap helpers: crop an image to a square and mask it to a circle, write a bitmap to a file as
 * PNG or JPEG, and derive local file paths from a remote image URL. The circle routine returns a
 * new ARGB_8888 bitmap, and the save routines create missing directories and close their stream in
 * finally. The path helpers keep only the text after the last '/' and place it under PathUtil's
 * image directory.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {  
	 /** 
     * 将bitmap处理成圆形图片 
     * @param bitmap  位图 
     * @return 圆角bitmap 
     */  
    public static Bitmap toRoundBitmap(Bitmap bitmap) {  
        int width = bitmap.getWidth();  
        int height = bitmap.getHeight();  
        float roundPx;  
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;  
        // Taller or square images keep the top width-by-width square; wider ones keep the centered
        // height-by-height square. Example: 200x100 gives clip 50, source rect (50,0,150,100),
        // destination 100x100, radius 50.
        if (width <= height) {  
            roundPx = width / 2;  
            left = 0;  
            top = 0;  
            right = width;  
            bottom = width;  
            height = width;  
            dst_left = 0;  
            dst_top = 0;  
            dst_right = width;  
            dst_bottom = width;  
        } else {  
            roundPx = height / 2;  
            float clip = (width - height) / 2;  
            left = clip;  
            right = width - clip;  
            top = 0;  
            bottom = height;  
            width = height;  
            dst_left = 0;  
            dst_top = 0;  
            dst_right = height;  
            dst_bottom = height;  
        }  
          
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(output);  
  
        final Paint paint = new Paint();  
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);  
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);  
        final RectF rectF = new RectF(dst);  
  
        paint.setAntiAlias(true);// 设置画笔无锯齿  
  
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas  
  
        // The filled rounded rectangle has a radius of half its side, so it is a full circle that
        // serves as the mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。  
  
        // SRC_IN keeps source pixels only where the circle already has alpha, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle  
          
        return output;  
    }  
    
    public static void saveBitmapAsPng(Bitmap bitmap, File pictureFile) {
    	FileOutputStream fos = null;
    	try {
    		// A null file means nothing is written.
    		if (pictureFile != null) {
    			try {
    				// An existing file is deleted before rewriting; otherwise missing parent
    				// directories are created.
    				if (pictureFile.exists()) {
    					pictureFile.delete();
    				} else if (!pictureFile.getParentFile().exists()) {
    					pictureFile.getParentFile().mkdirs();
    				}
    				fos = new FileOutputStream(pictureFile);
    				// PNG is lossless, so the quality value 100 has no effect.
    				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    				if (bitmap.isRecycled()) {
    					bitmap.recycle();
    					System.gc();
    				}
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	} finally {
    		if (fos != null) {
    			try {
    				fos.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    }
    
    //将图片保存到SD卡上
 	public static void saveBitmapAsJpeg(Bitmap bitmap, String path,
 			String filename) {
 		// Writes nothing when ScreenUtils.isSdCardMounted() returns false.
 		if (!ScreenUtils.isSdCardMounted())
 			return;

 		// mkdir creates only the last level of this fixed folder, whereas path below is created
 		// with mkdirs.
 		File fm = new File(StorageUtils.getRootDir() + "/fyj/image/");
 		if (!fm.exists())
 			fm.mkdir();
 		File fp = new File(path);
 		if (!fp.exists())
 			fp.mkdirs();// 创建目录
 		// path and filename are joined with no separator, so filename has to start with '/', as
 		// the "/" plus hash plus ".jpg" names from SavingImageLoadListener do.
 		File fileImage = new File(path + filename);
 		FileOutputStream fos = null;
 		try {
 			fos = new FileOutputStream(fileImage);
 			// A null bitmap still leaves the file opened and therefore created, with no content.
 			if (bitmap != null) {
 				if (bitmap
 						.compress(Bitmap.CompressFormat.JPEG, 100, fos))
 					fos.flush();
 			}
 		} catch (FileNotFoundException e) {
 			// A failed open or write deletes the partial file.
 			fileImage.delete();
 			e.printStackTrace();
 		} catch (IOException e) {
 			fileImage.delete();
 			e.printStackTrace();
 		} finally {
 			if (fos != null) {
 				try {
 					fos.close();
 				} catch (IOException e) {
 					e.printStackTrace();
 				}
 			}
 		}
 	}
 	
    /**
     * 获取远程图片对应的本地保存路径
     */
    public static String getImageFilePath(String remoteUrl) {
        // Example: x/y/b.png gives b.png; a URL without '/' is used whole, because lastIndexOf
        // gives -1 and the start index becomes 0.
        String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + imageName;

        EMLog.d("msg", "image path:" + path);

        return path;
    }
    
    public static String getThumbImageFilePath(String remoteUrl) {
        String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        // Same name with a th prefix, so b.png maps to thb.png in the same directory.
        String path = PathUtil.getInstance().getImagePath() + "/" + "th"+imageName;

        EMLog.d("msg", "thum image path:" + path);

        return path;
    }

    public static void saveBitmap(Bitmap bitmap, File pictureFile) { saveBitmapAsPng(bitmap, pictureFile); }
}
