/*
 * Lets a web item show only when the current user has both edit and remove permission on the blog
 * post in the render context. The framework calls shouldDisplay with that context; init takes no
 * parameters and keeps no state.
 */
package net.syrolix.blogtools;

import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.plugin.web.Condition;

import java.util.Map;

import javax.inject.Inject;

public class BlogToPagePermission implements Condition {
    private final PermissionManager permissionManager;

    @Inject
    public BlogToPagePermission(@ComponentImport PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    public void init(Map<String, String> params) {
    }

    public boolean shouldDisplay(Map<String, Object> context) {
        // The "page" entry must hold a BlogPost for this cast to succeed; any other content type
        // throws ClassCastException.
        BlogPost blog = (BlogPost)context.get("page");
        ConfluenceUser confluenceUser = (ConfluenceUser)context.get("user");

        boolean canEdit = permissionManager.hasPermission(confluenceUser, Permission.EDIT, blog);
        boolean canRemove = permissionManager.hasPermission(confluenceUser, Permission.REMOVE, blog);

        return canEdit && canRemove;
    }
}
