package co.galveren.e2care_stroke;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Starts the quizchat service replacement (stubs/quizchat/server.py) once for the whole test run,
 * on http://localhost and https://localhost, with its data folder copied to a temporary one.
 */
public final class Quizchat {
    private Quizchat() {
    }

    /** Returns the server's data folder; content.json there may be changed while it runs. */
    public static synchronized File start() throws Exception {
        // A system property, since each Robolectric sandbox loads this class anew.
        String running = System.getProperty("quizchat.data");
        if (running != null) {
            return new File(running);
        }
        Path source = Paths.get("stubs/quizchat/data");
        Path data = Files.createTempDirectory("quizchat");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(source.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else if (!from.startsWith(source.resolve("records"))) {
                    Files.copy(from, to);
                }
            }
        }
        Process server = new ProcessBuilder("python3", "stubs/quizchat/server.py", "--data", data.toString(),
                "--cert", "target/quizchat").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        for (String line = out.readLine(); !"quizchat ready".equals(line); line = out.readLine()) {
            if (line == null) {
                throw new IllegalStateException("quizchat did not start (ports 80 and 443 need root)");
            }
            System.out.println(line);
        }
        // Keeps reading, so that a full pipe never stops the server.
        Thread drain = new Thread(() -> out.lines().forEach(line -> { }));
        drain.setDaemon(true);
        drain.start();
        System.setProperty("quizchat.data", data.toString());
        return data.toFile();
    }
}
