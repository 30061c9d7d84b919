/*
 * Tests GetFilesCount by running its calls on Robolectric's application context with System.out
 * redirected, then pulling out the message sent to one object and method. printed swaps in a byte
 * buffer and puts the old stream back, and sent scans the captured lines for the UnitySendMessage
 * prefix; both are static so the checker tests reuse them. Each test gets a fresh temporary folder
 * from the rule.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetFilesCountTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the call with standard output captured and returns what it printed. */
    static String printed(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            call.run();
        } finally {
            // Restored in finally so that a call that throws does not leave later tests printing
            // into this buffer.
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** The message that the UnityPlayer stand-in printed for obj.method. */
    static String sent(String printed, String obj, String method) {
        String prefix = "UnitySendMessage " + obj + "." + method + ": ";
        // \R matches any line break, so both \n and \r\n output work; if a message was sent twice,
        // the first line wins.
        for (String line : printed.split("\\R")) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length());
            }
        }
        // The whole capture goes into the failure so a wrong object or method name is easy to
        // spot.
        throw new AssertionError("nothing sent to " + obj + "." + method + " in:\n" + printed);
    }

    private String listNames() {
        return listNames(folder.getRoot().getPath());
    }

    private String listNames(String dir) {
        return sent(printed(() -> new GetFilesCount().GetDirectoryFileNames(
                RuntimeEnvironment.getApplication(), "FileList", dir, "OnFileNames")), "FileList", "OnFileNames");
    }

    @Test
    public void sendsTxtNamesWithoutExtensionCommaJoined() throws Exception {
        folder.newFile("alpha.txt");
        folder.newFile("beta.txt");
        folder.newFile("notes.md");
        folder.newFolder("gamma.txt");

        String names = listNames();

        // The listing order is not fixed, so either order passes; notes.md and the folder named
        // gamma.txt must both be left out.
        assertTrue(names, names.equals("alpha,beta") || names.equals("beta,alpha"));
    }

    @Test
    public void sendsEmptyStringWhenNoTxtFile() throws Exception {
        folder.newFile("notes.md");

        assertEquals("", listNames());
        // A folder that does not exist is expected to give an empty message rather than an
        // exception.
        assertEquals("", listNames(folder.getRoot().getPath() + "/missing"));
    }

    @Test
    public void simplePrintsItsLine() {
        assertEquals("Simple Simple Simple", printed(() -> new GetFilesCount().Simple()).trim());
    }
}
