// Stand-in for the WeChat sign-in service, which is not rebuilt here. It answers an authorization
// code "account.nonce" for this device's account (made once and kept), which the backend
// replacement trades for a session.
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class WeChatSignInStandIn {

    private WeChatSignInStandIn() {
    }

    public static String authorize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
        String account = prefs.getString("account", null);
        if (account == null) {
            account = "wx" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("account", account).apply();
        }
        return account + "." + UUID.randomUUID();
    }

    /**
     * Signs this device in as the given account from now on.
     */
    public static void useAccount(Context context, String account) {
        context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE).edit().putString("account", account).apply();
    }
}
