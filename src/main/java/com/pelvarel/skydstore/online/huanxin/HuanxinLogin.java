/*
 * Signs a user in to the Hyphenate chat service and, when the server reports that the user does
 * not exist, registers that user and signs in again. Login hands the credentials to EMClient with
 * a callback. On success it loads the stored groups and conversations and sets the nickname from
 * OnlineMainActivity.onHouseName. On the not-found error it calls createAccount, whose background
 * thread registers the account and then calls Login once more.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.content.Context;
import android.util.Log;

import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class HuanxinLogin {
	
	
	/**
	 * 环信登录，失败时注册账号
	 * 
	 * @param userName
	 * @param password
	 */
	public static final void Login(final Context context, final String userName,
			final String password) {
		Log.v("lk", "登录。。。。。。。。。。。。");
		System.currentTimeMillis();

		// The login runs asynchronously, so the callback methods report its outcome after this
		// method has returned.
		EMClient.getInstance().login(userName, password, new EMCallBack() {

			// 登陆成功之后让用户可以和服务器加载每个用户好友的聊天记录，后续即可直接获取EMConversation并加载更多消息
			// 即使用户离线，其他用户给他发来消息，这里仍然可以获取一直保持存在的EMGroup和EMConversation
			@Override
			public void onSuccess() {
				Log.v("lk", MainActivity.epid + "值");
				Log.v("lk", "huanxin登录成功");
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				// The nickname is read from OnlineMainActivity.onHouseName at the moment login
				// succeeds, so whatever that field holds then is what is sent.
				EMClient.getInstance().updateCurrentUserNick(OnlineMainActivity.onHouseName);
			}

			@Override
			public void onProgress(int progress, String status) {
				Log.e("msghuanxin",status);
			}

			@Override
			public void onError(int code, String message) {
				Log.v("lk", "无账号");
				Log.v("lk", message);
				// Only the not-found error leads to registration; every other error is just
				// logged.
				if (code == EMError.USER_NOT_FOUND) {
					Log.v("lk", "注册账号");
					createAccount(context, userName, password);
				}
			}
		});
	}
	
	private static void createAccount(final Context context, final String userName, final String password) {
		// Registration is a synchronous SDK call that reports failure by throwing, so it runs on a
		// new thread rather than on the caller's.
		new Thread(new Runnable() {
			public void run() {
				try {
					// call method in SDK
					EMClient.getInstance().createAccount(userName, password);
					// Reached only if registration did not throw; the retried login reports
					// through the same kind of callback again.
					Login(context, userName, password);

				} catch (final HyphenateException e) {
					e.printStackTrace();
					int errorCode = e.getErrorCode();
					String message = e.getMessage();
					Log.d("lzan13",String.format("sign up - errorCode:%d, errorMsg:%s", e.getErrorCode(), e.getMessage()));
					switch (errorCode) {
					// 网络异常 2
					case 2:
						Log.e("网络错误 code: ", "" + errorCode + ", message:"+ message);

						break;
					// 用户已存在 203
					case 203:
						Log.e("用户已存在 code: ", "" + errorCode + ", message:"+ message);

						break;
					// 参数不合法，一般情况是username 使用了uuid导致，不能使用uuid注册 205
					case 205:
						Log.e("参数不合法:",	"一般情况是username 使用了uuid导致，不能使用uuid注册 code: " + errorCode + ", message:" + message);

						break;
					// 服务器未知错误 303
					case 303:
						Log.e("服务器未知错误 code: ", "" + errorCode + ", message:"+ message);
						break;
					// 账户注册失败 208
					case 208:
						Log.e("账户注册失败 code: ", "" + errorCode + ", message:"+ message);
						break;
					default:
						Log.e("ml_sign_up_failed code:",message);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
