/*
 * Stand-in for the app's web API server, which can't be had here (stubs/, see README.md). It serves
 * the four calls that Activity_SthalPahani makes: the planned measurements of a work, read from
 * works.json beside it and sent as a list, and the site visits, each stored under a new id with its
 * photo and video.
 * Start it with: mvn -q test-compile exec:java  (port 8080, the store in target/api-server)
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.Part;

import spark.Service;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : "target/api-server"));
    }

    /** Serves on the port; each visit is a folder of the store, named by its id. */
    public static Service start(int port, Path store) throws IOException {
        Map<String, JsonObject> works = new Gson().fromJson(Files.readString(Paths.get("stubs/api-server/works.json")),
                new TypeToken<Map<String, JsonObject>>() { }.getType());
        Files.createDirectories(store);
        AtomicInteger lastVisitId = new AtomicInteger();
        try (Stream<Path> visits = Files.list(store)) {
            visits.forEach(dir -> lastVisitId.accumulateAndGet(Integer.parseInt(dir.getFileName().toString()), Math::max));
        }

        Service http = Service.ignite().port(port);
        http.get("/SelectEstimatedMeasurementsByWorkId/:WorkId", (req, res) -> {
            JsonObject work = works.get(req.params("WorkId"));
            if (work == null) {
                res.status(404);
                return "Unknown WorkId";
            }
            res.type("application/json");
            return "[" + work + "]";
        });
        http.post("/Insert_SiteVisit", (req, res) -> {
            if (!works.containsKey(req.queryParams("WorkId"))) {
                res.status(404);
                return "Unknown WorkId";
            }
            Properties visit = new Properties();
            for (String field : req.queryParams()) {
                visit.setProperty(field, req.queryParams(field));
            }
            int visitId = lastVisitId.incrementAndGet();
            Path dir = Files.createDirectories(store.resolve(String.valueOf(visitId)));
            try (Writer out = Files.newBufferedWriter(dir.resolve("visit.properties"))) {
                visit.store(out, null);
            }
            System.out.println("Stored visit " + visitId + " of work " + req.queryParams("WorkId"));
            res.type("application/json");
            return String.valueOf(visitId);
        });
        for (String kind : new String[]{"Photo", "Video"}) {
            http.post("/upload" + kind, (req, res) -> {
                req.attribute("org.eclipse.jetty.multipartConfig", new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
                String visitId;
                try (InputStream in = req.raw().getPart("description").getInputStream()) {
                    visitId = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                }
                Path dir = store.resolve(visitId);
                if (!visitId.matches("\\d+") || !Files.isDirectory(dir)) {
                    res.status(404);
                    return "Unknown visit id";
                }
                Part file = req.raw().getPart("photo");
                Path stored = Files.createDirectories(dir.resolve(kind.toLowerCase()))
                        .resolve(Paths.get(file.getSubmittedFileName()).getFileName());
                try (InputStream in = file.getInputStream()) {
                    Files.copy(in, stored, StandardCopyOption.REPLACE_EXISTING);
                }
                System.out.println("Stored " + stored + " of visit " + visitId);
                return "OK";
            });
        }
        http.awaitInitialization();
        return http;
    }
}
