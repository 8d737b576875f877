/*
 * Moves or duplicates labels, likes, comments, attachments, restrictions and watches from one
 * content object to another, and rewrites other content whose links point at the old object. When
 * Spring starts the bean, afterPropertiesSet enables logging, registers the bean with the
 * scheduler manager and sends a first analytics report. sendAnalytics then schedules a one-off run
 * 24 hours later, and processSchedulerJob calls sendAnalytics again, so each run books the next
 * and reports repeat daily. destroy shuts the scheduler down. The copy helpers share no state;
 * each one reads from the source through a Confluence manager and writes to the destination.
 */
package net.syrolix.blogtools;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.core.ContentPermissionManager;
import com.atlassian.confluence.core.Modification;
import com.atlassian.confluence.labels.Label;
import com.atlassian.confluence.labels.LabelManager;
import com.atlassian.confluence.labels.Labelable;
import com.atlassian.confluence.like.Like;
import com.atlassian.confluence.like.LikeManager;
import com.atlassian.confluence.links.LinkManager;
import com.atlassian.confluence.links.OutgoingLink;
import com.atlassian.confluence.mail.notification.Notification;
import com.atlassian.confluence.mail.notification.NotificationManager;
import com.atlassian.confluence.pages.Attachment;
import com.atlassian.confluence.pages.AttachmentManager;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Comment;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.ContentPermission;
import com.atlassian.confluence.security.ContentPermissionSet;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.scheduler.JobRunnerRequest;
import com.atlassian.scheduler.config.Schedule;
import com.atlassian.user.EntityException;
import com.atlassian.user.User;
import com.atlassian.user.UserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.syrolix.common.ConfluenceUtilities;
import net.syrolix.common.UsageAnalytics;
import net.syrolix.common.scheduler.SchedulerJobManager;
import net.syrolix.common.scheduler.SchedulerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

@Named
public class BlogToolsMain implements InitializingBean, DisposableBean, SchedulerJobManager {
    private final AttachmentManager attachmentManager;
    private final LabelManager labelManager;
    private final LikeManager likeManager;
    private final PageManager pageManager;
    private final UserManager userManager;
    private final ContentPermissionManager contentPermissionManager;
    private final UserAccessor userAccessor;
    private final LinkManager linkManager;
    private final NotificationManager notificationManager;
    private final I18nResolver i18nResolver;
    /**
     * Supplies the rewritten body that updateIncomingLinks saves into each linking page, blog or
     * comment.
     */
    private final ConfluenceUtilities confluenceUtilities;
    /**
     * Drives the chained daily analytics job that sendAnalytics schedules.
     */
    private final SchedulerManager schedulerManager;
    private final UsageAnalytics usageAnalytics;

    private final Logger logger = LoggerFactory.getLogger(BlogToolsMain.class);

    @Inject
    public BlogToolsMain(@ComponentImport AttachmentManager attachmentManager, @ComponentImport LabelManager labelManager,
                         @ComponentImport PageManager pageManager, @ComponentImport LikeManager likeManager,
                         @ComponentImport UserManager userManager, @ComponentImport ContentPermissionManager contentPermissionManager,
                         @ComponentImport LinkManager linkManager, @ComponentImport UserAccessor userAccessor,
                         @ComponentImport I18nResolver i18nResolver, @ComponentImport NotificationManager notificationManager,
                         SchedulerManager schedulerManager, UsageAnalytics usageAnalytics, ConfluenceUtilities confluenceUtilities) {
        this.attachmentManager = attachmentManager;
        this.labelManager = labelManager;
        this.pageManager = pageManager;
        this.likeManager = likeManager;
        this.userManager = userManager;
        this.contentPermissionManager = contentPermissionManager;
        this.userAccessor = userAccessor;
        this.linkManager = linkManager;
        this.notificationManager = notificationManager;
        this.i18nResolver = i18nResolver;

        this.schedulerManager = schedulerManager;
        this.confluenceUtilities = confluenceUtilities;
        this.usageAnalytics = usageAnalytics;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        ConfluenceUtilities.enableLogging();
        // Registers this instance, whose processSchedulerJob re-sends analytics, under the same
        // key as BlogToolsConstants.pluginKey_m.
        schedulerManager.initialise(this, "net.syrolix.confluence-blog-tools");
        // The first report at startup also schedules the next one, which starts the daily chain.
        this.sendAnalytics();
    }

