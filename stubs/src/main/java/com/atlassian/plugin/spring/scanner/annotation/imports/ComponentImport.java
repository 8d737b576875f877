// Stand-in for the spring scanner's ComponentImport.
package com.atlassian.plugin.spring.scanner.annotation.imports;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentImport {
}
