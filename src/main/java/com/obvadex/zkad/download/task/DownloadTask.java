/*
 * Downloads one URL into a file under the global download directory on an AsyncTask background
 * thread, resuming from whatever bytes the file already holds. doInBackground first probes the
 * total length with a separate GET, then requests the remaining range and appends buffers while
 * publishing percentages, returning one of the DOWNLOAD_* codes. pause and cancel set volatile
 * flags that the copy loop polls between reads. onProgressUpdate throttles percentages to the
 * listener, and onPostExecute maps the final code to one listener callback, passing the last
 * throttled progress and the errorMessage set by the background thread.
 */
package com.obvadex.zkad.download.task;

import android.content.Context;
import android.os.AsyncTask;

import com.obvadex.zkad.bean.FileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.DownloadListener;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.download.utils.NetworkUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

/**
 * 描述:下载任务
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * 下载成功
     */
    public static final int DOWNLOAD_SUCCESS = 0;
    /**
     * 下载失败
     */
    public static final int DOWNLOAD_FAILED = 1;
    /**
     * 下载暂停
     */
    public static final int DOWNLOAD_PAUSE = 2;
    /**
     * 下载取消
     */
    public static final int DOWNLOAD_CANCEL = 3;

    /**
     * Has the same value as DOWNLOAD_FAILED, so a task returning it takes the DOWNLOAD_FAILED
     * branch of onPostExecute.
     */
    public static final int DOWNLOAD_ERROR = 1;
    /**
     * 下载取消标志
     */
    public volatile boolean cancelled = false;
    /**
     * 下载暂停标志
     */
    public volatile boolean paused = false;
    /**
     * 当前下载进度
     */
    public int progress = 0;

    public String url;

    /**
     * Joined to the download directory both for the saved file and for every path handed to the
     * listener; doInBackground rejects names that resolve outside that directory.
     */
    public String fileName;
    /**
     * 下载监听器
     */
    public DownloadListener listener;
    /**
     * 下载失败原因
     */
    public String errorMessage;
    /**
     * 上下文
     */
    public Context context;


    /**
     * Copies the URL and file name out of fileBean at construction, so later changes to the bean
     * do not reach this task.
     */
    public DownloadTask(Context context, FileBean fileBean, DownloadListener listener) {
        this.url = fileBean.getUrl();
        this.fileName = fileBean.getFileName();
        this.listener = listener;
        this.context = context;
        ZkLogUtils.d("DownloadTask: fileName:" + fileName);
    }

    @Override
    public Integer doInBackground(String... params) {
        InputStream input = null;
        RandomAccessFile file = null;
        HttpURLConnection connection = null;
        try {

            // Creates the directory tree if it is absent so that createNewFile below can succeed;
            // if mkdirs fails, createNewFile throws and the Throwable handler returns
            // DOWNLOAD_FAILED.
            File dir = new File(ZkGlobal.getInstance().downLoadPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File savafile = new File(ZkGlobal.getInstance().downLoadPath, fileName);
            // Resolves the base against "dir/." so it canonicalizes to the directory itself; a
            // name such as "../x.apk" escapes it and fails here before any file is created.
            if (!isInsideDirectory(new File(ZkGlobal.getInstance().downLoadPath, "."), savafile)) {
                ZkLogUtils.e("DownLoad invalid file name:" + fileName);
                errorMessage = "下载文件名无效，所以下载失败";
                return DOWNLOAD_FAILED;
            }
            long downloadedLength = 0; // 记录已经下载的字节
            // An existing file is treated as a partial download and its length becomes the resume
            // offset, e.g. a 3,000-byte leftover makes the request below start at byte 3000.
            if (!savafile.exists()) {
                savafile.createNewFile();
                ZkLogUtils.d(true, "download file no exist!:");
            } else {
                downloadedLength = savafile.length();
                ZkLogUtils.d(true, "startLength:" + downloadedLength);
            }
            long contentLength = getContentLength(url);// 获得文件总长度
            ZkLogUtils.d(true, "contentLength:" + contentLength);
            // Without a known length nothing can be resumed or checked, so the download fails.
            if (contentLength <= 0) {
                errorMessage = "获取下载文件长度失败，所以下载失败";
                return DOWNLOAD_FAILED;
            }
            if (contentLength == downloadedLength) {
                // 已下载字节和文件总字节相等，说明已经下载完成了
                return DOWNLOAD_SUCCESS;
            }


            // A second connection, separate from the length probe, fetches only the missing bytes;
            // identity encoding keeps the body byte count equal to the file length, and both
            // timeouts are 10 s.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-" + contentLength);
            connection.connect();
            ZkLogUtils.d("downloadtask length:" + connection.getContentLength());
            // "rwd" writes each buffer's content synchronously to storage, and seeking to the old
            // length appends after the bytes already on disk.
            file = new RandomAccessFile(savafile, "rwd");
            file.seek(downloadedLength); // 跳过已经下载的字节
            int responeCode = connection.getResponseCode();
            ZkLogUtils.d(true, "download task responeCode:" + responeCode);
            // 206 is the expected reply to the Range request; any code other than 206 or 200 is a
            // failure.
            if (responeCode == HttpURLConnection.HTTP_PARTIAL || responeCode == HttpURLConnection.HTTP_OK) {
                // 200 means the server ignored Range and sends the whole file, so it is written
                // from the start.
                if (responeCode == HttpURLConnection.HTTP_OK) {
                    downloadedLength = 0;
                    file.seek(0);
                }
                input = connection.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int len = 0;
                // Counts only the bytes read in this session; the percentage adds downloadedLength
                // back in.
                int total = 0;
                while ((len = input.read(buffer)) != -1) {
                    // Checked on every buffer, so losing connectivity ends the task even before
                    // the socket times out.
                    if (!NetworkUtils2.isNetworkConnected(context)) {
                        errorMessage = "网络没有连接上，所以下载失败";
                        ZkLogUtils.d("直客SDK网络无连接！");
                        return DOWNLOAD_FAILED;
                    }
                    // Cancel wins over pause when both are set; either exit leaves the written
                    // bytes in the file, so a later task resumes from its length.
                    if (cancelled) {
                        ZkLogUtils.d(true, "DOWNLOAD_CANCEL");
                        return DOWNLOAD_CANCEL;
                    } else if (paused) {
                        ZkLogUtils.d(true, "DOWNLOAD_PAUSE");
                        return DOWNLOAD_PAUSE;
                    } else {
                        // Percent of the whole file: with 2,000 bytes already on disk, 3,000 read
                        // now and 10,000 in total, (3000+2000)*100/10000 = 50; long arithmetic
                        // keeps large files from overflowing int.
                        total += len;
                        file.write(buffer, 0, len);
                        // 计算已经下载的百分比
                        int progress = (int) ((total + downloadedLength) * 100 / contentLength);
                        // 注意在doInBackground()中不能使用UI线程相关方法
                        // 如果需要与UI线程交互，必须要使用UI线程相关的方法与之交互
                        publishProgress(progress);
                    }
                }
                // Reached when the stream ends; the byte count is not compared against
                // contentLength.
                return DOWNLOAD_SUCCESS;
            } else {
                ZkLogUtils.d(true, "download task fail:" + responeCode);
                errorMessage = "请求下载返回的响应码不是206，所以下载失败";
                return DOWNLOAD_FAILED;
            }
        } catch (SocketException e) {
            // Socket errors are reported as a lost network; every other throwable, including
            // IOExceptions from file creation or the path check, becomes a generic failure.
            e.printStackTrace();
            ZkLogUtils.e("DownLoad SocketException:" + e.getMessage());
            errorMessage = "网络没有连接上，所以下载失败";
            return DOWNLOAD_FAILED;
        } catch (Throwable e) {
            e.printStackTrace();
            ZkLogUtils.e("DownLoad Exception:" + e.getMessage());
            errorMessage = "下载过程中发生了未知异常，所以下载失败";
            return DOWNLOAD_FAILED;
        } finally {
            // Runs after every return above, so the connection, stream and file are released on
            // success, pause, cancel and failure alike; errors while closing are only printed.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (input != null) {
                    input.close();
                }
                if (file != null) {
                    file.close();
                }
                ZkLogUtils.d(true, "download task finally step");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
     * stops "/dl" from matching a sibling such as "/dl2/a.apk".
     */
    private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }

    /**
     * Cuts at the last dot, so "app.v2.apk" gives "app.v2"; for a name without a dot lastIndexOf
     * returns -1 and substring throws.
     */
    public String getFileNameWithoutExtension() {
        return fileName.substring(0, fileName.lastIndexOf("."));
    }


    /**
     * 获取下载文件的总长度
     *
     * @return 文件的总长度；发生异常则返回-1，响应码不是200或长度无效则返回0
     */
    private long getContentLength(String downloadUrl) {
        HttpURLConnection connection = null;
        try {
            // A full GET used only for its status and headers; the body is never read, and the
            // connection is closed in finally.
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long contentLength = connection.getContentLength();
                if (contentLength <= 0) {
                    return 0;
                } else {
                    return contentLength;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Any non-200 reply falls through to here.
        return 0;
    }


    /**
     * Only sets the flag; the loop notices it before writing the next buffer and returns
     * DOWNLOAD_PAUSE.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Clears the flag but does not restart doInBackground; once the loop has returned on pause,
     * continuing needs a new task, which resumes from the file's length.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Separate from AsyncTask.cancel, which it does not call; only the copy loop reads this flag.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (listener == null) {
            return;
        }
        // 0 and 100 are always forwarded without updating progress; other values go out only when
        // they are at least one point above the last forwarded value, so with progress at 41 a
        // repeated 41 is dropped. progress is written only here and is what onPostExecute reports
        // on failure or pause.
        if (values[0] == 0 || values[0] == 100) {
            listener.onUpdate(values[0], ZkGlobal.getInstance().downLoadPath + "/" + fileName);
            return;
        }
        if (values[0] - progress >= 1) {
            progress = values[0];
            listener.onUpdate(values[0], ZkGlobal.getInstance().downLoadPath + "/" + fileName);
            ZkLogUtils.d(true, "download task currentProgress：" + progress);
        } else if (paused) {
            ZkLogUtils.d(true, "download task onPaused");
            listener.onPaused(values[0], ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        } else if (cancelled) {
            ZkLogUtils.d(true, "download task cancel");
            listener.onCancel(ZkGlobal.getInstance().downLoadPath + "/" + fileName);
        }
    }

    @Override
    public void onPostExecute(Integer status) {
        // Runs on the main thread after doInBackground returns, so the errorMessage written in the
        // background is read here; every branch passes downLoadPath + "/" + fileName.
        switch (status) {
            case DOWNLOAD_SUCCESS:
                ZkLogUtils.d(true, "onPostExecute DOWNLOAD_SUCCESS");
                listener.onSuccess(ZkGlobal.getInstance().downLoadPath + "/" + fileName);
                break;
            case DOWNLOAD_FAILED:
                ZkLogUtils.d(true, "onPostExecute DOWNLOAD_FAILED");
                listener.onFailed(progress, ZkGlobal.getInstance().downLoadPath + "/" + fileName, errorMessage);
                break;
            case DOWNLOAD_PAUSE:
                ZkLogUtils.d(true, "onPostExecute DOWNLOAD_PAUSE");
                listener.onPaused(progress, ZkGlobal.getInstance().downLoadPath + "/" + fileName);
                break;
            case DOWNLOAD_CANCEL:
                ZkLogUtils.d(true, "onPostExecute DOWNLOAD_CANCEL");
                listener.onCancel(ZkGlobal.getInstance().downLoadPath + "/" + fileName);
                break;
            default:
                break;
        }
    }

    /**
     * 重置取消标志cancelled=false
     */
    public void resetCancelled() {
        this.cancelled = false;
    }
}
