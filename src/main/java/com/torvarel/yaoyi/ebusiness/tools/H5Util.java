/*
 * Keeps versioned H5 pages under the app's files/html5 folder, with one subfolder per version.
 * downLoadH5Resource is the entry point: it first unpacks the zip bundled in assets if that zip's
 * folder is missing. It then compares the server version with the local one and, when the first
 * two version parts match and no folder exists for the server version, starts a background
 * download. The download thread saves v<version>.zip into files/html5 and then calls
 * unZipResFromFile, which unpacks it and records the version under the preference key
 * lastH5Version. The static h5Version field is shared state written across these steps.
 */
package com.torvarel.yaoyi.ebusiness.tools;

import android.content.Context;

import com.torvarel.yaoyibaseLib.util.Constants;
import com.torvarel.yaoyibaseLib.util.FileUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.util.VersionManagementUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class H5Util {

	private static final String TAG = "H5Util";
	
	//页面存放在手机存储中的相对路径位置，相对于 /data/data/应用程序包名/files/
	private final static String html5Dir = "/html5";
	/** 前端H5版本号 */
	public static String h5Version = "";
	
	
	/**
	 * 准备本地H5资源：必要时从assert解压，服务器版本更新时下载对应的zip包
	 * @param context
	 * @param network_Url zip包下载地址
	 * @param serverVersion 服务器端H5版本号
	 */
	public static void downLoadH5Resource(Context context,String network_Url,String serverVersion) {
	
		// A null context returns before anything is set, so h5Version keeps its previous value.
		if( context == null )
			return ;
		
			// Set before any check, so h5Version holds the server version unless the major-version
			// check below resets it.
			h5Version = serverVersion;
		
		// 检查assert中zip包对应的目录是否存在，不存在则清除缓存并从assert重新解压。
		if ( !isH5DirFromAssertExist(context) ) {
			// A missing asset folder wipes the whole html5 folder first, so every older version
			// folder and downloaded zip is removed before the bundled zip is unpacked.
			LogUtil.i("H5Util", "没有h5的目录，解压assert的文件~");
			clearCache(context);
			unZipResFromAsserts(context);
		}
		
		// 比较服务器版本与本地版本，需要时下载更新。
		String lastVersion = VersionManagementUtil.getVersion(context);
		String current = h5Version;
		
		// Only a comparison result of exactly 1 enters the update path; any other value leaves the
		// local pages as they are.
		int result = VersionManagementUtil.VersionComparison(current, lastVersion);
		
		if( result == 1 ){
			// Example: local 2.3.1 and server 2.3.5 share "2.3" and go on; server 3.0.0 stops
			// here, and h5Version falls back to the saved lastH5Version, or to lastVersion if none
			// was saved.
			if( !isUpdateWithVersion(lastVersion, current) ){
				LogUtil.i(TAG, "主版本不一致，无法跨版本更新！");
				h5Version = PreferenceUtil.getString("lastH5Version", lastVersion);
				return;
			}
			
			LogUtil.i(TAG, "服务器版本大于本地版本，开始更新...");
			
			// If the folder for this version already exists, nothing is downloaded and h5Version
			// stays at the server version.
			if( isVersionH5DirExist(context, current) ){
				LogUtil.i(TAG, "服务器版本号对应的文件夹存在！");
				
			}else {
				// 当前版本号对应的文件夹不存在， 从服务器上下载供H5页面使用的zip文件 并解压。
				
				if( StringUtil.isEmpty(network_Url) )
					return;
				
				// download returns at once; the unpack and the lastH5Version write happen later on
				// another thread, so the folder for current may not exist yet when this method
				// returns.
				download(context, network_Url,current);
				
			}
		}
		
		// 更新完毕
	}
	
	/**
	 * 检查主版本一致
	 * @param lastVersion
	 * @param current
	 * @return 主版本一致返回true， 否则返回false.
	 */
	private static boolean isUpdateWithVersion(String lastVersion, String current){
		// result starts true, so empty versions, versions with fewer than two dot parts, or
		// non-numeric first two parts all count as matching and allow the update. Example: "2.3"
		// against "2.4.0" gives 2 == 2 but 3 != 4, so false.
		boolean result = true;
		LogUtil.i(TAG, "appVersion:" + lastVersion + ", serverVersion:" + current);
		if( StringUtil.isEmpty(lastVersion) || StringUtil.isEmpty(current) )
			return result;
		
		// split takes a regular expression, so the dot must be escaped.
		String[] lastV = lastVersion.split("\\.");
		String[] nowV = current.split("\\.");
	
		if( lastV.length < 2 || nowV.length < 2 )
			return result;
		try {
			int last1 = Integer.parseInt(lastV[0]);
			int new01 = Integer.parseInt(nowV[0]);
			
			int last2 = Integer.parseInt(lastV[1]);
			int now02 = Integer.parseInt(nowV[1]);
			
			result = (last1 == new01 ) && (last2 == now02);
		} catch (NumberFormatException e) {
			// 无法解析时视为一致
		}
		
		return result;
	}
	
	/**
	 * 从/data/data/应用程序包名/files/html5/ 下的 v版本号.zip 中解压已经下载好的文件
	 * 到相应的目录下
	 * @param context
	 * @param version
	 */
	public static void unZipResFromFile(Context context, String version){

		LogUtil.i(TAG, "开始解压--> from file");
		if( context == null )
			return;
		
		// Zip and target share the version: version 2.3.5 unpacks html5/v2.3.5.zip into
		// html5/2.3.5.
		File zipFile = getH5ZipFileName(context, version);
		
		String destFolderName = getH5Dir(context, version).getAbsolutePath();
		if( zipFile.exists() ){
			try {
				
				FileUtil.unZipFromFile(zipFile, destFolderName, true);
				// lastH5Version is written only when unZipFromFile returns without an IOException,
				// so a failed unpack leaves the stored version unchanged.
				PreferenceUtil.commitString("lastH5Version", version);
				
			} catch (IOException e) {
				e.printStackTrace();
				LogUtil.i(TAG, "解压文件发生异常");
			}
		}else{
			LogUtil.i(TAG, "压缩文件不存在！");
		}
	}
	
	/**
	 * 清除h5文件夹中文件
	 * @param context
	 */
	public static void clearCache(Context context){

		LogUtil.i(TAG, "执行清除缓存文件操作-->");
		File file = context.getFilesDir();
		// Removes the whole html5 folder, including every version folder and zip, not just its
		// contents.
		File htmlFile = new File(file.getAbsolutePath() + File.separator + html5Dir );
		if( htmlFile.exists() )
			deleteFile(htmlFile);
	}
	
	/**
	 * Deletes depth first: a file is removed directly, while a folder has each child deleted
	 * before the folder itself, since File.delete cannot remove a non-empty folder.
	 */
	public static void deleteFile(File path){
		
		if( !path.exists() )
			return;
		
		if( path.isFile() ){
			LogUtil.i(TAG, "删除的文件名：" + path.getAbsolutePath());
			path.delete();
			return;
			
		}else{
			File [] files = path.listFiles();
			for (File file : files) {
				deleteFile(file);
			}
		}
		
		path.delete();
	}

	/**
	 * 从assert目录解压资源文件（zip文件）到相应的目录下
	 * 解压至 /data/data/应用程序包名/files/目标文件夹
	 * @param context
	 */
	public static void unZipResFromAsserts(Context context){

		LogUtil.i(TAG, "开始解压--> from asserts");
		// This local variable shadows the static field; it holds the version of the bundled asset
		// zip, and the static h5Version is not changed here.
		String h5Version = VersionManagementUtil.getH5ZipVersion(context);
		File unziPDir = getH5Dir(context, h5Version);
		
		if( unziPDir == null ){
			LogUtil.i(TAG, "unZipResFromAsserts getH5Dir file is null! ");
			return;
		}
		
		// An existing target folder means no unpack and no preference write.
		if( unziPDir.exists() ){
			LogUtil.i(TAG, "目标目录已经存在！不进行解压 返回 version-->" + h5Version);
			return;
		}
		
		try {
			LogUtil.i(TAG, "开始解压--> doing");
			FileUtil.unZipFromAsserts(context, getH5ZipUnderAssertFileName(context), unziPDir.getAbsolutePath(), true);
			
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.i(TAG, "unZipFromAsserts 发生异常！");
			return;
		}
		
		// Reached only after a successful unpack, so the stored version always names a folder that
		// was fully unpacked.
		PreferenceUtil.commitString("lastH5Version", h5Version);
		
		LogUtil.i(TAG, "解压成功！");
	}
	
	/**
	 * 获取指定名称的H5目录
	 * @param context
	 * @param versionDir
	 * @return
	 */
	public static File getH5Dir(Context context, String versionDir){
		
		File file = context.getFilesDir();
		// Example: versionDir "2.3.5" gives <filesDir>/html5/2.3.5. A new File object is returned
		// whether or not the folder exists.
		File dir = new File(file.getAbsolutePath() + File.separator + html5Dir +File.separator + versionDir);
		
		LogUtil.i(TAG, "h5 Dir:" + dir.getAbsolutePath());
		return dir;
	}
	
	/**
	 * 给定的H5目录是否存在
	 * @param context
	 * @return
	 */
	public static boolean isVersionH5DirExist(Context context, String versionDir){
		
		boolean result = false;
		
		File dir = getH5Dir(context, versionDir);
		
		if( dir != null )
			result = dir.exists() ;

		LogUtil.i(TAG, "is H5DirExist " + result);
		return result;
	}
	
	/**
	 * assert 中zip包解压生成的文件夹是否存在
	 * @param context
	 * @return
	 */
	public static boolean isH5DirFromAssertExist(Context context){
		
		boolean result = false;
		String h5ZipFileDirName = VersionManagementUtil.getH5ZipVersion(context);
		
		// An empty asset zip version is reported as a missing folder, which makes
		// downLoadH5Resource clear the cache and attempt the asset unpack.
		if(StringUtil.isEmpty(h5ZipFileDirName)) {
			return result;
		}
		
		File dir = getH5Dir(context , h5ZipFileDirName);
		
		if( dir != null )
			result = dir.exists() ;

		LogUtil.i(TAG, "is H5DirExist " + result);
		return result;
	}
	
	/**
	 * 获取assert下对应的 带版本号的zip文件名
	 * 返回的格式为： H5_ZIP_ASSERT_FILE/v版本号.zip
	 * @param context
	 * @return
	 */
	
	public static String getH5ZipUnderAssertFileName(Context context){
		
		// Example: asset zip version 2.3.5 gives H5_ZIP_ASSERT_FILE followed by /v2.3.5.zip.
		String zipFileName = "v".concat(VersionManagementUtil.getH5ZipVersion(context)).concat(".zip");
		
		StringBuilder stringBuilder2 = new StringBuilder();
		stringBuilder2.append(Constants.H5_ZIP_ASSERT_FILE);
		stringBuilder2.append(File.separator);
		stringBuilder2.append(zipFileName);
		
		return stringBuilder2.toString();
	}
	
	/**
	 * 获取应用程序 /data/data/应用程序包名/files/html5/ 目录下以版本号命名的 zip文件
	 * 
	 * 文件名为 v版本号.zip
	 * @param context
	 * @return
	 */
	public static  File  getH5ZipFileName(Context context, String version){
		
		File file = context.getFilesDir();
		StringBuilder stringBuilder = new StringBuilder();
		// The zip sits beside its version folder, e.g. html5/v2.3.5.zip next to html5/2.3.5.
		stringBuilder.append(file.getAbsolutePath()).append(File.separator).append(html5Dir).append(File.separator).append("v").append(version).append(".zip");
		File zipFile = new File(stringBuilder.toString());
		
		LogUtil.i(TAG, "zip文件全路径为：" + stringBuilder.toString());
		return zipFile;
	}
	
	/**
	 * 从服务器端下载zip包到应用程序的files目录下 
	 * 异步下载
	 *
	 * @param ctx
	 * @param reqUrl 下载zip包的url
	 * @param version
	 */
	public static void download(final Context ctx, final String reqUrl, final String version){
		
		
		// Each call starts its own thread, and the caller returns before any network or file work
		// begins; errors are only logged inside download2AppDir.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				download2AppDir(ctx, reqUrl, version);
				
			}
		}).start();
		
	}
	
	/**
	 * 下载文件到应用files目录下
	 * @param ctx 
	 * @param reqUrl 文件下载地址
	 * @param version
	 */
	public static void download2AppDir(Context ctx, String reqUrl, String version ){
		
			LogUtil.i(TAG, "开始下载... reqUrl:" + reqUrl);
			HttpURLConnection conn = null;
			FileOutputStream fos = null;
			InputStream is = null;
			BufferedInputStream bis = null;
			
			File fileDir = ctx.getFilesDir();
			File fullDir = new File(fileDir, html5Dir);
			// mkdir creates only the html5 folder itself, inside the app's files folder.
			if (!fullDir.exists()) {
				fullDir.mkdir();
			}
			
			File file = getH5ZipFileName(ctx, version);
			
			try {
				
				// An existing zip ends the method here, so neither the download nor the unpack
				// runs for that version.
				if( file.exists() ){
					LogUtil.i(TAG, "要下载的zip文件已经存在！");
					return;
				}
					
				// The empty target file is created before any network work, so a failure to create
				// it stops the method early.
				file.createNewFile();
				
			} catch (IOException e) {

				LogUtil.i(TAG, "创建文件出错！" + e.getMessage());
				return;
			}
			
			try {
				
				conn = (HttpURLConnection) new URL(reqUrl).openConnection();
				// Connect and read timeouts are each 5000 ms.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				int size = conn.getContentLength();
				
				LogUtil.i(TAG, "获取到文件的大小："+size);
				
				is = conn.getInputStream();
				fos = new FileOutputStream(file);
				bis = new BufferedInputStream(is);

				byte[] buffer = new byte[1024];
				int len;
				int total = 0;
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;

				}

			}catch (MalformedURLException e) {

				LogUtil.i(TAG, "下载出错" + e.getMessage());
				// The partly written zip is deleted so a later call does not hit the exists check
				// above and can download again.
				file.delete();
				return;
			} catch (IOException e) {
				LogUtil.i(TAG, "下载出错" + e.getMessage());
				file.delete();
				return;

			}finally {
				// Streams are closed on both success and failure; a close error is only logged and
				// does not stop the unpack.
				try {
					if( fos != null )
						fos.close();
					
					if( bis != null )
						bis.close();
					
					if( is != null )
						is.close();
					
				} catch (IOException e) {
					LogUtil.i(TAG, "关闭流出错！" + e.getMessage());
				}
			}

			// Reached only when the copy loop ends without an exception; the unpack then runs on
			// this same background thread.
			LogUtil.i(TAG, "下载文件完成！-->开始解压");
			//解压下载的zip文件
			H5Util.unZipResFromFile(ctx, version);
		
	}

}
