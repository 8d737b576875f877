/*
 * Runs BlogToolsStart.main once with System.out captured, then checks that expected lines appear
 * in the printed output, with one test per step.
 */
package net.syrolix.blogtools;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlogToolsStartTest {
    private static String printed;

    /**
     * Runs once for the whole class, so every test reads the same printed text.
     */
    @BeforeClass
    public static void runTheStart() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush sends each println straight to the buffer.
        System.setOut(new PrintStream(out, true));
        BlogToolsStart.main(null);
        System.setOut(console);
        printed = out.toString();
    }

    private static void assertPrinted(String line) {
        // The expected text must end a printed line, and it doubles as the failure message.
        assertTrue(line, printed.contains(line + "\n"));
    }

    @Test
    public void start() {
        assertPrinted("INFO - entered");
        // URLEncoder turns the comma into %2C and each space into +.
        assertPrinted("analytics received: plugin=net.syrolix.confluence-blog-tools&event=plugin-info&value=Blog%2C+Page+and+Template+Tools");
        assertPrinted("&event=page-to-blog-macro");
        // This comes from the stub scheduler's print: a job about a day ahead rounds to 24 h.
        assertPrinted(", in 24 h");
    }

    @Test
    public void scheduledReport() {
        // Both a 0 and a 1 report must appear somewhere in the output.
        assertPrinted("&event=Metadata-Usage&value=0");
        assertPrinted("&event=Metadata-Usage&value=1");
        assertPrinted("report job ran: true");
    }

    @Test
    public void stop() {
        // This is printed after the context closed: no report job remains, and the metadata copy
        // to index left no sets.
        assertPrinted("after stop: report job false, metadata []");
    }

    @Test
    public void copyLabels() {
        assertPrinted("labels: [news, release]");
    }

    @Test
    public void copyLikes() {
        assertPrinted("likes: [alice, bob]");
    }

    @Test
    public void copyComments() {
        assertPrinted("comments: 2, left 0");
    }

    @Test
    public void copyAttachments() {
        assertPrinted("attachments: [notes.pdf, chart.png], left []");
    }

    @Test
    public void copyRestrictionsByType() {
        assertPrinted("restrictions: [View staff, Edit alice]");
    }

    @Test
    public void copyWatches() {
        assertPrinted("watchers: [alice, bob]");
    }

    @Test
    public void updateIncomingLinks() {
        assertPrinted("index: See <ri:page ri:content-title=\"Releases\"/>, version 2 \"Links updated by Blog, Page and Template Tools\""
                + " by alice; draft version 1, blog post 1");
    }

    @Test
    public void copyMetadata() {
        assertPrinted("metadata: [Review] alice");
    }

    @Test
    public void blogToPagePermission() {
        assertPrinted("blog-to-page shown to alice: true");
        assertPrinted("blog-to-page shown to bob: false");
    }
}
