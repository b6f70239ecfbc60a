/*
 * Tests OssUploader and the crash-log upload against the PaintServer from Program.server().
 * Results are posted to the main looper, so both helpers call Program.run in 100 ms steps until a
 * result or report appears, for at most a hundred rounds. One test leaves a crash log in
 * apm_backup_files. It expects that log to be uploaded, deleted locally, reported to the server
 * and downloadable again. The other test expects a missing file, or a server that cannot be
 * reached, to end with an empty URL and done true.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.PaintApi;
import app.server.PaintServer;
import app.start.Program;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OssUploader puts a file into the replacement's object storage under the folder given (the crash logs that the
 * program's start sends), or ends with an empty URL.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Uploads file and waits (running the main looper, where the result is posted) for the callback's "URL done". */
    private String upload(File file) throws Exception {
        List<String> results = new ArrayList<>();
        // The callback records url and done joined by a space, so an empty URL with done true
        // reads " true".
        OssUploader.INSTANCE.uploadFile(context, file, "zip", 5, "archive/", null, (url, done) -> {
            results.add(url + " " + done);
            return Unit.INSTANCE;
        });
        // Up to 100 rounds of 100 ms looper time. The next line then checks that the callback ran
        // exactly once by the time the loop stopped.
        for (int i = 0; i < 100 && results.isEmpty(); i++) Program.run(100);
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void crashLogLeftBehindIsUploadedAndReported() throws Exception {
        PaintServer server = Program.server();
        File log = new File(context.getDataDir(), "apm_backup_files/crash-1.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "trace of a crash".getBytes(StandardCharsets.UTF_8));

        // Program.server() keeps one server for the whole run, so earlier tests may already have
        // added reports. The new report is read at index before.
        int before = server.crashReports().size();
        PaintApi.holder.getInstance().uploadCrashLogs(context);
        for (int i = 0; i < 100 && server.crashReports().size() == before; i++) Program.run(100);
        assertFalse(log.exists());
        String url = server.crashReports().get(before);
        // The uploaded log is expected under the server's quitsUnexLog folder and keeps its .log
        // extension.
        assertTrue(url, url.startsWith(server.baseUrl() + "/oss/paint/quitsUnexLog/") && url.endsWith(".log"));
        // Downloading the reported URL shows the stored object holds the log's exact bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("trace of a crash", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void missingFileOrNoServerEndsWithAnEmptyUrl() throws Exception {
        String base = Program.server().baseUrl();
        assertEquals(" true", upload(new File(context.getFilesDir(), "gone.zip")));

        File file = new File(context.getFilesDir(), "sketch.zip");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // Nothing is expected to listen on port 1 of the loopback address, so this upload cannot
        // reach a server.
        PaintApi.setBaseUrl("http://127.0.0.1:1");
        try {
            assertEquals(" true", upload(file));
        } finally {
            // Restores the shared server's address, so later tests are not left pointing at port
            // 1.
            PaintApi.setBaseUrl(base);
        }
    }
}
