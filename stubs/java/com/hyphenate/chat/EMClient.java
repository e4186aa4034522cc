// Stand-in for the Hyphenate (Easemob) chat service: the client keeps its accounts in memory; login answers through the callback and account creation succeeds for a new name.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * login calls onSuccess for an account created here with that password, else onError (204 no
 * such user, 202 wrong password). createAccount adds the account, or throws 203 when the name
 * is taken.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private String currentUserNick;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        String stored;
        synchronized (accounts) {
            stored = accounts.get(userName);
        }
        if (stored == null) {
            callback.onError(EMError.USER_NOT_FOUND, "User dosn't exist");
        } else if (!stored.equals(password)) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, "Username or password is wrong");
        } else {
            currentUser = userName;
            callback.onSuccess();
        }
    }

    public void createAccount(String userName, String password) throws HyphenateException {
        synchronized (accounts) {
            if (accounts.containsKey(userName)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
            }
            accounts.put(userName, password);
        }
    }

    public boolean updateCurrentUserNick(String nickname) {
        currentUserNick = nickname;
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
