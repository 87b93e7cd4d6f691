package com.vellatia.sell.common.http;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.util.SingleMediaScanner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the URL in params[0] to ObserverManager.getPath() + params[1] and returns that path.
 * It returns null if an IOException is thrown, and then removes the partial file.
 */
public class DownloadTask extends AsyncTask<String, String, String> {
    private ProgressBar progressBar;
    private Handler handler;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public DownloadTask(ProgressBar progressBar, Handler handler) {
        this.progressBar = progressBar;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        int count;
        String path = null;
        InputStream input = null;
        OutputStream output = null;

        try {
            URL url = new URL(params[0]);
            URLConnection connection = url.openConnection ();
            connection.connect ( );
            // 파일 총 크기
            int total_size = connection.getContentLength ( );

            File file = new File(ObserverManager.getPath());
            // The target directory is created first so that the FileOutputStream below can open a
            // file inside it.
            file.mkdirs();

            input = new BufferedInputStream(url.openStream());
            output = new FileOutputStream(ObserverManager.getPath() + params[1]);

            path = ObserverManager.getPath() + params[1];

            byte data[] = new byte[1024];
            long total = 0;

            // Worked number: with total_size 2048 and 1024 bytes read, progress is 1024 * 100 /
            // 2048 = 50. Because total is a long, total * 100 does not overflow int on large
            // files. A reply without a length (-1) leaves the bar as it is.
            while ((count = input.read(data)) != -1) {
                total += count;
                // 전체 진행률 계산
                if (total_size > 0) {
                    int progress = (int) (total * 100 / total_size);

                    // Progress travels as a String because that is this task's progress type.
                    // onProgressUpdate parses it back with Integer.parseInt.
                    publishProgress(progress + "");
                }

                // 파일 저장
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace ( );
            // A download cut off after the file was opened is not a file.
            if (path != null) {
                new File(path).delete();
                path = null;
            }
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        if(progressBar != null)
            progressBar.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected void onPostExecute(String path) {
        // Only a returned path is passed to SingleMediaScanner.
        if(path != null)
            new SingleMediaScanner(ObserverManager.getContext(), new File(path)).connect();

        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
        // onSuccess runs only when the file was saved whole.
        if(path != null)
            handler.onSuccess();
    }

    public interface Handler{
        void onSuccess();
    }
}
