/*
 * Copies metadata sets and their field values from one content object to another through a
 * metadata manager service looked up in OSGi each time copyMetadata runs. setBundleContext opens a
 * ServiceTracker for that service name, copyMetadata asks the tracker for the current service, and
 * destroy closes the tracker, so setBundleContext must run before the other two. When no service
 * is registered, copyMetadata only logs and copies nothing. Every call that finds the service adds
 * to a static counter, which getUsageCount reads and resets.
 */
package net.syrolix.blogtools;

import com.atlassian.confluence.core.ContentEntityObject;
import com.communardo.confluence.metadata.DataObject;
import com.communardo.confluence.metadata.MetadataField;
import com.communardo.confluence.metadata.MetadataSet;
import com.communardo.confluence.metadata.service.MetadataManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.osgi.context.BundleContextAware;

@Named
public class MetadataAccessor implements BundleContextAware, DisposableBean {
    /**
     * Stays null until setBundleContext runs; calling copyMetadata before then throws a
     * NullPointerException, which the outer catch swallows.
     */
    private ServiceTracker serviceTracker = null;
    private final String serviceName = "com.communardo.confluence.metadata.service.MetadataManager";
    private final Logger logger = LoggerFactory.getLogger(MetadataAccessor.class);

    /**
     * Shared by all instances. It is only touched while holding the class lock, either through the
     * synchronized block or the static synchronized getter.
     */
    private static long usageCount = 0;

    @Inject
    public MetadataAccessor() {

    }

    @SuppressWarnings("unchecked")
    public void copyMetadata(ContentEntityObject source, ContentEntityObject destination) {
        try {
            //Any failure to reach the metadata service is silently ignored
            MetadataManager metadataManager = (MetadataManager)serviceTracker.getService();

            if(metadataManager != null) {
                try{
                    logger.info("Manager loaded OK");
                    // This locks the same class object as the static synchronized getUsageCount,
                    // so an increment cannot be lost in the middle of a read-and-reset.
                    synchronized (MetadataAccessor.class) {
                        // Counts each call that found the service, even if the copy that follows
                        // fails.
                        usageCount++;
                    }

                    List<MetadataSet> sets = metadataManager.loadContentMetadataSets(source);

                    for (MetadataSet metadataset : sets) {
                        // The set is attached to the destination first; then each of its field
                        // values is loaded from the source and saved to the destination.
                        metadataManager.saveContentMetadataSet(destination, metadataset);

                        List<MetadataField> metadataFields = metadataset.getMetadataFields();
                        for (MetadataField metadataField : metadataFields) {
                            DataObject dataObject = metadataManager.loadContentMetadataValue(source, metadataField);
                            metadataManager.saveContentMetadataValue(destination, metadataField, dataObject);
                        }
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }

            } else {
                logger.info("Could not get a valid MetadataManager.");
            }

        } catch (Exception e) { /* Don't do anything */ }
    }

    /**
     * Returns the count since the previous call and sets it back to zero: after three copies the
     * first call returns 3 and the next returns 0.
     */
    public static synchronized Long getUsageCount() {
        Long temp = usageCount;
        usageCount = 0;
        return temp;
    }

    public void setBundleContext(BundleContext bundleContext) {
        // The tracker follows the service by its interface name and uses no customizer, so
        // getService returns whichever matching service is currently registered, or null.
        serviceTracker = new ServiceTracker(bundleContext, serviceName, null);
        serviceTracker.open();
    }

    public void destroy() throws Exception {
        serviceTracker.close();
    }
}
