/*
 * Plays audio from a URL through one MediaPlayer held in a static field, caching each URL's
 * content through MediaFileStore's cache directory. play looks the URL up first: a cached file is
 * prepared and started at once, otherwise the player streams the URL while DownloadTask fills the
 * empty file that getCachedPath just created. The listeners reset the player after completion or
 * error so the next play can set a data source, and release clears the player and the singleton
 * together.
 */
package app.media;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaManager {
    public static MediaPlayer player;
    private MediaFileStore fileStore;

    public MediaManager() {
        // A later MediaManager reuses the existing static player and attaches listeners only when
        // it creates one.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            player.setOnErrorListener(new PlaybackErrorListener(this));
        }
        fileStore = new MediaFileStore(1);
    }

    public static MediaManager instance;

    public static MediaManager getInstance() {
        if (instance == null)
            instance = new MediaManager();
        return instance;
    }

    public void play(String url) {
        // A call made while something is playing is ignored, not queued.
        if (player.isPlaying()) {
            Log.i("MediaManager", "MediaPlayer is playing……");
        } else {
            try {
                String cachePath = fileStore.getCachedPath(url);
                if (cachePath != null) {
                    player.setDataSource(cachePath);
                    player.prepare();
                    player.start();
                } else {
                    // DownloadTask must be built right after getCachedPath, because it captures
                    // fileStore.currentFile when constructed.
                    new DownloadTask().execute(url);
                    player.setDataSource(url);
                    player.prepareAsync();
                    player.setOnPreparedListener(new PreparedListener(this));
                }
            } catch (IOException e) {
                e.printStackTrace();
                player.reset();
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            instance = null;
        }
    }

    private class DownloadTask extends AsyncTask<String, Void, Void> {
        // the file getCachedPath created for this url
        private final File file = fileStore.currentFile;

        @Override
        protected Void doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    InputStream in = urlConnection.getInputStream();
                    fileStore.writeStream(in, file);
                } finally {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // no file is kept for a failed download, so the next play downloads again
                file.delete();
            }
            return null;
        }
    }
}
