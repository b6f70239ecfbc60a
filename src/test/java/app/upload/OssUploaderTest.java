package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import app.api.PaintApi;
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
import org.robolectric.Shadows;

/** OssUploader puts a file into the replacement's object storage under the folder given, or ends with an empty URL. */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Uploads file and waits (running the main looper, where the result is posted) for the callback's "url done". */
    private String upload(File file) throws Exception {
        List<String> results = new ArrayList<>();
        OssUploader.INSTANCE.uploadFile(context, file, "zip", 5, "archive/", null, (url, done) -> {
            results.add(url + " " + done);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void fileReachesTheStorageUnderItsFolder() throws Exception {
        String base = Program.server().baseUrl();
        File file = new File(context.getFilesDir(), "sketch.zip");
        Files.write(file.toPath(), "layers of a sketch".getBytes(StandardCharsets.UTF_8));

        String result = upload(file);
        assertTrue(result, result.matches(base.replace(".", "\\.") + "/oss/paint/archive/\\w+\\.zip true"));
        try (InputStream in = new URL(result.split(" ")[0]).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void missingFileOrNoServerEndsWithAnEmptyUrl() throws Exception {
        String base = Program.server().baseUrl();
        assertEquals(" true", upload(new File(context.getFilesDir(), "gone.zip")));

        File file = new File(context.getFilesDir(), "sketch.zip");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        PaintApi.setBaseUrl("http://127.0.0.1:1");
        try {
            assertEquals(" true", upload(file));
        } finally {
            PaintApi.setBaseUrl(base);
        }
    }
}
