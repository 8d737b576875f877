// Stand-in for the host's LabelManager.
package com.atlassian.confluence.labels;

public class LabelManager {
    public void addLabel(Labelable content, Label label) {
        if (!content.getLabels().contains(label)) {
            content.getLabels().add(label);
        }
    }
}
