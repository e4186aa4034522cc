// Stand-in for the Hyphenate (Easemob) chat service: the chat manager; its unread count is its own (no messages arrive here).
package com.hyphenate.chat;

public class EMChatManager {

    private int unreadMsgsCount;

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    public int getUnreadMsgsCount() {
        return unreadMsgsCount;
    }
}