    @Override
    public void destroy() throws Exception {
        schedulerManager.destroy();
    }

    /**
     * Adds every label of the source to the destination; the source keeps its labels.
     */
    public void copyLabels(Labelable source, Labelable destination) {
        logger.info("entered");
        for (Label label : source.getLabels()) {
            labelManager.addLabel(destination, label);
        }
    }

    /**
     * Re-creates each like on the destination for the same user, found by username. A like whose
     * user can no longer be found is logged and skipped, so the remaining likes are still copied.
     */
    public void copyLikes(ContentEntityObject source, ContentEntityObject destination) {
        // countLikes is called only to put the number in the log message.
        logger.info("entered, number of likes: " + likeManager.countLikes(source));
        List<Like> likes = likeManager.getLikes(source);

        for (Like like : likes) {
            try {
                User user = userManager.getUser(like.getUsername());
                if (user == null) {
                    throw new EntityException("user not found: " + like.getUsername());
                }
                logger.info("adding like: " + like.toString() + " user: " + user.getName());
                likeManager.addLike(destination, user);
            } catch (EntityException e) {
                logger.error(e.getMessage());
            }
        }
    }

    /**
     * Moves comments rather than copying them: each comment's container becomes the destination,
     * and the comment is taken out of the source's comment list.
     */
    public void copyComments(ContentEntityObject source, ContentEntityObject destination) {
        logger.info("entered");
        List<Comment> comments = source.getComments();
        // An explicit iterator is needed because comments are removed while the list is being
        // walked.
        Iterator<Comment> it = comments.iterator();

        while (it.hasNext()) {
            Comment comment = it.next();
            // The comment itself is re-parented onto the destination
            comment.setContainer(destination);
            copyLikes(comment, comment);
            // Removing through the iterator, not the list, keeps the iteration valid; a list
            // remove inside a for-each loop would throw ConcurrentModificationException.
            it.remove();
        }
    }

    /**
     * Moves the latest version of each attachment to the destination under the same file name, so
     * the source no longer lists those attachments.
     */
    public void copyAttachments(ContentEntityObject source, ContentEntityObject destination) {
        logger.info("entered");
        List<Attachment> attachments = attachmentManager.getLatestVersionsOfAttachments(source);
        for (Attachment attachment : attachments) {
            logger.info("found attachment:" + attachment.getDisplayTitle());
            attachmentManager.moveAttachment(attachment, attachment.getFileName(), destination);
        }
    }

    /**
     * For every permission set of the given type on the source, adds one permission of that same
     * type to the destination for each group name and each user key in the set. Users are resolved
     * from their keys through userAccessor. Restrictions already on the destination are kept.
     */
    public void copyRestrictionsByType(ContentEntityObject source, ContentEntityObject destination, String type) {
        logger.info("entered");
        List<ContentPermissionSet> permissionSets = contentPermissionManager.getContentPermissionSets(source, type);
        for (ContentPermissionSet permissionSet : permissionSets) {
            for (String groupName : permissionSet.getGroupNames()) {
                ContentPermission group = ContentPermission.createGroupPermission(type, groupName);
                destination.addPermission(group);
            }

            for (UserKey userKey : permissionSet.getUserKeys()) {
                ContentPermission user = ContentPermission.createUserPermission(type, userAccessor.getUserByKey(userKey));
                destination.addPermission(user);
            }
        }
    }

    /**
     * Each user watching the source is also made a watcher of the destination; the source's
     * watches are left in place.
     */
    public void copyWatches(ContentEntityObject source, ContentEntityObject destination) {
        logger.info("entered");
        List<Notification> notifications = notificationManager.getNotificationsByContent(source);
        for (Notification notification : notifications) {
            notificationManager.addContentNotification(notification.getReceiver(), destination);
        }
    }

