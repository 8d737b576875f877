// Stand-in for the metadata plugin's DataObject.
package com.communardo.confluence.metadata;

public class DataObject extends stubs.Named {
    public DataObject(String value) { super(value); }
}
