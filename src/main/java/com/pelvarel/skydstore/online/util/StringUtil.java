package com.pelvarel.skydstore.online.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Summary: String类型操作帮助类
 */
public class StringUtil {

	/**
	 * 磁盘包含完整路径的地址(file://)
	 */
	private static final String URL_START = "file://";
	/**
	 * 网络图片 地址开始字母
	 */
	public static final String IMAGE_PATH_START = "http";
	/**
	 * 普通图片地址
	 */
	public static final String IMAGE_URL = "http://images.example/image/";
	
	/**
	 * 非空检测
	 * @param text
	 * @return
	 */
	public static final boolean isText(String text){
		// Input that is blank after trimming, or is the literal null in all lower or all upper
		// case, counts as no text: "  " and "NULL" give false, while "Null" gives true.
		if(text == null || text.trim().length() == 0 || text.equals("") || text.equals("null") || text.equals("NULL")){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 通过路径获取文件名
	 * @param filePath
	 * @return
	 */
	public static final String getFileNameByPath(String filePath) {
		String fileName = "";
		if (TextUtils.isEmpty(filePath)) return fileName;
		
		// When no separator is found, lastIndexOf gives -1, so +1 starts the substring at 0 and
		// the whole path comes back; a path ending in a separator gives an empty name.
		fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
		return fileName;
	}
	/**
	 * 格式化图片路径
	 * @param str
	 * @param isSmall 是否原图还是小图
	 * @return
	 */
	public static final String formatUrlFile(String str, boolean isSmall){
		String retStr = "";
		
		if(isText(str)){
			//统一分割符
			str = str.replaceAll("\\\\", "/"); //替换：  \\（表示单个\符号）
			if(str.startsWith(IMAGE_PATH_START)){
				// getSmallUrl returns an empty string when the URL has no dot, so an http URL
				// without an extension gives an empty result here.
				if(isSmall){
					retStr = getSmallUrl(str);
				}else{
					retStr = str;
				}
			}else{ 
				//磁盘路径：file://
				retStr = URL_START + str;
			}
		}
		// Empty string for blank or "null" input.
		return retStr;
	} 
	
	/**
	 * 格式化图片路径
	 * @param str
	 * @return
	 */
	public static String formatUrl(String str){
		String retStr = "";
		// Unlike formatUrlFile, backslashes are kept as they are and no thumbnail form is
		// produced.
		if(isText(str)){
			//网络路径：http
			if(str.startsWith(IMAGE_PATH_START)){
				retStr = str;
			}else{ //磁盘路径：file://
				retStr = URL_START + str;
			}
		}
		return retStr;
	}
	/**
	 * 判断是否是加载网络路径 或者是本地路径
	 * @param str
	 * @return
	 */
	public static boolean isUrl(String str){
		// Accepts http, https and file prefixes; str must be non-null because startsWith is called
		// on it directly.
		if(str.startsWith(IMAGE_PATH_START) || str.startsWith("file")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 把图片hashcode装换成网络路径
	 * @param imageHashCode 图片hashcode
	 * @return
	 */
	public static final String appendHashCode(String imageHashCode){
		return IMAGE_URL + imageHashCode;
	}

	/**
	 * 获取缩略图路径(小图地址是在文件后面添加_small)
	 * @return
	 */
	public static final String getSmallUrl(String url){
		String smallUrl = "";
		if(isText(url)){
			int index = url.lastIndexOf(".");//必须判断是否含有index。
			if(index != -1){
				String suffixName = url.substring(index);//获取后缀名
				StringBuilder smallUrlBuffer=new StringBuilder();
				smallUrlBuffer.append(url.substring(0,index)).append("_small").append(suffixName);
				smallUrl = smallUrlBuffer.toString();
			}
		}
		
		return smallUrl;
	}
	
	/**
	 * 移除最后一个分割符号 或者 标识符
	 * @param strBuff
	 * @param separate
	 * @return
	 */
	public static final StringBuffer removeLastSeparator(StringBuffer strBuff, String separate){
		// Everything from the last occurrence of separate to the end is deleted in place, so
		// "a,b,c" with "," becomes "a,b". The same buffer object is returned.
		int index = strBuff.lastIndexOf(separate);
		if(index != -1){
			strBuff.delete(index, strBuff.length());
		}
		return strBuff;
	}
	
	/**
	 * 功    能：获取文件的后缀名
	 * @return
	 */
	public static final String getFileDot(String fileName){
		String lastFileName = "";
		if(StringUtil.isText(fileName) && fileName.length() > 0){
			// 46 is the char code of '.', and the search takes the last dot: report.tar.gz gives
			// gz, and a name with no dot gives an empty string.
			int index = fileName.lastIndexOf(46);
			if(index>-1 && index < fileName.length())
			{	
				lastFileName=fileName.substring(index+1);	
			}
		}
		return lastFileName;
	}
	
	/**
	 * 功    能：获取文件名 不包括点后面的文件后缀名
	 * @return
	 */
	public static final String getFileName(String fileName){
		String lastFileName = "";
		if(StringUtil.isText(fileName) && fileName.length() > 0){
			// Uses the same last-dot search as getFileDot: report.tar.gz gives report.tar, and a
			// name with no dot gives an empty string, not the name itself.
			int index = fileName.lastIndexOf(46);
			if(index>-1 && index < fileName.length())
			{	
				lastFileName=fileName.substring(0,index);	
			}
		}
		return lastFileName;
	}
	
	/**
	 * 功    能：drawable转换成Base64编码的字符串
	 * @param d
	 * @return
	 */
	public static final synchronized String drawableToByte(Drawable d) {
		String byteArrayOutputStr = null;
		if (d != null) {
			// The bitmap takes the drawable's intrinsic size; it uses ARGB_8888 when the drawable
			// may be transparent and RGB_565 when it reports OPAQUE.
			Bitmap bitmap = Bitmap.createBitmap(
					d.getIntrinsicWidth(),
					d.getIntrinsicHeight(),
					d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);

			Canvas canvas = new Canvas(bitmap); 
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); 
			d.draw(canvas);
			
			// Four bytes per pixel only sets the starting capacity; the PNG output can be smaller,
			// and the stream grows if it needs more.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);

			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bitmapByte = baos.toByteArray();
			byteArrayOutputStr = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
			
			// Base64.DEFAULT inserts line breaks, so spaces and newlines are stripped to leave one
			// continuous string.
			byteArrayOutputStr = byteArrayOutputStr.replace(" ", "").trim().replace(" ", "").replaceAll("\n", "");
		}
		return byteArrayOutputStr;
	}
	
	
	/**
	 * 获取用户名的第一个文字转移成char
	 * @param name
	 * @return
	 */
	public static final char getNameFristToChar( String name)
	{
		if(name != null && name.length()>0)
		{
			return name.substring(0, 1).charAt(0);
		}
		return name.charAt(0);
	}
	
	
	/**
	 * 获取用户名的第一个文字转移成string
	 * @param name
	 * @return
	 */
	public static final String getNameFristToString(String name){
		if(name != null && name.length()>0){
			return name.substring(0, 1);
		}
		// A null or empty name is returned unchanged.
		return name;
	}
	
	public static final String getTime(String strs){
		 // strs is a SimpleDateFormat pattern such as yyyy-MM-dd, applied to the current time in
		 // the default locale and time zone; an invalid pattern throws IllegalArgumentException.
		 SimpleDateFormat df = new SimpleDateFormat(strs);
	     return df.format(new Date());
	}
}
