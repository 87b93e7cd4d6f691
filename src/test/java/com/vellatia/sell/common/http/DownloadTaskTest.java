package com.vellatia.sell.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void servedFileLandsInAppFolderWithFullProgressAndIsScanned() throws Exception {
        StubServer server = Stub.server();
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        boolean[] done = {false};
        new DownloadTask(bar, () -> done[0] = true).execute(server.baseUrl() + "data/member/dealer_1.png", "dealer_1.png");
        Stub.until(() -> done[0]);

        File file = new File(ObserverManager.getPath() + "dealer_1.png");
        assertArrayEquals(server.file("data/member/dealer_1.png"), Files.readAllBytes(file.toPath()));
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
    }
}
