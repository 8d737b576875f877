/*
 * Reading the static usage count returns it and resets it to zero.
 */
package net.syrolix.blogtools;

public class PageToBlogServlet {
    private static long usageCount = 0;

    public static Long getUsageCount() {
        Long temp = usageCount;
        usageCount = 0;
        return temp;
    }
}
