// Stand-in for the Hyphenate (Easemob) chat service: the group manager (no groups here).
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
