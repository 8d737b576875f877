// Stand-in for the host's web Condition.
package com.atlassian.plugin.web;

import java.util.*;

public interface Condition {
    void init(Map<String, String> params);

    boolean shouldDisplay(Map<String, Object> context);
}
