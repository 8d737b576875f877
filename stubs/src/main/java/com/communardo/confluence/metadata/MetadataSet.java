// Stand-in for the metadata plugin's MetadataSet.
package com.communardo.confluence.metadata;

import java.util.*;

public class MetadataSet extends stubs.Named {
    private final List<MetadataField> metadataFields;

    public MetadataSet(String name, MetadataField... metadataFields) {
        super(name);
        this.metadataFields = Arrays.asList(metadataFields);
    }

    public List<MetadataField> getMetadataFields() { return metadataFields; }
}
