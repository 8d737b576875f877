// Stand-in for the metadata plugin's MetadataManager.
package com.communardo.confluence.metadata.service;

import com.atlassian.confluence.core.*;
import com.communardo.confluence.metadata.*;

import java.util.*;

public class MetadataManager {
    private final Map<Object, List<MetadataSet>> sets = new HashMap<>();
    private final Map<Object, DataObject> values = new HashMap<>();

    public List<MetadataSet> loadContentMetadataSets(ContentEntityObject content) { return sets.computeIfAbsent(content, key -> new ArrayList<>()); }
    public void saveContentMetadataSet(ContentEntityObject content, MetadataSet set) { loadContentMetadataSets(content).add(set); }
    public DataObject loadContentMetadataValue(ContentEntityObject content, MetadataField field) { return values.get(Arrays.asList(content, field)); }
    public void saveContentMetadataValue(ContentEntityObject content, MetadataField field, DataObject value) { values.put(Arrays.asList(content, field), value); }
}
