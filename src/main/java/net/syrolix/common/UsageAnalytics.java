/*
 * Reports plugin events as a form-encoded POST to the address in the net.syrolix.analytics.url
 * system property. With no address set, the form is only logged. I/O failures are logged, not
 * thrown.
 */
package net.syrolix.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.inject.Named;

import net.syrolix.blogtools.BlogToolsConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class UsageAnalytics {
    private final Logger logger = LoggerFactory.getLogger(UsageAnalytics.class);

    public void sendPluginInfo() {
        send("plugin-info", BlogToolsConstants.pluginName_m);
    }

    public void sendMacroUsage(String macroName, Long usageCount) {
        send(macroName, usageCount);
    }

    public void sendEventMetrics(String eventName, Long count) {
        send(eventName, count);
    }

    private void send(String event, Object value) {
        String url = System.getProperty("net.syrolix.analytics.url");
        try {
            // A null value omits the value field. For example, event "a b" with value 3 gives
            // plugin=<key>&event=a+b&value=3.
            String form = "plugin=" + BlogToolsConstants.pluginKey_m + "&event=" + URLEncoder.encode(event, "UTF-8")
                    + (value == null ? "" : "&value=" + URLEncoder.encode(value.toString(), "UTF-8"));
            if (url != null) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes("UTF-8"));
                // Reading the status code completes the request, and the code is appended to the
                // logged form.
                form += ", answer " + connection.getResponseCode();
            }
            logger.info((url == null ? "no analytics address, not sent: " : "sent: ") + form);
        } catch (IOException e) {
            logger.error("not sent: " + e);
        }
    }
}
