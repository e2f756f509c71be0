/*
 * Robolectric tests for DownloadTask, run against a MockWebServer that serves a 10,000-byte body.
 * When a request carries a Range header, the server answers with a 206 partial response. Each test
 * starts the task and polls until a listener callback has stored a result string, which is either
 * a status word or the failure message. It then checks that result and the bytes of game.apk
 * inside a temporary download folder set through ZkGlobal. The cases cover a full download,
 * resuming a partial file, a server that ignores Range, a body without a length, and pausing or
 * cancelling before the task runs.
 */
package com.obvadex.zkad.download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alnedex.cfdr.AppTestSupport;
import com.obvadex.zkad.bean.FileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.DownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private final byte[] body = new byte[10000];
    private File file;
    /**
     * Written by whichever callback ends the task, and null until then; run waits on exactly that.
     * onUpdate leaves it untouched, so progress reports do not end the wait.
     */
    private String result;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onUpdate(int progress, String path) {
        }

        @Override
        public void onPaused(int progress, String path) {
            result = "paused";
        }

        @Override
        public void onCancel(String path) {
            result = "cancel";
        }

        @Override
        public void onSuccess(String path) {
            result = "success";
        }

        @Override
        public void onFailed(int progress, String path, String message) {
            result = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // Byte i holds the low 8 bits of i, so data spliced at the wrong offset does not match
            // the expected array.
            body[i] = (byte) i;
        }
        // 有 Range 时从那个字节起回 206
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                if (range == null) {
                    return new MockResponse().setBody(new Buffer().write(body));
                }
                // Takes the start offset from a header such as bytes=3000-10000, which gives 3000.
                // It then sends body[3000..9999], which is 7000 bytes, with status 206.
                int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                return new MockResponse().setResponseCode(206).setBody(new Buffer().write(body, from, body.length - from));
            }
        });
        server.start();
        // The file is expected under ZkGlobal's download path, so pointing that path at the
        // temporary folder puts game.apk where the assertions read it.
        ZkGlobal.getInstance().downLoadPath = tmp.getRoot().getPath();
        file = new File(tmp.getRoot(), "game.apk");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private DownloadTask run(DownloadTask task) throws Exception {
        task.execute();
        // The outcome arrives only through the listener, so the test waits until a callback sets
        // result rather than relying on when execute returns.
        AppTestSupport.waitUntil(() -> result != null);
        return task;
    }

    private DownloadTask task() {
        return new DownloadTask(RuntimeEnvironment.getApplication(), new FileBean(server.url("/game.apk").toString(), "game.apk"), listener);
    }

    @Test
    public void downloadsTheFile() throws Exception {
        run(task());

        assertEquals("success", result);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void resumesAPartialFile() throws Exception {
        // A 3000-byte prefix of the real body is already on disk, so completing the file needs
        // bytes 3000 onward.
        Files.write(file.toPath(), Arrays.copyOf(body, 3000));

        run(task());

        assertEquals("success", result);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // The first recorded request is discarded unchecked. The second must ask for the range
        // that starts at the 3000 bytes already on disk.
        server.takeRequest();
        assertEquals("bytes=3000-10000", server.takeRequest().getHeader("Range"));
    }

    /** 服务器不认 Range、回 200 和整个文件：从头写，不接在旧字节后面 */
    @Test
    public void wholeBodyForARangeRequestRewritesTheFile() throws Exception {
        // Every request, with or without Range, gets the whole body with status 200. Passing means
        // the 3000 old bytes were overwritten, because appending would leave 13,000 bytes.
        serveWhole(new MockResponse().setBody(new Buffer().write(body)));
        Files.write(file.toPath(), Arrays.copyOf(body, 3000));

        run(task());

        assertEquals("success", result);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    /** 拿不到文件长度（没有 Content-Length）：下载失败，而不是空文件算成功 */
    @Test
    public void unknownLengthFails() throws Exception {
        // Chunked transfer in 1024-byte pieces sends no Content-Length header.
        serveWhole(new MockResponse().setChunkedBody(new Buffer().write(body), 1024));

        run(task());

        assertEquals("获取下载文件长度失败，所以下载失败", result);
    }

    /**
     * Replaces the Range-aware dispatcher from setUp with one that returns the given response for
     * every request.
     */
    private void serveWhole(MockResponse response) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        });
    }

    @Test
    public void pausedTaskStopsWithoutWriting() throws Exception {
        DownloadTask task = task();
        // pause is called before execute, so the task must end in onPaused. A length of 0 also
        // holds if the file was never created, since File.length returns 0 for a missing file.
        task.pause();
        run(task);

        assertEquals("paused", result);
        assertEquals(0, file.length());
    }

    @Test
    public void cancelledTaskStopsWithoutWriting() throws Exception {
        DownloadTask task = task();
        // Same as the pause case, except that cancel must lead to onCancel.
        task.cancel();
        run(task);

        assertEquals("cancel", result);
        assertEquals(0, file.length());
    }
}
