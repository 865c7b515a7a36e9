package co.galveren.e2care_stroke;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's example: starts the app as the launcher does, with the quizchat replacement
 * running, and prints each screen. The taps property holds the user's steps in order: a view's
 * id name or shown text taps it (+ stands for a space), id=text types into a field, back presses
 * the back key and wait=ms lets time pass.
 */
@RunWith(AppTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        Quizchat.start();
        Host host = new Host();
        host.launch(MainScene.class, null);
        System.out.println(host.screen());
        host.waitFor(2000);
        System.out.println(host.screen());
        for (String word : System.getProperty("taps", "").trim().split("\\s+")) {
            String step = word.replace('+', ' ');
            int equals = step.indexOf('=');
            if (step.isEmpty()) {
                continue;
            } else if (step.equals("back")) {
                host.back();
            } else if (step.startsWith("wait=")) {
                host.waitFor(Long.parseLong(step.substring(5)));
            } else if (equals > 0) {
                host.type(step.substring(0, equals), step.substring(equals + 1));
            } else {
                host.tap(step);
            }
            System.out.println("> " + step + "\n" + host.screen());
        }
    }
}
