/*
 * Static file helpers: byte-size formatting, gzip string compression and its inverse, file and
 * folder copying, folder creation under a "Fileviewer" root on external storage, recursive
 * deletion, media scanning and a small per-package text counter file. The counter path chains
 * getUseNumberFile to createFileReturnPath, createFolderReturnPath and getAPPFileRootPath, and
 * each step creates missing directories. useNumberWriteFile and readTxtFile write and read that
 * same file. Many methods catch exceptions and report failure through the return value (-1, false,
 * null, "" or 0); compress and uncompress throw IOException instead.
 */
package com.ly.tool.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileIo {

    /**
     * 格式化byte，输出KB、MB、GB
     *
     * @param fileS
     * @return
     */
    public static String FormetFileSize(long fileS) {// 转换文件大小
        // "#.00" always prints two decimals: 1536 bytes becomes 1536 / 1024 = 1.5, giving
        // "1.50KB", and 512 becomes "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is handled on its own because "#.00" would format it as ".00".
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 对数据进行gzip压缩
     *
     * @param str
     * @return
     * @throws IOException
     */
    public static String compress(String str) throws IOException {
        // Null and empty input are returned unchanged, not wrapped in gzip.
        if (str != null && str.length() != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // getBytes() encodes with the platform default charset, and uncompress decodes with
            // that same default.
            gzip.write(str.getBytes());
            // Closing the gzip stream writes its trailer, so the output is complete only after
            // this call and must be read afterwards.
            gzip.close();
            // ISO-8859-1 keeps every byte, so uncompress can restore them
            return out.toString(StandardCharsets.ISO_8859_1.name());
        }
        return str;
    }


    /**
     * 文件复制
     *
     * @param strSourceFile 复制文件的绝对路径
     * @param strDestFile   创建文件的绝对路径
     * @return
     */
    public static int copyFile(String strSourceFile, String strDestFile) {
        // Returns 0 on success and -1 on any exception. The finally block closes both streams even
        // when opening the second one or copying fails.
        InputStream pInputStream = null;
        OutputStream pOutputStream = null;
        try {
            pInputStream = new FileInputStream(strSourceFile);
            pOutputStream = new FileOutputStream(strDestFile);
            int bytesRead = 0;
            byte[] bytes = new byte[1024];
            // read() returns -1 at end of stream and never 0 with a non-empty buffer, so "> 0"
            // stops at the same point as "!= -1".
            while ((bytesRead = pInputStream.read(bytes)) > 0) {
                pOutputStream.write(bytes, 0, bytesRead);
            }
            pInputStream.close();
            pOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (pInputStream != null) {
                try {
                    pInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pOutputStream != null) {
                try {
                    pOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 文件复制
     *
     * @param strSourceFile 复制文件的绝对路径
     * @param strDestFile   创建文件的绝对路径
     * @return
     */
    public static boolean copyFileChannel(String strSourceFile,
                                          String strDestFile) {
        // 判断原文件是否存在
        if (strSourceFile == null || strDestFile == null
                || !new File(strSourceFile).exists()) {
            return false;
        }

        // 如果一样,也不必
        if (strSourceFile.equals(strDestFile)) {
            return true;
        }

        // An existing destination is deleted and recreated empty before copying. A createNewFile
        // failure is only logged, and opening the FileOutputStream below then decides success.
        File saveFile = new File(strDestFile);
        if (saveFile.exists()) {
            saveFile.delete();
        }

        try {
            saveFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        FileInputStream fis;
        FileOutputStream fos;
        FileChannel fcin;
        FileChannel fcout;
        try {
            fis = new FileInputStream(strSourceFile);
            fos = new FileOutputStream(saveFile);
            fcin = fis.getChannel();
            fcout = fos.getChannel();
            // Asks the input channel to move fcin.size() bytes, from offset 0, straight into the
            // output channel.
            fcin.transferTo(0, fcin.size(), fcout);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Streams are closed only on the success path. Close errors are logged and the method
        // still returns true.
        try {
            fis.close();
            fos.close();
            fcin.close();
            fcout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 文件夹的复制
     *
     * @param strSourceFolder
     * @param strDestFolder
     * @return int -1文件不存在 0success
     */
    public static int copyFiles(String strSourceFolder, String strDestFolder) {
        // Paths are joined by string concatenation, so strDestFolder needs a trailing "/". With
        // copyFiles("/a/", "/b/"), "/a/x.txt" goes to "/b/x.txt" and "/a/sub" recurses as
        // "/b/sub/". It returns -1 only for a missing source, otherwise 0 whatever each copyFile
        // returned.
        File _strSourceFolder = new File(strSourceFolder);
        if (!_strSourceFolder.exists()) {
            return -1;
        }
        File[] files = _strSourceFolder.listFiles();

        File _strDestFolder = new File(strDestFolder);
        if (!_strDestFolder.exists()) {
            _strDestFolder.mkdirs();
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // The trailing "/" passed here keeps the same concatenation rule at the next level
                // down.
                copyFiles(files[i].getPath() + "/", strDestFolder
                        + files[i].getName() + "/");
            } else {
                copyFile(files[i].getPath(), strDestFolder + files[i].getName());
            }
        }
        return 0;
    }

    /**
     * 根据路径创建文件夹
     *
     * @param strfolderFullPath 文件夹路径
     * @return 创建成功后，返回文件夹路径
     */
    public static String createFilePath(String strfolderFullPath) {
        // Returns the input path whether or not mkdirs succeeded, and "" for null input or an
        // exception.
        if (null == strfolderFullPath) {
            return "";
        }
        try {
            File file = new File(strfolderFullPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return strfolderFullPath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据路径创建文件
     *
     * @param strfolderFullPath 文件夹路径
     * @return 创建成功后，返回文件路径
     */
    public static File createFileReturnPath(String strfolderFullPath,
                                             String strfileName) {
        // The folder is resolved relative to the app root by createFolderReturnPath: ("pkg/x",
        // "n.txt") yields <external storage>/Fileviewer/pkg/x/n.txt. createNewFile leaves an
        // existing file as it is; null is returned only on IOException.
        String fileName = strfileName;
        File file = new File(createFolderReturnPath(strfolderFullPath),
                fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * 创建文件夹
     *
     * @param strFolderName 文件夹名称
     * @return 创建成功后，返回文件夹路径
     */
    public static File createFolderReturnPath(String strFolderName) {
        // mkdirs creates every missing level between the root and the named folder.
        File file = new File(getAPPFileRootPath(), strFolderName);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 根据路径删除文件夹
     *
     * @param strPath
     * @param boolrecursion (true)递归删除文件夹自身
     */
    public static void deleteFile(String strPath, boolean boolrecursion) {
        // Children are always deleted with true, so subfolders are removed in full. boolrecursion
        // only decides whether the top directory itself goes: false empties the folder but keeps
        // it.
        if (null == strPath) {
            return;
        }
        try {
            File file = new File(strPath);
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f1 : files) {
                    deleteFile(f1 + "", true);
                }
                if (boolrecursion)
                    file.delete();
            } else {
                if (file.exists())
                    file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * 根据图片路径，使手机图库显示图片
     *
     * @param context
     * @param path    图片路径
     */
    public static void galleryAddPic(Context context, String path) {
        try {
            // Broadcasts a media-scanner request for the file's Uri so the system media index
            // picks it up; any exception is only logged.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用文件根目录
     *
     * @return
     */
    public static File getAPPFileRootPath() {
        // mkdir creates only the final "Fileviewer" level. Every path-building call comes through
        // here, so each one also logs the absolute path under "useTime".
        File file = new File(Environment.getExternalStorageDirectory()
                + "/Fileviewer");
        if (!file.exists()) {
            file.mkdir();
        }
        LogUtil.log("useTime", "getAPPFileRootPath：" + file.getAbsolutePath());
        return file;
    }

    /**
     * 根据文件夹地址获得文件夹内的文件列表
     *
     * @param strPath
     * @return
     */
    public static File[] getChildFile(String strPath) {
        // Starts as an empty array, which is returned for null, "", a missing path or a
        // non-directory.
        File[] files = new File[]{};
        if (strPath == null || strPath.equals("")) {
            return files;
        }
        try {
            File file = new File(strPath);
            if (!file.exists() || !file.isDirectory()) {
                return files;
            }
            files = file.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * 根据文件夹地址获得文件夹内的文件个数
     *
     * @param strPath
     * @return
     */
    public static int getChildFileNumber(String strPath) {
        // Counts direct entries only, files and subfolders alike; a missing path or a
        // non-directory gives 0.
        int number = 0;
        try {
            File file = new File(strPath);
            if (!file.exists() || !file.isDirectory()) {
                return number;
            }
            File[] files = file.listFiles();
            number = files.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * 读取流建立File
     *
     * @param bfile
     * @param filePath
     */
    public static File getFileFromBytes(byte[] bfile, String filePath) {
        // The File object is returned even when writing failed, so a non-null result does not show
        // that the bytes reached disk. The finally block flushes before closing the buffered
        // stream.
        BufferedOutputStream stream = null;
        File file = null;
        try {
            file = new File(filePath);
            FileOutputStream fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(bfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 获取文件大小
     *
     * @param strFullPath 文件全路径
     * @return 返回文件大小
     */
    public static long getFileSize(String strFullPath) {
        // Returns 0 for a null or blank path and for a missing file, so 0 cannot tell an empty
        // file from an absent one.
        long lsize = 0;
        if (strFullPath == null || strFullPath.trim().equals("")) {
            return 0;
        }

        try {
            File file = new File(strFullPath);
            if (file.exists()) {
                lsize = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lsize;
    }



    /**
     * 获取记录使用次数的文件，不存在时创建
     *
     * @return
     */
    public static File getUseNumberFile(String packageName, String fileName) {
        // The path is <root>/<app package>/<packageName>/<fileName>.txt. When it is missing,
        // createFileReturnPath builds the same path from the relative folder, so the returned File
        // then names the newly created file.
        File file = new File(getAPPFileRootPath()
                + "/" + PublicUtil.getAppPackage()
                + "/" + packageName,
                fileName + ".txt");

        if (!file.exists()) {
            LogUtil.log("useNumber", "rootPathExists");
            FileIo.createFileReturnPath(PublicUtil.getAppPackage()
                    + "/" + packageName, fileName + ".txt");

        }
        return file;
    }

    /**
     * 文件是否存在
     *
     * @param strFullPath 文件全路径
     * @return
     */
    public static boolean isAlFileExist(String strFullPath) {
        // Returns true for directories as well, since only exists() is checked.
        boolean exists = false;
        try {
            File file = new File(strFullPath);
            if (file.exists()) {
                exists = true;
            }
        } catch (Exception e) {
            exists = false;
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * 判断内存卡是否存在
     *
     * @return
     */
    public static boolean isSDCardExists() {
        // MEDIA_MOUNTED means mounted read-write; a read-only mount reports a different state, so
        // this returns false for it.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 文件大小是否大于某一值
     *
     * @param strFullPath 文件路径
     * @param size        文件大小（K）
     * @return
     */
    public static boolean isSizeNoNull(String strFullPath, int size) {
        // Integer division floors the length to whole KB before comparing. With size 1, a
        // 2047-byte file gives 1 > 1, false; 2048 bytes gives 2 > 1, true. A missing file has
        // length 0.
        long lsize = 0;
        File f = new File(strFullPath);
        lsize = f.length();
        if (lsize / 1024 > size) {
            return true;
        }
        return false;
    }

    /**
     * 读取txt文件的内容
     *
     * @param strFile
     * @return
     */
    public static String readTxtFile(File strFile) {
        // Lines are joined with no separator, so "12\n34" reads back as "1234". The result is ""
        // for a directory or a file that cannot be opened.
        String content = "";
        if (strFile.isDirectory()) {
            LogUtil.log("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(strFile);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line;
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                LogUtil.log("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                LogUtil.log("TestFile", e.getMessage());
            }
        }
        return content;
    }

    /**
     * 对gzip压缩过的数据进行解压
     *
     * @param str
     * @return
     * @throws IOException
     */
    public static String uncompress(String str) throws IOException {
        // Null and empty input pass through unchanged. Other input must be the ISO-8859-1 string
        // from compress; anything without a gzip header makes GZIPInputStream throw an
        // IOException.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes(StandardCharsets.ISO_8859_1));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int n;
        // read() returns -1 at the end of the inflated data, so ">= 0" keeps copying until then.
        while ((n = gunzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        // Decodes with the platform default charset, the same one compress used.
        str = out.toString();
        return str;
    }

    /**
     * 将使用次数写入Fileviewer目录下的计数文件
     *
     * @param packageName
     * @param number
     */
    public static void useNumberWriteFile(String packageName, String filename, String number) {
        // Calling getUseNumberFile first creates the counter file if needed. The write replaces
        // the whole content (append is false), so only the latest number remains. The write is
        // skipped when storage is not mounted, and failures are logged, not thrown.
        try {
            File sdcardDir = getUseNumberFile(packageName, filename);
            if (android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                FileOutputStream outputStream = new FileOutputStream(
                        sdcardDir, false);
                outputStream.write((number).getBytes());
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log("useNumber", "useNumberWriteFile" + e.getMessage());
        }
    }

}
