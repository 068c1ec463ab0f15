/*
 * File helpers that run through the app-wide context from Utils.getApp(): copying a bundled asset
 * into the app's databases directory, recursive deletion, existence checks, and whole-file reads
 * and writes. Path strings go through toFile, which turns blank paths into null, so deletePath and
 * pathExists return false for them without touching the file system. The deletion helpers stop
 * with false at the first failure, and anything already removed stays deleted.
 */
package app.ui.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralenix.android.xinmeng.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils2 {

    /**
     * Copies the asset in 2 KB chunks to a fixed file name inside the databases directory,
     * overwriting any existing copy; assetName only selects the source.
     */
    public static void copyDatabaseFromAssets(String assetName) throws IOException {
        /**
         * 获取包下的databases目录
         */
        String databaseFilename = Utils.getApp().getApplicationInfo().dataDir + "/databases/";

        Log.i("tag","path---->"+databaseFilename);
        /**
         * 创建目录
         */
        File dir = new File(databaseFilename);

        if (!dir.exists())
            dir.mkdirs(); // databases文件夹

        InputStream inputStream = Utils.getApp().getAssets().open(assetName);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        FileOutputStream fos = new FileOutputStream(databaseFilename+ File.separator+"xinmeng.db");
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        byte[] bytes = new byte[1024*2];
        int realRead;
        while ((realRead = bis.read(bytes)) != -1){
            bos.write(bytes,0,realRead);
        }
        // Flushing before the closes makes sure the buffered tail of the last chunk reaches the
        // file.
        bos.flush(); // 将bos内各个节点的资源及时进行刷新
        bis.close();
        bos.close();

    }

    public static boolean deleteFileOrDir(@Nullable File file) {
        if (file == null) {
            return false;
        }
        return file.isDirectory() ? deleteDirectory(file) : deleteFile(file);
    }

    public static boolean deletePath(@NonNull String pathName) {
        return deleteFileOrDir(toFile(pathName));
    }

    public static boolean deleteDirectory(@Nullable File dir) {
        if (dir == null) {
            return false;
        }
        // A missing directory counts as already deleted, so repeating the call still succeeds.
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // Children are removed depth-first, files directly and subdirectories by recursion,
        // because File.delete only removes empty directories; if listFiles returns null, the final
        // delete alone decides the result.
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory() && !deleteDirectory(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(@Nullable File file) {
        // Returns true when nothing exists at the path, false for null or for a directory, and
        // otherwise the result of delete.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static File toFile(@NonNull String filePath) {
        return !isBlank(filePath) ? new File(filePath) : null;
    }

    public static String readAssetText(String path) {
        String result = "";
        try (InputStream is = Utils.getApp().getResources().getAssets().open(path)) {
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8;
            // any exception is printed and leaves the result empty.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            result = org.apache.http.util.EncodingUtils.getString(buffer, "UTF-8");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes data to filePath, creating its parent directories; an existing file is overwritten.
     */
    public static void writeFile(String filePath, byte[] data) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The stream is closed in finally, even when the write throws.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }

    public static boolean fileExists(@Nullable File file) {
        return file != null && file.exists();
    }
    public static boolean pathExists(@NonNull String pathName) {
        return fileExists(toFile(pathName));
    }

    /**
     * Null, empty and all-whitespace strings are blank, with each char checked by
     * Character.isWhitespace.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        } else {
            int size = text.length();
            for (int index = 0; index < size; ++index) {
                if (!Character.isWhitespace(text.charAt(index))) {
                    return false;
                }
            }
            return true;
        }
    }

}
