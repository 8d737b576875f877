/*
 * Rewrites a content body so that storage-format links to one content object point to another. It
 * also offers a switch that raises the net.syrolix log level to INFO.
 */
package net.syrolix.common;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.pages.BlogPost;

import java.text.SimpleDateFormat;

import javax.inject.Named;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

@Named
public class ConfluenceUtilities {
    public static void enableLogging() {
        Logger.getLogger("net.syrolix").setLevel(Level.INFO);
    }

    public String updateOutgoingLinks(ContentEntityObject content, ContentEntityObject from, ContentEntityObject to) {
        // This is plain text replacement, so only links written exactly as linkResource builds
        // them are changed.
        return content.getBodyAsString().replace(linkResource(from), linkResource(to));
    }

    private static String linkResource(ContentEntityObject content) {
        String title = content.getTitle().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        if (content instanceof BlogPost) {
            // A post also needs its posting day, formatted with slashes in the JVM default time
            // zone.
            String day = new SimpleDateFormat("yyyy/MM/dd").format(((BlogPost) content).getPostingDate());
            return "<ri:blog-post ri:content-title=\"" + title + "\" ri:posting-day=\"" + day + "\"/>";
        }
        return "<ri:page ri:content-title=\"" + title + "\"/>";
    }
}
