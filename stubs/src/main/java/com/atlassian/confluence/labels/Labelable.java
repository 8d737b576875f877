// Stand-in for the host's Labelable.
package com.atlassian.confluence.labels;

import java.util.*;

public interface Labelable {
    List<Label> getLabels();
}
