// Stand-in for the host's LikeManager.
package com.atlassian.confluence.like;

import com.atlassian.confluence.core.*;
import com.atlassian.user.*;

import java.util.*;

public class LikeManager {
    public int countLikes(ContentEntityObject content) { return content.likes.size(); }
    public List<Like> getLikes(ContentEntityObject content) { return content.likes; }

    public void addLike(ContentEntityObject content, User user) {
        if (!content.likes.contains(new Like(user.getName()))) {
            content.likes.add(new Like(user.getName()));
        }
    }
}
