/*
 * Drives PaintServer over plain HTTP form posts through Calls.post, with a fresh server started
 * before the test and stopped after it. The test walks one archive through its life. An
 * unauthenticated list is refused. An email code exchange yields a token, and the token yields a
 * loginKey. That key is kept in a field and sent by post with every later call, which lets the
 * archive be saved, listed, renamed, counted and deleted. Each step reads the code, state or data
 * field of the JSON reply.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import java.io.IOException;






import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A cloud archive sent to the replacement server is saved, listed, renamed and deleted (plain HTTP, form bodies). */
public class PaintServerTest {
    private PaintServer server;
    /**
     * Stays empty until the login step sets it, so every request before that goes out without a
     * session.
     */
    private String loginKey = "";

    @Before
    public void startServer() throws IOException {
        server = PaintServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject post(String path, String... kv) throws IOException {
        return Calls.post(server.baseUrl(), loginKey, path, kv);
    }

    private JsonArray list() throws IOException {
        // Every listing asks for the same first page with the same sort, folder and tag, so
        // successive calls can be compared.
        JsonObject page = post("/api/user/create2d/list", "orderBy", "1", "parentId", "0", "tagId", "0").getAsJsonObject("data");
        // Each listing is expected to come back as one page marked "end", so the size checks below
        // cover the whole list.
        assertEquals("end", page.get("mark").getAsString());
        return page.getAsJsonArray("list");
    }

    @Test
    public void savesListsRenamesAndDeletesAnArchive() throws IOException {
        // Before login the list call answers code 2 instead of data.
        assertEquals(2, post("/api/user/create2d/list").get("code").getAsInt());
        String token = post("/api/user/login/v2/emailcheck", "email", "ann@example.org", "checkCode", "1234")
                .getAsJsonObject("data").get("token").getAsString();
        loginKey = post("/api/user/login/v2/email", "email", "ann@example.org", "token", token, "inviteCode", "")
                .getAsJsonObject("data").get("loginKey").getAsString();

        // Both fileCover and fileUrl point at the server's own base URL. width and height are sent
        // as strings, like every form value.
        JsonObject saved = post("/api/user/create2d/save", "fileCover", server.baseUrl() + "/files/cover/blue.png", "fileName", "Cat",
                "fileUrl", server.baseUrl() + "/oss/paint/cat.pofi2d", "fileId", "uuid-1", "parent", "0", "height", "1080", "width", "1920",
                "openTimeMs", "5", "tag", "0");
        assertTrue(saved.get("state").getAsBoolean());
        long id = saved.getAsJsonObject("data").get("id").getAsLong();

        JsonArray listed = list();
        assertEquals(1, listed.size());
        assertEquals("Cat", listed.get(0).getAsJsonObject().get("fileName").getAsString());
        // Width 1920 comes back as a number although it was sent as the form string "1920".
        assertEquals(1920, listed.get(0).getAsJsonObject().get("width").getAsInt());

        assertTrue(post("/api/user/create2d/rename", "id", String.valueOf(id), "name", "Black cat").get("state").getAsBoolean());
        assertEquals("Black cat", list().get(0).getAsJsonObject().get("fileName").getAsString());
        // Capacity's "my" is 1 here: the one archive saved above, whose rename did not add a
        // second entry.
        assertEquals(1, post("/api/user/create2d/capacity").getAsJsonObject("data").get("my").getAsInt());

        assertTrue(post("/api/user/create2d/del", "idStr", String.valueOf(id)).get("state").getAsBoolean());
        assertEquals(0, list().size());
        // After del, fetching the same id through "one" reports state false.
        assertFalse(post("/api/user/create2d/one", "idStr", String.valueOf(id)).get("state").getAsBoolean());
    }
}
