package lorviDex.api;

import lorviDex.data.MappingException;
import lorviDex.data.TableMapper;
import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.info.InfoTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.BackupsDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;
import org.dranevik.protocols.web.backend.dto.StashReplyDto;

/**
 * Client of the web backend: account login, shared settings and presets, cloud backups and the
 * backup stash. Requests and replies are JSON; a logged-in session sends its id with every request.
 * Calls block, so they run through {@link Async}.
 */
public final class ApiClient {
    /**
     * Address of the backend, e.g. "http://127.0.0.1:8080", from the global settings'
     * serverAddress. Requests fail while it is not set.
     */
    public String baseUrl;
    private volatile String sessionId;

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final <T> T post(String path, Object body, Class<T> replyType) throws ApiException, IOException {
        byte[] json = new JsonWriter().write(TableMapper.write(body)).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = open(path, "POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json);
        }
        return read(connection, replyType);
    }

    private <T> T get(String path, Class<T> replyType) throws ApiException, IOException {
        return read(open(path, "GET"), replyType);
    }

    public final AppSettingsDto loadAppSettings() throws ApiException, IOException {
        return get("/settings", AppSettingsDto.class);
    }

    public final PresetsDto loadPresets() throws ApiException, IOException {
        return get("/presets", PresetsDto.class);
    }

    public final BackupsDto loadBackups() throws ApiException, IOException {
        return get("/backups", BackupsDto.class);
    }

    public final File downloadFile(long fileId, File target) throws ApiException, IOException {
        return download("/files/" + fileId, target);
    }

    public final File downloadShared(long itemId, File target) throws ApiException, IOException {
        return download("/shared/" + itemId, target);
    }

    public final File downloadSharedFile(long itemId, File target) throws ApiException, IOException {
        return download("/shared/" + itemId + "/file", target);
    }

    /**
     * Uploads a backup archive to the stash; the reply tells where to continue in the browser.
     */
    public final StashReplyDto parseStash(InputStream archive) throws ApiException, IOException {
        HttpURLConnection connection = open("/stash", "POST");
        connection.setRequestProperty("Content-Type", "application/zip");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            archive.transferTo(out);
        }
        return read(connection, StashReplyDto.class);
    }

    private HttpURLConnection open(String path, String method) throws IOException {
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IOException("No server address set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        String sid = sessionId;
        if (sid != null) {
            connection.setRequestProperty("Authorization", "Bearer " + sid);
        }
        return connection;
    }

    private File download(String path, File target) throws ApiException, IOException {
        HttpURLConnection connection = open(path, "GET");
        try {
            check(connection);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                in.transferTo(out);
            }
            return target;
        } finally {
            connection.disconnect();
        }
    }

    private <T> T read(HttpURLConnection connection, Class<T> replyType) throws ApiException, IOException {
        try {
            check(connection);
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            InfoTable table = JsonReader.parse(text);
            T reply = replyType.getDeclaredConstructor().newInstance();
            TableMapper.read(reply, table);
            return reply;
        } catch (JsonParseException | MappingException e) {
            throw new IOException("Invalid reply: " + e.getMessage(), e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(replyType + " cannot be created", e);
        } finally {
            connection.disconnect();
        }
    }

    private static void check(HttpURLConnection connection) throws ApiException, IOException {
        int status = connection.getResponseCode();
        if (status >= 200 && status < 300) {
            return;
        }
        String message = connection.getResponseMessage();
        InputStream error = connection.getErrorStream();
        if (error != null) {
            try (InputStream in = error; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                in.transferTo(out);
                if (out.size() > 0) {
                    message = out.toString(StandardCharsets.UTF_8);
                }
            }
        }
        throw new ApiException(status, message);
    }
}
