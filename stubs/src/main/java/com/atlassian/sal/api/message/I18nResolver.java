// Stand-in for SAL's I18nResolver.
package com.atlassian.sal.api.message;

import java.util.*;

public class I18nResolver {
    private final ResourceBundle bundle;

    public I18nResolver(String location) { bundle = ResourceBundle.getBundle(location); }

    /**
     * Missing keys throw here, while SAL returns the key.
     */
    public String getText(String key) { return bundle.getString(key); }
}
