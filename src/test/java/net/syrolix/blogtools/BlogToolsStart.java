/*
 * Runs the plugin against stub host services. An embedded Felix framework carries a
 * MetadataManager service, and a Spring context built from stub managers plus a scan of
 * net.syrolix supplies the plugin's beans. It seeds a blog post and pages with users, likes,
 * watches, comments, attachments, restrictions and metadata. It then checks the blog-to-page
 * condition per user, runs each BlogToolsMain copy step from the blog post to a page, and prints
 * results for BlogToolsStartTest. Finally it runs the report job, closes the context and repeats a
 * metadata copy.
 */
package net.syrolix.blogtools;

import com.atlassian.confluence.core.*;
import com.atlassian.confluence.labels.*;
import com.atlassian.confluence.like.*;
import com.atlassian.confluence.links.*;
import com.atlassian.confluence.mail.notification.*;
import com.atlassian.confluence.pages.*;
import com.atlassian.confluence.security.*;
import com.atlassian.confluence.user.*;
import com.atlassian.sal.api.message.*;
import com.atlassian.scheduler.*;
import com.atlassian.scheduler.config.*;
import com.atlassian.user.*;
import com.communardo.confluence.metadata.*;
import com.communardo.confluence.metadata.service.*;

import java.util.*;

import net.syrolix.analytics.AnalyticsReceiver;

import org.apache.felix.framework.*;
import org.osgi.framework.*;
import org.springframework.context.annotation.*;

public class BlogToolsStart {
    public static void main(String[] args) throws Exception {
        Felix felix = new Felix(null);
        felix.start();
        MetadataManager metadataManager = new MetadataManager();
        felix.getBundleContext().registerService(MetadataManager.class.getName(), metadataManager, null);
        AnalyticsReceiver receiver = new AnalyticsReceiver();
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Each stub class becomes a bean; LinkManager, AttachmentManager and UserAccessor get
        // their PageManager or UserManager through constructor injection from this same context.
        context.register(AttachmentManager.class, LabelManager.class, PageManager.class, LikeManager.class, UserManager.class,
                ContentPermissionManager.class, LinkManager.class, UserAccessor.class, NotificationManager.class,
                PermissionManager.class, SchedulerService.class);
        // I18nResolver needs a constructor argument, so it comes from a supplier; the stub loads
        // the blogtools resource bundle from the classpath.
        context.registerBean(I18nResolver.class, () -> new I18nResolver("blogtools"));
        context.scan("net.syrolix");
        context.refresh();
        MetadataAccessor metadataAccessor = context.getBean(MetadataAccessor.class);
        metadataAccessor.setBundleContext(felix.getBundleContext());
        SchedulerService scheduler = context.getBean(SchedulerService.class);
        // The report job is looked up under the plugin key, so the run and the after-stop check
        // only see a job scheduled under that id.
        JobId reportJob = JobId.of(BlogToolsConstants.pluginKey_m);

        // The blog post's own body holds this link too, so the stub LinkManager reports the blog,
        // index and draft as sources. The expected versions are 2 for index and 1 for draft and
        // blog.
        String link = "See <ri:blog-post ri:content-title=\"Release notes\" ri:posting-day=\"2026/12/01\"/>";
        BlogPost blog = new BlogPost("Release notes", link, new GregorianCalendar(2026, 11, 1).getTime());
        Page page = new Page("Releases", "");
        Page index = new Page("Index", link);
        Page draft = new Page("Draft", link);
        draft.draft = true;
        Collections.addAll(context.getBean(PageManager.class).contents, blog, page, index, draft);
        ConfluenceUser alice = new ConfluenceUser("alice");
        ConfluenceUser bob = new ConfluenceUser("bob");
        AuthenticatedUserThreadLocal.set(alice);
        PermissionManager permissionManager = context.getBean(PermissionManager.class);
        permissionManager.grant(alice, Permission.EDIT, blog);
        permissionManager.grant(alice, Permission.REMOVE, blog);
        // bob can edit but not remove the blog post, and the test expects the condition to show
        // the action to alice only.
        permissionManager.grant(bob, Permission.EDIT, blog);
        Collections.addAll(blog.getLabels(), new Label("release"), new Label("news"));
        page.getLabels().add(new Label("news"));
        LikeManager likeManager = context.getBean(LikeManager.class);
        ConfluenceUser[] users = {alice, bob};
        for (ConfluenceUser user : users) {
            context.getBean(UserManager.class).users.put(user.getName(), user);
            likeManager.addLike(blog, user);
            context.getBean(NotificationManager.class).addContentNotification(user, blog);
        }
        // carol maps to null, so the stub getUser returns null rather than throwing, and her like
        // is expected not to reach the page.
        context.getBean(UserManager.class).users.put("carol", null);
        likeManager.addLike(blog, new ConfluenceUser("carol"));
        new Comment("Great").setContainer(blog);
        new Comment("Thanks").setContainer(blog);
        Collections.addAll(blog.attachments, new Attachment("notes.pdf"), new Attachment("chart.png"));
        blog.addPermission(ContentPermission.createGroupPermission("View", "staff"));
        blog.addPermission(ContentPermission.createUserPermission("Edit", alice));
        MetadataField owner = new MetadataField("owner");
        metadataManager.saveContentMetadataSet(blog, new MetadataSet("Review", owner));
        metadataManager.saveContentMetadataValue(blog, owner, new DataObject("alice"));

        // createBean builds and autowires a new instance on each call, outside the context's
        // singletons.
        BlogToPagePermission condition = context.getAutowireCapableBeanFactory().createBean(BlogToPagePermission.class);
        Map<String, Object> web = new HashMap<>();
        web.put("page", blog);
        for (ConfluenceUser user : users) {
            web.put("user", user);
            System.out.println("blog-to-page shown to " + user + ": " + condition.shouldDisplay(web));
        }
        BlogToolsMain main = context.getBean(BlogToolsMain.class);
        main.copyLabels(blog, page);
        System.out.println("labels: " + page.getLabels());
        main.copyLikes(blog, page);
        System.out.println("likes: " + page.likes);
        main.copyComments(blog, page);
        System.out.println("comments: " + page.getComments().size() + ", left " + blog.getComments().size());
        main.copyAttachments(blog, page);
        System.out.println("attachments: " + page.attachments + ", left " + blog.attachments);
        main.copyRestrictionsByType(blog, page, "View");
        main.copyRestrictionsByType(blog, page, "Edit");
        System.out.println("restrictions: " + page.permissions);
        main.copyWatches(blog, page);
        System.out.println("watchers: " + page.watches);
        main.updateIncomingLinks(blog, page);
        System.out.println("index: " + index.getBodyAsString() + ", version " + index.version + " \"" + index.versionComment
                + "\" by " + index.lastModifier + "; draft version " + draft.version + ", blog post " + blog.version);
        metadataAccessor.copyMetadata(blog, page);
        System.out.println("metadata: " + metadataManager.loadContentMetadataSets(page) + " " + metadataManager.loadContentMetadataValue(page, owner));
        // The stub runJob removes the job and runs its runner on this thread, returning false if
        // no job or runner exists under that id.
        System.out.println("report job ran: " + scheduler.runJob(reportJob));
        // The test expects that after closing, the report job is gone and the later metadata copy
        // leaves index without metadata sets.
        context.close();
        metadataAccessor.copyMetadata(blog, index);
        System.out.println("after stop: report job " + scheduler.jobs.containsKey(reportJob) + ", metadata " + metadataManager.loadContentMetadataSets(index));
        felix.stop();
        felix.waitForStop(0);
        receiver.stop();
    }
}