    public void updateIncomingLinks(ContentEntityObject from, ContentEntityObject to) {
        logger.info("entered");
        //skip drafts
        if (from.isDraft()) {
            return;
        }

        // The current user is read once, before the loop, and stored in a final variable so the
        // Modification callbacks below can mark it as last modifier on every saved version.
        final ConfluenceUser user = AuthenticatedUserThreadLocal.get();
        List<OutgoingLink> incomingLinks = linkManager.getIncomingLinksToContent(from);

        //collect the linking content, skipping drafts and duplicates
        List<ContentEntityObject> updatees = new ArrayList<>();
        for (OutgoingLink outgoingLink : incomingLinks) {
            ContentEntityObject ceo = outgoingLink.getSourceContent();
            // The version id check leaves out content whose latest version id equals that of from,
            // so from is never rewritten as one of its own linkers. contains uses equals, so
            // content reached by several links is updated once.
            if (!ceo.isDraft() && !updatees.contains(ceo) && ceo.getLatestVersionId() != from.getLatestVersionId()) {
                updatees.add(outgoingLink.getSourceContent());
            }
        }

        for (ContentEntityObject ceo : updatees) {
            // Builds the new body with links that pointed at from now pointing at to; it is
            // computed before saving, outside the callback.
            final String body = confluenceUtilities.updateOutgoingLinks(ceo, from, to);
            // The version comment is the localized message followed by the plugin name, the same
            // for every updated object.
            final String blogToolComment = i18nResolver.getText("net.syrolix.confluence-blog-tools.updated-links") + BlogToolsConstants.pluginName_m;
            // saveNewVersion is typed by content class, so each supported type needs its own
            // branch. Linking content that is not a blog post, page or comment is collected but
            // left unchanged.
            if (ceo instanceof BlogPost) {
                logger.info("Saving Blog version: " + ceo.getTitle());
                // saveNewVersion passes the object to modify, which sets the version comment, last
                // modifier and new body for the saved version.
                pageManager.saveNewVersion((BlogPost) ceo, new Modification<BlogPost>() {
                    @Override
                    public void modify(BlogPost blog) {
                        blog.setVersionComment(blogToolComment);
                        blog.setLastModifier(user);
                        blog.setBodyAsString(body);
                    }
                });
            } else if (ceo instanceof Page) {
                logger.info("Saving Page version: " + ceo.getTitle());
                pageManager.saveNewVersion((Page) ceo, new Modification<Page>() {
                    @Override
                    public void modify(Page page) {
                        page.setVersionComment(blogToolComment);
                        page.setLastModifier(user);
                        page.setBodyAsString(body);
                    }
                });
            } else if (ceo instanceof Comment) {
                logger.info("Saving Comment version: " + ceo.getTitle());
                pageManager.saveNewVersion((Comment) ceo, new Modification<Comment>() {
                    @Override
                    public void modify(Comment comment) {
                        comment.setVersionComment(blogToolComment);
                        comment.setLastModifier(user);
                        comment.setBodyAsString(body);
                    }
                });
            }
        }
    }

    /**
     * Sends plugin info, the three macro names, and per-feature usage counts read from static
     * getUsageCount methods. MetadataAccessor.getUsageCount resets its counter on each read, so
     * its figure covers only the time since the previous report.
     */
    private void sendAnalytics() {
        usageAnalytics.sendPluginInfo();
        usageAnalytics.sendMacroUsage("page-to-blog-macro", null);
        usageAnalytics.sendMacroUsage("page-restrictions", null);
        usageAnalytics.sendMacroUsage("restricted-template", null);

        usageAnalytics.sendEventMetrics("BlogToPage-Tool", BlogToPageServlet.getUsageCount());
        usageAnalytics.sendEventMetrics("PageToBlog-Tool", PageToBlogServlet.getUsageCount());

        usageAnalytics.sendEventMetrics("PageRestrictionsTemplate-Usage", PageRestrictionsServlet.getUsageCount());
        usageAnalytics.sendEventMetrics("RestrictedTemplate-Usage", RestrictedTemplateServlet.getUsageCount());
        usageAnalytics.sendEventMetrics("PageToBlogTemplate-Usage", CreateBlogServlet.getUsageCount());
        usageAnalytics.sendEventMetrics("Metadata-Usage", MetadataAccessor.getUsageCount());

        Calendar tomorrow = Calendar.getInstance();
        // Adding 24 with Calendar.HOUR gives the same clock time on the next day; a report at
        // 09:00 books the next one for 09:00 tomorrow.
        tomorrow.add(Calendar.HOUR, 24);
        // A run-once schedule keeps the chain going only because each run calls this method again
        // through processSchedulerJob.
        schedulerManager.schedule(Schedule.runOnce(tomorrow.getTime()), null);
    }

    @Override
    public void processSchedulerJob(JobRunnerRequest request) {
        this.sendAnalytics();
    }
}
