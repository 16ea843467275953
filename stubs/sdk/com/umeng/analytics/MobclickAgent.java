// Stand-in for the Umeng analytics SDK's page statistics (see UMConfigure): it collects nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
