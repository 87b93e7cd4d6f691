/*
 * Runs DownloadTask against a real HTTP source and checks both outcomes. A complete download is
 * written to the app folder under the given name; the bar shows 100 and hides, the media scanner
 * gets the path and the done callback fires. A download whose connection drops leaves no file, no
 * scan and no callback, though the bar still hides. Both tests poll with Stub.until because the
 * task finishes off the test thread.
 */
package com.vellatia.sell.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.vellatia.sell.Stub;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void servedFileLandsInAppFolderWithFullProgressAndIsScanned() throws Exception {
        StubServer server = Stub.server();
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        // A one-element array, so the lambda can set the flag; a plain local would have to be
        // effectively final.
        boolean[] done = {false};
        // The first argument is the source URL, the second the file name written under
        // ObserverManager's path.
        new DownloadTask(bar, () -> done[0] = true).execute(server.baseUrl() + "data/member/dealer_1.png", "dealer_1.png");
        Stub.until(() -> done[0]);

        File file = new File(ObserverManager.getPath() + "dealer_1.png");
        // A byte-for-byte comparison with what the stub serves at that path.
        assertArrayEquals(server.file("data/member/dealer_1.png"), Files.readAllBytes(file.toPath()));
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
    }

    /** A download cut off midway (the line drops) leaves no file, isn't scanned and isn't reported as done. */
    @Test
    public void cutOffDownloadLeavesNothing() throws Exception {
        Stub.server();
        // Binding loopback port 0 picks a free port. Closing the socket at the end of the try
        // makes accept throw, which ends the serving thread.
        try (ServerSocket dropping = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // Each connection gets half of a 2048-byte chunk of its reply, then is closed.
                while (true) {
                    try (Socket line = dropping.accept()) {
                        // Reads once to take in the request before replying; the request itself is
                        // not checked.
                        line.getInputStream().read(new byte[4096]);
                        OutputStream out = line.getOutputStream();
                        // The chunk header 800 is hex for 2048 bytes, but only 1024 follow before
                        // the socket closes, so the body ends short.
                        out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n800\r\n".getBytes(StandardCharsets.US_ASCII));
                        out.write(new byte[1024]);
                        out.flush();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }).start();
            ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
            boolean[] done = {false};
            new DownloadTask(bar, () -> done[0] = true).execute("http://127.0.0.1:" + dropping.getLocalPort() + "/cut.png", "cut.png");
            // Waits for the bar to hide rather than for done, since done never turns true on this
            // path.
            Stub.until(() -> bar.getVisibility() == View.GONE);
            File file = new File(ObserverManager.getPath() + "cut.png");
            assertFalse(done[0]);
            assertFalse(file.exists());
            assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        }
    }
}
