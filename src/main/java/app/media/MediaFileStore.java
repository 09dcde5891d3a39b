/*
 * Keeps media files in one directory under external storage: it finds a cached file by URL, fills
 * a file from a stream, deletes files by name and joins chunk files into one. The constructor
 * picks and creates the directory, and the other methods resolve names against it. getCachedPath
 * and mergeAmrFiles each overwrite currentFile, so a caller that needs the file just looked up
 * must read it before the next such call.
 */
package app.media;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

class MediaFileStore {
    File currentFile;
    private File mediaDir;

    /**
     * @param type    0是临时文件存储,1是缓存文件存储
     */
    public MediaFileStore(int type) {
        // Type 1 gives <root>/media/cache and type 0 gives <root>/media/temp, where <root> comes
        // from getStorageRoot.
        if (type == 1) {
            mediaDir = new File(getStorageRoot() + File.separator + "media" + File.separator + "cache");
        } else if (type == 0) {
            mediaDir = new File(getStorageRoot() + File.separator + "media" + File.separator + "temp");
        } else {
            Log.e("FileUtils", "type must be 0 or 1");
        }
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
    }

    /**
     * 通过url返回缓存文件的绝对路径
     * 如果缓存文件不存在,新建文件并返回null
     *
     * @param url
     * @return 缓存文件的绝对路径
     * @throws IOException
     */
    public String getCachedPath(String url) throws IOException {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        currentFile = new File(mediaDir, fileName);
        if (currentFile.exists()) {
            return currentFile.getAbsolutePath();
        } else {
            // An empty file is created and null returned, so the caller downloads. The next call
            // for the same name returns this path, unless the download failed and deleted it.
            currentFile.createNewFile();
            return null;
        }
    }

    /**
     * Writes to the given file, then closes both streams.
     */
    public void writeStream(InputStream in, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int count;
        // Copies in 1024-byte blocks until read reports end of stream with -1.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        out.close();
        in.close();
    }

    public void deleteFiles(List<String> fileNames) {
        // A null or empty list deletes nothing, and names missing from mediaDir are skipped.
        if (fileNames != null && fileNames.size() > 0) {
            for (String chunkFileName : fileNames) {
                File chunkFile = new File(mediaDir, chunkFileName);
                if (chunkFile.exists()) {
                    chunkFile.delete();
                }
            }
        }
    }

    public File mergeAmrFiles(List<String> fileNames) throws IOException {
        // The output is named <millis>_temp.amr and becomes currentFile; chunks are appended in
        // list order, and an empty list leaves an empty file.
        currentFile = new File(mediaDir, System.currentTimeMillis() + "_temp.amr");
        if (currentFile.exists()) {
            currentFile.delete();
        }
        currentFile.createNewFile();
        FileOutputStream out = new FileOutputStream(currentFile);
        byte[] buffer;
        for (int i = 0; i < fileNames.size(); i++) {
            File chunckFile = new File(mediaDir, fileNames.get(i));
            RandomAccessFile in = new RandomAccessFile(chunckFile, "r");
            // Every chunk after the first is read from byte 6, so three 106-byte chunks give 106 +
            // 100 + 100 = 306 bytes.
            if (i != 0)
                in.seek(6);
            buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
        }
        out.close();
        return currentFile;
    }

    /**
     * 返回SDCard根路径
     *
     * @return
     */
    private String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * @return 获取目录路径
     */
    public String getDirPath() {
        return mediaDir.getAbsolutePath();
    }
}
