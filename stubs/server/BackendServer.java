// Stand-in for the app's backend, which cannot be had here: a small HTTP server that answers every
// ApiService call from seed.json, computing each reply from the request and the data, and keeps
// renames, status changes and batch links in memory while it runs.
// Start it from the project's root: mvn -q compile exec:java   (port 8089, as base_url says)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class BackendServer {
    private final JsonObject data;

    public BackendServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        JsonObject seed = JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        BackendServer backend = new BackendServer(seed);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        System.out.println("Stand-in backend on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject reply;
        try {
            reply = answer(path, form);
        } catch (NumberFormatException | NoSuchElementException | NullPointerException e) {
            // an unknown or missing id: refused, with an empty result of the call's shape
            boolean oneObject = path.equals("getTestStatusForStudent") || path.startsWith("changeFile");
            reply = reply(0, oneObject ? new JsonObject() : new JsonArray());
        }
        byte[] body = (reply == null ? "{}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(path + " " + form + " -> " + (reply == null ? "404" : reply.get("success")));
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "getSubjectsOfClass":
                return reply(1, find("classes", "class_id", form.get("class_id")).get("subjects"));
            case "getPublishedCoursesOfCoaching": {
                int clientId = find("coachings", "client_id", form.get("client_id")).get("client_id").getAsInt();
                JsonArray courses = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("courses")) {
                    JsonObject course = element.getAsJsonObject();
                    if (course.get("client_id").getAsInt() == clientId && course.get("published").getAsBoolean()) {
                        JsonObject row = new JsonObject();
                        row.add("course_id", course.get("course_id"));
                        row.add("course_name", course.get("course_name"));
                        courses.add(row);
                    }
                }
                return reply(1, courses);
            }
            case "getTestStatusForStudent": {
                int testId = content(form.get("test_id")).get("id").getAsInt();
                int userId = id(form.get("client_user_id"));
                int attempted = 0;
                for (JsonElement attempt : data.getAsJsonArray("attempts")) {
                    if (attempt.getAsJsonObject().get("test_id").getAsInt() == testId
                            && attempt.getAsJsonObject().get("client_user_id").getAsInt() == userId) {
                        attempted = 1;
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("is_attempt", attempted);
                return reply(1, result);
            }
            case "getRecordedLiveStreamOfCoaching": {
                JsonObject coaching = find("coachings", "client_id", form.get("client_id"));
                boolean admin = form.get("isAdmin").equals("1") || form.get("isAdmin").equalsIgnoreCase("true");
                JsonArray rows = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("recordings")) {
                    JsonObject recording = element.getAsJsonObject();
                    if (recording.get("client_id").equals(coaching.get("client_id")) && !recording.get("status").getAsString().equals("deleted")
                            && (admin || recording.get("client_user_id").getAsString().equals(form.get("client_user_id")))) {
                        rows.add(row(recording));
                    }
                }
                JsonObject reply = reply(1, rows);
                reply.addProperty("key", coaching.get("batches").toString());
                return reply;
            }
            case "addFileToBatch": {
                JsonObject recording = find("recordings", "file_id", form.get("file_id"));
                JsonArray links = recording.getAsJsonArray("links");
                for (JsonElement removed : JsonParser.parseString(form.get("removed_batch")).getAsJsonArray()) {
                    int batchFileId = removed.getAsJsonObject().get("batch_file_id").getAsInt();
                    links.asList().removeIf(link -> link.getAsJsonObject().get("batch_file_id").getAsInt() == batchFileId);
                }
                for (JsonElement wanted : JsonParser.parseString(form.get("final_batch")).getAsJsonArray()) {
                    int batchId = wanted.getAsJsonObject().get("batch_id").getAsInt();
                    if (links.asList().stream().noneMatch(link -> link.getAsJsonObject().get("batch_id").getAsInt() == batchId)) {
                        JsonObject link = new JsonObject();
                        link.addProperty("batch_id", batchId);
                        link.addProperty("batch_file_id", nextBatchFileId());
                        links.add(link);
                    }
                }
                return reply(1, row(recording).get("current_batch"));
            }
            case "changeFileName": {
                JsonObject recording = find("recordings", "file_id", form.get("file_id"));
                recording.addProperty("stream_name", form.get("name").trim());
                return reply(1, row(recording));
            }
            case "changeFileStatus": {
                JsonObject recording = find("recordings", "file_id", form.get("file_id"));
                String status = form.get("status");
                if (!status.equals("active") && !status.equals("inactive") && !status.equals("deleted")) {
                    return reply(0, new JsonObject());
                }
                recording.addProperty("status", status);
                return reply(1, row(recording));
            }
            case "getCourseDetail":
                return reply(1, find("courses", "course_id", form.get("course_id")).get("sections"));
            case "getSectionContentList":
                for (JsonElement course : data.getAsJsonArray("courses")) {
                    for (JsonElement section : course.getAsJsonObject().getAsJsonArray("sections")) {
                        if (section.getAsJsonObject().get("section_id").getAsInt() == id(form.get("section_id"))) {
                            return reply(1, section.getAsJsonObject().get("content_array"));
                        }
                    }
                }
                throw new NoSuchElementException("section " + form.get("section_id"));
            default:
                return null;
        }
    }

    /**
     * A recording as the app gets it: its coaching's batches split into the ones it is not linked
     * to (final_batch) and the ones it is (current_batch, with batch_file_id).
     */
    private JsonObject row(JsonObject recording) {
        JsonObject row = recording.deepCopy();
        JsonArray links = (JsonArray) row.remove("links");
        JsonArray finalBatch = new JsonArray();
        JsonArray currentBatch = new JsonArray();
        for (JsonElement element : find("coachings", "client_id", recording.get("client_id").getAsString()).getAsJsonArray("batches")) {
            JsonObject batch = element.getAsJsonObject().deepCopy();
            for (JsonElement link : links) {
                if (link.getAsJsonObject().get("batch_id").equals(batch.get("batch_id"))) {
                    batch.add("batch_file_id", link.getAsJsonObject().get("batch_file_id"));
                }
            }
            (batch.has("batch_file_id") ? currentBatch : finalBatch).add(batch);
        }
        row.add("final_batch", finalBatch);
        row.add("current_batch", currentBatch);
        return row;
    }

    private int nextBatchFileId() {
        int max = 0;
        for (JsonElement recording : data.getAsJsonArray("recordings")) {
            for (JsonElement link : recording.getAsJsonObject().getAsJsonArray("links")) {
                max = Math.max(max, link.getAsJsonObject().get("batch_file_id").getAsInt());
            }
        }
        return max + 1;
    }

    private JsonObject content(String contentId) {
        for (JsonElement course : data.getAsJsonArray("courses")) {
            for (JsonElement section : course.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement content : section.getAsJsonObject().getAsJsonArray("content_array")) {
                    if (content.getAsJsonObject().get("id").getAsInt() == id(contentId)) {
                        return content.getAsJsonObject();
                    }
                }
            }
        }
        throw new NoSuchElementException("content " + contentId);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (element.getAsJsonObject().get(key).getAsInt() == id(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new NoSuchElementException(table + " " + value);
    }

    /**
     * An id as the app sends it: "42", or "42.0" where it went through a Double.
     */
    private static int id(String value) {
        return (int) Double.parseDouble(value);
    }

    private static JsonObject reply(int success, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.add("result", result);
        return reply;
    }
}
