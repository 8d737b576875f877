// Stand-in for the spring scanner's ComponentImport.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {
}
