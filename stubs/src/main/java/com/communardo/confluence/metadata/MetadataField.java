// Stand-in for the metadata plugin's MetadataField.
package com.communardo.confluence.metadata;

public class MetadataField extends stubs.Named {
    public MetadataField(String name) { super(name); }
}
